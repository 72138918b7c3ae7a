// Stand-in for Forge's class of this name, written for this project from the mod's calls; not Forge.
package net.minecraftforge.fml.relauncher;

/**
 * Marks code that only one side has. The stand-in strips nothing.
 */
public @interface SideOnly {
    Side value();
}
