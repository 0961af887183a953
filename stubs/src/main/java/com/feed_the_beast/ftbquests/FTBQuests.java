// Stand-in for the FTB Quests mod: present for Loader.isModLoaded.
package com.feed_the_beast.ftbquests;

import net.minecraftforge.fml.common.Mod;

@Mod(modid = "ftbquests", name = "FTB Quests")
public class FTBQuests {
}
