// Stand-in for Minecraft's EntityFallingBlock: a block that falls and sets itself down where it lands.
package net.minecraft.entity.item;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityFallingBlock extends Entity {
    /** dontSetBlock */
    private boolean field_145808_f;
    private final IBlockState fallTile;

    public EntityFallingBlock(World world) { this(world, 0, 0, 0, null); }

    public EntityFallingBlock(World world, double x, double y, double z, IBlockState state) {
        super(world);
        func_70107_b(x, y, z);
        this.fallTile = state;
    }

    /** Lands on the next tick: the block is set at its position unless dontSetBlock. */
    @Override
    public void func_70071_h_() {
        if (!field_70170_p.field_72995_K && !field_145808_f && fallTile != null) field_70170_p.func_175656_a(func_180425_c(), fallTile);
        func_70106_y();
    }
}
