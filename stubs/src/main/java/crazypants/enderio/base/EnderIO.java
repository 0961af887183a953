// Stand-in for the Ender IO mod class, so the loader reports "enderio" as present.
package crazypants.enderio.base;

import net.minecraftforge.fml.common.Mod;

@Mod(modid = "enderio", name = "Ender IO")
public class EnderIO {
}
