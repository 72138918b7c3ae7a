// Stand-in for Minecraft's class of this name, written for this project from the mod's calls; not the game.
package net.minecraft.util;

public class DamageSource {
    /**
     * Suffocation inside a block.
     */
    public static final DamageSource IN_WALL = new DamageSource("inWall");
    public static final DamageSource GENERIC = new DamageSource("generic");

    public final String damageType;

    public DamageSource(String damageType) {
        this.damageType = damageType;
    }
}
