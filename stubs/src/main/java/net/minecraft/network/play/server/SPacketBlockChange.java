// Stand-in for Minecraft's SPacketBlockChange: a block the server changed, for the client's copy of the world.
package net.minecraft.network.play.server;

import net.minecraft.block.state.IBlockState;
import net.minecraft.network.Packet;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class SPacketBlockChange implements Packet<Object> {
    public final BlockPos field_179828_a;
    public IBlockState field_148883_d;

    public SPacketBlockChange(World world, BlockPos pos) {
        this.field_179828_a = pos;
        this.field_148883_d = world.func_180495_p(pos);
    }

    @Override
    public String toString() { return "[block] " + field_179828_a + " " + field_148883_d.func_177230_c().getRegistryName(); }
}
