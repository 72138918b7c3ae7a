package com.torbetec.proxy;

import com.torbetec.network.NetworkHandler;
import com.torbetec.pose.PoseManager;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

/**
 * Start-up shared by both sides
 */
public class CommonProxy {
    public void preInit(FMLPreInitializationEvent event) {
        // Registered once, here, so the message ids are the same on both sides.
        NetworkHandler.init();
    }

    public void init(FMLInitializationEvent event) {
        // One PoseManager serves server players and the client's players alike.
        MinecraftForge.EVENT_BUS.register(new PoseManager());
    }

    public void postInit(FMLPostInitializationEvent event) {
    }
}
