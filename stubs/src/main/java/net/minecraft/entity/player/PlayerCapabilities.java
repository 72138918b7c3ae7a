// Stand-in for Minecraft's class of this name, written for this project from the mod's calls; not the game.
package net.minecraft.entity.player;

public class PlayerCapabilities {
    public boolean isFlying;
    public boolean allowFlying;
}
