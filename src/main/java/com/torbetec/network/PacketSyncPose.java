/*
 * Carries an entity id and a pose ordinal between client and server. On the server the received
 * pose is never applied: the sender's own server-side pose is read on the server thread and sent
 * back to that sender. On the client the pose is set on the matching player entity on the main
 * thread. Whether it counts as a forced crouch is worked out locally from that player's standing
 * room. The ordinal is range-checked before any lookup.
 */
package com.torbetec.network;

import com.torbetec.collision.PoseCollision;
import com.torbetec.pose.PlayerPose;
import com.torbetec.pose.PoseManager;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Packet for synchronizing pose state between client and server
 */
public class PacketSyncPose implements IMessage {
    
    private int entityId;
    private int poseOrdinal;
    
    public PacketSyncPose() {
    }
    
    public PacketSyncPose(int entityId, PlayerPose pose) {
        this.entityId = entityId;
        this.poseOrdinal = pose.ordinal();
    }
    
    @Override
    public void fromBytes(ByteBuf buf) {
        entityId = buf.readInt();
        // The ordinal travels as one signed byte, so a value written above 127 reads back
        // negative; the range check in onMessage rejects it.
        poseOrdinal = buf.readByte();
    }
    
    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(entityId);
        buf.writeByte(poseOrdinal);
    }
    
    /**
     * Handler for the pose sync packet
     */
    public static class Handler implements IMessageHandler<PacketSyncPose, IMessage> {
        
        @Override
        public IMessage onMessage(PacketSyncPose message, MessageContext ctx) {
            // An ordinal outside the enum, such as 7 with four poses or -1, is dropped here,
            // because indexing values() with it would throw.
            if (message.poseOrdinal < 0 || message.poseOrdinal >= PlayerPose.values().length) {
                return null;
            }
            
            PlayerPose pose = PlayerPose.values()[message.poseOrdinal];
            
            if (ctx.side == Side.SERVER) {
                // Received on server - answer the sender with the server's pose
                EntityPlayerMP sender = ctx.getServerHandler().player;
                
                // The scheduled task reads PoseManager state on the server thread rather than on
                // the network thread that delivered the packet.
                sender.getServerWorld().addScheduledTask(() -> {
                    // SERVER CORRECTION
                    // The client's pose is ignored; the server's own pose is used
                    PlayerPose validatedPose = PoseManager.getPose(sender);
                    
                    // Send the SERVER'S truth back to the sender
                    // This overwrites anything the client sent
                    NetworkHandler.INSTANCE.sendTo(
                        new PacketSyncPose(sender.getEntityId(), validatedPose), 
                        sender
                    );
                });
            } else {
                // Received on client - update the player's pose
                handleClient(message.entityId, pose);
            }
            
            // No direct reply is returned; the server answers through sendTo inside the scheduled
            // task instead.
            return null;
        }
        
        @SideOnly(Side.CLIENT)
        private void handleClient(int entityId, PlayerPose pose) {
            Minecraft.getMinecraft().addScheduledTask(() -> {
                if (Minecraft.getMinecraft().world == null) {
                    return;
                }
                
                Entity entity = Minecraft.getMinecraft().world.getEntityByID(entityId);
                if (entity instanceof EntityPlayer) {
                    EntityPlayer remotePlayer = (EntityPlayer) entity;
                    // A crouching pose counts as forced only when standing room is blocked around
                    // that player's current position on this client.
                    boolean forced = pose == PlayerPose.CROUCHING && !PoseCollision.canStand(remotePlayer);
                    PoseManager.getPoseState(remotePlayer).setPose(pose, forced, 
                        remotePlayer.world.getTotalWorldTime());
                }
            });
        }
    }
}
