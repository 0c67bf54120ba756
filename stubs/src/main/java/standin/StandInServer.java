/* Stand-in for the Bukkit server, not the real host: loads one plugin and plays typed lines to it. */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer {

    /** Starts the plugin jar named by the first argument and plays standard input to it. */
    public static void main(String[] args) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() },
                StandInServer.class.getClassLoader());
        run(loader, new BufferedReader(new InputStreamReader(System.in)));
    }

    /**
     * Enables the plugin that the loader's plugin.yml names, with its data folder under plugins/ and
     * an in-memory Economy, plays each line to it until the input ends, then disables it.
     */
    public static void run(ClassLoader loader, BufferedReader in) throws Exception {
        PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).newInstance();
        Server server = new Server();
        server.getServicesManager().register(Economy.class, new Economy());
        plugin.init(server, new File("plugins", description.getName()), description);
        // Calls no onLoad before onEnable, unlike Bukkit.
        plugin.onEnable();
        ConsoleCommandSender console = new ConsoleCommandSender();
        Map<String, Player> players = new HashMap<String, Player>();
        for (String line; (line = in.readLine()) != null;) {
            String[] words = line.trim().split(" +");
            Player player = players.computeIfAbsent(words.length > 1 ? words[1] : "", Player::new);
            try {
                if (words[0].equals("give") && words.length == 4) {
                    String[] item = (words[2] + ":0").split(":");
                    player.getInventory().addItem(new ItemStack(Material.valueOf(item[0]), Integer.parseInt(words[3]),
                            Short.parseShort(item[1])));
                } else if (words[0].equals("perm") && words.length == 3)
                    player.addPermission(words[2]);
                else if (words[0].equals("break") && words.length == 3)
                    server.getPluginManager().callEvent(new BlockBreakEvent(new Block(Material.valueOf(words[2])), player));
                else if (words[0].equals("cmd") && words.length >= 3 && plugin.getCommand(words[2]) != null)
                    plugin.getCommand(words[2]).execute(words[1].equals("console") ? console : player, words[2],
                            Arrays.copyOfRange(words, 3, words.length));
                else
                    System.out.println("Unknown line: " + line);
            } catch (IllegalArgumentException e) {
                System.out.println("Unknown line: " + line);
            }
        }
        plugin.onDisable();
    }
}
