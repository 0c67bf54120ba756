/*
 * Handles the plugin's commands by sender kind, argument count and command name, reading and
 * changing the listener's logged and hidden name lists that the check code also uses. Player
 * senders pass a permission check on the command's own node; zero-argument commands act on the
 * sender and one-argument commands act on a named player. The console runs a smaller set of
 * commands with no permission check. The config.reload command rebuilds the default thresholds,
 * writes the current lists into the config and saves it.
 */
package de.VallaTec.XRayLogger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;

public class XLCmdExec
	implements CommandExecutor{
	XRayLoggerMain main;
	String pre = ChatColor.GOLD + "[XRayLogger]:";
	PluginDescriptionFile pdf;
	BlockBreakLoggerListener bbll;
	
	/**
	 * The listener reference is copied once from main.bbll, so that field must already be set when
	 * this executor is built, or bbll stays null.
	 */
	public XLCmdExec(XRayLoggerMain plugin){
		main = plugin;
		bbll = main.bbll;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		if(sender instanceof Player){
			// One permission test per call, on the node declared for the command being run, serves
			// every branch below.
			boolean hasPermission = sender.hasPermission(cmd.getPermission());
			// Zero arguments act on the sender, one argument acts on a named player, and any other
			// count is refused.
			switch(args.length){
			case 0:
				// Names are lowercased here, while the one-argument branch uses equalsIgnoreCase,
				// so both match case-insensitively.
				switch(cmd.getName().toLowerCase()){
				case "logs.check":
					if(hasPermission){
						if(bbll.loggedXray.contains(sender.getName())){
							sender.sendMessage(pre + sender.getName() + " is on the logs!");
							return true;
						} else{
							sender.sendMessage(pre + sender.getName() + " is not on the logs.");
							return true;
						}
					}
					// Without permission this case sends nothing and falls through to the final
					// return.
					break;
					case "logs.clear":
						if(hasPermission){
							bbll.loggedXray.clear();
							sender.sendMessage(pre + "The logs have been cleared!");
							// Setting the path to null drops the logs entry from the in-memory
							// config; the file keeps it until the config is saved.
							main.getConfig().set("logs", null);
							
						} else{
							sender.sendMessage("Insufficient permission: " + cmd.getPermission());
						}
						break;
					// Toggles the sender's own name in the hidden list; unlike player.hide below,
					// a second call removes it.
					case "me.hide":
						if(hasPermission){
							if(bbll.hideXray.contains(sender.getName())){
								bbll.hideXray.remove(sender.getName());
								sender.sendMessage(ChatColor.RED + "You are no longer hidden!");
							} else {
								bbll.hideXray.add(sender.getName());
								sender.sendMessage("You are now hidden");
							}
						} else{
							sender.sendMessage("Insufficient permission: " + cmd.getPermission());
						}
						break;
					case "me.remove":
						if(hasPermission){
							// No reply is sent on success.
							bbll.loggedXray.remove(sender.getName());
						} else{
							sender.sendMessage("Insufficient permission: " + cmd.getPermission());
						}
						break;
					case "logs.look":
						if(hasPermission){
							// The logged text is split on CRLF so that each line goes out as its
							// own chat message.
							sender.sendMessage(bbll.getLoggedXray().split("\r\n"));
							sender.sendMessage("Gotcha");
						} else{
							sender.sendMessage("Insufficient permission: " + cmd.getPermission());
						}
						break;
					case "logs.hidden":
						if(hasPermission){
							sender.sendMessage(bbll.gethiddenXray());
						} else{
							sender.sendMessage("Insufficient permission: " + cmd.getPermission());
						}
						break;
					case "config.reload":
						if(hasPermission){
							System.out.println("Config file does not exist, creating...");
							// The defaults map is refilled on every reload; putting an existing
							// key replaces its value, so repeated reloads leave the same entries.
							XRayLoggerMain.defaults.put("item-amount.diamond", 16);
							XRayLoggerMain.defaults.put("item-amount.gold", 16);
							XRayLoggerMain.defaults.put("item-amount.lapis", 32);
							XRayLoggerMain.defaults.put("ban.enabled", false);
							XRayLoggerMain.defaults.put("ban.ban-amount.diamond", 128);
							XRayLoggerMain.defaults.put("ban.ban-amount.gold", 128);
							XRayLoggerMain.defaults.put("ban.ban-amount.lapis", 196);
							XRayLoggerMain.defaults.put("fine.enabled", false);
							XRayLoggerMain.defaults.put("fine.fine-item-amount.diamond", 20);
							XRayLoggerMain.defaults.put("fine.fine-item-amount.gold", 20);
							XRayLoggerMain.defaults.put("fine.fine-item-amount.lapis", 40);
							// The edited file is read first; the logs and hidden lists are kept,
							// and the loop below fills in only the thresholds it lacks.
							main.reloadConfig();
							main.getConfig().set("logs", bbll.loggedXray);
							main.getConfig().set("hidden", bbll.hideXray);
							// Only nodes absent from the reloaded config take a default, so values
							// edited in the file survive.
							for(String node : XRayLoggerMain.defaults.keySet()){
								if(!main.getConfig().contains(node))
									main.getConfig().set(node, XRayLoggerMain.defaults.get(node));
							}
							
							// Saving before reloading writes the filled in values to disk, so the
							// reload reads them back.
							main.saveConfig();
							main.reloadConfig();
						} else{
							sender.sendMessage("Insufficient permission: " + cmd.getPermission());
						}
				}
				// Ends case 0 for every name, including config.reload, which has no break of its
				// own.
				break;
			case 1:
				// The single argument is taken as a player name and matched exactly against the
				// stored names.
				String checking = args[0];
				if(cmd.getName().equalsIgnoreCase("logs.check")){
					if(hasPermission){
						if(bbll.loggedXray.contains(checking)){
							sender.sendMessage(pre + checking + " is on the logs!");
						} else{
							sender.sendMessage(pre + checking + " is not on the logs.");
						}
					} else{
						sender.sendMessage("Insufficient permission: " + cmd.getPermission());
					}
				} else if(cmd.getName().equalsIgnoreCase("player.hide")){
					if(hasPermission){
						// The name is added without a contains check and without a reply.
						bbll.hideXray.add(checking);
					} else{
						sender.sendMessage("Insufficient permission: " + cmd.getPermission());
					}
				} else if(cmd.getName().equalsIgnoreCase("player.remove")){
					if(hasPermission){
						bbll.loggedXray.remove(checking);
					} else{
						sender.sendMessage("Insufficient permission: " + cmd.getPermission());
					}
				}
				break;
			default:
				sender.sendMessage("Wrong count of arguments");
				break;
			}
			
		} else if(sender instanceof ConsoleCommandSender){
			// Console commands skip the permission test entirely.
			if(args.length == 1){
				String checking = args[0];
				if(cmd.getName().equalsIgnoreCase("logs.check")){
					if(bbll.loggedXray.contains(checking)){
						sender.sendMessage(pre + checking + " is on the logs!");
					} else{
						sender.sendMessage(pre + checking + " is not on the logs.");
					}
				}
				if(cmd.getName().equalsIgnoreCase("player.hide")){
					bbll.hideXray.add(checking);
				}
			} else if(args.length == 0){
				if(cmd.getName().equalsIgnoreCase("logs.clear")){
					// Unlike the player path, the config's logs entry is left in place here.
					bbll.loggedXray.clear();
					sender.sendMessage(pre + "The logs have been cleared!");
				}
				if(cmd.getName().equalsIgnoreCase("logs.look")){
					sender.sendMessage(bbll.getLoggedXray().split("\r\n"));
				}
				if(cmd.getName().equalsIgnoreCase("logs.hidden")){
					sender.sendMessage(bbll.gethiddenXray());
				}
			} else{
				sender.sendMessage(ChatColor.RED+"[XRayLogger]: " + " Wrong count of arguments!");
			}
		}
		// Wrong counts and denials have their own replies above, so Bukkit is not to add the usage.
		return true;
	}
}
