package com.torbetec.proxy;

import com.torbetec.client.CameraPoseHandler;
import com.torbetec.client.RenderPlayerPoseHandler;
import com.torbetec.client.SwimmingInputHandler;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Client start-up: the common handlers plus camera, rendering and input
 */
@SideOnly(Side.CLIENT)
public class ClientProxy extends CommonProxy {
    @Override
    public void init(FMLInitializationEvent event) {
        super.init(event);
        // RenderPlayerPoseHandler swaps the renderer's model on its first render, so no renderer
        // is hooked here.
        MinecraftForge.EVENT_BUS.register(new CameraPoseHandler());
        MinecraftForge.EVENT_BUS.register(new RenderPlayerPoseHandler());
        MinecraftForge.EVENT_BUS.register(new SwimmingInputHandler());
    }
}
