// Stand-in for Minecraft's class of this name, written for this project from the mod's calls; not the game.
package net.minecraft.util;

/**
 * The local player's movement read from the keys for one tick.
 */
public class MovementInput {
    public float moveStrafe;
    public float moveForward;
    public boolean jump;
    public boolean sneak;
}
