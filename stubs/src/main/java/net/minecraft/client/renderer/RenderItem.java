// Stand-in for Minecraft's RenderItem: records each item stack drawn into the GUI and where.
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
        if (stack != null && !stack.func_190926_b()) drawn.add(new Drawn(stack, x, y));
    }

    public static final class Drawn {
        public final ItemStack stack;
        public final int x, y;

        Drawn(ItemStack stack, int x, int y) {
            this.stack = stack;
            this.x = x;
            this.y = y;
        }

        @Override public String toString() { return stack + " at " + x + "," + y; }
    }
}
