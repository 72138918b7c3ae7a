package com.torbetec.proxy;

import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Dedicated server start-up: only the common part, and no client class
 */
@SideOnly(Side.SERVER)
public class ServerProxy extends CommonProxy {
}
