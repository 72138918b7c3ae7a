package com.torbetec.pose;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.AxisAlignedBB;

/**
 * Defines hitbox dimensions for each pose state
 */
public final class PoseDimensions {

    // Standing dimensions
    public static final float STANDING_WIDTH = 0.6F;
    public static final float STANDING_HEIGHT = 1.8F;
    public static final float STANDING_EYE_HEIGHT = 1.62F;

    // Crouching dimensions
    public static final float CROUCHING_WIDTH = 0.6F;
    public static final float CROUCHING_HEIGHT = 1.5F;
    public static final float CROUCHING_EYE_HEIGHT = 1.27F;

    // Crawling/swimming dimensions (shared hitbox size)
    public static final float CRAWLING_WIDTH = 0.6F;
    public static final float CRAWLING_HEIGHT = 0.6F;
    public static final float CRAWLING_EYE_HEIGHT = 0.4F;

    // Swimming uses the same hitbox/eye height (use crawling values)
    public static final float SWIMMING_WIDTH = CRAWLING_WIDTH;
    public static final float SWIMMING_HEIGHT = CRAWLING_HEIGHT;
    public static final float SWIMMING_EYE_HEIGHT = CRAWLING_EYE_HEIGHT;

    // Long axis length for prone poses (used for rotation-aware placement)
    public static final double PRONE_LENGTH = 1.8;

    private PoseDimensions() {
    }
    
    /**
     * Get the width for a given pose
     */
    public static float getWidth(PlayerPose pose) {
        switch (pose) {
            case STANDING:
                return STANDING_WIDTH;
            case CROUCHING:
                return CROUCHING_WIDTH;
            case CRAWLING:
                return CRAWLING_WIDTH;
            case SWIMMING:
                return SWIMMING_WIDTH;
            default:
                return STANDING_WIDTH;
        }
    }
    
    /**
     * Get the height for a given pose
     */
    public static float getHeight(PlayerPose pose) {
        switch (pose) {
            case STANDING:
                return STANDING_HEIGHT;
            case CROUCHING:
                return CROUCHING_HEIGHT;
            case CRAWLING:
                return CRAWLING_HEIGHT;
            case SWIMMING:
                return SWIMMING_HEIGHT;
            default:
                return STANDING_HEIGHT;
        }
    }
    
    /**
     * Get the eye height for a given pose
     */
    public static float getEyeHeight(PlayerPose pose) {
        switch (pose) {
            case STANDING:
                return STANDING_EYE_HEIGHT;
            case CROUCHING:
                return CROUCHING_EYE_HEIGHT;
            case CRAWLING:
                return CRAWLING_EYE_HEIGHT;
            case SWIMMING:
                return SWIMMING_EYE_HEIGHT;
            default:
                return STANDING_EYE_HEIGHT;
        }
    }
    
    /**
     * Create a bounding box for a specific pose
     * For crawling/swimming, the box is 1.8 long along the facing direction and rotated to the nearest axis-aligned extents.
     */
    public static AxisAlignedBB createBoundingBox(EntityPlayer player, PlayerPose pose) {
        float width = getWidth(pose);
        float height = getHeight(pose);
        
        double halfWidth = width / 2.0;
        
        // For crawling/swimming, stretch the box to a length of 1.8 along the facing direction.
        double halfX = halfWidth;
        double halfZ = halfWidth;
        if (pose == PlayerPose.CRAWLING || pose == PlayerPose.SWIMMING) {
            double yawRad = Math.toRadians(player.rotationYaw);
            double sinYaw = Math.abs(Math.sin(yawRad));
            double cosYaw = Math.abs(Math.cos(yawRad));
            // The absolute sine and cosine give the axis-aligned extents of a rotated 0.6 x 1.8
            // rectangle.
            halfX = halfWidth * cosYaw + (PRONE_LENGTH * sinYaw) / 2.0;
            halfZ = halfWidth * sinYaw + (PRONE_LENGTH * cosYaw) / 2.0;
        }
        
        // For proper collision, we need the bottom to match the current position
        // Rather than using player.posY which can fluctuate, use the minY from the current bounding box
        // if it exists, otherwise fall back to player.posY
        double minY = player.posY;
        
        // Try to get the actual bottom of the player's current bounding box
        AxisAlignedBB currentBB = player.getEntityBoundingBox();
        if (currentBB != null) {
            // The box bottom is kept, so a pose change resizes the box upward from the feet.
            minY = currentBB.minY;
        }
        
        return new AxisAlignedBB(
            player.posX - halfX,
            minY,
            player.posZ - halfZ,
            player.posX + halfX,
            minY + height,
            player.posZ + halfZ
        );
    }
}
