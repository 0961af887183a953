/*
 * Checks that POWERED turns on at once when redstone is beside the block and turns off only after
 * a delay, that both meta values map back and forth, and that BlockCustomLight reports every level
 * 0 to 15. Each step places or removes a redstone block one along x and ticks the world by hand.
 */
package eu.mimevia.basics.blocks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;

import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.junit.Test;

public class BlockCustomStateTest {
    private final BlockPos pos = new BlockPos(0, 64, 0), source = pos.func_177982_a(1, 0, 0);

    @Test
    public void poweredFollowsRedstoneWithDelayedRelease() throws Exception {
        World world = new World(null, 0, false, Files.createTempDirectory("blocks").toFile());
        BlockCustomState block = new BlockCustomState(7);
        world.func_175656_a(source, Blocks.REDSTONE_BLOCK.func_176223_P());
        world.func_175656_a(pos, block.func_176223_P());
        assertTrue(powered(world)); // placed next to power: at once
        world.func_175698_g(source);
        // Three ticks after removal the block is still powered, and the fourth turns it off.
        world.tick(); world.tick(); world.tick();
        assertTrue(powered(world)); // the release waits 4 ticks
        world.tick();
        assertFalse(powered(world));
        world.func_175656_a(source, Blocks.REDSTONE_BLOCK.func_176223_P());
        assertTrue(powered(world)); // a neighbour bringing power: at once
        world.func_175698_g(source);
        // Power returns after two ticks; three more pass the point where the first release would
        // have fired, and the block stays powered.
        world.tick(); world.tick();
        world.func_175656_a(source, Blocks.REDSTONE_BLOCK.func_176223_P());
        world.tick(); world.tick(); world.tick();
        assertTrue(powered(world)); // power came back before the scheduled update
        for (int meta = 0; meta <= 1; meta++) assertEquals(meta, block.func_176201_c(block.func_176203_a(meta)));
        // The constructor stores level / 15.0F, so each level from 0 to 15 must come back
        // unchanged.
        for (int level = 0; level <= 15; level++) {
            BlockCustomLight light = new BlockCustomLight(level);
            assertEquals(level, light.func_149750_m(light.func_176223_P()));
        }
    }

    /**
     * Reads POWERED from the world's current state at pos.
     */
    private boolean powered(World world) {
        IBlockState state = world.func_180495_p(pos);
        return state.func_177229_b(BlockCustomState.POWERED);
    }
}
