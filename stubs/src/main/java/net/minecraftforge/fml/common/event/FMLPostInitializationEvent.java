// Stand-in for Forge's class of this name, written for this project from the mod's calls; not Forge.
package net.minecraftforge.fml.common.event;

public class FMLPostInitializationEvent {
}
