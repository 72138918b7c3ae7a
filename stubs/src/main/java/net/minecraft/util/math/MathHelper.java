// Stand-in for Minecraft's class of this name, written for this project from the mod's calls; not the game.
package net.minecraft.util.math;

public final class MathHelper {
    private MathHelper() {
    }

    /**
     * The same angle within -180 (included) and 180 (excluded).
     */
    public static float wrapDegrees(float value) {
        float angle = value % 360.0F;
        if (angle >= 180.0F) {
            angle -= 360.0F;
        } else if (angle < -180.0F) {
            angle += 360.0F;
        }
        return angle;
    }
}
