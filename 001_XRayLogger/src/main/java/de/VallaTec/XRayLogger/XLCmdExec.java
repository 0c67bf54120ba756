/*
 * Handles the plugin's commands by name and argument count, reading and changing the loggedXray
 * and hideXray collections of its own listener object. For a player, the command's declared
 * permission is tested once, then the command is routed by argument count and then by name.
 * Zero-argument commands clear or show the logs and hidden list, or change the sender's own state.
 * One-argument commands check, hide or unlog a named player. The console gets a smaller set of
 * commands with no permission test.
 */
package de.VallaTec.XRayLogger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;

public class XLCmdExec implements CommandExecutor
{
    //initialize required variables
    XRayLoggerMain main;
    /**
     * There is no space after the colon, so replies read like "[XRayLogger]:The logs have been
     * cleared!".
     */
    String pre = ChatColor.GOLD + "[XRayLogger]:";
    PluginDescriptionFile pdf;
    /**
     * Created here instead of being passed in; every command below works on this instance's
     * collections.
     */
    BlockBreakLoggerListener bbll = new BlockBreakLoggerListener();

    /**
     * The stored plugin is used only by logs.clear, to reset the config key.
     */
    public XLCmdExec(XRayLoggerMain plugin)
    {
        //store the plugin instance
        this.main = plugin;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
    {
        if (sender instanceof Player) //player as sender
        {
            // Tested once here and reused by every branch, so each command is gated by the
            // permission declared for it, not by a fixed node.
            boolean hasPermission = sender.hasPermission(cmd.getPermission());
            
            switch (args.length)
            {
                case 0: //has to have 0 arguments
                    // Lower-casing lets names match regardless of case, like the equalsIgnoreCase
                    // tests for one-argument commands; an unknown name gets no reply.
                    switch (cmd.getName().toLowerCase()) //those commands have no arguments
                    {
                        case "logs.clear": //clear the logs
                            if (hasPermission)
                            {
                                bbll.loggedXray.clear();
                                sender.sendMessage(pre + "The logs have been cleared!");
                                // Setting the key to null removes "logs" from the config as well
                                // as emptying the collection above.
                                main.getConfig().set("logs", null);
                            }
                            else
                            {
                                sender.sendMessage("Insufficient permission: " + cmd.getPermission());
                            }
                            break;

                        case "me.hide": //(un)hide the player
                            if (hasPermission)
                            {
                                // Acts as a toggle, so a second call undoes the first.
                                if (bbll.hideXray.contains(sender.getName()))
                                {
                                    bbll.hideXray.remove(sender.getName());
                                    sender.sendMessage(ChatColor.RED + "You are no longer hidden!");
                                }
                                else
                                {
                                    bbll.hideXray.add(sender.getName());
                                    sender.sendMessage("You are now hidden");
                                }
                            }
                            else
                            {
                                sender.sendMessage("Insufficient permission: " + cmd.getPermission());
                            }
                            break;

                        case "me.remove": //remove the player (you :D)
                            if (hasPermission)
                            {
                                // Removes only the sender's own name and sends no confirmation.
                                bbll.loggedXray.remove(sender.getName());
                            }
                            else
                            {
                                sender.sendMessage("Insufficient permission: "
                                        + cmd.getPermission());
                            }
                            break;

                        case "logs.look": //get the logged players
                            if (hasPermission)
                            {
                                // The listing comes from the listener and is followed by a fixed
                                // second line.
                                sender.sendMessage(bbll.getLoggedXray());
                                sender.sendMessage("Gotcha");
                            }
                            else
                            {
                                sender.sendMessage("Insufficient permission: "
                                        + cmd.getPermission());
                            }
                            break;

                        case "logs.hidden": //get the hidden players
                            if (hasPermission)
                            {
                                sender.sendMessage(bbll.gethiddenXray());
                            }
                            else
                            {
                                sender.sendMessage("Insufficient permission: "
                                        + cmd.getPermission());
                            }
                            break;
                    }
                    break;
                    
                case 1: //only with 1 argument
                    // The name is used as typed, without looking up an online player, so offline
                    // names can also be checked, hidden or removed.
                    String checking = args[0]; //the player
                    if (cmd.getName().equalsIgnoreCase("logs.check"))
                    {
                        if (hasPermission)
                        {
                            if (bbll.loggedXray.contains(checking))
                            {
                                sender.sendMessage(pre + checking
                                        + " is on the logs!");
                            }
                            else
                            {
                                sender.sendMessage(pre + checking
                                        + " is not on the logs.");
                            }
                        }
                        else
                        {
                            sender.sendMessage("Insufficient permission: "
                                    + cmd.getPermission());
                        }
                    }
                    else if (cmd.getName().equalsIgnoreCase("player.hide") )
                    {
                        if (hasPermission)
                        {
                            // Unlike me.hide this only adds, never removes, and sends no reply.
                            bbll.hideXray.add(checking);
                        }
                        else
                        {
                            sender.sendMessage("Insufficient permission: "
                                    + cmd.getPermission());
                        }
                    }
                    else if (cmd.getName().equalsIgnoreCase("player.remove"))
                    {
                        if (hasPermission)
                        {
                            // Removal is silent whether or not the name was logged.
                            bbll.loggedXray.remove(checking);
                        }
                        else
                        {
                            sender.sendMessage("Insufficient permission: "
                                    + cmd.getPermission());
                        }
                    }
                    break;
                    
                // Covers two or more arguments for player senders.
                default: //every wrong argument count which is not listed above
                    sender.sendMessage("Wrong count of arguments");
            }
        }
        else if (sender instanceof ConsoleCommandSender) //console as sender
        {
            // Console commands skip permission tests, and senders that are neither players nor the
            // console get no reply at all.
            if (args.length == 1)
            {
                String checking = args[0];

                if (cmd.getName().equalsIgnoreCase("logs.check"))
                {
                    if (bbll.loggedXray.contains(checking))
                    {
                        sender.sendMessage(pre + checking + " is on the logs!");
                    }
                    else
                    {
                        sender.sendMessage(pre + checking + " is not on the logs.");
                    }
                }
                // A separate if rather than else-if, so after logs.check this test also runs, but
                // both names cannot match at once.
                if (cmd.getName().equalsIgnoreCase("player.hide"))
                {
                    bbll.hideXray.add(checking);
                }
            }
            else if (args.length == 0)
            {
                if (cmd.getName().equalsIgnoreCase("logs.clear"))
                {
                    bbll.loggedXray.clear();
                    sender.sendMessage(pre + "The logs have been cleared!");
                }
                if (cmd.getName().equalsIgnoreCase("logs.look"))
                {
                    sender.sendMessage(bbll.getLoggedXray());
                }
                if (cmd.getName().equalsIgnoreCase("logs.hidden"))
                {
                    sender.sendMessage(bbll.gethiddenXray());
                }
            }
            else
            {
                sender.sendMessage(ChatColor.RED + "[XRayLogger]: "
                        + " Wrong count of arguments!");
            }
        }
        // Returning true keeps the server from also sending the command's usage text; wrong counts
        // and denials have their own replies above.
        return true;
    }
}
