/*
 * Server-side base proxy in which the data directory comes from the running server instance. JEI
 * syncing and post-init are empty hooks that ClientProxy overrides.
 */
package com.jalrotec.api;

import java.io.File;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;

public class ServerProxy {
    public File getDataDir() {
        // Для сервера возвращаем папку сервера
        return FMLCommonHandler.instance().getMinecraftServerInstance().func_71238_n();
    }

    public void syncJEI(EntityPlayer player) {

    }

    public void postInit(FMLPostInitializationEvent e) {
    }
}
