/*
 * Opens the "torbetec" Forge channel and registers the pose sync packet for both sides with one
 * handler class; packetId++ gives discriminator 0 to client-side handling and 1 to server-side
 * handling, so both ends must register in this order.
 */
package com.torbetec.network;

import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Handles network communication between client and server
 */
public class NetworkHandler {
    public static final SimpleNetworkWrapper INSTANCE = 
        NetworkRegistry.INSTANCE.newSimpleChannel("torbetec");
    
    private static int packetId = 0;
    
    public static void init() {
        INSTANCE.registerMessage(PacketSyncPose.Handler.class, 
            PacketSyncPose.class, packetId++, Side.CLIENT);
        
        INSTANCE.registerMessage(PacketSyncPose.Handler.class, 
            PacketSyncPose.class, packetId++, Side.SERVER);
    }
}
