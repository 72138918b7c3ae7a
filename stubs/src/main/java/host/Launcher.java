// Stand-in launcher, written for this project: it plays the game's part for the mod from a
// scenario file; it is not the game, and everything it prints was computed by the mod.
package host;

import com.torbetec.TorbeTecMod;
import com.torbetec.network.NetworkHandler;
import com.torbetec.pose.PoseManager;

import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;

import net.minecraft.block.material.Material;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.model.ModelPlayer;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.relauncher.Side;

/**
 * A client with its integrated server (or, with --server, a dedicated server alone), a local
 * player and the worlds, driven by scenario commands.
 */
public class Launcher {
    private static final List<String> KEYS = Arrays.asList("forward", "back", "left", "right", "jump", "sneak", "sprint");

    public final boolean client;
    public final WorldServer serverWorld = new WorldServer();
    public final World clientWorld;
    public final EntityPlayerMP serverPlayer;
    public final EntityPlayerSP clientPlayer;
    /**
     * The wide-armed and the slim-armed renderer, made on first use.
     */
    public final RenderPlayer[] renderers = new RenderPlayer[2];
    private final Set<String> keys = new HashSet<>();
    /**
     * The sneaking that the client last reported to the server.
     */
    private boolean sentSneak;
    private final PrintStream out;

    public static void main(String[] args) throws Exception {
        List<String> options = new ArrayList<>(Arrays.asList(args));
        boolean client = !options.remove("--server");
        if (options.size() != 1) {
            System.err.println("usage: Launcher [--server] SCENARIO");
            System.exit(2);
        }
        Loader.loadMod(TorbeTecMod.class, client ? Side.CLIENT : Side.SERVER);
        System.out.println("event bus: " + MinecraftForge.EVENT_BUS);
        System.out.println("channel: " + NetworkHandler.INSTANCE);
        new Launcher(client, System.out).run(Files.readAllLines(Paths.get(options.get(0))).toArray(new String[0]));
    }

    /**
     * Sets up the worlds and the local player; the mod must be loaded first.
     */
    public Launcher(boolean client, PrintStream out) {
        this.client = client;
        this.out = out;
        serverPlayer = new EntityPlayerMP(serverWorld);
        serverWorld.playerEntities.add(serverPlayer);
        if (client) {
            clientWorld = new World(true);
            clientPlayer = new EntityPlayerSP(clientWorld);
            clientPlayer.setEntityId(serverPlayer.getEntityId());
            clientWorld.playerEntities.add(clientPlayer);
            Minecraft mc = Minecraft.getMinecraft();
            mc.world = clientWorld;
            mc.player = clientPlayer;
            mc.connection = new NetHandlerPlayServer(serverPlayer);
            mc.scheduledTasks.clear();
        } else {
            clientWorld = null;
            clientPlayer = null;
        }
    }

