// Stand-in for the Bookshelf mod: present for Loader.isModLoaded.
package net.darkhax.bookshelf;

import net.minecraftforge.fml.common.Mod;

@Mod(modid = "bookshelf", name = "Bookshelf")
public class Bookshelf {
}
