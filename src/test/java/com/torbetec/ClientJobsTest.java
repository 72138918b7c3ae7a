/*
 * Drives a client and its integrated server through scenario commands and checks both copies of
 * the local player. For each pose it checks what PoseManager reports, the box, eye and step
 * heights, motion, movement input, sprinting, network sync, damage and the model the renderer
 * draws. The mod is loaded once for the whole class on the client side, so every test shares the
 * handlers and channel it registers. Each test gets a fresh Launcher. Helpers build the two
 * recurring scenes, a one-wide tunnel and a sprint-swim in a pool, and bundle the assertions on
 * pose, footprint and motion.
 */
package com.torbetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.torbetec.client.CustomModelPlayer;
import com.torbetec.network.NetworkHandler;
import com.torbetec.network.PacketSyncPose;
import com.torbetec.pose.PlayerPose;
import com.torbetec.pose.PoseManager;
import com.torbetec.proxy.ClientProxy;

import host.Launcher;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.minecraft.client.model.ModelPlayer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.relauncher.Side;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The jobs on a client with its integrated server, driven through the stand-in launcher.
 */
public class ClientJobsTest {
    /**
     * Heights, eye heights and motion are floats or computed doubles, so they are compared within
     * this tolerance rather than exactly.
     */
    private static final double EPS = 1e-4;
    /**
     * A 1-wide tunnel along x, its floor at y=1 and its roof 1 above.
     */
    private static final String[] TUNNEL = {"stone 3 2 0 6 2 0", "stone 3 1 -1 6 1 -1", "stone 3 1 1 6 1 1"};

    /**
     * Replaced before every test, so blocks, keys and player state never carry over from one test
     * to the next.
     */
    private Launcher game;

    @BeforeClass
    public static void loadMod() throws ReflectiveOperationException {
        // Side.CLIENT is what makes the mod pick ClientProxy, which the first test checks, and so
        // register the client handlers as well as PoseManager.
        Loader.loadMod(TorbeTecMod.class, Side.CLIENT);
    }

    @Before
    public void newGame() {
        // Scenario output goes into a buffer that nobody reads, so tests rely only on the player
        // fields they assert.
        game = new Launcher(true, new PrintStream(new ByteArrayOutputStream()));
    }

    /**
     * The roof at y=2 leaves one block of headroom over feet at y=1, and the walls at z=-1 and z=1
     * leave a tunnel one block wide. Facing yaw -90, after one tick the player crawls with its box
     * 1.8 long along x and 0.6 along z.
     */
    private void crawlInTunnel() {
        game.run(TUNNEL);
        game.run("at 4.5 1 0.5 -90", "tick");
    }

    private void swimInPool(String pitch) {
        // The pool is one block of water at y=1, and the player faces yaw 0 with the given pitch.
        // After three ticks with forward and sprint held, the swimming pose has been computed and
        // has reached the client copy.
        game.run("water 10 1 -2 14 1 2", "at 11.5 1 0.5 0 " + pitch, "keys forward sprint", "tick 3");
    }

    private EntityPlayer[] bothCopies() {
        // Server copy first, client copy second. Loops over this check that the pose was computed
        // or synced on both sides.
        return new EntityPlayer[] {game.serverPlayer, game.clientPlayer};
    }

    /**
     * The box height and the height field are checked separately, so a pose change must update
     * both, together with eyeHeight, to pass.
     */
    private static void assertPose(EntityPlayer p, PlayerPose pose, boolean forced, double height, double eye) {
        assertEquals(pose, PoseManager.getPose(p));
        assertEquals(forced, PoseManager.isForcedCrouching(p));
        assertEquals(height, p.getEntityBoundingBox().maxY - p.getEntityBoundingBox().minY, EPS);
        assertEquals(height, p.height, EPS);
        assertEquals(eye, p.eyeHeight, EPS);
    }

    /**
     * Only the horizontal extents are checked, because a lying pose's box is long along the facing
     * and not square.
     */
    private static void assertFootprint(EntityPlayer p, double sizeX, double sizeZ) {
        AxisAlignedBB box = p.getEntityBoundingBox();
        assertEquals(sizeX, box.maxX - box.minX, EPS);
        assertEquals(sizeZ, box.maxZ - box.minZ, EPS);
    }

