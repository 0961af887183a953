// Stand-in for the JEI mod: on the client at load complete it lists every item, wraps every crafting recipe, and runs the @JEIPlugin classes.
package mezz.jei;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import mezz.jei.api.IJeiRuntime;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.IModRegistry;
import mezz.jei.api.IRecipeRegistry;
import mezz.jei.api.JEIPlugin;
import mezz.jei.api.ingredients.IIngredientHelper;
import mezz.jei.api.ingredients.IIngredientRegistry;
import mezz.jei.api.ingredients.VanillaTypes;
import mezz.jei.ingredients.IngredientRegistry;
import mezz.jei.recipes.RecipeRegistry;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.discovery.ASMDataTable;
import net.minecraftforge.fml.common.event.FMLLoadCompleteEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;

@Mod(modid = "jei", name = "Just Enough Items")
public class JustEnoughItems {
    /** Filled once JEI has started; a run reads the lists through them. */
    public static IngredientRegistry ingredientRegistry;
    public static RecipeRegistry recipeRegistry;

    private ASMDataTable asmData;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        asmData = event.getAsmData();
    }

    @Mod.EventHandler
    public void loadComplete(FMLLoadCompleteEvent event) throws ReflectiveOperationException {
        if (FMLCommonHandler.instance().getSide() != Side.CLIENT) return;
        TreeSet<String> names = new TreeSet<String>();
        for (ASMDataTable.ASMData data : asmData.getAll(JEIPlugin.class.getName())) names.add(data.getClassName());
        List<IModPlugin> plugins = new ArrayList<IModPlugin>();
        for (String name : names)
            plugins.add((IModPlugin) Class.forName(name, true, JustEnoughItems.class.getClassLoader()).getConstructor().newInstance());

        List<ItemStack> stacks = new ArrayList<ItemStack>();
        // One default stack per item, so metadata and NBT variants that JEI lists from each item's
        // sub-items are missing here.
        for (Item item : Item.field_150901_e) {
            ItemStack stack = new ItemStack(item);
            if (!stack.func_190926_b()) stacks.add(stack);
        }
        IngredientRegistry ingredients = new IngredientRegistry();
        ingredients.register(VanillaTypes.ITEM, new IIngredientHelper<ItemStack>() {
            public String getUniqueId(ItemStack stack) {
                return stack.func_77973_b().getRegistryName() + ":" + stack.func_77960_j();
            }
        }, stacks);
        final RecipeRegistry recipes = new RecipeRegistry(ForgeRegistries.RECIPES);
        ingredientRegistry = ingredients;
        recipeRegistry = recipes;

        IModRegistry registry = new IModRegistry() {
            public IIngredientRegistry getIngredientRegistry() { return ingredientRegistry; }
        };
        // Only register and onRuntimeAvailable run; JEI also calls earlier hooks such as
        // registerItemSubtypes and registerCategories, which this IModPlugin lacks.
        for (IModPlugin plugin : plugins) plugin.register(registry);
        IJeiRuntime runtime = new IJeiRuntime() {
            public IRecipeRegistry getRecipeRegistry() { return recipes; }
        };
        for (IModPlugin plugin : plugins) plugin.onRuntimeAvailable(runtime);
    }
}
