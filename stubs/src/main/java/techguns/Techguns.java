// Stand-in for the Techguns mod: present for Loader.isModLoaded.
package techguns;

import net.minecraftforge.fml.common.Mod;

@Mod(modid = "techguns", name = "Techguns")
public class Techguns {
}
