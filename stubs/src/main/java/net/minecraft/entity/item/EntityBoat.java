// Stand-in for Minecraft's EntityBoat: a plain non-living entity the mob clear spares.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityBoat extends Entity {
    public EntityBoat(World world) { super(world); }
}
