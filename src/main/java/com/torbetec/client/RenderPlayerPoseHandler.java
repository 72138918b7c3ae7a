/*
 * Replaces the normal render of a crawling or swimming player, unless they ride or sleep, with a
 * manual one. It cancels the event, swaps the renderer's main model for the pose model once,
 * pushes a matrix, applies the crawl or swim transform and calls the renderer at the origin.
 * Because that render call posts the same pre-render event again, a static flag makes the nested
 * event pass through to the normal path.
 */
package com.torbetec.client;

import com.torbetec.pose.PlayerPose;
import com.torbetec.pose.PoseManager;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Render handler for player poses
 * Handles rendering of crawling and swimming poses with custom animations
 */
@SideOnly(Side.CLIENT)
public class RenderPlayerPoseHandler {
    /**
     * Shared by all instances; true only while the manual render below is running.
     */
    private static boolean isRenderingCustom = false;

    /**
     * Replace the renderer's main model with a custom model for pose rendering
     */
    public static void hookPlayerRenderer(RenderPlayer renderer) {
        if (renderer == null) return;

        // Already hooked
        if (renderer.getMainModel() instanceof CustomModelPlayer) return;

        try {
            boolean smallArms = false;
            try {
                // Reads the arm-width flag by either of its field names; any failure falls back to
                // wide arms.
                Boolean val = ObfuscationReflectionHelper.getPrivateValue(
                        RenderPlayer.class,
                        renderer,
                        "smallArms", "field_177140_a"
                );
                if (val != null) smallArms = val;
            } catch (Exception e) {
                // Ignore reflection error for small arms
            }
            
            CustomModelPlayer customModel = new CustomModelPlayer(renderer.getMainModel(), smallArms);
            // Writes the new model into the base renderer's model field. If anything throws, the
            // trace is printed and the renderer keeps its old model.
            ObfuscationReflectionHelper.setPrivateValue(
                    RenderLivingBase.class,
                    renderer,
                    customModel,
                    "mainModel", "field_77045_g"
            );

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SubscribeEvent
    public void onRenderPlayerPre(RenderPlayerEvent.Pre event) {
        if (isRenderingCustom) return; // Prevent recursion

        EntityPlayer player = event.getEntityPlayer();
        if (player.isRiding() || player.isPlayerSleeping()) return; // Vanilla handles rendering for these
        
        PlayerPose pose = PoseManager.getPose(player);

        if (pose != PlayerPose.CRAWLING && pose != PlayerPose.SWIMMING) {
            return;
        }

        // Cancel vanilla render
        event.setCanceled(true);

        isRenderingCustom = true;
        try {
            // Render the player manually into the pose-aligned coordinate system.
            RenderPlayer renderer = event.getRenderer();
            hookPlayerRenderer(renderer);

            double x = event.getX();
            double y = event.getY();
            double z = event.getZ();
            float partialTicks = event.getPartialRenderTick();

            // The pop sits in a finally block so the pose translations never leak into later
            // rendering, even if the render throws.
            GlStateManager.pushMatrix();
            try {
                if (pose == PlayerPose.CRAWLING) {
                    CrawlAnimation.applyCrawlTransform(player, x, y, z, partialTicks);
                } else {
                    SwimAnimation.applySwimTransform(player, x, y, z, partialTicks);
                }

                if (player instanceof AbstractClientPlayer) {
                    // Drawn at the origin because the transform already moved to x, y, z. A player
                    // that is not a client player is not drawn at all, since the vanilla render
                    // was cancelled.
                    renderer.doRender((AbstractClientPlayer)player, 0.0, 0.0, 0.0, player.rotationYaw, partialTicks);
                }
            } finally {
                GlStateManager.popMatrix();
            }
        } finally {
            isRenderingCustom = false;
        }
    }
}
