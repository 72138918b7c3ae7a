package com.torbetec.pose;

/**
 * Defines the possible player pose states
 */
public enum PlayerPose {
    /**
     * The order matters: ordinals are sent over the network as one byte.
     */
    STANDING,
    CROUCHING,
    CRAWLING,
    SWIMMING
}
