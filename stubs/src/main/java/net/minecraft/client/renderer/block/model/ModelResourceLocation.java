// Stand-in for Minecraft's ModelResourceLocation: a model name with a variant (domain:path#variant).
package net.minecraft.client.renderer.block.model;

import java.util.Locale;
import net.minecraft.util.ResourceLocation;

/**
 * Unlike Minecraft's class, this stub has no variant-aware equals.
 */
public class ModelResourceLocation extends ResourceLocation {
    private final String variant;

    public ModelResourceLocation(ResourceLocation location, String variant) {
        super(location.func_110624_b(), location.func_110623_a());
        this.variant = variant.toLowerCase(Locale.ROOT);
    }

    @Override public String toString() { return super.toString() + "#" + variant; }
}
