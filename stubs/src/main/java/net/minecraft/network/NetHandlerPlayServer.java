// Stand-in for Minecraft's class of this name, written for this project from the mod's calls; not the game.
package net.minecraft.network;

import net.minecraft.entity.player.EntityPlayerMP;

/**
 * The server's end of a client's connection, tied to that client's server player.
 */
public class NetHandlerPlayServer {
    public final EntityPlayerMP player;

    public NetHandlerPlayServer(EntityPlayerMP player) {
        this.player = player;
        player.connection = this;
    }
}
