package com.torbetec.movement;

import com.torbetec.pose.PlayerPose;
import com.torbetec.pose.PoseManager;

import net.minecraft.block.material.Material;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.Vec3d;

/**
 * Handles swimming movement mechanics
 */
public class SwimmingMovement {
    
    /**
     * Check if player is currently in a swimming state
     */
    public static boolean isSwimming(EntityPlayer player) {
        // Check basic conditions
        if (player.isRiding() || player.isPlayerSleeping() || !player.isSprinting()) {
            // Swimming requires sprinting, so releasing sprint always leaves the pose.
            return false;
        }
        
        PlayerPose currentPose = PoseManager.getPose(player);
        boolean isAlreadySwimming = currentPose == PlayerPose.SWIMMING;
        
        // Player bounding box
        AxisAlignedBB bb = player.getEntityBoundingBox();
        
        if (isAlreadySwimming) {
            // Once in the pose, only the low check near the feet is needed to stay. This is looser
            // than the entry check, so the pose does not flicker at the water's edge.
            return hasSwimmingWater(player);
        }
        
        // If player is in water, ALWAYS show swimming pose
        if (player.isInWater()) {
            // Being in water is enough to enter, even without the shallow-band test below.
            return true;
        }
        
        // For entry detection, check a box slightly above the feet to include shallow water.
        AxisAlignedBB startCheck = new AxisAlignedBB(
            bb.minX + 0.05,                              // Narrow sides
            bb.minY + 0.2,                               // Start slightly above feet for shallow water
            bb.minZ + 0.05,                              //
            bb.maxX - 0.05,                              //
            bb.minY + 0.7,                               // Extended upward significantly
            bb.maxZ - 0.05                               //
        );
        // The band runs 0.2 to 0.7 above the feet and is inset 0.05 per side, so a 0.6-wide box
        // tests 0.5.
        return player.world.isMaterialInBB(startCheck, Material.WATER);
    }

    /**
     * Check if player has enough water to continue swimming once already in the pose.
     */
    public static boolean hasSwimmingWater(EntityPlayer player) {
        AxisAlignedBB bb = player.getEntityBoundingBox();
        AxisAlignedBB bodyWaterCheck = new AxisAlignedBB(
            bb.minX + 0.05,   // Narrow left/right
            bb.minY,          // Starts AT player's feet
            bb.minZ + 0.05,   //
            bb.maxX - 0.05,   //
            bb.minY + 0.35,   // Short height
            bb.maxZ - 0.05    //
        );
        // This checks only the bottom 0.35 of the box, inset 0.05 on each horizontal side.
        return player.world.isMaterialInBB(bodyWaterCheck, Material.WATER);
    }

    /**
     * Damp velocity when leaving swimming so exits feel smoother.
     */
    public static void onExitSwimming(EntityPlayer player) {
        // Horizontal motion keeps 55% of its speed. Only upward motion is cut, to 40%, and falling
        // speed is left alone.
        player.motionX *= 0.55;
        player.motionZ *= 0.55;
        if (player.motionY > 0) {
            player.motionY *= 0.4;
        }
    }
    
    /**
     * Handle swimming movement input
     */
    public static void handleSwimmingMovement(EntityPlayer player, float forward, float strafe) {
        if (!player.isInWater() || player.capabilities.isFlying) {
            // Nothing happens outside water or while flying.
            return;
        }

        if (isSwimming(player)) {
            // onGround is read before motion is changed. It controls whether Depth Strider is
            // halved below.
            boolean wasOnGround = player.onGround;
            
            // Calculate swimming direction and speed
            Vec3d look = player.getLookVec();
            double yaw = Math.toRadians(player.rotationYaw);
            
            // Reduce backward swimming speed
            double backwardMultiplier = (forward < 0) ? 0.4 : 1.0;
            
            Vec3d swimmingVec = new Vec3d(
                look.x * forward * backwardMultiplier + Math.cos(yaw) * strafe,
                look.y * forward * backwardMultiplier,
                look.z * forward * backwardMultiplier + Math.sin(yaw) * strafe
            );
            
            // Input is normalised, then scaled by its length capped at 1. Diagonal input therefore
            // never goes past 0.2806 blocks per tick, and weaker input goes slower.
            double vecLength = Math.sqrt(swimmingVec.lengthSquared());
            if (vecLength > 0.001) {
                // Normalize the swimming vector
                swimmingVec = swimmingVec.scale(1.0 / vecLength);
                
                // Calculate speed
                double pushForce = SwimSpeedProfile.blocksPerTick() * Math.min(1.0, vecLength);
                // The motion is overwritten each tick rather than added to. Backward input was
                // already cut to 40% before normalising.
                player.motionX = swimmingVec.x * pushForce;
                player.motionY = swimmingVec.y * pushForce;
                player.motionZ = swimmingVec.z * pushForce;
            } else {
                // Just slow down when no input
                player.motionX *= 0.8;
                // With no input, vertical motion stops at once and horizontal motion decays by 20%
                // per tick.
                player.motionY = 0;
                player.motionZ *= 0.8;
            }
            
            // Get depth strider enchant effect
            float depthStrider = Math.min(3.0F, EnchantmentHelper.getDepthStriderModifier(player));
            if (!wasOnGround) {
                // Depth Strider is capped at 3 and halved when off the ground. For example, level
                // 3 off the ground counts as 1.5.
                depthStrider *= 0.5F;
            }
            
            // Water swimming acceleration
            float acceleration = 0.02F + (player.getAIMoveSpeed() - 0.02F) * depthStrider / 3.0F;
            
            // Example values: Depth Strider 0 gives acceleration 0.02. Level 3 on the ground gives
            // the full AI move speed. This runs after motion is set, so it adds on top of the swim
            // push.
            player.moveRelative(-strafe * 0.98F, -player.moveVertical, -forward * 0.98F, acceleration);
        }
    }
}