    private static void assertMotion(EntityPlayer p, double x, double y, double z) {
        assertEquals(x, p.motionX, EPS);
        assertEquals(y, p.motionY, EPS);
        assertEquals(z, p.motionZ, EPS);
    }

    /**
     * Index 0 is the wide-armed renderer and 1 the slim one, matching how Launcher.render picks
     * its renderer.
     */
    private ModelPlayer renderedModel(int renderer) {
        return game.renderers[renderer].getMainModel();
    }

    @Test
    public void modStartsWithClientProxyAndHandlers() {
        assertTrue(TorbeTecMod.instance != null && TorbeTecMod.logger != null);
        assertTrue(TorbeTecMod.proxy instanceof ClientProxy);
        // Handlers are listed in registration order. PoseManager comes first because
        // ClientProxy.init calls super.init before registering its own three handlers.
        assertEquals("PoseManager, CameraPoseHandler, RenderPlayerPoseHandler, SwimmingInputHandler", MinecraftForge.EVENT_BUS.toString());
        // Message id 0 is the sync sent to the client and id 1 the one sent to the server, both
        // with the same packet class.
        assertEquals("torbetec 0=PacketSyncPose->CLIENT 1=PacketSyncPose->SERVER", NetworkHandler.INSTANCE.toString());
    }

    @Test
    public void poseFollowsTheSpaceAboveThePlayer() {
        // At x=0.5 nothing is overhead, so the full 1.8 box with a 1.62 eye fits.
        game.run("stone 2 2 0", "stone 3 2 0 6 2 0", "at 0.5 1 0.5", "tick");
        for (EntityPlayer p : bothCopies()) {
            assertPose(p, PlayerPose.STANDING, false, 1.8, 1.62);
        }
        // Sneaking by choice gives height 1.5 and eye 1.27 but is not forced. Two ticks let the
        // client's sneak reach the server.
        game.run("keys sneak", "tick 2");
        assertPose(game.serverPlayer, PlayerPose.CROUCHING, false, 1.5, 1.27);
        // With feet at y=0.5 a standing box would reach 2.3, into the stone at y=2, while a
        // crouching one reaches exactly 2.0. So the crouch is forced even with no keys held, and
        // the server sees the player sneaking.
        game.run("keys", "at 2.5 0.5 0.5", "tick");
        for (EntityPlayer p : bothCopies()) {
            assertPose(p, PlayerPose.CROUCHING, true, 1.5, 1.27);
        }
        assertTrue(game.serverPlayer.isSneaking());
        // Under the tunnel roof only 1.0 of headroom is left, so only the 0.6 crawling box fits.
        game.run("at 4.5 1 0.5", "tick");
        for (EntityPlayer p : bothCopies()) {
            assertPose(p, PlayerPose.CRAWLING, false, 0.6, 0.4);
        }
        // The roof spans x 3 to 6 only, so at x=8.5 both copies stand up again.
        game.run("at 8.5 1 0.5", "tick 2");
        for (EntityPlayer p : bothCopies()) {
            assertPose(p, PlayerPose.STANDING, false, 1.8, 1.62);
        }
        // Flying, the client forces no sneak input, so it never reports a sneak to end.
        game.run("set flying 1", "at 2.5 0.5 0.5", "tick", "at 0.5 0.5 0.5", "tick");
        assertPose(game.serverPlayer, PlayerPose.STANDING, false, 1.8, 1.62);
    }

    @Test
    public void proneBoxIsLongAlongTheFacing() {
        // A 0.6 by 1.8 prone box turned 45 degrees spans (0.6+1.8)/√2 = 1.2√2 ≈ 1.697 on both
        // axes. At yaw 0 it is long along z, and at yaw 90 long along x.
        game.run("stone -3 2 -3 3 2 3", "at 0.5 1 0.5 0", "tick");
        assertFootprint(game.serverPlayer, 0.6, 1.8);
        game.run("at 0.5 1 0.5 90", "tick");
        assertFootprint(game.serverPlayer, 1.8, 0.6);
        game.run("at 0.5 1 0.5 45", "tick");
        assertFootprint(game.serverPlayer, 1.2 * Math.sqrt(2), 1.2 * Math.sqrt(2));
    }

