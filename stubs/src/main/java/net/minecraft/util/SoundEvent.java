// Stand-in for Minecraft's SoundEvent: a named sound, with the registry of sounds by name.
package net.minecraft.util;

import net.minecraft.util.registry.RegistryNamespaced;

public class SoundEvent {
    /** Every known sound by name; the vanilla ones (SoundEvents) are in it once this class is loaded. */
    public static final RegistryNamespaced<ResourceLocation, SoundEvent> field_187505_a = new RegistryNamespaced<ResourceLocation, SoundEvent>();

    static {
        try {
            Class.forName("net.minecraft.init.SoundEvents", true, SoundEvent.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private final ResourceLocation name;

    public SoundEvent(ResourceLocation name) { this.name = name; }

    /** The sound's name. */
    public ResourceLocation func_187503_a() { return name; }

    /** Forge's name for the same (the sound's registry name). */
    public ResourceLocation getRegistryName() { return name; }
}
