// Stand-in for the CraftTweaker mod: registers every @ZenRegister class found by the loader at post-init.
package crafttweaker;

import crafttweaker.annotations.ZenRegister;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.discovery.ASMDataTable;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

@Mod(modid = "crafttweaker", name = "CraftTweaker 2")
public class CraftTweaker {
    private ASMDataTable asmData;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        asmData = event.getAsmData();
    }

    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent event) throws ClassNotFoundException {
        // Only records the classes; unlike CraftTweaker, no scripts are loaded or run.
        for (ASMDataTable.ASMData data : asmData.getAll(ZenRegister.class.getName()))
            CraftTweakerAPI.registerClass(Class.forName(data.getClassName(), false, CraftTweaker.class.getClassLoader()));
    }
}
