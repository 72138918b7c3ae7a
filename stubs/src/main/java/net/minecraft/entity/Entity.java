// Stand-in for Minecraft's class of this name, written for this project from the mod's calls; not the game.
package net.minecraft.entity;

import net.minecraft.block.material.Material;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

/**
 * Position, motion, rotation and box of a thing in a world. It has no physics: it moves only
 * where it is placed.
 */
public abstract class Entity {
    private static int nextEntityId;

    public World world;
    public double posX;
    public double posY;
    public double posZ;
    public double prevPosX;
    public double prevPosY;
    public double prevPosZ;
    public double motionX;
    public double motionY;
    public double motionZ;
    public float rotationYaw;
    public float rotationPitch;
    public float prevRotationYaw;
    public float prevRotationPitch;
    public boolean onGround;
    public boolean collidedHorizontally;
    public boolean isDead;
    /**
     * The stand-in has no mounts; this stands for riding one.
     */
    public boolean riding;
    public float stepHeight;
    public float width = 0.6F;
    public float height = 1.8F;
    public int ticksExisted;
    private int entityId = ++nextEntityId;
    private boolean sneaking;
    private boolean sprinting;
    private AxisAlignedBB boundingBox;

    public Entity(World world) {
        this.world = world;
        setPosition(0.0D, 0.0D, 0.0D);
    }

    public int getEntityId() {
        return entityId;
    }

    public void setEntityId(int id) {
        entityId = id;
    }

    /**
     * Places the feet at the point, with a box of the entity's width and height.
     */
    public void setPosition(double x, double y, double z) {
        posX = x;
        posY = y;
        posZ = z;
        double half = width / 2.0D;
        boundingBox = new AxisAlignedBB(x - half, y, z - half, x + half, y + height, z + half);
    }

    public AxisAlignedBB getEntityBoundingBox() {
        return boundingBox;
    }

    public void setEntityBoundingBox(AxisAlignedBB box) {
        boundingBox = box;
    }

    public boolean isRiding() {
        return riding;
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public boolean isSprinting() {
        return sprinting;
    }

    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }

    /**
     * True when water overlaps the box less 0.4 at its top and bottom.
     */
    public boolean isInWater() {
        AxisAlignedBB box = boundingBox;
        return world.isMaterialInBB(
                new AxisAlignedBB(box.minX, box.minY + 0.4D, box.minZ, box.maxX, box.maxY - 0.4D, box.maxZ), Material.WATER);
    }

    /**
     * The unit vector the entity looks along, from its yaw and pitch.
     */
    public Vec3d getLookVec() {
        double yaw = Math.toRadians(rotationYaw);
        double pitch = Math.toRadians(rotationPitch);
        return new Vec3d(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    /**
     * Adds the input, normalised when longer than 1 and scaled by the friction, to the motion,
     * turned by the yaw: forward is the facing, strafe is to the left.
     */
    public void moveRelative(float strafe, float up, float forward, float friction) {
        double scale = friction / Math.max(1.0D, Math.sqrt(strafe * strafe + up * up + forward * forward));
        double yaw = Math.toRadians(rotationYaw);
        motionX += (strafe * Math.cos(yaw) - forward * Math.sin(yaw)) * scale;
        motionY += up * scale;
        motionZ += (forward * Math.cos(yaw) + strafe * Math.sin(yaw)) * scale;
    }
}
