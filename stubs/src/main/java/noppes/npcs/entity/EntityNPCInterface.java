// Stand-in for CustomNPCs' NPC entity: a living entity that the mob clearing leaves alone.
package noppes.npcs.entity;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

public class EntityNPCInterface extends EntityLiving {
    public EntityNPCInterface(World world) { super(world); }
}
