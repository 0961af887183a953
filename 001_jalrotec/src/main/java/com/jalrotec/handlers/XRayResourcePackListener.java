/*
 * Runs the resource-pack X-ray scan each time the client's resource manager reloads, once this
 * listener is registered, so packs enabled after startup are checked as well.
 */
package com.jalrotec.handlers;

import net.minecraft.client.resources.IResourceManager;
import net.minecraft.client.resources.IResourceManagerReloadListener;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class XRayResourcePackListener implements IResourceManagerReloadListener {

    @Override
    public void func_110549_a(IResourceManager resourceManager) {
        XRayDetector.checkForXRayResourcePack();
    }
}
