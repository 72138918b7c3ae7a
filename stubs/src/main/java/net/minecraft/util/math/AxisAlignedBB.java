// Stand-in for Minecraft's class of this name, written for this project from the mod's calls; not the game.
package net.minecraft.util.math;

/**
 * A box between two corners, its sides on the axes.
 */
public class AxisAlignedBB {
    public final double minX;
    public final double minY;
    public final double minZ;
    public final double maxX;
    public final double maxY;
    public final double maxZ;

    public AxisAlignedBB(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.minX = Math.min(x1, x2);
        this.minY = Math.min(y1, y2);
        this.minZ = Math.min(z1, z2);
        this.maxX = Math.max(x1, x2);
        this.maxY = Math.max(y1, y2);
        this.maxZ = Math.max(z1, z2);
    }

    /**
     * True when the two boxes share some volume; touching faces do not count.
     */
    public boolean intersects(AxisAlignedBB other) {
        return minX < other.maxX && maxX > other.minX
                && minY < other.maxY && maxY > other.minY
                && minZ < other.maxZ && maxZ > other.minZ;
    }

    @Override
    public String toString() {
        return String.format("[%.3f %.3f %.3f -> %.3f %.3f %.3f]", minX, minY, minZ, maxX, maxY, maxZ);
    }
}
