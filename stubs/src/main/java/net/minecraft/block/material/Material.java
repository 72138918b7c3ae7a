// Stand-in for Minecraft's class of this name, written for this project from the mod's calls; not the game.
package net.minecraft.block.material;

/**
 * What a block is made of; solid blocks collide.
 */
public class Material {
    public static final Material WATER = new Material(false);
    public static final Material ROCK = new Material(true);

    private final boolean solid;

    public Material(boolean solid) {
        this.solid = solid;
    }

    public boolean isSolid() {
        return solid;
    }
}
