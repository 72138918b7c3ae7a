package com.torbetec.collision;

import com.torbetec.pose.PlayerPose;
import com.torbetec.pose.PoseDimensions;
import com.torbetec.pose.PoseManager;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.world.World;

/**
 * Handles collision checking for pose transitions
 */
public class PoseCollision {
    
    /**
     * Check if player can fit into a specified pose (using proper bounding box)
     */
    public static boolean canFit(EntityPlayer player, PlayerPose pose) {
        // For crawling/swimming, we need to find which orientation fits
        if (pose == PlayerPose.CRAWLING || pose == PlayerPose.SWIMMING) {
            // Prone poses get no separate block test; they fit only if one of the candidate boxes
            // in findProneBox has no collision boxes.
            return findProneBox(player, pose) != null;
        }
        
        // For standing/crouching, just check the proper bounding box
        World world = player.world;
        // For STANDING and CROUCHING this is a 0.6-wide box starting at the current box bottom,
        // 1.8 or 1.5 tall.
        AxisAlignedBB testBox = PoseDimensions.createBoundingBox(player, pose);
        
        // Check if there are any collision blocks in the test area
        if (world.collidesWithAnyBlock(testBox)) {
            return false;
        }
        
        // Check for entity collisions
        // Pass player as the "except entity" parameter to avoid checking against themselves
        List<AxisAlignedBB> boxes = world.getCollisionBoxes(player, testBox);
        // The player is passed as the excluded entity so its own box never blocks it.
        return boxes.isEmpty();
    }
    
    /**
     * Check if player can stand up (enough vertical space)
     */
    public static boolean canStand(EntityPlayer player) {
        // Standing needs the full 1.8-high box clear at the current position.
        return canFit(player, PlayerPose.STANDING);
    }
    
    /**
     * Check if player can crouch (1.5 block headroom).
     */
    public static boolean canCrouch(EntityPlayer player) {
        // Crouching needs a 1.5-high box clear.
        return canFit(player, PlayerPose.CROUCHING);
    }

    /**
     * Check if player can fit in the crawl pose.
     */
    public static boolean canCrawl(EntityPlayer player) {
        // Crawling fits if any of the three prone candidates is free.
        return canFit(player, PlayerPose.CRAWLING);
    }
    
    /**
     * Find the appropriate prone bounding box that fits in the environment
     */
    public static AxisAlignedBB findProneBox(EntityPlayer player, PlayerPose pose) {
        // Candidates are tried from longest to most compact, and all share the vertical span of
        // the rotated box. Returns null when none is free, and callers treat null as "does not
        // fit".
        World world = player.world;
        
        // Try rotation-aware box
        AxisAlignedBB rotBox = PoseDimensions.createBoundingBox(player, pose);
        List<AxisAlignedBB> collisions = world.getCollisionBoxes(player, rotBox);
        if (collisions.isEmpty()) {
            return rotBox;
        }
        
        // Try the last prone extents that fitted
        double lastHalfX = PoseManager.getPoseState(player).getProneHalfX();
        // These are the extents stored by the last successful applyHitbox. Before any prone fit
        // they default to 0.3, which makes this the same as the compact box.
        double lastHalfZ = PoseManager.getPoseState(player).getProneHalfZ();
        AxisAlignedBB lastBox = new AxisAlignedBB(
                player.posX - lastHalfX, rotBox.minY, player.posZ - lastHalfZ,
                player.posX + lastHalfX, rotBox.maxY, player.posZ + lastHalfZ
        );
        collisions = world.getCollisionBoxes(player, lastBox);
        if (collisions.isEmpty()) {
            return lastBox;
        }
        
        // Try compact box (0.6 x 0.6) - most constrained
        double compactHalf = PoseDimensions.getWidth(pose) / 2.0;
        // For a width of 0.6 this is a 0.6 x 0.6 square centred on the player.
        AxisAlignedBB compactBox = new AxisAlignedBB(
                player.posX - compactHalf, rotBox.minY, player.posZ - compactHalf,
                player.posX + compactHalf, rotBox.maxY, player.posZ + compactHalf
        );
        collisions = world.getCollisionBoxes(player, compactBox);
        if (collisions.isEmpty()) {
            return compactBox;
        }
        
        // No valid prone position
        return null;
    }
}
