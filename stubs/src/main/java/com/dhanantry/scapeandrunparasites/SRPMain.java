// Stand-in for the Scape and Run: Parasites mod class, so the loader reports "srparasites" as present.
package com.dhanantry.scapeandrunparasites;

import net.minecraftforge.fml.common.Mod;

@Mod(modid = "srparasites", name = "Scape and Run: Parasites")
public class SRPMain {
}
