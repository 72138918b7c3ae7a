package com.torbetec.client;

import com.torbetec.collision.PoseCollision;
import com.torbetec.movement.SwimmingMovement;
import com.torbetec.pose.PlayerPose;
import com.torbetec.pose.PoseManager;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.MovementInput;
import net.minecraftforge.client.event.InputUpdateEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Handler for movement input in swimming and crawling states
 * Drives swimming movement from the input and keeps sprinting while swimming against walls
 */
@SideOnly(Side.CLIENT)
public class SwimmingInputHandler {
    /**
     * Carries wall contact from the input update to the end of the tick, and is cleared there each
     * tick.
     */
    private boolean swimmingAgainstWall;

    /**
     * Adjust movement input while swimming or in low spaces
     * @param event The input update event
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onInputUpdate(InputUpdateEvent event) {
        // Lowest priority lets these edits override input changes made by other handlers.
        EntityPlayer player = event.getEntityPlayer();
        MovementInput input = event.getMovementInput();
        boolean sprintSwimming = PoseManager.getPose(player) == PlayerPose.SWIMMING && !player.capabilities.isFlying
                && SwimmingMovement.isSwimming(player);
        swimmingAgainstWall = sprintSwimming && player.collidedHorizontally;

        if (sprintSwimming) {
            // While swimming, suppress jump and sneak and undo the sneak slowdown.
            input.jump = false;
            player.setJumping(false);

            if (input.sneak) {
                // Dividing undoes the 0.3 sneak factor, so an input of 0.3 returns to 1.0.
                input.moveForward /= 0.3F;
                input.moveStrafe /= 0.3F;
            }

            input.sneak = false;
        }

        if (!player.isRiding() && !player.isPlayerSleeping() && !player.capabilities.isFlying && !sprintSwimming
                && !PoseCollision.canStand(player) && PoseCollision.canCrouch(player)) {
            // Not enough room to stand but enough to crouch: force sneaking.
            if (!input.sneak) {
                // The slowdown is only applied when sneak was not already set, so it is never
                // applied twice.
                input.moveForward *= 0.3F;
                input.moveStrafe *= 0.3F;
            }
            input.sneak = true;
        }

        if (!sprintSwimming) {
            return;
        }

        // Slow down swimming input while an item is in use.
        float itemSlowdown = player.isHandActive() ? 0.2F : 1.0F;
        // Using an item cuts swimming input to 20%.
        SwimmingMovement.handleSwimmingMovement(
                player,
                input.moveForward * itemSlowdown,
                input.moveStrafe * itemSlowdown
        );
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the local client player, once per tick after movement.
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof EntityPlayerSP)) {
            return;
        }

        EntityPlayerSP player = (EntityPlayerSP)event.player;
        // Wall contact counts whether it was seen during the input update or during this tick's
        // movement.
        boolean wallContact = swimmingAgainstWall || player.collidedHorizontally;
        swimmingAgainstWall = false;
        // A food level above 6 is needed unless the player may fly.
        if (wallContact && PoseManager.getPose(player) == PlayerPose.SWIMMING
                && !player.isRiding() && !player.isPlayerSleeping() && !player.isDead
                && !player.capabilities.isFlying && player.movementInput.moveForward >= 0.8F
                && (player.getFoodStats().getFoodLevel() > 6 || player.capabilities.allowFlying)
                && SwimmingMovement.hasSwimmingWater(player)) {
            // Keep sprinting while swimming against a wall.
            player.setSprinting(true);
        }
    }
}
