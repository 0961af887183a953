// Stand-in for Minecraft's EntityPainting: a plain non-living entity the mob clear spares.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityPainting extends Entity {
    public EntityPainting(World world) { super(world); }
}
