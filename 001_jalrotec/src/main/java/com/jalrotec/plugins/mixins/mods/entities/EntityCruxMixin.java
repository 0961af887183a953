/*
 * Changes EntityCrux's block throwing. The throwBlock call inside doSpecialSkill is removed, and
 * the falling block that throwBlock builds becomes an EntityFallingBlockNoPlace. throwBlock's
 * skillBreakBlocks call is removed, and blockNotAvailable's World call is skipped. Each redirect
 * uses remap = false because its targets are the mod's own methods.
 */
package com.jalrotec.plugins.mixins.mods.entities;

import com.jalrotec.api.entity.EntityFallingBlockNoPlace;
import com.dhanantry.scapeandrunparasites.entity.monster.crude.EntityCrux;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.item.EntityFallingBlock;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(EntityCrux.class)
public abstract class EntityCruxMixin {

    /**
     * The empty body removes the call, so doSpecialSkill goes on as if throwBlock had returned.
     */
    @Redirect(method = "doSpecialSkill", at = @At(value = "INVOKE", target = "Lcom/dhanantry/scapeandrunparasites/entity/monster/crude/EntityCrux;throwBlock()V"), remap = false)
    public void preventThrowBlock(EntityCrux instance) {}

    /**
     * A NEW redirect takes the constructor's arguments in their order and must return the object
     * that throwBlock then uses in place of the original.
     */
    @Redirect(method = "throwBlock", at = @At(value = "NEW", target = "net/minecraft/entity/item/EntityFallingBlock"), remap = false)
    public EntityFallingBlock createFallingBlockNoPlace(World worldIn, double x, double y, double z, IBlockState fallingBlockState) {
        return new EntityFallingBlockNoPlace(worldIn, x, y, z, fallingBlockState);
    }

    @Redirect(method = "throwBlock", at = @At(value = "INVOKE", target = "Lcom/dhanantry/scapeandrunparasites/entity/monster/crude/EntityCrux;skillBreakBlocks()V"), remap = false)
    public void onSkillBreakBlocksPrevent(EntityCrux instance) {}

    /**
     * Returns false as the call's result without ever running the World method, so this call
     * leaves the block at posBlock as it is.
     */
    @Redirect(method = "blockNotAvailable", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/World;func_175656_a(Lnet/minecraft/util/math/BlockPos;Lnet/minecraft/block/state/IBlockState;)Z"), remap = false)
    public boolean preventBlockRemove(World instance, BlockPos posBlock, IBlockState stateBase) {
        return false;
    }

}
