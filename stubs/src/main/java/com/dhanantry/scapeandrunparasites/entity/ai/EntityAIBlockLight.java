// Stand-in for SRP's light-breaking AI task: runs for a living parasite on the server side.
package com.dhanantry.scapeandrunparasites.entity.ai;

import com.dhanantry.scapeandrunparasites.entity.ai.misc.EntityParasiteBase;

import net.minecraft.entity.ai.EntityAIBase;

public class EntityAIBlockLight extends EntityAIBase {
    private final EntityParasiteBase parasite;

    public EntityAIBlockLight(EntityParasiteBase parasite) { this.parasite = parasite; }

    @Override
    public boolean func_75250_a() {
        return parasite != null && !parasite.field_70128_L && !parasite.field_70170_p.field_72995_K;
    }
}
