// Stand-in for Minecraft's class of this name, written for this project from the mod's calls; not the game.
package net.minecraft.entity.player;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.world.WorldServer;

/**
 * A player on the server.
 */
public class EntityPlayerMP extends EntityPlayer {
    /**
     * The player's client connection, or null when it has no client here.
     */
    public NetHandlerPlayServer connection;

    public EntityPlayerMP(WorldServer world) {
        super(world);
    }

    public WorldServer getServerWorld() {
        return (WorldServer) world;
    }
}