    @Test
    public void proneBoxFallsBackToLastFittedThenStoredThenCompact() {
        crawlInTunnel();
        // The tunnel's air is one block wide in z, from z=0 to z=1, so only the box long along x
        // fits.
        assertFootprint(game.serverPlayer, 1.8, 0.6);
        // Facing across the tunnel the rotated box hits the walls; the last fitted extents fit.
        game.run("at 4.5 1 0.5 0", "tick");
        // At yaw 0 the box would be 1.8 along z and cut into the walls, so it keeps the extents
        // 1.8 along x and 0.6 along z.
        assertFootprint(game.serverPlayer, 1.8, 0.6);
        // Enclosed: nothing fits, so the pose stays and the stored extents are used.
        game.run("stone 4 1 0", "tick");
        assertPose(game.serverPlayer, PlayerPose.CRAWLING, false, 0.6, 0.4);
        assertFootprint(game.serverPlayer, 1.8, 0.6);
        // With stone at x=5 the 1.8 box centred on x=4.5, spanning 3.6 to 5.4, is blocked. The
        // compact 0.6 by 0.6 box, spanning 4.2 to 4.8, fits.
        game.run("air 4 1 0", "stone 5 1 0", "tick");
        assertFootprint(game.serverPlayer, 0.6, 0.6);
    }

    @Test
    public void crawlingCutsMotionAndLowersStepHeight() {
        crawlInTunnel();
        game.run("motion 0.2 0 0.1", "tick 2");
        // The 0.35 factor applies once per tick, so after two ticks 0.2 becomes 0.2·0.35² = 0.0245
        // and 0.1 becomes 0.01225.
        assertMotion(game.serverPlayer, 0.2 * 0.35 * 0.35, 0, 0.1 * 0.35 * 0.35);
        assertEquals(0.5F, game.serverPlayer.stepHeight, 0);
        // Flying while crawling leaves motion as set and gives back the normal 0.6 step height.
        game.run("set flying 1", "motion 0.2 0 0.1", "tick");
        assertMotion(game.serverPlayer, 0.2, 0, 0.1);
        assertEquals(0.6F, game.serverPlayer.stepHeight, 0);
    }

    @Test
    public void stepHeightIsCapturedOnceAndRestoredOnce() {
        // Set before crawling starts, so the test can tell a restored value from the default 0.6.
        game.serverPlayer.stepHeight = 1.0F;
        crawlInTunnel();
        // An extra tick while crawling. If the step height were captured on every tick it would
        // now hold 0.5, and standing up would restore 0.5 instead of 1.0.
        game.run("tick");
        game.run("at 8.5 1 0.5", "tick");
        assertEquals(1.0F, game.serverPlayer.stepHeight, 0);
        // After the restore a later change must stick, which shows the restore happens once and
        // not on every standing tick.
        game.serverPlayer.stepHeight = 0.8F;
        game.run("tick");
        assertEquals(0.8F, game.serverPlayer.stepHeight, 0);
    }

    @Test
    public void sprintingInWaterSwimsAndLeavingDampsMotion() {
        swimInPool("0");
        assertPose(game.serverPlayer, PlayerPose.SWIMMING, false, 0.6, 0.4);
        assertPose(game.clientPlayer, PlayerPose.SWIMMING, false, 0.6, 0.4);
        game.run("at 20.5 1 0.5", "motion 0.2 0.1 0.2", "tick");
        assertPose(game.serverPlayer, PlayerPose.STANDING, false, 1.8, 1.62);
        // One tick after leaving the water, horizontal 0.2 becomes 0.11 (×0.55) and upward 0.1
        // becomes 0.04.
        assertMotion(game.serverPlayer, 0.11, 0.04, 0.11);
        // Back in the water for two ticks to swim again, then out with downward motion, which is
        // left as it was.
        game.run("at 11.5 1 0.5", "tick 2", "at 20.5 1 0.5", "motion 0 -0.1 0", "tick");
        assertMotion(game.serverPlayer, 0, -0.1, 0);
    }

