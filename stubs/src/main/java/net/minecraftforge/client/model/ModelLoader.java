// Stand-in for Forge's ModelLoader: keeps the model chosen for each item and metadata, and reports a model
// whose assets/<domain>/models/item/<path>.json is not on the classpath.
package net.minecraftforge.client.model;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.resources.SimpleReloadableResourceManager;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import org.apache.logging.log4j.LogManager;

public class ModelLoader {
    /** Host record: item → metadata → model. */
    public static final Map<Item, Map<Integer, ModelResourceLocation>> CUSTOM_MODELS = new HashMap<Item, Map<Integer, ModelResourceLocation>>();

    public static void setCustomModelResourceLocation(Item item, int meta, ModelResourceLocation model) {
        Map<Integer, ModelResourceLocation> byMeta = CUSTOM_MODELS.get(item);
        if (byMeta == null) CUSTOM_MODELS.put(item, byMeta = new HashMap<Integer, ModelResourceLocation>());
        byMeta.put(meta, model);
        ResourceLocation file = new ResourceLocation(model.func_110624_b(), "models/item/" + model.func_110623_a() + ".json");
        if (!SimpleReloadableResourceManager.exists(file)) {
            LogManager.getLogger("ModelLoader").warn("Exception loading model for variant {}: model file assets/{}/{} not found",
                    model, file.func_110624_b(), file.func_110623_a());
        }
    }
}
