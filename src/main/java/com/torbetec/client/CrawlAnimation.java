/*
 * Builds the GL transform that lays a player model flat along its facing direction before the
 * player renderer draws it. Crawling passes no pitch, so the body stays level, while swimming
 * reuses the centered transform with a view pitch.
 */
package com.torbetec.client;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * 爬行动画变换，将渲染坐标系转换到玩家水平视角
 */
@SideOnly(Side.CLIENT)
public class CrawlAnimation {
    public static void applyCrawlTransform(EntityPlayer player, double x, double y, double z, float partialTicks) {
        applyCenteredTransform(player, x, y + 0.2D, z, partialTicks, 0.0F);
    }

    public static void applyCenteredTransform(EntityPlayer player, double x, double y, double z, float partialTicks, float pitch) {
        // Interpolates body yaw across the frame using the shortest angle difference: prev 170 and
        // current -170 give a wrapped difference of 20, so half a tick gives 180 rather than 0.
        float renderYaw = player.prevRenderYawOffset + MathHelper.wrapDegrees(player.renderYawOffset - player.prevRenderYawOffset) * partialTicks;
        float facing = 180.0F - renderYaw;

        GlStateManager.translate(x, y, z);
        GlStateManager.rotate(facing, 0.0F, 1.0F, 0.0F);
        GlStateManager.rotate(-90.0F - pitch, 1.0F, 0.0F, 0.0F);
        GlStateManager.translate(0.0D, -1.0556249999999998D, 0.0D);
        GlStateManager.rotate(-facing, 0.0F, 1.0F, 0.0F);
    }
}
