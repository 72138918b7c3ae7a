package com.torbetec.movement;

import com.torbetec.pose.PoseManager;

import net.minecraft.entity.player.EntityPlayer;

/**
 * Handles crawling movement mechanics
 */
public class CrawlMovement {
    
    // Horizontal speed is reduced to 35% while crawling
    private static final double CRAWL_SPEED_MULTIPLIER = 0.35;
    
    /**
     * Apply crawling movement restrictions
     */
    public static void applyCrawlMovement(EntityPlayer player) {
        // If in water or flying, don't apply crawling speed reduction
        if (player.isInWater() || player.capabilities.isFlying) {
            // Restore original StepHeight
            PoseManager.getPoseState(player).restoreStepHeight(player);
        } else {
            // Save and lower stepHeight for crawling
            PoseManager.getPoseState(player).captureStepHeight(player.stepHeight);
            // The scale is applied to the current motion on every call, so motion is cut to 35% on
            // each crawling tick.
            player.motionX *= CRAWL_SPEED_MULTIPLIER;
            player.motionZ *= CRAWL_SPEED_MULTIPLIER;
            // captureStepHeight has to run before this write. Otherwise the 0.5 set here would be
            // saved as the value to restore.
            player.stepHeight = 0.5F;  // Allow only 0.5 block steps while crawling
        }
    }
}
