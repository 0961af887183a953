// Stand-in for Minecraft's GameSettings: the GUI scale (0 = auto) and the key bindings shown in the controls.
package net.minecraft.client.settings;

public class GameSettings {
    public int field_74335_Z;
    public KeyBinding[] field_74323_J = new KeyBinding[0];
}
