// Stand-in for Minecraft's TextureManager: binds textures from assets/<domain>/<path> on the classpath;
// a missing texture is logged once, as the game does.
package net.minecraft.client.renderer.texture;

import java.util.HashSet;
import java.util.Set;
import net.minecraft.client.resources.SimpleReloadableResourceManager;
import net.minecraft.util.ResourceLocation;
import org.apache.logging.log4j.LogManager;

public class TextureManager {
    private final Set<ResourceLocation> missing = new HashSet<ResourceLocation>();

    public void func_110577_a(ResourceLocation texture) {
        if (!SimpleReloadableResourceManager.exists(texture) && missing.add(texture)) {
            LogManager.getLogger("TextureManager").warn("Failed to load texture: {} (assets/{}/{} not found)",
                    texture, texture.func_110624_b(), texture.func_110623_a());
        }
    }
}
