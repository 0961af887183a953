/*
 * A falling block entity which, when built with a block state, sets EntityFallingBlock's private
 * boolean field_145808_f to true by reflection. The world-only constructor leaves that field as
 * the superclass sets it.
 */
package com.jalrotec.api.entity;

import java.lang.reflect.Field;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.item.EntityFallingBlock;
import net.minecraft.world.World;

public class EntityFallingBlockNoPlace extends EntityFallingBlock
{
    public EntityFallingBlockNoPlace(World worldIn, double x, double y, double z, IBlockState fallingBlockState)
    {
        super(worldIn, x, y, z, fallingBlockState);
        
        // Установка поля через рефлексию
        try {
            Field field = EntityFallingBlock.class.getDeclaredField("field_145808_f");
            field.setAccessible(true);
            field.setBoolean(this, true);
        } catch (Exception e) {
            // If the lookup or the set fails, the error is only printed and the entity is still
            // built.
            e.printStackTrace();
        }
    }

    public EntityFallingBlockNoPlace(World worldIn)
    {
        super(worldIn);
    }
}
