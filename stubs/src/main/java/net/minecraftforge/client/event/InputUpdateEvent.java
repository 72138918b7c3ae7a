// Stand-in for Forge's class of this name, written for this project from the mod's calls; not Forge.
package net.minecraftforge.client.event;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.MovementInput;
import net.minecraftforge.fml.common.eventhandler.Event;

/**
 * Posted after the local player's movement input is read from the keys.
 */
public class InputUpdateEvent extends Event {
    private final EntityPlayer entityPlayer;
    private final MovementInput movementInput;

    public InputUpdateEvent(EntityPlayer player, MovementInput movementInput) {
        this.entityPlayer = player;
        this.movementInput = movementInput;
    }

    public EntityPlayer getEntityPlayer() {
        return entityPlayer;
    }

    public MovementInput getMovementInput() {
        return movementInput;
    }
}
