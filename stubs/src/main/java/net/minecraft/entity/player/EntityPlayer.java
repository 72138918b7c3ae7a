// Stand-in for Minecraft's class of this name, written for this project from the mod's calls; not the game.
package net.minecraft.entity.player;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.FoodStats;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public abstract class EntityPlayer extends EntityLivingBase {
    public PlayerCapabilities capabilities = new PlayerCapabilities();
    public float eyeHeight = 1.62F;
    public boolean sleeping;
    private final FoodStats foodStats = new FoodStats();

    public EntityPlayer(World world) {
        super(world);
    }

    public boolean isPlayerSleeping() {
        return sleeping;
    }

    public FoodStats getFoodStats() {
        return foodStats;
    }

    /**
     * True only for the player this client controls.
     */
    public boolean isUser() {
        return false;
    }

    /**
     * One tick, as the game runs it for every player on both sides.
     */
    public void onUpdate() {
        prevPosX = posX;
        prevPosY = posY;
        prevPosZ = posZ;
        prevRotationYaw = rotationYaw;
        prevRotationPitch = rotationPitch;
        prevRenderYawOffset = renderYawOffset;
        ticksExisted++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(this));
        onLivingUpdate();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
}
