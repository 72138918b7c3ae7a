/*
 * Loads the mod on the server side and checks that only the common part starts: a ServerProxy,
 * with PoseManager alone on the event bus. It then shows that poses are still computed with no
 * client. Stone at y=2 over feet at y=1 leaves one block of headroom, so the player crawls after a
 * single tick.
 */
package com.torbetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torbetec.pose.PlayerPose;
import com.torbetec.pose.PoseManager;
import com.torbetec.proxy.ServerProxy;

import host.Launcher;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.relauncher.Side;

import org.junit.Test;

/**
 * The dedicated server's start, in a JVM of its own.
 */
public class DedicatedServerTest {
    @Test
    public void modStartsWithServerProxyAndComputesPoses() throws ReflectiveOperationException {
        Loader.loadMod(TorbeTecMod.class, Side.SERVER);
        assertTrue(TorbeTecMod.proxy instanceof ServerProxy);
        assertEquals("PoseManager", MinecraftForge.EVENT_BUS.toString());

        // With false, no client world or client player is made, so the pose can only come from the
        // server's own tick.
        Launcher game = new Launcher(false, new PrintStream(new ByteArrayOutputStream()));
        game.run("stone 0 2 0", "at 0.5 1 0.5", "tick");
        assertEquals(PlayerPose.CRAWLING, PoseManager.getPose(game.serverPlayer));
    }
}
