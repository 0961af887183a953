// Stand-in for Minecraft's Item: registry, names, stack size, use on a block and rarity.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.Loader;

public class Item {
    public static final RegistryNamespaced<ResourceLocation, Item> field_150901_e = new RegistryNamespaced<>();
    private ResourceLocation registryName;
    private String translationKey;
    private int maxStackSize = 64;

    /**
     * Only names resolve here; Minecraft also accepts a numeric item id.
     */
    public static Item func_111206_d(String id) { return field_150901_e.func_82594_a(new ResourceLocation(id)); }

    /** getItemFromBlock */
    public static Item func_150898_a(Block block) { return ItemBlock.BY_BLOCK.get(block); }

    public Item func_77655_b(String key) { translationKey = key; return this; }

    /** getTranslationKey */
    public String func_77658_a() { return "item." + translationKey; }

    public Item func_77625_d(int size) { maxStackSize = size; return this; }

    public int func_77639_j() { return maxStackSize; }

    /**
     * Ignores the tab, whereas Minecraft stores it as the item's creative tab.
     */
    public Item func_77637_a(CreativeTabs tab) { return this; }

    public final Item setRegistryName(String name) {
        return setRegistryName(name.contains(":") ? new ResourceLocation(name) : new ResourceLocation(Loader.instance().activeModId(), name));
    }

    /**
     * Overwrites an existing name, whereas Forge throws IllegalStateException when one is already
     * set.
     */
    public final Item setRegistryName(ResourceLocation name) { registryName = name; return this; }

    public final ResourceLocation getRegistryName() { return registryName; }

    /** getItemStackDisplayName: the translated name of the key. */
    public String func_77653_i(ItemStack stack) { return I18n.func_74838_a(func_77658_a() + ".name").trim(); }

    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        return EnumActionResult.PASS;
    }

    /** The rarity shown in the stack's colour: enchanted stacks are rare. */
    public EnumRarity getRarity(ItemStack stack) { return stack.func_77948_v() ? EnumRarity.RARE : EnumRarity.COMMON; }

    @Override
    public String toString() { return String.valueOf(registryName); }
}
