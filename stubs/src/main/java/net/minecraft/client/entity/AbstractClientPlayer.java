// Stand-in for Minecraft's class of this name, written for this project from the mod's calls; not the game.
package net.minecraft.client.entity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

/**
 * A player in the client's world; on its own, the client's copy of another player.
 */
public class AbstractClientPlayer extends EntityPlayer {
    public AbstractClientPlayer(World world) {
        super(world);
    }
}
