package eu.mimevia.basics.blocks;

import net.minecraft.block.Block;

/**
 * A block that gives off the light level it is made with (0 to 15).
 */
public class BlockCustomLight extends Block {

	public BlockCustomLight(int lightLevel) {
		super();
		this.func_149715_a(lightLevel / 15.0F);
	}
}
