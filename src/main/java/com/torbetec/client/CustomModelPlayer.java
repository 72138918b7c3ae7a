/*
 * Player model that shares its part objects with the vanilla model it wraps, so any angle written
 * here moves those same parts. For a crawling or swimming player that is not riding, sleeping or
 * gliding with an elytra, it first runs the normal posing, then overwrites head, arm, leg and body
 * angles. A per-player motion cycle, advanced from render age and position change, supplies the
 * phase and strength of the stroke. Finally the outer skin layers copy their parts' angles.
 */
package com.torbetec.client;

import com.torbetec.pose.PlayerPose;
import com.torbetec.pose.PoseManager;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.model.ModelPlayer;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Custom model player that handles swimming/crawling poses
 */
@SideOnly(Side.CLIENT)
public class CustomModelPlayer extends ModelPlayer {
    private final boolean slimArms;
    /**
     * One model draws every player, so each player keeps its own cycle; weak keys let an entry go
     * once nothing else holds that player.
     */
    private final Map<EntityPlayer, MotionCycle> cycles = new WeakHashMap<>();

    private static class MotionCycle {
        private float lastAge;
        private float phase;
        private float amount;
        private PlayerPose pose;
    }

    /**
     * Create from existing model, sharing its model parts
     */
    public CustomModelPlayer(ModelPlayer original, boolean smallArms) {
        super(0.0F, smallArms);
        this.slimArms = smallArms;

        this.bipedHead = original.bipedHead;
        this.bipedHeadwear = original.bipedHeadwear;
        this.bipedBody = original.bipedBody;
        this.bipedRightArm = original.bipedRightArm;
        this.bipedLeftArm = original.bipedLeftArm;
        this.bipedRightLeg = original.bipedRightLeg;
        this.bipedLeftLeg = original.bipedLeftLeg;

        this.bipedBodyWear = original.bipedBodyWear;
        this.bipedRightArmwear = original.bipedRightArmwear;
        this.bipedLeftArmwear = original.bipedLeftArmwear;
        this.bipedRightLegwear = original.bipedRightLegwear;
        this.bipedLeftLegwear = original.bipedLeftLegwear;
    }

    @Override
    public void setRotationAngles(
            float limbSwing, float limbSwingAmount, float ageInTicks,
            float netHeadYaw, float headPitch, float scaleFactor,
            Entity entityIn) {

        // The lying poses write these Z angles onto shared parts, so they are zeroed first to keep
        // them from carrying into a frame where the player stands.
        this.bipedBody.rotateAngleZ = 0.0F;
        this.bipedHead.rotateAngleZ = 0.0F;
        this.bipedRightLeg.rotateAngleZ = 0.0F;
        this.bipedLeftLeg.rotateAngleZ = 0.0F;

        super.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor, entityIn);

        if (!(entityIn instanceof EntityPlayer)) return;

        EntityPlayer player = (EntityPlayer)entityIn;
        // These states keep the vanilla angles untouched.
        if (player.isRiding() || player.isPlayerSleeping() || player.isElytraFlying()) return;

        PlayerPose pose = PoseManager.getPose(player);
        if (pose != PlayerPose.CRAWLING && pose != PlayerPose.SWIMMING) return;

        applyLyingHeadRotation(pose, netHeadYaw, headPitch);
        MotionCycle cycle = updateCycle(player, pose, ageInTicks);

        if (pose == PlayerPose.CRAWLING) applyCrawling(cycle.phase, cycle.amount);
        else applySwimming(cycle.phase, cycle.amount);

