// Stand-in for SRP's parasite base: a mob that can burst, leaving a gore entity where it stood.
package com.dhanantry.scapeandrunparasites.entity.ai.misc;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

public class EntityParasiteBase extends EntityLiving {
    public EntityParasiteBase(World world) { super(world); }

    /** Bursts: gore is left behind and the parasite dies. */
    public void selfExplode() {
        spawnGore();
        func_70106_y();
    }

    protected void spawnGore() {
        Gore gore = new Gore(field_70170_p);
        gore.func_70107_b(field_70165_t, field_70163_u, field_70161_v);
        field_70170_p.func_72838_d(gore);
    }

    /** The remains of a burst parasite. */
    public static class Gore extends Entity {
        public Gore(World world) { super(world); }
    }
}
