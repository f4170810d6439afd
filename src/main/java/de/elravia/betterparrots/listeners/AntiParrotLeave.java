/*
 * Listens to player events and releases shoulder parrots when a configured trigger occurs, reading
 * the on/off switches from BetterParrots' statics on each event so a reload takes effect at once.
 * It also cancels the game's own shoulder-dismount spawns for players holding betterparrots.use,
 * so for them parrots leave only through releaseParrots or the command.
 */
package de.elravia.betterparrots.listeners;

import static de.elravia.betterparrots.BetterParrots.releaseOnDamage;
import static de.elravia.betterparrots.BetterParrots.releaseOnDeath;
import static de.elravia.betterparrots.BetterParrots.releaseOnEnterBed;
import static de.elravia.betterparrots.BetterParrots.releaseOnFlight;
import static de.elravia.betterparrots.BetterParrots.releaseOnSneak;
import static de.elravia.betterparrots.BetterParrots.releaseOnSwim;
import static de.elravia.betterparrots.BetterParrots.releaseOnTouchWater;
import static de.elravia.betterparrots.BetterParrots.releaseParrots;

import org.bukkit.Material;
import org.bukkit.entity.Parrot;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityToggleSwimEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;

public class AntiParrotLeave implements Listener {

    @EventHandler
    public void onParrotLeave(CreatureSpawnEvent e) {

            if (e.getEntity() instanceof Parrot) {
                Parrot parrot = (Parrot) e.getEntity();
                Player p = (Player) parrot.getOwner();
                if (e.getSpawnReason() == CreatureSpawnEvent.SpawnReason.SHOULDER_ENTITY) {
                    if(p.hasPermission("betterparrots.use")) {
                        e.setCancelled(true);
                    }
                }
            }
    }

    @EventHandler
    public void onFly(PlayerToggleFlightEvent e){

        Player p = e.getPlayer();

        // Tests the player's flying flag as it stands while the toggle event is handled, not the
        // event's new state.
        if(!p.isFlying() && releaseOnFlight){

            releaseParrots(p, (Parrot) p.getShoulderEntityLeft(), (Parrot) p.getShoulderEntityRight(), p.getLocation());
        }
    }

    @EventHandler
    public void onSneak(PlayerToggleSneakEvent e){

        Player p = e.getPlayer();

        // As in onFly, reads the player's sneaking flag at handling time rather than the event's
        // new state.
        if(p.isSneaking() && releaseOnSneak){

            releaseParrots(p, (Parrot) p.getShoulderEntityLeft(), (Parrot) p.getShoulderEntityRight(), p.getLocation());
        }
    }

    @EventHandler
    public void onGetDamage(EntityDamageEvent e){

        if (e.getEntity() instanceof Player){

            Player p = (Player) e.getEntity();

            // Any damage cause counts, and the event's cancelled state is not checked.
            if(releaseOnDamage){

                releaseParrots(p, (Parrot) p.getShoulderEntityLeft(), (Parrot) p.getShoulderEntityRight(), p.getLocation());
            }
        }
    }

    @EventHandler
    public void onDeath(PlayerDeathEvent e){

        Player p = e.getEntity();

        // Uses the dying player's location, so released parrots appear where the player died.
        if(releaseOnDeath){

            releaseParrots(p, (Parrot) p.getShoulderEntityLeft(), (Parrot) p.getShoulderEntityRight(), p.getLocation());
        }
    }

    @EventHandler
    public void onEnterBed(PlayerBedEnterEvent e){

        Player p = e.getPlayer();

        if(releaseOnEnterBed){

            releaseParrots(p, (Parrot) p.getShoulderEntityLeft(), (Parrot) p.getShoulderEntityRight(), p.getLocation());
        }
    }

    @EventHandler
    public void onTouchWater (PlayerMoveEvent e){

        Player p = e.getPlayer();
        // Checks the block at the player's feet on every move; once both shoulders are empty,
        // further calls spawn nothing.
        Material m = p.getLocation().getBlock().getType();

        if(m == Material.WATER && releaseOnTouchWater){

            releaseParrots(p, (Parrot) p.getShoulderEntityLeft(), (Parrot) p.getShoulderEntityRight(), p.getLocation());
        }
    }

    @EventHandler
    public void onSwim(EntityToggleSwimEvent e){
        if (e.getEntity() instanceof Player) {
            Player p = (Player) e.getEntity();
            // Fires whether swimming starts or stops, since the event's new swim state is not
            // read.
            if(releaseOnSwim){

                releaseParrots(p, (Parrot) p.getShoulderEntityLeft(), (Parrot) p.getShoulderEntityRight(), p.getLocation());
            }
        }
    }

}