        copyModelAngles(this.bipedBody, this.bipedBodyWear);
        copyModelAngles(this.bipedRightArm, this.bipedRightArmwear);
        copyModelAngles(this.bipedLeftArm, this.bipedLeftArmwear);
        copyModelAngles(this.bipedRightLeg, this.bipedRightLegwear);
        copyModelAngles(this.bipedLeftLeg, this.bipedLeftLegwear);
    }

    /**
     * A new cycle has no pose, so its first call always takes the reset branch. Elapsed ticks are
     * clamped to 0..5, and the cycle restarts on a pose change, a backwards age, or a gap over 20
     * ticks: lastAge 100 and age 101.5 give 1.5, while age 130 resets to 0.
     */
    private MotionCycle updateCycle(EntityPlayer player, PlayerPose pose, float ageInTicks) {
        MotionCycle cycle = this.cycles.computeIfAbsent(player, key -> new MotionCycle());
        float elapsed = Math.max(0.0F, Math.min(5.0F, ageInTicks - cycle.lastAge));
        if (cycle.pose != pose || ageInTicks < cycle.lastAge || ageInTicks - cycle.lastAge > 20.0F) {
            elapsed = 0.0F;
            cycle.phase = 0.0F;
            cycle.amount = 0.0F;
        }

        double dx = player.posX - player.prevPosX;
        // Vertical motion only counts toward speed while swimming.
        double dy = pose == PlayerPose.SWIMMING ? player.posY - player.prevPosY : 0.0D;
        double dz = player.posZ - player.prevPosZ;
        double speed = Math.min(0.35D, Math.sqrt(dx * dx + dy * dy + dz * dz));
        double yaw = Math.toRadians(player.renderYawOffset);
        // Projects the horizontal motion onto the body's facing: at yaw 0 this is just dz.
        // Crawling backwards past a small margin runs the phase in reverse.
        double forwardMotion = -dx * Math.sin(yaw) + dz * Math.cos(yaw);
        float direction = pose == PlayerPose.CRAWLING && forwardMotion < -0.001D ? -1.0F : 1.0F;
        // Crawling speed 0.05 gives 0.3 radians per tick, while swimming uses the speed itself
        // capped at 0.16, so 0.05 stays 0.05.
        float cadence = pose == PlayerPose.CRAWLING ? (float)speed * 6.0F : (float)Math.min(0.16D, speed);
        // Java's remainder keeps the sign, so a reversed crawl leaves the phase between -2π and 0,
        // which sin and cos still handle.
        cycle.phase = (cycle.phase + cadence * elapsed * direction) % ((float)Math.PI * 2.0F);

        // Crawling reaches full strength at a speed of 0.04, while swimming at 0.1 targets 0.6.
        float targetAmount = (float)Math.min(1.0D, speed * (pose == PlayerPose.CRAWLING ? 25.0D : 6.0D));
        // Eases the strength toward its target: one elapsed tick moves it about 39% of the way,
        // and zero elapsed ticks leave it unchanged.
        cycle.amount += (targetAmount - cycle.amount) * (1.0F - (float)Math.exp(-elapsed * 0.5F));
        cycle.lastAge = ageInTicks;
        cycle.pose = pose;
        return cycle;
    }

    private void applyCrawling(float phase, float amount) {
        float swing = (float)Math.sin(phase) * amount;
        float pull = (float)Math.cos(phase) * amount;
        float armForward = (float)Math.toRadians(-165.0D);

        // After the render transform, pitching the arms by -165 degrees points them
        // forward in the moving direction.
        this.bipedRightArm.rotateAngleX = armForward + swing * 0.4F;
        this.bipedLeftArm.rotateAngleX = armForward - swing * 0.4F;
        this.bipedRightArm.rotateAngleY = pull * 0.12F;
        this.bipedLeftArm.rotateAngleY = pull * 0.12F;
        // Pull only widens one arm at a time: the right when positive, the left when negative.
        this.bipedRightArm.rotateAngleZ = -0.15F - Math.max(0.0F, pull) * 0.12F;
        this.bipedLeftArm.rotateAngleZ = 0.15F + Math.max(0.0F, -pull) * 0.12F;

        this.bipedRightLeg.rotateAngleX = -swing * 0.22F;
        this.bipedLeftLeg.rotateAngleX = swing * 0.22F;
        this.bipedRightLeg.rotateAngleY = 0.0F;
        this.bipedLeftLeg.rotateAngleY = 0.0F;
        this.bipedRightLeg.rotateAngleZ = 0.05F + Math.max(0.0F, pull) * 0.1F;
        this.bipedLeftLeg.rotateAngleZ = -0.05F - Math.max(0.0F, -pull) * 0.1F;
        this.bipedBody.rotateAngleZ = swing * 0.035F;
    }

    private void applySwimming(float phase, float amount) {
        // Stroke runs from 0 at phase 0 up to the full amount at phase π.
        float stroke = (1.0F - (float)Math.cos(phase)) * 0.5F * amount;
        float lift = (float)Math.sin(phase) * 0.12F * amount;
        this.bipedBody.rotateAngleX = 0.0F;
        this.bipedBody.rotateAngleY = 0.0F;
        this.bipedRightArm.setRotationPoint(-5.0F, this.slimArms ? 2.5F : 2.0F, 0.0F);
        this.bipedLeftArm.setRotationPoint(5.0F, this.slimArms ? 2.5F : 2.0F, 0.0F);

        // Relative to the body transform, just short of -PI points the arms in the moving direction.
        this.bipedRightArm.rotateAngleX = -2.9415927F + stroke * 0.45F + lift;
        this.bipedLeftArm.rotateAngleX = this.bipedRightArm.rotateAngleX;
        this.bipedRightArm.rotateAngleY = -stroke * 0.55F;
        this.bipedLeftArm.rotateAngleY = stroke * 0.55F;
        this.bipedRightArm.rotateAngleZ = -0.08F - stroke * 0.35F;
        this.bipedLeftArm.rotateAngleZ = 0.08F + stroke * 0.35F;

        // The legs kick at twice the arm-stroke frequency, opposite each other.
        float kick = (float)Math.sin(phase * 2.0F) * 0.25F * amount;
        this.bipedRightLeg.rotateAngleX = kick;
        this.bipedLeftLeg.rotateAngleX = -kick;
        this.bipedRightLeg.rotateAngleY = 0.0F;
        this.bipedLeftLeg.rotateAngleY = 0.0F;
        this.bipedRightLeg.rotateAngleZ = 0.025F;
        this.bipedLeftLeg.rotateAngleZ = -0.025F;
        this.bipedBody.rotateAngleZ = (float)Math.sin(phase) * 0.045F * amount;
    }

    /**
     * The head starts at -π/2 to face forward while lying. Crawling adds the full head pitch.
     * Swimming adds only the part beyond ±65 degrees, because the swim transform already tilts the
     * body by pitch clamped to that range: headPitch 80 adds 15 degrees. The result is limited to
     * -2..0.
     */
    private void applyLyingHeadRotation(PlayerPose pose, float netHeadYaw, float headPitch) {
        float degToRad = 0.017453292F;
        if (pose == PlayerPose.CRAWLING) {
            this.bipedHead.rotateAngleX = -((float)Math.PI / 2.0F) + headPitch * degToRad;
        } else {
            float clampedPitch = Math.max(-65.0F, Math.min(65.0F, headPitch));
            this.bipedHead.rotateAngleX = -((float)Math.PI / 2.0F) + (headPitch - clampedPitch) * degToRad;
        }
        this.bipedHead.rotateAngleX = Math.max(-2.0F, Math.min(0.0F, this.bipedHead.rotateAngleX));
        // With the model lying on its front, head yaw is applied about the Z axis.
        this.bipedHead.rotateAngleZ = -netHeadYaw * degToRad;
        this.bipedHead.rotateAngleY = 0.0F;
        copyModelAngles(this.bipedHead, this.bipedHeadwear);
    }
}
