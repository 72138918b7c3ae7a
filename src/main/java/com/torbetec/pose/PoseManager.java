package com.torbetec.pose;

import com.torbetec.collision.PoseCollision;
import com.torbetec.movement.CrawlMovement;
import com.torbetec.movement.SwimmingMovement;
import com.torbetec.network.NetworkHandler;
import com.torbetec.network.PacketSyncPose;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * Manages pose state for players and handles pose transitions
 */
public class PoseManager {
    
    /**
     * Client and server keep separate maps because both can run in one process. Weak keys let a
     * state drop once its player object is no longer referenced.
     */
    private static final Map<EntityPlayer, PlayerPoseState> CLIENT_STATES = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Map<EntityPlayer, PlayerPoseState> SERVER_STATES = Collections.synchronizedMap(new WeakHashMap<>());
    
    /**
     * Get the pose state for a player
     */
    public static PlayerPoseState getPoseState(EntityPlayer player) {
        Map<EntityPlayer, PlayerPoseState> states = player.world.isRemote ? CLIENT_STATES : SERVER_STATES;
        // A player seen for the first time starts STANDING with default prone extents.
        return states.computeIfAbsent(player, k -> new PlayerPoseState());
    }
    
    /**
     * Get the current pose for a player
     */
    public static PlayerPose getPose(EntityPlayer player) {
        return getPoseState(player).getCurrentPose();
    }
    
    /**
     * Check if player is currently forced to crouch
     */
    public static boolean isForcedCrouching(EntityPlayer player) {
        return getPoseState(player).isForcedCrouching();
    }
    
