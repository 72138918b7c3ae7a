package com.torbetec.movement;

/**
 * Swimming speed profile.
 *
 * 5.612 blocks per second.
 */
public final class SwimSpeedProfile {

    /**
     * Advertised speed. Movement code reads blocksPerTick, which is derived from it.
     */
    public static final double BLOCKS_PER_SECOND = 5.612;

    // BLOCKS_PER_SECOND spread over 20 ticks
    private static final double BLOCKS_PER_TICK = BLOCKS_PER_SECOND / 20;

    private SwimSpeedProfile() {
    }

    public static double blocksPerTick() {
        // 5.612 / 20 ticks = 0.2806 blocks per tick.
        return BLOCKS_PER_TICK;
    }
}
