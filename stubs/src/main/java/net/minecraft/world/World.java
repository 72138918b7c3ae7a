// Stand-in for Minecraft's class of this name, written for this project from the mod's calls; not the game.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.AxisAlignedBB;

/**
 * Unit blocks on an integer grid, and the players in the world.
 */
public class World {
    public final boolean isRemote;
    public final List<EntityPlayer> playerEntities = new ArrayList<>();
    private final Map<List<Integer>, Material> blocks = new HashMap<>();
    private long totalWorldTime;

    public World(boolean isRemote) {
        this.isRemote = isRemote;
    }

    /**
     * Places a block of the material, or clears the place for null.
     */
    public void setBlock(int x, int y, int z, Material material) {
        if (material == null) {
            blocks.remove(Arrays.asList(x, y, z));
        } else {
            blocks.put(Arrays.asList(x, y, z), material);
        }
    }

    public long getTotalWorldTime() {
        return totalWorldTime;
    }

    public void setTotalWorldTime(long time) {
        totalWorldTime = time;
    }

    /**
     * The cubes of the solid blocks that overlap the box.
     */
    public List<AxisAlignedBB> getCollisionBoxes(Entity entity, AxisAlignedBB box) {
        return cubesIn(box, Material::isSolid);
    }

    public boolean collidesWithAnyBlock(AxisAlignedBB box) {
        return !getCollisionBoxes(null, box).isEmpty();
    }

    /**
     * True when a block of the material overlaps the box.
     */
    public boolean isMaterialInBB(AxisAlignedBB box, Material material) {
        return !cubesIn(box, m -> m == material).isEmpty();
    }

    public Entity getEntityByID(int id) {
        for (EntityPlayer player : playerEntities) {
            if (player.getEntityId() == id) {
                return player;
            }
        }
        return null;
    }

    private List<AxisAlignedBB> cubesIn(AxisAlignedBB box, Predicate<Material> match) {
        List<AxisAlignedBB> cubes = new ArrayList<>();
        for (Map.Entry<List<Integer>, Material> block : blocks.entrySet()) {
            List<Integer> pos = block.getKey();
            AxisAlignedBB cube = new AxisAlignedBB(pos.get(0), pos.get(1), pos.get(2), pos.get(0) + 1, pos.get(1) + 1, pos.get(2) + 1);
            if (match.test(block.getValue()) && cube.intersects(box)) {
                cubes.add(cube);
            }
        }
        return cubes;
    }
}
