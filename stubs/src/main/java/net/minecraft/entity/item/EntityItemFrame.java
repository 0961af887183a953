// Stand-in for Minecraft's EntityItemFrame: a plain non-living entity the mob clear spares.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityItemFrame extends Entity {
    public EntityItemFrame(World world) { super(world); }
}
