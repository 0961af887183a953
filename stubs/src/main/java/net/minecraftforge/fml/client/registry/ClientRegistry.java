// Stand-in for FML's ClientRegistry: adds a key binding to the game's settings, so it shows among the controls.
package net.minecraftforge.fml.client.registry;

import java.util.Arrays;
import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.settings.KeyBinding;

public class ClientRegistry {
    public static void registerKeyBinding(KeyBinding key) {
        GameSettings settings = Minecraft.func_71410_x().field_71474_y;
        settings.field_74323_J = Arrays.copyOf(settings.field_74323_J, settings.field_74323_J.length + 1);
        settings.field_74323_J[settings.field_74323_J.length - 1] = key;
    }
}
