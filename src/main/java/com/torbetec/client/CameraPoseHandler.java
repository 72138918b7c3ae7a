package com.torbetec.client;

import com.torbetec.pose.PlayerPose;
import com.torbetec.pose.PoseDimensions;
import com.torbetec.pose.PoseManager;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * 相机姿态处理器，负责调整游泳/爬行状态下的相机高度
 */
@SideOnly(Side.CLIENT)
public class CameraPoseHandler {
    @SubscribeEvent
    public void onCameraSetup(EntityViewRenderEvent.CameraSetup event) {
        if (!(event.getEntity() instanceof EntityPlayer)) return;

        EntityPlayer player = (EntityPlayer)event.getEntity();
        // Only the local player's eye height is changed; other players in view keep theirs.
        if (player != Minecraft.getMinecraft().player) return;
        if (player.isPlayerSleeping()) return;

        PlayerPose pose = PoseManager.getPose(player);
        // Set on every camera setup, so the eye height follows the current pose, also while riding
        // (standing then). Sleeping leaves the last value in place.
        player.eyeHeight = PoseDimensions.getEyeHeight(pose);
    }
}
