/*
 * Holds the plugin's shared state and the routine that turns shoulder parrots into free entities.
 * onEnable stores the instance, registers the two command executors and the listener, then writes
 * config defaults and copies every setting into public static fields. The commands and the
 * listener read those statics directly, so after any reload of the config file ConfigReload must
 * run again for changes to apply. releaseParrots is called from both commands and from every
 * listener trigger.
 */
package de.elravia.betterparrots;

import org.bstats.bukkit.Metrics;
import de.elravia.betterparrots.commands.betterparrots;
import de.elravia.betterparrots.commands.releaseparrots;
import de.elravia.betterparrots.listeners.AntiParrotLeave;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Parrot;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public final class BetterParrots extends JavaPlugin {

    /**
     * Set in onEnable; getPlugin and ConfigReload read nothing useful before the plugin is
     * enabled.
     */
    private static Plugin plugin;

    public static String version = "1.1.1";
    public static String prefix, NoParrots, NoParrotsOther, NoPermission, NoPlayer, releasedOther;
    /**
     * Per-trigger switches read by the listener; being boxed, they hold null until ConfigReload
     * first runs.
     */
    public static Boolean releaseOnFlight, releaseOnSneak , releaseOnDamage, releaseOnDeath, releaseOnEnterBed, releaseOnTouchWater, releaseOnSwim;

    @Override
    public void onEnable() {
        System.out.println("[BetterParrots] Enabled");
        plugin = this;
        int pluginId = 13251;
        // Starts bStats metrics reporting for this plugin under the given plugin id.
        new Metrics(this, pluginId);

        registerCommands();
        registerListeners();

        setupConfig();
        reloadConfig();
    }

    @Override
    public void onDisable() {
        System.out.println("[BetterParrots] Disabled");
    }

    public static Plugin getPlugin() {
        return plugin;
    }

    private static FileConfiguration config;

    /**
     * Registers defaults, copies them into any keys missing from the file and saves, so a fresh
     * install gets a complete config.yml.
     */
    private void setupConfig() {
        config = getConfig();

        config.addDefault("prefix.prefix", "§8[§6BetterParrots§8] ");
        getConfig().addDefault("prefix", "§8[§6BetterParrots§8] ");
        getConfig().addDefault( "messages.noParrots", "§cYou don't have any parrots on your shoulders.");
        getConfig().addDefault( "messages.noParrotsOther", "§cThat player doesn't have any parrots on his shoulder.");
        getConfig().addDefault( "messages.noPlayer", "§cPlayer not found.");
        getConfig().addDefault( "messages.noPermission", "§cYou aren't allowed to use this command.");
        getConfig().addDefault( "messages.releasedOther", "§aSuccesfully released parrots of §e%player%§a.");

        getConfig().addDefault( "options.kickParrots.onFlight", true);
        getConfig().addDefault( "options.kickParrots.onSneak", false);
        getConfig().addDefault( "options.kickParrots.onDamage", false);
        getConfig().addDefault( "options.kickParrots.onDeath", false);
        getConfig().addDefault( "options.kickParrots.onEnterBed", true);
        getConfig().addDefault( "options.kickParrots.onTouchWater", false);
        getConfig().addDefault( "options.kickParrots.onSwim", false);

        config.options().copyDefaults(true);
        // Runs before saveConfig, so the statics are filled from the in-memory config, defaults
        // included.
        ConfigReload();
        saveConfig();
    }

    /**
     * Copies every message and option from the plugin's current in-memory config into the statics.
     * Callers must reload the file first, as the reload command does, because this only reads what
     * is already loaded. Missing booleans read as false.
     */
    public static void ConfigReload(){
        prefix = getPlugin().getConfig().getString( "prefix");
        NoParrots = getPlugin().getConfig().getString( "messages.noParrots");
        NoParrotsOther = getPlugin().getConfig().getString( "messages.noParrotsOther");
        NoPermission = getPlugin().getConfig().getString( "messages.noPermission");
        NoPlayer = getPlugin().getConfig().getString( "messages.noPlayer");
        releasedOther = getPlugin().getConfig().getString( "messages.releasedOther");
        releaseOnFlight = getPlugin().getConfig().getBoolean( "options.kickParrots.onFlight");
        releaseOnSneak = getPlugin().getConfig().getBoolean( "options.kickParrots.onSneak");
        releaseOnDamage = getPlugin().getConfig().getBoolean( "options.kickParrots.onDamage");
        releaseOnDeath = getPlugin().getConfig().getBoolean( "options.kickParrots.onDeath");
        releaseOnEnterBed = getPlugin().getConfig().getBoolean( "options.kickParrots.onEnterBed");
        releaseOnTouchWater = getPlugin().getConfig().getBoolean( "options.kickParrots.onTouchWater");
        releaseOnSwim = getPlugin().getConfig().getBoolean( "options.kickParrots.onSwim");
    }

    private void registerCommands() {
        getCommand("releaseparrots").setExecutor(new releaseparrots());
        getCommand("betterparrots").setExecutor(new betterparrots());
    }

    private void registerListeners() {
        Bukkit.getPluginManager().registerEvents(new AntiParrotLeave(), this);
    }

    /**
     * Spawns a free copy of each occupied shoulder parrot and empties that shoulder. Occupancy is
     * tested on the player, while attributes come from pLeftOld and pRightOld, so callers pass the
     * player's current shoulder entities cast to Parrot. With both shoulders empty nothing
     * happens.
     */
    public static void releaseParrots(Player p, Parrot pLeftOld, Parrot pRightOld, Location l){

        // Shifts l in place by 1.5 blocks up, so the caller's Location object changes too; a
        // player standing at y 64 gets parrots spawned at y 65.5.
        l.add(0, 1.5, 0);

        if (p.getShoulderEntityLeft() != null) {
            // Bukkit runs this callback before the entity joins the world, so the copy appears
            // with name, variant, age, breeding, owner and silence already set.
            l.getWorld().spawn(l, Parrot.class, spawned -> {

                spawned.setCustomName(pLeftOld.getCustomName());
                spawned.setVariant(pLeftOld.getVariant());
                spawned.setCustomNameVisible(pLeftOld.isCustomNameVisible());
                spawned.setAge(pLeftOld.getAge());
                spawned.setSilent(pLeftOld.isSilent());
                spawned.setBreed(pLeftOld.canBreed());
                spawned.setOwner(pLeftOld.getOwner());
                if (pLeftOld.isAdult()) spawned.setAdult(); else spawned.setBaby();
                // Emptying the shoulder keeps later triggers from releasing the same parrot again.
                p.setShoulderEntityLeft(null);

            });
        }
        if (p.getShoulderEntityRight() != null) {
            l.getWorld().spawn(l, Parrot.class, spawned -> {

                spawned.setCustomName(pRightOld.getCustomName());
                spawned.setVariant(pRightOld.getVariant());
                spawned.setCustomNameVisible(pRightOld.isCustomNameVisible());
                spawned.setAge(pRightOld.getAge());
                spawned.setBreed(pRightOld.canBreed());
                spawned.setOwner(pRightOld.getOwner());
                spawned.setSilent(pRightOld.isSilent());
                if (pRightOld.isAdult()) spawned.setAdult(); else spawned.setBaby();
                p.setShoulderEntityRight(null);

            });
        }
    }

}
