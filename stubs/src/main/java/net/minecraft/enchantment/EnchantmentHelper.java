// Stand-in for Minecraft's class of this name, written for this project from the mod's calls; not the game.
package net.minecraft.enchantment;

import net.minecraft.entity.EntityLivingBase;

public final class EnchantmentHelper {
    private EnchantmentHelper() {
    }

    /**
     * The Depth Strider level of the entity's boots.
     */
    public static int getDepthStriderModifier(EntityLivingBase entity) {
        return entity.depthStrider;
    }
}
