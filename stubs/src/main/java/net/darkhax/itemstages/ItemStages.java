// Stand-in for the ItemStages mod: the stage each item stack is locked behind, and JEI resync when the client's stages change.
package net.darkhax.itemstages;

import java.util.ArrayList;
import java.util.List;

import net.darkhax.gamestages.event.StagesSyncedEvent;
import net.darkhax.itemstages.compat.jei.PluginItemStages;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

@Mod(modid = "itemstages", name = "Item Stages")
public class ItemStages {
    /** A staged stack: others match it on item and metadata, and on its tag when it has one. */
    public static final class Entry {
        public final ItemStack stack;
        public final String stage;

        Entry(ItemStack stack, String stage) {
            this.stack = stack;
            this.stage = stage;
        }
    }

    /** Entries in the order they were added. */
    public static final List<Entry> ENTRIES = new ArrayList<Entry>();

    /** Host: locks the stacks matching this one behind the stage (ItemStagesCrT.addItemStage). */
    public static void addStage(ItemStack stack, String stage) {
        ENTRIES.add(new Entry(stack.func_77946_l(), stage));
    }

    /** The stage of the first entry matching the stack, or null. */
    public static String getStage(ItemStack stack) {
        if (stack == null || stack.func_190926_b()) return null;
        for (Entry e : ENTRIES) {
            NBTTagCompound tag = e.stack.func_77978_p();
            if (e.stack.func_77973_b() == stack.func_77973_b() && e.stack.func_77960_j() == stack.func_77960_j()
                    && (tag == null || tag.equals(stack.func_77978_p()))) return e.stage;
        }
        return null;
    }

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onStagesSynced(StagesSyncedEvent event) {
        PluginItemStages.syncHiddenItems(event.getEntityPlayer());
    }
}
