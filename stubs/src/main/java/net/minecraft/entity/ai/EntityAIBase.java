// Stand-in for Minecraft's EntityAIBase: an AI task that runs while shouldExecute holds.
package net.minecraft.entity.ai;

public abstract class EntityAIBase {
    public abstract boolean func_75250_a();

    /** updateTask */
    public void func_75246_d() {}
}
