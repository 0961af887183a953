// Stand-in for Minecraft's Block: registry, states, light, power and the update callbacks the world calls.
package net.minecraft.block;

import java.util.Random;

import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.Loader;

public class Block {
    public static final RegistryNamespaced<ResourceLocation, Block> field_149771_c = new RegistryNamespaced<>();
    private final IBlockState defaultState;
    protected int field_149784_t;
    private ResourceLocation registryName;
    private String translationKey = "";

    public Block() { this.defaultState = func_180661_e().func_177621_b(); }

    protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this); }

    public final IBlockState func_176223_P() { return defaultState; }

    /**
     * Always 0 here, where Minecraft's Block throws for a state that has any properties.
     */
    public int func_176201_c(IBlockState state) { return 0; }

    public IBlockState func_176203_a(int meta) { return func_176223_P(); }

    /** setLightLevel */
    public Block func_149715_a(float value) { field_149784_t = (int) (15.0F * value); return this; }

    /** getLightValue */
    public int func_149750_m(IBlockState state) { return field_149784_t; }

    /** canProvidePower */
    public boolean func_149744_f(IBlockState state) { return false; }

    public void func_176213_c(World world, BlockPos pos, IBlockState state) {}

    /** onBlockActivated: a right-click on the block; true when it did something. */
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) { return false; }

    public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {}

    public void func_189540_a(IBlockState state, World world, BlockPos pos, Block block, BlockPos fromPos) {}

    public Block func_149663_c(String key) { translationKey = key; return this; }

    public String func_149739_a() { return "tile." + translationKey; }

    public final Block setRegistryName(String name) {
        // Sets a name again without complaint, where Forge throws once a registry name is already
        // set.
        registryName = name.contains(":") ? new ResourceLocation(name) : new ResourceLocation(Loader.instance().activeModId(), name);
        return this;
    }

    public final ResourceLocation getRegistryName() { return registryName; }

    @Override
    public String toString() { return "Block{" + registryName + "}"; }
}
