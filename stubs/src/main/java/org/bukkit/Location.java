// Stand-in for the server's Bukkit API.
package org.bukkit;

import org.bukkit.block.Block;

public class Location {

    private final World world;
    private double x, y, z;

    public Location(World world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() {
        return world;
    }

    public Location add(double x, double y, double z) {
        this.x += x;
        this.y += y;
        this.z += z;
        return this;
    }

    public Block getBlock() {
        return world.blocks.computeIfAbsent(Math.floor(x) + " " + Math.floor(y) + " " + Math.floor(z), key -> new Block());
    }

    @Override
    public Location clone() {
        return new Location(world, x, y, z);
    }

    @Override
    public String toString() {
        // Prints only x y z, where Bukkit prints Location{world=…,x=…,y=…,z=…,pitch=…,yaw=…}.
        return x + " " + y + " " + z;
    }
}
