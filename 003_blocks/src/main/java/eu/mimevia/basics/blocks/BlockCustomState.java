/*
 * Block whose boolean POWERED property, stored as metadata 1 or 0, follows
 * worldIn.func_175640_z(pos): a true result sets POWERED at once, while a false one is passed to
 * func_175684_a, and func_180650_b clears it.
 */
package eu.mimevia.basics.blocks;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockCustomState extends BlockCustomLight {

	public static final PropertyBool POWERED = PropertyBool.func_177716_a("powered");

	public BlockCustomState(int lightLevel) {
		super(lightLevel);
	}

	/**
	 * Any nonzero meta decodes as POWERED true, so meta 2 reads as powered and re-encodes as 1.
	 */
	@Override
	public IBlockState func_176203_a(int meta) {
		return func_176223_P().func_177226_a(POWERED, meta != 0);
	}

	@Override
	public int func_176201_c(IBlockState state) {
		return state.func_177229_b(POWERED) ? 1 : 0;
	}

	@Override
	protected BlockStateContainer func_180661_e() {
		return new BlockStateContainer(this, new IProperty[] { POWERED });
	}

	@Override
	public void func_176213_c(World worldIn, BlockPos pos, IBlockState state) {
		super.func_176213_c(worldIn, pos, state);
		// Each handler stops here when field_72995_K is set.
		if (worldIn.field_72995_K) return;
		boolean lastPowered = state.func_177229_b(POWERED);

		// A new true result is written immediately with flag 3; a lost one is only handed to
		// func_175684_a with argument 4, not cleared here.
		if (worldIn.func_175640_z(pos) && !lastPowered) worldIn.func_180501_a(pos, state.func_177226_a(POWERED, true), 3);
		else if (!worldIn.func_175640_z(pos) && lastPowered) worldIn.func_175684_a(pos, this, 4);
	}

	@Override
	public void func_180650_b(World worldIn, BlockPos pos, IBlockState state, Random rand) {
		super.func_180650_b(worldIn, pos, state, rand);
		if (worldIn.field_72995_K) return;
		boolean lastPowered = state.func_177229_b(POWERED);
		// Clears POWERED only if the check is still false, so regained power keeps it set.
		if (!worldIn.func_175640_z(pos) && lastPowered) worldIn.func_180501_a(pos, state.func_177226_a(POWERED, false), 3);
	}

	@Override
	public void func_189540_a(IBlockState state, World worldIn, BlockPos pos, Block blockIn, BlockPos fromPos) {
		if (worldIn.field_72995_K) return;
		boolean lastPowered = state.func_177229_b(POWERED);

		// Same edge logic as func_176213_c, but without calling super first.
		if (worldIn.func_175640_z(pos) && !lastPowered) worldIn.func_180501_a(pos, state.func_177226_a(POWERED, true), 3);
		else if (!worldIn.func_175640_z(pos) && lastPowered) worldIn.func_175684_a(pos, this, 4);
	}

}
