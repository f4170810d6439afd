// Stand-in for the server's Bukkit API.
package org.bukkit.entity;

import org.bukkit.Location;

public class Parrot extends Entity {

    public enum Variant { RED, BLUE, GREEN, CYAN, GRAY }

    private String customName;
    private boolean customNameVisible, silent, breed;
    /**
     * Starts RED; the game gives a spawned parrot a random variant.
     */
    private Variant variant = Variant.RED;
    private int age;
    private Player owner;

    public Parrot(Location location) {
        super(location);
    }

    public String getCustomName() { return customName; }
    public void setCustomName(String name) { customName = name; }
    public boolean isCustomNameVisible() { return customNameVisible; }
    public void setCustomNameVisible(boolean visible) { customNameVisible = visible; }
    public boolean isSilent() { return silent; }
    public void setSilent(boolean silent) { this.silent = silent; }
    public boolean canBreed() { return breed; }
    public void setBreed(boolean breed) { this.breed = breed; }
    public Variant getVariant() { return variant; }
    public void setVariant(Variant variant) { this.variant = variant; }
    public Player getOwner() { return owner; }
    public void setOwner(Player owner) { this.owner = owner; }
    public int getAge() { return age; }
    public void setAge(int age) { this.age = age; }
    public boolean isAdult() { return age >= 0; }
    public void setAdult() { if (age < 0) age = 0; }
    public void setBaby() { if (age >= 0) age = -24000; }

    @Override
    public String toString() {
        // Bukkit's parrots print as CraftParrot.
        return "parrot " + customName + " (" + variant + ") of " + owner.getDisplayName() + ", "
                + (isAdult() ? "adult" : "baby") + ", at " + getLocation();
    }
}