    @Test
    public void swimmingIsEnteredInTheShallowBandAndKeptByTheBottom() {
        // Water fills y 1 to 2 and the feet are at 1.9, so only 0.1 of water is above them, and
        // sprinting does not start swimming.
        game.run("water 10 1 -2 14 1 2", "at 11.5 1.9 0.5", "keys sprint", "tick 2");
        assertEquals(PlayerPose.STANDING, PoseManager.getPose(game.serverPlayer));
        // With 0.3 of water above the feet, swimming starts.
        game.run("at 11.5 1.7 0.5", "tick");
        assertEquals(PlayerPose.SWIMMING, PoseManager.getPose(game.serverPlayer));
        // Back at 0.1 of water above the feet, swimming that has already started is kept.
        game.run("at 11.5 1.9 0.5", "tick");
        assertEquals(PlayerPose.SWIMMING, PoseManager.getPose(game.serverPlayer));
        // Water 0.3 above the feet is still within the bottom 0.35.
        game.run("air 10 1 -2 14 1 2", "water 10 2 -2 14 2 2", "at 11.5 1.7 0.5", "tick");
        assertEquals(PlayerPose.SWIMMING, PoseManager.getPose(game.serverPlayer));
        // Without sprint, swimming ends within two ticks.
        game.run("keys", "tick 2");
        assertEquals(PlayerPose.STANDING, PoseManager.getPose(game.serverPlayer));
    }

    @Test
    public void swimmingInputSetsMotionAlongTheLook() {
        swimInPool("30");
        // 0.2806 along the look, less the 0.02 water push that the game's travel step adds later.
        assertMotion(game.clientPlayer, 0, -0.2806 * 0.5, 0.2806 * Math.cos(Math.toRadians(30)) - 0.98 * 0.02);
        // While swimming, jump and sneak input are cleared and forward input stays at the full
        // 1.0.
        game.run("keys forward sprint jump sneak", "tick");
        assertFalse(game.clientPlayer.movementInput.jump || game.clientPlayer.movementInput.sneak);
        assertEquals(1.0F, game.clientPlayer.movementInput.moveForward, EPS);
    }

    @Test
    public void swimmingInputScalesBackwardItemUseNoInputAndDepthStrider() {
        swimInPool("0");
        game.run("keys back sprint", "tick");
        // Backward swimming moves at 0.4 of the look speed, −0.1122 along z, and the water push of
        // 0.0196 now points the other way.
        assertMotion(game.clientPlayer, 0, 0, -0.2806 * 0.4 + 0.98 * 0.02);
        game.run("keys forward sprint", "set using 1", "tick");
        // Using an item cuts both the look speed and the water push to 0.2 of their size.
        assertMotion(game.clientPlayer, 0, 0, 0.2806 * 0.2 - 0.98 * 0.2 * 0.02);
        game.run("keys sprint", "set using 0", "motion 0.1 0.1 0.1", "tick");
        // With no movement key held, horizontal motion 0.1 becomes 0.08 and vertical motion
        // becomes 0.
        assertMotion(game.clientPlayer, 0.08, 0, 0.08);
        // Depth strider 3 on the ground gives a push of 0.98·0.1 = 0.098. Off the ground the next
        // step gives 0.98·0.06 = 0.0588.
        game.run("keys forward sprint", "set depthstrider 3", "set ground 1", "tick");
        assertMotion(game.clientPlayer, 0, 0, 0.2806 - 0.98 * 0.1);
        game.run("set ground 0", "tick");
        assertMotion(game.clientPlayer, 0, 0, 0.2806 - 0.98 * 0.06);
    }

    @Test
    public void lowCeilingForcesSneakInputOnce() {
        // The stone at y=2 stops a 1.8 box from feet at y=0.5, so the client forces sneak input
        // and forward input drops from 1.0 to 0.3.
        game.run("stone 2 2 0", "at 2.5 0.5 0.5", "keys forward", "tick 2");
        assertTrue(game.clientPlayer.movementInput.sneak);
        assertEquals(0.3F, game.clientPlayer.movementInput.moveForward, EPS);
        assertPose(game.clientPlayer, PlayerPose.CROUCHING, true, 1.5, 1.27);
        // Holding sneak as well leaves forward input at 0.3, not 0.09, so the sneak slowdown is
        // applied only once.
        game.run("keys forward sneak", "tick");
        assertEquals(0.3F, game.clientPlayer.movementInput.moveForward, EPS);
    }

