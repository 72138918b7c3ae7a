// Stand-in for Minecraft's class of this name, written for this project from the mod's calls; not the game.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.model.ModelPlayer;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;

/**
 * Renders a player by posing its model; nothing is drawn.
 */
public class RenderPlayer extends RenderLivingBase {
    private final boolean smallArms;

    public RenderPlayer(boolean smallArms) {
        super(new ModelPlayer(0.0F, smallArms));
        this.smallArms = smallArms;
    }

    @Override
    public ModelPlayer getMainModel() {
        return (ModelPlayer) super.getMainModel();
    }

    /**
     * Posts {@link RenderPlayerEvent.Pre}; unless it is cancelled, poses the main model.
     *
     * @return whether this render went ahead
     */
    public boolean doRender(AbstractClientPlayer entity, double x, double y, double z, float entityYaw, float partialTicks) {
        if (MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(entity, this, partialTicks, x, y, z))) {
            return false;
        }
        float bodyYaw = entity.prevRenderYawOffset + (entity.renderYawOffset - entity.prevRenderYawOffset) * partialTicks;
        float headYaw = entity.prevRotationYaw + (entity.rotationYaw - entity.prevRotationYaw) * partialTicks;
        float pitch = entity.prevRotationPitch + (entity.rotationPitch - entity.prevRotationPitch) * partialTicks;
        float age = entity.ticksExisted + partialTicks;
        float moved = (float) Math.hypot(entity.posX - entity.prevPosX, entity.posZ - entity.prevPosZ);
        getMainModel().setRotationAngles(age, Math.min(1.0F, moved * 4.0F), age, headYaw - bodyYaw, pitch, 0.0625F, entity);
        return true;
    }
}
