// Stand-in for Minecraft's class of this name, written for this project from the mod's calls; not the game.
package net.minecraft.client.entity;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.util.MovementInput;
import net.minecraft.world.World;
import net.minecraftforge.client.event.InputUpdateEvent;
import net.minecraftforge.common.MinecraftForge;

/**
 * The player this client controls.
 */
public class EntityPlayerSP extends AbstractClientPlayer {
    public MovementInput movementInput = new MovementInput();
    /**
     * The keys held: forward, back, left, right, jump, sneak, sprint.
     */
    public final Set<String> keys = new HashSet<>();
    private boolean sprintKeyDown;

    public EntityPlayerSP(World world) {
        super(world);
    }

    @Override
    public boolean isUser() {
        return true;
    }

    @Override
    public boolean isSneaking() {
        return movementInput.sneak;
    }

    /**
     * Reads the movement input from the keys (sneaking slows it to 0.3), posts
     * {@link InputUpdateEvent}, starts or stops sprinting as the sprint key is pressed or
     * released, and stops sprinting against a wall.
     */
    @Override
    public void onLivingUpdate() {
        movementInput.moveForward = axis("forward", "back");
        movementInput.moveStrafe = axis("left", "right");
        movementInput.jump = keys.contains("jump");
        movementInput.sneak = keys.contains("sneak");
        if (movementInput.sneak) {
            movementInput.moveForward *= 0.3F;
            movementInput.moveStrafe *= 0.3F;
        }
        MinecraftForge.EVENT_BUS.post(new InputUpdateEvent(this, movementInput));
        if (keys.contains("sprint") != sprintKeyDown) {
            sprintKeyDown = !sprintKeyDown;
            setSprinting(sprintKeyDown);
        }
        if (collidedHorizontally) {
            setSprinting(false);
        }
        super.onLivingUpdate();
    }

    private float axis(String positive, String negative) {
        return (keys.contains(positive) ? 1.0F : 0.0F) - (keys.contains(negative) ? 1.0F : 0.0F);
    }
}
