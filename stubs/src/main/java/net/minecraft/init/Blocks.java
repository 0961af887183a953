// Stand-in for Minecraft's Blocks: the few vanilla blocks the stand-in game has, registered with their item forms.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;

public class Blocks {
    public static final Block field_150350_a = register("air", new Block());
    public static final Block STONE = register("stone", new Block());
    public static final Block DIRT = register("dirt", new Block());
    public static final Block IRON_BLOCK = register("iron_block", new Block());
    public static final Block GOLD_BLOCK = register("gold_block", new Block());
    public static final Block REDSTONE_BLOCK = register("redstone_block", new Block() {
        @Override
        public boolean func_149744_f(IBlockState state) { return true; }
    });

    private static Block register(String name, Block block) {
        // Translation keys here repeat the registry path; the game's differ for some, such as
        // blockIron for iron_block.
        block.setRegistryName("minecraft:" + name).func_149663_c(name);
        Block.field_149771_c.func_82595_a(block.getRegistryName(), block);
        if (!name.equals("air")) Item.field_150901_e.func_82595_a(block.getRegistryName(), new ItemBlock(block).setRegistryName(block.getRegistryName()));
        return block;
    }
}
