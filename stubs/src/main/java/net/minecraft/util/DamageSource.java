// Stand-in for Minecraft's DamageSource: what dealt damage, and the entity truly behind it.
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;

public class DamageSource {
    public static final DamageSource field_76377_j = new DamageSource("generic", null);
    private final Entity trueSource;

    public DamageSource(String type, Entity trueSource) { this.trueSource = trueSource; }

    /** causePlayerDamage */
    public static DamageSource func_76365_a(EntityPlayer player) { return new DamageSource("player", player); }

    public Entity func_76346_g() { return trueSource; }
}
