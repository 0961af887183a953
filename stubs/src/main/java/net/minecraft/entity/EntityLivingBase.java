// Stand-in for Minecraft's EntityLivingBase: health, held items, death and the Forge living events.
package net.minecraft.entity;

import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;

public abstract class EntityLivingBase extends Entity {
    private float health = 20.0F;
    private final ItemStack[] hands = {ItemStack.field_190927_a, ItemStack.field_190927_a};

    public EntityLivingBase(World world) { super(world); }

    public float func_110143_aJ() { return health; }

    public void func_70606_j(float health) { this.health = health; }

    public ItemStack func_184586_b(EnumHand hand) { return hand == EnumHand.MAIN_HAND ? func_184614_ca() : func_184592_cb(); }

    public ItemStack func_184614_ca() { return hands[0]; }

    public ItemStack func_184592_cb() { return hands[1]; }

    public void func_184611_a(EnumHand hand, ItemStack stack) { hands[hand == EnumHand.MAIN_HAND ? 0 : 1] = stack; }

    public ItemStack func_184582_a(EntityEquipmentSlot slot) { return ItemStack.field_190927_a; }

    @Override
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
