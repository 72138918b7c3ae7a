// Stand-in for Minecraft's class of this name, written for this project from the mod's calls; not the game.
package net.minecraft.world;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * The server's world; its scheduled tasks run at the start of the server's next tick.
 */
public class WorldServer extends World {
    public final Queue<Runnable> scheduledTasks = new ArrayDeque<>();

    public WorldServer() {
        super(false);
    }

    public void addScheduledTask(Runnable task) {
        scheduledTasks.add(task);
    }
}
