// Stand-in for the server's Bukkit API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerToggleFlightEvent extends PlayerEvent {

    public PlayerToggleFlightEvent(Player player) {
        super(player);
    }
}
