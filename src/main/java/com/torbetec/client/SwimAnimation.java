package com.torbetec.client;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * 游泳动画变换，补偿视角俯仰对应的身体旋转
 */
@SideOnly(Side.CLIENT)
public class SwimAnimation {
    /**
     * Interpolates the view pitch for the frame, clamps it to ±65 degrees and passes it with y
     * raised by 0.3 to the centered transform, so the swimming body tilts with the view.
     */
    public static void applySwimTransform(EntityPlayer player, double x, double y, double z, float partialTicks) {
        float pitch = player.prevRotationPitch + (player.rotationPitch - player.prevRotationPitch) * partialTicks;
        pitch = Math.max(-65.0F, Math.min(65.0F, pitch));
        CrawlAnimation.applyCenteredTransform(player, x, y + 0.3D, z, partialTicks, pitch);
    }
}
