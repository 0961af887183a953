/*
 * A Forge loading plugin that starts Mixin and queues this mod's mixin configs with FermiumBooter
 * as soon as it is constructed. It supplies no class transformers, mod container, setup class or
 * access transformer, and it ignores the injected data.
 */
package com.jalrotec.plugins;

import fermiumbooter.FermiumRegistryAPI;

import java.util.Map;

import net.minecraftforge.fml.relauncher.IFMLLoadingPlugin;

import org.spongepowered.asm.launch.MixinBootstrap;

@IFMLLoadingPlugin.MCVersion("1.12.2")
public class BebrocraftCorePlugin implements IFMLLoadingPlugin {
    public BebrocraftCorePlugin() {
        // Mixin is bootstrapped before any config is queued.
        MixinBootstrap.init();

        // The boolean splits the five configs into two groups: two are queued with false and three
        // with true.
        FermiumRegistryAPI.enqueueMixin(false, "mixins.jalrotec.json");
        FermiumRegistryAPI.enqueueMixin(true, "mixins.jalrotec.srp.json");
        FermiumRegistryAPI.enqueueMixin(true, "mixins.jalrotec.entities.json");
        FermiumRegistryAPI.enqueueMixin(true, "mixins.jalrotec.client.json");
        FermiumRegistryAPI.enqueueMixin(false, "mixins.jalrotec.font.json");
    }

    public String[] getASMTransformerClass() {
        return new String[0];
    }

    public String getModContainerClass() {
        return null;
    }

    public String getSetupClass() {
        return null;
    }

    public void injectData(Map<String, Object> data) {
    }

    public String getAccessTransformerClass() {
        return null;
    }

    private boolean isClassPresent(String className) {
        try {
            Class.forName(className, false, this.getClass().getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