    /**
     * Runs the commands in order; a line that cannot be read is reported and skipped.
     */
    public void run(String... lines) {
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i].replaceAll("#.*", "").trim();
            if (line.isEmpty()) {
                continue;
            }
            out.println("> " + line);
            try {
                command(line.split("\\s+"));
            } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                out.println("line " + (i + 1) + " skipped: " + e);
            }
        }
    }

    private void command(String[] words) {
        List<String> args = Arrays.asList(words).subList(1, words.length);
        switch (words[0]) {
            case "stone":
            case "water":
            case "air":
                fill(words[0].equals("stone") ? Material.ROCK : words[0].equals("water") ? Material.WATER : null, numbers(args));
                break;
            case "at":
                double[] at = numbers(args);
                for (EntityPlayer p : local()) {
                    place(p, at);
                }
                break;
            case "motion":
                double[] motion = numbers(args);
                for (EntityPlayer p : local()) {
                    p.motionX = motion[0];
                    p.motionY = motion[1];
                    p.motionZ = motion[2];
                }
                break;
            case "keys":
                pressKeys(args);
                break;
            case "set":
                for (EntityPlayer p : local()) {
                    set(p, args.get(0), args.get(1));
                }
                break;
            case "other":
                addOther(numbers(args));
                break;
            case "tick":
                int ticks = args.isEmpty() ? 1 : Integer.parseInt(args.get(0));
                for (int i = 0; i < ticks; i++) {
                    tick();
                }
                break;
            case "hurt":
                DamageSource source = args.get(0).equals("inwall") ? DamageSource.IN_WALL : DamageSource.GENERIC;
                boolean taken = serverPlayer.attackEntityFrom(source, 1.0F);
                out.println("hurt " + source.damageType + ": " + (taken ? "taken" : "cancelled") + ", health " + serverPlayer.getHealth());
                break;
            case "render":
                render(args.contains("slim"));
                break;
            default:
                throw new IllegalArgumentException("unknown command " + words[0]);
        }
    }

    private List<EntityPlayer> local() {
        return client ? Arrays.asList(serverPlayer, clientPlayer) : Arrays.asList(serverPlayer);
    }

    private static double[] numbers(List<String> args) {
        return args.stream().mapToDouble(Double::parseDouble).toArray();
    }

    private void fill(Material material, double[] box) {
        int[] c = Arrays.stream(box.length == 3 ? new double[] {box[0], box[1], box[2], box[0], box[1], box[2]} : box)
                .mapToInt(v -> (int) Math.floor(v)).toArray();
        for (int x = Math.min(c[0], c[3]); x <= Math.max(c[0], c[3]); x++) {
            for (int y = Math.min(c[1], c[4]); y <= Math.max(c[1], c[4]); y++) {
                for (int z = Math.min(c[2], c[5]); z <= Math.max(c[2], c[5]); z++) {
                    serverWorld.setBlock(x, y, z, material);
                    if (client) {
                        clientWorld.setBlock(x, y, z, material);
                    }
                }
            }
        }
    }

    /**
     * Feet at x y z; yaw and pitch when given (the body turns with the yaw).
     */
    private static void place(EntityPlayer p, double[] at) {
        p.setPosition(at[0], at[1], at[2]);
        if (at.length > 3) {
            p.rotationYaw = (float) at[3];
            p.renderYawOffset = (float) at[3];
        }
        if (at.length > 4) {
            p.rotationPitch = (float) at[4];
        }
    }

    private void pressKeys(List<String> args) {
        if (!KEYS.containsAll(args)) {
            throw new IllegalArgumentException("keys are " + KEYS);
        }
        // The client's player reads its keys in its own tick; a dedicated server's takes them here.
        if (!client && args.contains("sprint") != keys.contains("sprint")) {
            serverPlayer.setSprinting(args.contains("sprint"));
        }
        keys.clear();
        keys.addAll(args);
        if (client) {
            clientPlayer.keys.clear();
            clientPlayer.keys.addAll(args);
        }
    }

    private static void set(EntityPlayer p, String name, String value) {
        boolean on = value.equals("1") || value.equals("true");
        switch (name) {
            case "riding": p.riding = on; break;
            case "sleeping": p.sleeping = on; break;
            case "dead": p.isDead = on; break;
            case "flying": p.capabilities.isFlying = on; break;
            case "mayfly": p.capabilities.allowFlying = on; break;
            case "wall": p.collidedHorizontally = on; break;
            case "using": p.handActive = on; break;
            case "elytra": p.elytraFlying = on; break;
            case "ground": p.onGround = on; break;
            case "food": p.getFoodStats().setFoodLevel(Integer.parseInt(value)); break;
            case "depthstrider": p.depthStrider = Integer.parseInt(value); break;
            default: throw new IllegalArgumentException("unknown setting " + name);
        }
    }

    /**
     * A second player on the server, its copy in the client's world, tracked by the local player.
     */
    private void addOther(double[] at) {
        EntityPlayerMP other = new EntityPlayerMP(serverWorld);
        serverWorld.playerEntities.add(other);
        place(other, at);
        if (client) {
            AbstractClientPlayer copy = new AbstractClientPlayer(clientWorld);
            copy.setEntityId(other.getEntityId());
            clientWorld.playerEntities.add(copy);
            place(copy, at);
        }
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(serverPlayer, other));
    }

    /**
     * The server's tick, then the client's, then a line for each player on each side.
     */
    public void tick() {
        runTasks(serverWorld.scheduledTasks);
        if (client) {
            // As the client's action packets carry them, sneaking only when it changes; "at"
            // places both copies already.
            serverPlayer.setSprinting(clientPlayer.isSprinting());
            if (clientPlayer.isSneaking() != sentSneak) {
                sentSneak = !sentSneak;
                serverPlayer.setSneaking(sentSneak);
            }
        } else {
            // A dedicated server here takes sneaking straight from the scenario's keys on every
            // tick. In the game it learns of sneaking only from the client's entity action
            // packets.
            serverPlayer.setSneaking(keys.contains("sneak"));
        }
        tickWorld(serverWorld);
        if (client) {
            runTasks(Minecraft.getMinecraft().scheduledTasks);
            tickWorld(clientWorld);
        }
        for (World world : client ? Arrays.asList(serverWorld, clientWorld) : Arrays.asList((World) serverWorld)) {
            for (EntityPlayer p : world.playerEntities) {
                out.printf("tick %d %s #%d %s forced=%b box=%s eye=%.2f step=%.2f motion=(%.4f %.4f %.4f) sneak=%b sprint=%b%n",
                        world.getTotalWorldTime(), world.isRemote ? "client" : "server", p.getEntityId(),
                        PoseManager.getPose(p), PoseManager.isForcedCrouching(p), p.getEntityBoundingBox(), p.eyeHeight,
                        p.stepHeight, p.motionX, p.motionY, p.motionZ, p.isSneaking(), p.isSprinting());
            }
        }
    }

    private static void runTasks(Queue<Runnable> tasks) {
        for (Runnable task = tasks.poll(); task != null; task = tasks.poll()) {
            task.run();
        }
    }

    private static void tickWorld(World world) {
        // Only the world time and each player's onUpdate advance here. The game's world tick also
        // updates other entities, blocks and weather.
        world.setTotalWorldTime(world.getTotalWorldTime() + 1);
        for (EntityPlayer p : world.playerEntities) {
            p.onUpdate();
        }
    }

    /**
     * One client frame: the camera for the local player, then each player through the renderer.
     */
    private void render(boolean slim) {
        if (!client) {
            out.println("render: client only");
            return;
        }
        MinecraftForge.EVENT_BUS.post(new EntityViewRenderEvent.CameraSetup(clientPlayer));
        out.printf("camera eye height %.2f%n", clientPlayer.eyeHeight);
        int index = slim ? 1 : 0;
        if (renderers[index] == null) {
            renderers[index] = new RenderPlayer(slim);
        }
        for (EntityPlayer p : clientWorld.playerEntities) {
            GlStateManager.CALLS.clear();
            boolean vanilla = renderers[index].doRender((AbstractClientPlayer) p, p.posX - clientPlayer.posX,
                    p.posY - clientPlayer.posY, p.posZ - clientPlayer.posZ, p.rotationYaw, 1.0F);
            ModelPlayer model = renderers[index].getMainModel();
            out.printf("render #%d vanilla=%b model=%s %s head%s rightArm%s leftArm%s rightLeg%s leftLeg%s%n",
                    p.getEntityId(), vanilla, model.getClass().getSimpleName(), GlStateManager.CALLS, angles(model.bipedHead),
                    angles(model.bipedRightArm), angles(model.bipedLeftArm), angles(model.bipedRightLeg), angles(model.bipedLeftLeg));
        }
    }

    private static String angles(ModelRenderer part) {
        return String.format("(%.3f %.3f %.3f)", part.rotateAngleX, part.rotateAngleY, part.rotateAngleZ);
    }
}
