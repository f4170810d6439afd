// Stand-in for the Minecraft server: loads a plug-in by its plugin.yml and plays typed lines as players and events.
package standin;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Parrot;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityToggleSwimEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    public final World world = new World();
    private final JavaPlugin plugin;
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) { System.out.println("[console] " + message); }
        // Grants every node; Bukkit's console, though an operator, lacks permissions whose default
        // is false.
        public boolean hasPermission(String permission) { return true; }
    };

    // Enables the plug-in whose plugin.yml the loader holds, with its data folder in plugins.
    public Server(ClassLoader loader, File plugins) throws ReflectiveOperationException {
        Bukkit.players.clear();
        Bukkit.pluginManager = new PluginManager();
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        Map<String, PluginCommand> commands = new HashMap<>();
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) commands.put(name.toString(), new PluginCommand());
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File(plugins, (String) description.get("name")), commands);
        plugin.setEnabled(true);
    }

    public static void main(String[] args) throws Exception {
        URLClassLoader jar = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader());
        Server server = new Server(jar, new File("plugins"));
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            try {
                server.run(in.nextLine().trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        server.plugin.setEnabled(false);
    }

    public void run(String line) throws ReflectiveOperationException {
        String[] words = line.split("\\s+");
        if (line.isEmpty() || line.startsWith("#")) return;
        if (words[0].equals("join")) {
            // Fires no join event, while Bukkit calls PlayerJoinEvent for each player who joins.
            Bukkit.players.put(words[1], new Player(words[1], new Location(world, 0, 64, 0), List.of(words).subList(2, words.length)));
            return;
        }
        if (words[0].equals("parrot")) {
            Player owner = Bukkit.getPlayer(words[1]);
            Parrot parrot = new Parrot(owner.getLocation());
            parrot.setCustomName(words[3]);
            parrot.setVariant(Parrot.Variant.valueOf(words[4].toUpperCase()));
            parrot.setOwner(owner);
            if (words.length > 5 && words[5].equals("baby")) parrot.setBaby();
            if (words[2].equals("left")) owner.setShoulderEntityLeft(parrot); else owner.setShoulderEntityRight(parrot);
            return;
        }
        Player player = Bukkit.getPlayer(words[0]);
        if (words[1].startsWith("/")) {
            String label = words[1].substring(1);
            PluginCommand command = plugin.getCommand(label);
            // The executor's boolean is ignored; Bukkit sends the plugin.yml usage text when it is
            // false.
            if (command == null) System.out.println("Unknown command: " + label);
            else command.getExecutor().onCommand(words[0].equals("console") ? console : player, command, label, Arrays.copyOfRange(words, 2, words.length));
            return;
        }
        PluginManager events = Bukkit.getPluginManager();
        switch (words[1]) {
            case "fly" -> {
                // Fired before the state flips, as on a server.
                events.callEvent(new PlayerToggleFlightEvent(player));
                player.setFlying(!player.isFlying());
            }
            case "sneak" -> {
                events.callEvent(new PlayerToggleSneakEvent(player));
                player.setSneaking(!player.isSneaking());
            }
            // Sends no cause or damage amount, both of which Bukkit's EntityDamageEvent carries.
            case "damage" -> events.callEvent(new EntityDamageEvent(player));
            case "death" -> events.callEvent(new PlayerDeathEvent(player));
            case "bed" -> events.callEvent(new PlayerBedEnterEvent(player));
            case "move" -> events.callEvent(new PlayerMoveEvent(player));
            case "water" -> {
                player.getLocation().getBlock().setType(Material.WATER);
                // Bukkit's PlayerMoveEvent also holds from and to locations; this one holds only
                // the player.
                events.callEvent(new PlayerMoveEvent(player));
            }
            case "swim" -> events.callEvent(new EntityToggleSwimEvent(player));
            case "drop" -> {
                drop(player.getShoulderEntityLeft(), player::setShoulderEntityLeft);
                drop(player.getShoulderEntityRight(), player::setShoulderEntityRight);
            }
            default -> System.out.println("Unknown event: " + words[1]);
        }
    }

    // The game's own drop of a shoulder parrot, which a listener may cancel.
    private void drop(Entity parrot, Consumer<Entity> shoulder) throws ReflectiveOperationException {
        if (parrot == null) return;
        CreatureSpawnEvent event = new CreatureSpawnEvent(parrot, CreatureSpawnEvent.SpawnReason.SHOULDER_ENTITY);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            System.out.println(parrot + " stays on the shoulder");
        } else {
            shoulder.accept(null);
            world.add(parrot);
        }
    }
}
