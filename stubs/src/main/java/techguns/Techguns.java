// Stand-in for the Techguns mod: present for Loader.isModLoaded, with the explosive charge block and its item.
package techguns;

import net.minecraft.block.Block;
import net.minecraft.item.ItemBlock;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

@Mod(modid = "techguns", name = "Techguns")
public class Techguns {
    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        Block charge = new Block().setRegistryName("explosive_charge").func_149663_c("explosive_charge");
        ForgeRegistries.BLOCKS.register(charge);
        ForgeRegistries.ITEMS.register(new ItemBlock(charge).setRegistryName(charge.getRegistryName()));
    }
}
