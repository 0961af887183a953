// Stand-in for Minecraft's KeyBinding: a named key; each press of its key counts once for isPressed.
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.List;

public class KeyBinding {
    private static final List<KeyBinding> ALL = new ArrayList<KeyBinding>();
    private final String description, category;
    private final int keyCode;
    private int pressTime;

    public KeyBinding(String description, int keyCode, String category) {
        this.description = description;
        this.keyCode = keyCode;
        this.category = category;
        ALL.add(this);
    }

    /** A press of keyCode: every binding on that key counts one more press. */
    public static void func_74507_a(int keyCode) {
        if (keyCode == 0) return;
        for (KeyBinding binding : ALL) if (binding.keyCode == keyCode) binding.pressTime++;
    }

    /** True once for each counted press. */
    public boolean func_151468_f() {
        if (pressTime == 0) return false;
        pressTime--;
        return true;
    }

    public String func_151464_g() { return description; }
    public String func_151466_e() { return category; }
    public int func_151463_i() { return keyCode; }
}
