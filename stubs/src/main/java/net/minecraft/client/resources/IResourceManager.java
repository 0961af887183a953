// Stand-in for Minecraft's IResourceManager: the client's resources (assets/<domain>/… on the classpath).
package net.minecraft.client.resources;

public interface IResourceManager {}
