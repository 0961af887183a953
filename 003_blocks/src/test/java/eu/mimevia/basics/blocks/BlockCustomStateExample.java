/*
 * Prints the block's state and meta at each step: placed in a fresh world, a redstone block set
 * beside it, that block removed, then four world ticks, showing on which tick the delayed release
 * lands. The light level argument goes straight to the block's constructor.
 */
package eu.mimevia.basics.blocks;

import java.nio.file.Files;

import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** Plays the game's part: a server world where the block is placed, powered, unpowered and ticked. */
public class BlockCustomStateExample {
    private static World world;
    /**
     * SOURCE lies one block along x from POS, close enough for the redstone block there to power
     * it.
     */
    private static final BlockPos POS = new BlockPos(0, 64, 0), SOURCE = POS.func_177982_a(1, 0, 0);

    /** Argument: the block's light level (default 15). */
    public static void main(String[] args) throws Exception {
        world = new World(null, 0, false, Files.createTempDirectory("blocks-example").toFile());
        BlockCustomState block = new BlockCustomState(args.length > 0 ? Integer.parseInt(args[0]) : 15);
        block.setRegistryName("basics:custom_state");
        world.func_175656_a(POS, block.func_176223_P());
        print("placed, light " + block.func_149750_m(block.func_176223_P()));
        world.func_175656_a(SOURCE, Blocks.REDSTONE_BLOCK.func_176223_P());
        print("redstone block placed next to it");
        world.func_175698_g(SOURCE);
        print("redstone block removed");
        for (int t = 1; t <= 4; t++) {
            world.tick();
            print("tick " + t);
        }
    }

    /**
     * Reads the state at POS afresh each time, so each line shows what the world holds after that
     * step.
     */
    private static void print(String step) {
        IBlockState state = world.func_180495_p(POS);
        System.out.println(step + ": " + state + ", meta " + state.func_177230_c().func_176201_c(state));
    }
}
