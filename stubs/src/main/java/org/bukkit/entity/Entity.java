// Stand-in for the server's Bukkit API.
package org.bukkit.entity;

import org.bukkit.Location;

public class Entity {

    private final Location location;

    public Entity(Location location) {
        this.location = location.clone();
    }

    // A copy, as on a server: changing it moves nothing.
    public Location getLocation() {
        return location.clone();
    }
}
