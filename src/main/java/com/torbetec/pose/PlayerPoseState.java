package com.torbetec.pose;

import net.minecraft.entity.player.EntityPlayer;

/**
 * Tracks the current pose state for a player
 */
public class PlayerPoseState {
    private PlayerPose currentPose;
    private PlayerPose previousPose;
    private boolean forcedCrouching;
    private long transitionTick;
    /**
     * Null means nothing has been saved. A non-null value means the stepHeight must be restored
     * when leaving crawl.
     */
    private Float previousStepHeight; // Saved before crawling so we can restore it later
    // Per-player prone hitbox dimensions (rotation-aware)
    private double proneHalfX = 0.3;
    /**
     * 0.3 is half of the 0.6 prone width, so the first fallback is the compact box.
     */
    private double proneHalfZ = 0.3;
    
    public double getProneHalfX() { return proneHalfX; }
    public double getProneHalfZ() { return proneHalfZ; }
    public void setProneExtents(double halfX, double halfZ) {
        this.proneHalfX = halfX;
        this.proneHalfZ = halfZ;
    }
    
    public void captureStepHeight(float stepHeight) {
        // Only save if we haven't saved yet
        if (previousStepHeight == null) {
            // Only the first capture counts. Later crawling ticks would otherwise save the lowered
            // 0.5 over the original.
            previousStepHeight = stepHeight;
        }
    }
    
    public void restoreStepHeight(EntityPlayer player) {
        if (previousStepHeight != null) {
            player.stepHeight = previousStepHeight;
            // Clearing this lets the next crawl capture a fresh value.
            previousStepHeight = null;  // Clear after restoring
        }
    }
    
    public PlayerPoseState() {
        this.currentPose = PlayerPose.STANDING;
        this.previousPose = PlayerPose.STANDING;
        this.forcedCrouching = false;
        this.transitionTick = 0;
    }
    
    public PlayerPose getCurrentPose() {
        return currentPose;
    }
    
    public PlayerPose getPreviousPose() {
        return previousPose;
    }
    
    public boolean isForcedCrouching() {
        return forcedCrouching;
    }
    
    public long getTransitionTick() {
        return transitionTick;
    }
    
    /**
     * Update the pose and track transition
     */
    public boolean setPose(PlayerPose newPose, boolean forcedCrouch, long currentWorldTick) {
        if (this.currentPose == newPose && this.forcedCrouching == forcedCrouch) {
            // Neither previousPose nor transitionTick moves when nothing changed. The return value
            // is what triggers network sync.
            return false; // No change
        }
        
        this.previousPose = this.currentPose;
        this.currentPose = newPose;
        this.forcedCrouching = forcedCrouch;
        this.transitionTick = currentWorldTick;
        
        return true; // Pose changed
    }
}
