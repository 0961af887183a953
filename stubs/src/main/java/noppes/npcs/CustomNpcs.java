// Stand-in for the CustomNPCs mod class, so the loader reports "customnpcs" as present.
package noppes.npcs;

import net.minecraftforge.fml.common.Mod;

@Mod(modid = "customnpcs", name = "CustomNPCs")
public class CustomNpcs {
}
