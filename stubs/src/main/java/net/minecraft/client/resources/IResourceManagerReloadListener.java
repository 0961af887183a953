// Stand-in for Minecraft's IResourceManagerReloadListener: called when the resources (re)load.
package net.minecraft.client.resources;

public interface IResourceManagerReloadListener {
    void func_110549_a(IResourceManager resourceManager);
}
