/*
 * Handles the admin command: with a first argument of reload it rereads the config file and
 * refreshes the shared statics, otherwise it prints a help block showing the plugin version.
 */
package de.elravia.betterparrots.commands;

import static de.elravia.betterparrots.BetterParrots.ConfigReload;
import static de.elravia.betterparrots.BetterParrots.NoPermission;
import static de.elravia.betterparrots.BetterParrots.getPlugin;
import static de.elravia.betterparrots.BetterParrots.prefix;
import static de.elravia.betterparrots.BetterParrots.version;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class betterparrots implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {

        // Both the typed label and the admin permission must match; any other case sends the
        // no-permission text.
        if(label.equalsIgnoreCase("betterparrots") && s.hasPermission("betterparrots.admin")){

            if(args.length != 0 && args[0].equalsIgnoreCase("reload")) {
                // Order matters: reloadConfig loads the file, then ConfigReload copies it into the
                // statics the other classes read.
                getPlugin().reloadConfig();
                ConfigReload();

                s.sendMessage(prefix + "§aPlugin reloaded.");
            }
            else {
                s.sendMessage("\n§7§l---------- §e§lBetterParrots §7§l----------\n ");
                s.sendMessage(prefix + "§c/" + "releaseparrots [null|<player>]\n ");
                s.sendMessage(prefix + "§c/" + "betterparrots [reload]\n ");
                s.sendMessage("§7§l-------------- §6v. " + version + "§7§l -------------\n ");
            }

        } else s.sendMessage(NoPermission);
        return true;
    }
}
