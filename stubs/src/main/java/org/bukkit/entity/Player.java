// Stand-in for the server's Bukkit API.
package org.bukkit.entity;

import java.util.Collection;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player extends Entity implements CommandSender {

    private final String name;
    private final Set<String> permissions;
    private Entity shoulderLeft, shoulderRight;
    private boolean flying, sneaking;

    public Player(String name, Location location, Collection<String> permissions) {
        super(location);
        this.name = name;
        this.permissions = Set.copyOf(permissions);
    }

    public String getDisplayName() { return name; }
    /**
     * Only the listed nodes; Bukkit also weighs operators and defaults.
     */
    public boolean hasPermission(String permission) { return permissions.contains(permission); }
    /**
     * The stored object itself; Bukkit builds a new entity each call.
     */
    public Entity getShoulderEntityLeft() { return shoulderLeft; }
    public void setShoulderEntityLeft(Entity entity) { shoulderLeft = entity; }
    public Entity getShoulderEntityRight() { return shoulderRight; }
    public void setShoulderEntityRight(Entity entity) { shoulderRight = entity; }
    public boolean isFlying() { return flying; }
    public void setFlying(boolean flying) { this.flying = flying; }
    public boolean isSneaking() { return sneaking; }
    public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }

    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }
}
