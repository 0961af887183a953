// Stand-in for Minecraft's RenderItem: records each item stack drawn into the GUI.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;

public class RenderItem {
    /** Host record of the stacks drawn (an empty stack draws nothing). */
    public final List<Drawn> drawn = new ArrayList<Drawn>();

    public void func_180450_b(ItemStack stack, int x, int y) { func_184391_a(null, stack, x, y); }

    public void func_184391_a(EntityLivingBase entity, ItemStack stack, int x, int y) {
        if (stack != null && !stack.func_190926_b()) drawn.add(new Drawn(stack));
    }

    public static final class Drawn {
        public final ItemStack stack;

        Drawn(ItemStack stack) { this.stack = stack; }
    }
}