    /**
     * Determine and apply the target pose for this tick
     */
    public static void determineAndApplyPose(EntityPlayer player) {
        // Don't process if pose computation should be skipped
        if (player.isRiding() || player.isPlayerSleeping() || player.isDead) {
            // While riding, sleeping or dead, the player is reset to standing with its stepHeight
            // restored. Swim-exit damping runs before setPose, while the old pose can still be
            // read.
            PlayerPoseState state = getPoseState(player);
            state.restoreStepHeight(player);  // Restore StepHeight when leaving pose computation
            if (state.getCurrentPose() == PlayerPose.SWIMMING) {
                SwimmingMovement.onExitSwimming(player);
            }
            if (state.getCurrentPose() != PlayerPose.STANDING) {
                long worldTick = player.world.getTotalWorldTime();
                state.setPose(PlayerPose.STANDING, false, worldTick);
                applyHitbox(player, PlayerPose.STANDING);
                // Sync the reset to standing
                if (player.world.isRemote) {
                    NetworkHandler.INSTANCE.sendToServer(new PacketSyncPose(player.getEntityId(), PlayerPose.STANDING));
                } else {
                    if (player instanceof EntityPlayerMP) {
                        NetworkHandler.INSTANCE.sendToAllTracking(new PacketSyncPose(player.getEntityId(), PlayerPose.STANDING), player);
                        // The server sends to trackers and then to the player itself, so both stay
                        // in step with the server.
                        NetworkHandler.INSTANCE.sendTo(new PacketSyncPose(player.getEntityId(), PlayerPose.STANDING), (EntityPlayerMP) player);
                    }
                }
            }
            return;
        }
        
        PlayerPoseState state = getPoseState(player);
        long worldTick = player.world.getTotalWorldTime();
        PlayerPose currentPose = state.getCurrentPose();
        
        // Determine the target pose
        PlayerPose targetPose;
        // Swimming is checked first. The other poses are tried in order: stand, crouch, crawl.
        // When none fits, the current pose and its forced flag are kept.
        boolean forcedCrouch = false;
        
        // Check swimming first - this has priority over other poses
        if (SwimmingMovement.isSwimming(player)) {
            // Keep swimming if already swimming, otherwise only start if the swimming box fits.
            if (currentPose == PlayerPose.SWIMMING || PoseCollision.canFit(player, PlayerPose.SWIMMING)) {
                targetPose = PlayerPose.SWIMMING;
            } else {
                // Swimming box is blocked: fall through to the standard poses
                if (currentPose == PlayerPose.SWIMMING) {
                    SwimmingMovement.onExitSwimming(player);
                }
                // Check Standing -> Crouching -> Crawling
                if (PoseCollision.canStand(player)) {
                    // With full headroom, sneaking chooses voluntary crouching, which is never
                    // forced.
                    targetPose = player.isSneaking() ? PlayerPose.CROUCHING : PlayerPose.STANDING;
                } else if (PoseCollision.canCrouch(player)) {
                    targetPose = PlayerPose.CROUCHING;
                    forcedCrouch = true;
                } else if (PoseCollision.canCrawl(player)) {
                    targetPose = PlayerPose.CRAWLING;
                } else {
                    // Keep existing pose if none fit
                    targetPose = state.getCurrentPose();
                    forcedCrouch = state.isForcedCrouching();
                }
            }
        } else {
            if (currentPose == PlayerPose.SWIMMING) {
                SwimmingMovement.onExitSwimming(player);
            }
            if (PoseCollision.canStand(player)) {
                targetPose = player.isSneaking() ? PlayerPose.CROUCHING : PlayerPose.STANDING;
            } else if (PoseCollision.canCrouch(player)) {
                targetPose = PlayerPose.CROUCHING;
                forcedCrouch = true;
            } else if (PoseCollision.canCrawl(player)) {
                targetPose = PlayerPose.CRAWLING;
            } else {
                // Keep existing pose if none fit
                targetPose = state.getCurrentPose(); 
                forcedCrouch = state.isForcedCrouching();
            }
        }
        
        // Update pose state
        boolean changed = state.setPose(targetPose, forcedCrouch, worldTick);
        
        // Apply forced crouching
        if (forcedCrouch && !player.world.isRemote && !player.capabilities.isFlying) {
            // Forced sneaking is set only on the server. The client learns of the crouch through
            // the pose sync. The client reports its own forced sneak input, and the end of that
            // report clears this flag; while flying it forces none, so none is set here either.
            player.setSneaking(true);
        }
        
        // Apply hitbox changes
        applyHitbox(player, targetPose);
        
        // Restore StepHeight if not crawling
        if (targetPose != PlayerPose.CRAWLING) {
            // Any pose other than crawling gets the saved stepHeight back. This is a no-op if none
            // was saved.
            state.restoreStepHeight(player);
        }
        
        // Send network sync if changed
        if (changed) {
            if (player.world.isRemote) {
                // A client change goes to the server, which answers with its own pose.
                NetworkHandler.INSTANCE.sendToServer(new PacketSyncPose(player.getEntityId(), targetPose));
            } else {
                if (player instanceof EntityPlayerMP) {
                    NetworkHandler.INSTANCE.sendToAllTracking(new PacketSyncPose(player.getEntityId(), targetPose), player);
                    NetworkHandler.INSTANCE.sendTo(new PacketSyncPose(player.getEntityId(), targetPose), (EntityPlayerMP) player);
                }
            }
        }
        
        // Apply crawl movement if crawling
        if (targetPose == PlayerPose.CRAWLING) {
            // Crawl movement runs after sync so the pose and hitbox are already updated.
            CrawlMovement.applyCrawlMovement(player);
        }
    }
    
