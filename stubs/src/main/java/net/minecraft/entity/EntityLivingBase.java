// Stand-in for Minecraft's EntityLivingBase: health, death and the Forge living events.
package net.minecraft.entity;

import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;

public abstract class EntityLivingBase extends Entity {
    private float health = 20.0F;

    public EntityLivingBase(World world) { super(world); }

    /**
     * Unlike the game, no Forge attack or hurt event is posted, and armor and hurt cooldown are
     * ignored.
     */
    public boolean func_70097_a(DamageSource source, float amount) {
        if (field_70128_L || health <= 0) return false;
        health -= amount;
        if (health <= 0) func_70645_a(source);
        return true;
    }

    /** onDeath: Forge's death event may keep the entity alive. */
    public void func_70645_a(DamageSource cause) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, cause))) return;
        func_70106_y();
    }

    @Override
    public void func_70071_h_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(this))) return;
        func_70636_d();
    }

    /** onLivingUpdate */
    public void func_70636_d() {}
}
