// Stand-in for the server's Bukkit API.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityToggleSwimEvent extends EntityEvent {

    public EntityToggleSwimEvent(Entity entity) {
        super(entity);
    }
}
