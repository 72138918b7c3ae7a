// Stand-in for Minecraft's class of this name, written for this project from the mod's calls; not the game.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws nothing: it records the matrix calls made, so a run can show them.
 */
public final class GlStateManager {
    public static final List<String> CALLS = new ArrayList<>();

    private GlStateManager() {
    }

    public static void pushMatrix() {
        CALLS.add("push");
    }

    public static void popMatrix() {
        CALLS.add("pop");
    }

    public static void translate(double x, double y, double z) {
        CALLS.add(String.format("translate(%.3f, %.3f, %.3f)", x, y, z));
    }

    public static void rotate(float angle, float x, float y, float z) {
        CALLS.add(String.format("rotate(%.1f, %.0f, %.0f, %.0f)", angle, x, y, z));
    }
}
