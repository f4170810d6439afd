/*
 * Releases parrots from the sender's own shoulders, or from a named online player's shoulders when
 * an argument is given. Only players may run it; both paths need betterparrots.use, and the
 * targeted path also needs betterparrots.use.other. Each failure path sends a prefixed message
 * instead of releasing anything.
 */
package de.elravia.betterparrots.commands;

import static de.elravia.betterparrots.BetterParrots.NoParrots;
import static de.elravia.betterparrots.BetterParrots.NoParrotsOther;
import static de.elravia.betterparrots.BetterParrots.NoPermission;
import static de.elravia.betterparrots.BetterParrots.NoPlayer;
import static de.elravia.betterparrots.BetterParrots.prefix;
import static de.elravia.betterparrots.BetterParrots.releaseParrots;
import static de.elravia.betterparrots.BetterParrots.releasedOther;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Parrot;
import org.bukkit.entity.Player;

public class releaseparrots implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {

        if(!(s instanceof Player)) {
            s.sendMessage( prefix + "§cYou must be ingame to use this command.");
            // Returning false makes Bukkit also show the command's usage text.
            return false;
        }

        if(s.hasPermission("betterparrots.use")){

            if(args.length < 1) {
                Player p = (Player) s;
                Location l = p.getLocation();
                // True when at least one shoulder holds an entity; the non-short-circuit |
                // evaluates both sides, which gives the same result here.
                Boolean hasParrots = p.getShoulderEntityLeft() != null | p.getShoulderEntityRight() != null;

                if(hasParrots) {
                    // Shoulder entities are cast to Parrot and passed on; an empty shoulder gives
                    // null, which releaseParrots skips.
                    Parrot pLeftOld = (Parrot) p.getShoulderEntityLeft();
                    Parrot pRightOld = (Parrot) p.getShoulderEntityRight();

                    releaseParrots(p, pLeftOld, pRightOld, l);
                } else s.sendMessage(prefix + NoParrots);

            }
            else {
                // Looked up before the permission check; any arguments after the first are
                // ignored.
                Player target = Bukkit.getPlayer(args[0]);

                if (s.hasPermission("betterparrots.use.other")) {
                    if (target != null) {
                        Location l = target.getLocation();
                        Boolean hasParrots = target.getShoulderEntityLeft() != null | target.getShoulderEntityRight() != null;

                        if(hasParrots){
                            Parrot pLeftOld = (Parrot) target.getShoulderEntityLeft();
                            Parrot pRightOld = (Parrot) target.getShoulderEntityRight();

                            releaseParrots(target, pLeftOld, pRightOld, l);

                            // %player% in the configured text is replaced with the target's
                            // display name, so for a target shown as Steve the message reads
                            // "released parrots of Steve".
                            s.sendMessage(prefix + releasedOther.replace("%player%", target.getDisplayName()));
                        } else s.sendMessage(prefix + NoParrotsOther);
                    } else s.sendMessage(prefix + NoPlayer);
                } else s.sendMessage(prefix + NoPermission);
            }

        } else s.sendMessage(prefix + NoPermission);
        return true;
    }
}
