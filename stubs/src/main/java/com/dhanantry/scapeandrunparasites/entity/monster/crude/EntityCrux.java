// Stand-in for SRP's Crux: its skill tears up the block under it and throws it as a falling block.
package com.dhanantry.scapeandrunparasites.entity.monster.crude;

import com.dhanantry.scapeandrunparasites.entity.ai.misc.EntityParasiteBase;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.item.EntityFallingBlock;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class EntityCrux extends EntityParasiteBase {
    public EntityCrux(World world) { super(world); }

    public void doSpecialSkill() {
        this.throwBlock();
    }

    /** Throws a copy of the block under the crux from above its head, then breaks the original. */
    public void throwBlock() {
        IBlockState state = field_70170_p.func_180495_p(below());
        EntityFallingBlock block = new EntityFallingBlock(field_70170_p, field_70165_t, field_70163_u + 1, field_70161_v, state);
        field_70170_p.func_72838_d(block);
        this.skillBreakBlocks();
    }

    public void skillBreakBlocks() {
        field_70170_p.func_175698_g(below());
    }

    /** Clears a block the crux cannot use; reports whether the world changed. */
    public boolean blockNotAvailable(BlockPos pos) {
        return field_70170_p.func_175656_a(pos, Blocks.field_150350_a.func_176223_P());
    }

    private BlockPos below() {
        return func_180425_c().func_177982_a(0, -1, 0);
    }
}