    @Test
    public void sprintIsKeptSwimmingAgainstAWallUnlessHungry() {
        swimInPool("0");
        // Swimming into a wall keeps sprinting on the client.
        game.run("set wall 1", "tick");
        assertTrue(game.clientPlayer.isSprinting());
        // With food at 6, sprinting stops.
        game.run("set food 6", "tick");
        assertFalse(game.clientPlayer.isSprinting());
    }

    @Test
    public void remotePlayersPoseReachesTheClientAndNewWatchers() {
        // The second player is under stone at y=2 with yaw 0, so it crawls. Its client copy gets
        // that pose and a footprint long along z.
        game.run("stone 0 2 4", "other 0.5 1 4.5 0", "tick");
        EntityPlayer other = game.serverWorld.playerEntities.get(1);
        EntityPlayer copy = game.clientWorld.playerEntities.get(1);
        assertEquals(PlayerPose.CRAWLING, PoseManager.getPose(copy));
        assertFootprint(copy, 0.6, 1.8);
        // The client copy is reset by hand. Only the server's reply to StartTracking can make it
        // crawl again.
        PoseManager.getPoseState(copy).setPose(PlayerPose.STANDING, false, 0);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(game.serverPlayer, other));
        game.run("tick");
        assertEquals(PlayerPose.CRAWLING, PoseManager.getPose(copy));
    }

    @Test
    public void serverAnswersAClientPoseWithItsOwn() {
        // The server computes STANDING for the player placed inside the stone block.
        game.run("stone 0 1 0", "at 0.5 1 0.5", "tick");
        PoseManager.getPoseState(game.clientPlayer).setPose(PlayerPose.CRAWLING, false, 0);
        // A client claiming CRAWLING does not change the server's pose. The server answers with
        // its own STANDING, which overwrites the client copy.
        NetworkHandler.INSTANCE.sendToServer(new PacketSyncPose(game.clientPlayer.getEntityId(), PlayerPose.CRAWLING));
        game.run("tick");
        assertEquals(PlayerPose.STANDING, PoseManager.getPose(game.serverPlayer));
        assertEquals(PlayerPose.STANDING, PoseManager.getPose(game.clientPlayer));
    }

    @Test
    public void poseByteRoundTripsAndOutOfRangeOrdinalsAreIgnored() {
        ByteBuf bytes = Unpooled.buffer();
        new PacketSyncPose(7, PlayerPose.SWIMMING).toBytes(bytes);
        // Four bytes of entity id, then one byte of pose ordinal, with SWIMMING at ordinal 3.
        assertEquals(5, bytes.readableBytes());
        assertEquals(7, bytes.getInt(0));
        assertEquals(3, bytes.getByte(4));

        game.run("stone 0 2 4", "other 0.5 1 4.5 0", "tick");
        EntityPlayer copy = game.clientWorld.playerEntities.get(1);
        // Ordinals 4 and -1 are out of range and leave the copy CRAWLING. Ordinal 0 comes last and
        // sets STANDING.
        for (int ordinal : new int[] {4, -1, 0}) {
            PacketSyncPose message = new PacketSyncPose();
            message.fromBytes(Unpooled.buffer().writeInt(copy.getEntityId()).writeByte(ordinal));
            NetworkHandler.INSTANCE.sendTo(message, game.serverPlayer);
            game.run("tick");
            assertEquals(ordinal == 0 ? PlayerPose.STANDING : PlayerPose.CRAWLING, PoseManager.getPose(copy));
        }
    }

    @Test
    public void inWallDamageIsSparedOnlyWhileProne() {
        game.run("tick");
        // In the open, suffocation damage is taken normally.
        assertTrue(game.serverPlayer.attackEntityFrom(DamageSource.IN_WALL, 1.0F));
        crawlInTunnel();
        // While the player lies in the tunnel, suffocation damage is cancelled but generic damage
        // still lands.
        assertFalse(game.serverPlayer.attackEntityFrom(DamageSource.IN_WALL, 1.0F));
        assertTrue(game.serverPlayer.attackEntityFrom(DamageSource.GENERIC, 1.0F));
    }

    @Test
    public void enclosedPronePlayerIsNotSpared() {
        crawlInTunnel();
        // No tick follows, so the block placed at the player's spot is enough to make suffocation
        // damage land again.
        game.run("stone 4 1 0");
        assertTrue(game.serverPlayer.attackEntityFrom(DamageSource.IN_WALL, 1.0F));
    }

    @Test
    public void cameraSetupSetsThePoseEyeHeightAlsoWhileRiding() {
        crawlInTunnel();
        game.clientPlayer.eyeHeight = 1.62F;
        // Camera setup overwrites the eye height with the crawling pose's 0.4.
        game.run("render");
        assertEquals(0.4F, game.clientPlayer.eyeHeight, 0);
        // Riding resets the pose, so the eye height goes back to 1.62.
        game.run("set riding 1", "tick");
        assertEquals(1.62F, game.clientPlayer.eyeHeight, 0);
        game.clientPlayer.eyeHeight = 0.4F;
        // While riding, camera setup sets 1.62 even though the field was just set to 0.4.
        game.run("render");
        assertEquals(1.62F, game.clientPlayer.eyeHeight, 0);
    }

    @Test
    public void lyingPlayerRendersThroughTheCustomModel() {
        game.run("render");
        // A standing player adds no GL transforms.
        assertTrue(GlStateManager.CALLS.isEmpty());
        crawlInTunnel();
        game.run("render");
        // The renderer's model is swapped for CustomModelPlayer the first time a lying player is
        // drawn.
        assertTrue(renderedModel(0) instanceof CustomModelPlayer);
        assertEquals("[push, translate(0.000, 0.200, 0.000), rotate(270.0, 0, 1, 0), rotate(-90.0, 1, 0, 0), "
                + "translate(0.000, -1.056, 0.000), rotate(-270.0, 0, 1, 0), pop]", GlStateManager.CALLS.toString());
        // The test expects −165 degrees for the right arm.
        assertEquals(Math.toRadians(-165), renderedModel(0).bipedRightArm.rotateAngleX, EPS);
        // Moving 0.1 between ticks advances the limb swing, so the two arms differ and the right
        // leg leaves 0.
        game.run("tick", "at 4.6 1 0.5", "render");
        assertNotEquals(renderedModel(0).bipedLeftArm.rotateAngleX, renderedModel(0).bipedRightArm.rotateAngleX, EPS);
        assertNotEquals(0.0F, renderedModel(0).bipedRightLeg.rotateAngleX, EPS);
    }

    @Test
    public void swimRenderClampsPitchReadsSlimArmsAndRestartsTheCycle() {
        crawlInTunnel();
        // Two slim-renderer frames while crawling advance its swing cycle before swimming starts.
        game.run("render slim", "tick", "at 4.6 1 0.5", "render slim");
        swimInPool("80");
        game.run("render slim");
        // A pitch of 80 yields a body rotation of −155 degrees.
        assertTrue(GlStateManager.CALLS.contains("rotate(-155.0, 1, 0, 0)"));
        ModelPlayer model = renderedModel(1);
        // The slim renderer's model has its arm pivot at 2.5.
        assertEquals(2.5F, model.bipedRightArm.rotationPointY, 0);
        assertEquals(-Math.PI / 2 + Math.toRadians(15), model.bipedHead.rotateAngleX, EPS);
        // −2.9415927 is −π + 0.2.
        assertEquals(-2.9415927F, model.bipedRightArm.rotateAngleX, 1e-6);
    }

    @Test
    public void ridingResetsThePoseAndRestoresStepHeight() {
        crawlInTunnel();
        // Riding puts both copies back to STANDING with the full box and the default 0.6 step
        // height.
        game.run("set riding 1", "tick");
        assertPose(game.serverPlayer, PlayerPose.STANDING, false, 1.8, 1.62);
        for (EntityPlayer p : bothCopies()) {
            assertEquals(PlayerPose.STANDING, PoseManager.getPose(p));
            assertEquals(0.6F, p.stepHeight, 0);
        }
        game.run("set riding 0");
        swimInPool("0");
        // Riding out of a swim damps horizontal motion 0.2 to 0.11, as leaving the water does.
        game.run("motion 0.2 0 0.2", "set riding 1", "tick");
        assertMotion(game.serverPlayer, 0.11, 0, 0.11);
    }
}
