// Stand-in for Forge's class of this name, written for this project from the mod's calls; not Forge.
package net.minecraftforge.client.event;

import net.minecraft.entity.Entity;
import net.minecraftforge.fml.common.eventhandler.Event;

public class EntityViewRenderEvent extends Event {
    private final Entity entity;

    public EntityViewRenderEvent(Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }

    /**
     * Posted when the camera is set up for a frame.
     */
    public static class CameraSetup extends EntityViewRenderEvent {
        public CameraSetup(Entity entity) {
            super(entity);
        }
    }
}
