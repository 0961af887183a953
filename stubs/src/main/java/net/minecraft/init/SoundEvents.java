// Stand-in for Minecraft's SoundEvents: the vanilla sounds the project names, registered by name.
package net.minecraft.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

/**
 * Creates and registers its three sounds itself; Minecraft's looks them up.
 */
public final class SoundEvents {
    private SoundEvents() {}

    public static final SoundEvent field_187909_gi = register("ui.button.click");
    public static final SoundEvent field_187725_r = register("item.armor.equip_iron");
    public static final SoundEvent field_187716_o = register("item.armor.equip_diamond");

    private static SoundEvent register(String name) {
        ResourceLocation id = new ResourceLocation(name);
        SoundEvent sound = new SoundEvent(id);
        SoundEvent.field_187505_a.func_82595_a(id, sound);
        return sound;
    }
}
