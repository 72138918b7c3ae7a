// Stand-in for Minecraft's class of this name, written for this project from the mod's calls; not the game.
package net.minecraft.client;

import java.util.ArrayDeque;
import java.util.Queue;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.world.World;

/**
 * The client: its player and world, and the tasks that run at the start of its next tick.
 */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public EntityPlayerSP player;
    public World world;
    /**
     * The server's end of this client's connection; null with no server joined.
     */
    public NetHandlerPlayServer connection;
    public final Queue<Runnable> scheduledTasks = new ArrayDeque<>();

    public static Minecraft getMinecraft() {
        return INSTANCE;
    }

    public void addScheduledTask(Runnable task) {
        scheduledTasks.add(task);
    }
}
