// Stand-in for the ContentTweaker mod: present for Loader.isModLoaded.
package com.teamacronymcoders.contenttweaker;

import net.minecraftforge.fml.common.Mod;

@Mod(modid = "contenttweaker", name = "ContentTweaker")
public class ContentTweaker {
}