    /**
     * Apply hitbox dimensions to player
     */
    private static void applyHitbox(EntityPlayer player, PlayerPose pose) {
        // The non-prone box is used as-is, without checking for collisions.
        AxisAlignedBB box = PoseDimensions.createBoundingBox(player, pose);
        PlayerPoseState state = getPoseState(player);
        
        if (pose == PlayerPose.CRAWLING || pose == PlayerPose.SWIMMING) {
            // For prone poses, try different orientations to find one that fits
            AxisAlignedBB fittingBox = PoseCollision.findProneBox(player, pose);
            if (fittingBox != null) {
                // Store the half-dimensions of the fitting box
                box = fittingBox;
                // The extents of whichever prone candidate fit are stored. They become the "last
                // fitted" candidate next time.
                state.setProneExtents((box.maxX - box.minX) / 2.0, (box.maxZ - box.minZ) / 2.0);
            } else {
                // Fallback: use the last stored prone extents
                AxisAlignedBB prevBox = player.getEntityBoundingBox();
                // When no prone candidate fits, the last stored extents are used even though they
                // collide.
                box = new AxisAlignedBB(
                    player.posX - state.getProneHalfX(),
                    prevBox.minY,
                    player.posZ - state.getProneHalfZ(),
                    player.posX + state.getProneHalfX(),
                    prevBox.minY + PoseDimensions.getHeight(pose),
                    player.posZ + state.getProneHalfZ()
                );
            }
        }
        
        // The width stays the pose width of 0.6, even when the bounding box set below is longer
        // along one axis.
        player.width = PoseDimensions.getWidth(pose);
        player.height = PoseDimensions.getHeight(pose);
        player.eyeHeight = PoseDimensions.getEyeHeight(pose);
        
        player.setEntityBoundingBox(box);
    }
    
    /**
     * Handle when a player starts tracking another player
     */
    @SubscribeEvent
    public void onStartTracking(PlayerEvent.StartTracking event) {
        if (event.getEntityPlayer() instanceof EntityPlayerMP 
            && event.getTarget() instanceof EntityPlayer) {
            EntityPlayer target = (EntityPlayer) event.getTarget();
            // A new watcher gets the target's pose at once instead of waiting for its next change.
            NetworkHandler.INSTANCE.sendTo(
                new PacketSyncPose(target.getEntityId(), getPose(target)),
                (EntityPlayerMP) event.getEntityPlayer()
            );
        }
    }
    
    /**
     * Update pose state each tick
     */
    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            // Re-apply the current pose's hitbox at the end of the tick
            if (!event.player.isRiding() && !event.player.isPlayerSleeping() && !event.player.isDead) {
                PlayerPose currentPose = getPose(event.player);
                // At the end of the tick the pose box is re-applied, so the box from this mod is
                // in place after the tick's own updates.
                applyHitbox(event.player, currentPose);
            }
            return;
        }
        if (event.phase != TickEvent.Phase.START) {
            return;
        }
        
        // Other players on the client only get their synced pose applied; their pose comes from the network
        if (event.player.world.isRemote && !event.player.isUser()) {
            if (!event.player.isRiding() && !event.player.isPlayerSleeping()) {
                // Apply the synced pose to the hitbox
                PlayerPose currentPose = getPose(event.player);
                applyHitbox(event.player, currentPose);
            }
            return;
        }
        
        // The local player and server-side players compute their pose here
        determineAndApplyPose(event.player);
    }
    
    /**
     * Adjust eye height during living update
     */
    @SubscribeEvent
    public void onLivingUpdate(LivingEvent.LivingUpdateEvent event) {
        if (event.getEntityLiving() instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) event.getEntityLiving();
            
            if (player.isPlayerSleeping()) {
                return;
            }
            
            PlayerPose pose = getPose(player);
            
            // Adjust eye height to match pose
            player.eyeHeight = PoseDimensions.getEyeHeight(pose);
        }
    }
    
    /**
     * Cancel suffocation damage while crawling or swimming as long as the prone pose still fits.
     */
    @SubscribeEvent
    public void onLivingHurt(LivingHurtEvent event) {
        if (event.getEntityLiving() instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) event.getEntityLiving();
            PlayerPose pose = getPose(player);
            
            // If prone and damage source is in-wall, cancel it when the crawl pose fits
            if ((pose == PlayerPose.CRAWLING || pose == PlayerPose.SWIMMING) && 
                event.getSource() == DamageSource.IN_WALL) {
                // In-wall damage is cancelled only while prone and while a prone box still fits. A
                // fully enclosed player still takes damage.
                if (PoseCollision.canCrawl(player)) {
                    event.setCanceled(true);
                }
            }
        }
    }
}
