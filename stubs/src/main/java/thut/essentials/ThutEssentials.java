// Stand-in for the Thut Essentials mod class: its instance carries the hub and spawn dimensions.
package thut.essentials;

import net.minecraftforge.fml.common.Mod;

@Mod(modid = "thutessentials", name = "Thut Essentials")
public class ThutEssentials {
    @Mod.Instance("thutessentials")
    public static ThutEssentials instance;

    public final Config config = new Config();

    /** Both default to the overworld; a server may point them elsewhere. */
    public static class Config {
        public int hubDimension = 0;
        public int spawnDimension = 0;
    }
}
