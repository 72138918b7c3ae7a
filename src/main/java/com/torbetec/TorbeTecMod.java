/*
 * Entry point that Forge loads as the mod, declaring its id, name, version and the single game
 * version it accepts. Forge fills in the instance and the proxy, choosing the client or server
 * class by side, then calls the three lifecycle handlers in order: pre-init, init, post-init. Each
 * handler logs its stage and forwards the event to the proxy.
 */
package com.torbetec;

import com.torbetec.proxy.CommonProxy;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

import org.apache.logging.log4j.Logger;

@Mod(
        modid = TorbeTecMod.MODID,
        name = TorbeTecMod.NAME,
        version = TorbeTecMod.VERSION,
        acceptedMinecraftVersions = "[1.12.2]"
)
public class TorbeTecMod {
    public static final String MODID = "torbetec";
    public static final String NAME = "Swimming & Crawling";
    public static final String VERSION = "1.6.0";

    @Mod.Instance(MODID)
    public static TorbeTecMod instance;

    @SidedProxy(
            clientSide = "com.torbetec.proxy.ClientProxy",
            serverSide = "com.torbetec.proxy.ServerProxy"
    )
    public static CommonProxy proxy;

    public static Logger logger;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        // The logger is only assigned here, so the later stages rely on pre-init having run first;
        // before this point the field is null.
        logger = event.getModLog();
        logger.info("Initializing {} pre-init stage...", NAME);
        proxy.preInit(event);
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        logger.info("Initializing {} init stage...", NAME);
        proxy.init(event);
    }

    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent event) {
        logger.info("Initializing {} post-init stage...", NAME);
        proxy.postInit(event);
    }
}
