// Stand-in for Minecraft's class of this name, written for this project from the mod's calls; not the game.
package net.minecraft.entity;

import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class EntityLivingBase extends Entity {
    public float renderYawOffset;
    public float prevRenderYawOffset;
    public float moveVertical;
    /**
     * The Depth Strider level of the boots.
     */
    public int depthStrider;
    public boolean handActive;
    public boolean elytraFlying;
    protected boolean isJumping;
    private float health = 20.0F;

    public EntityLivingBase(World world) {
        super(world);
        stepHeight = 0.6F;
    }

    /**
     * A player's base walking speed.
     */
    public float getAIMoveSpeed() {
        return 0.1F;
    }

    public boolean isHandActive() {
        return handActive;
    }

    public boolean isElytraFlying() {
        return elytraFlying;
    }

    public void setJumping(boolean jumping) {
        isJumping = jumping;
    }

    public float getHealth() {
        return health;
    }

    /**
     * Posts {@link LivingHurtEvent}; the damage is taken only when no handler cancels it.
     *
     * @return whether the damage was taken
     */
    public boolean attackEntityFrom(DamageSource source, float amount) {
        if (MinecraftForge.EVENT_BUS.post(new LivingHurtEvent(this, source))) {
            return false;
        }
        health -= amount;
        return true;
    }

    /**
     * The living part of a tick; nothing moves here in the stand-in.
     */
    public void onLivingUpdate() {
    }
}
