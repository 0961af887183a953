// Stand-in for Minecraft's EntityLiving: a mob with AI tasks.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.world.World;

public abstract class EntityLiving extends EntityLivingBase {
    public final List<EntityAIBase> tasks = new ArrayList<>();

    public EntityLiving(World world) { super(world); }

    @Override
    public void func_70636_d() {
        // No priorities or mutex bits, unlike the game.
        for (EntityAIBase task : tasks) {
            if (task.func_75250_a()) task.func_75246_d();
        }
    }
}
