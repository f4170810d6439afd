// Stand-in for the server's Bukkit API.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Parrot;

public class World {

    public final Map<String, Block> blocks = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();

    public <T extends Entity> T spawn(Location l, Class<T> type, Consumer<T> function) {
        T entity = type.cast(new Parrot(l));
        // The consumer sees the entity before it is in the world.
        function.accept(entity);
        add(entity);
        return entity;
    }

    public void add(Entity entity) {
        entities.add(entity);
        System.out.println(entity + " enters the world");
    }
}
