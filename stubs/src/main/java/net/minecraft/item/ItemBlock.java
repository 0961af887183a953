// Stand-in for Minecraft's ItemBlock: places its block against the clicked face, through Forge's place event.
package net.minecraft.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.BlockEvent;

public class ItemBlock extends Item {
    static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    protected final Block field_150939_a;

    public ItemBlock(Block block) {
        this.field_150939_a = block;
        BY_BLOCK.put(block, this);
    }

    public Block func_179223_d() { return field_150939_a; }

    @Override
    public String func_77658_a() { return field_150939_a.func_149739_a(); }

    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        ItemStack stack = player.func_184586_b(hand);
        if (stack.func_190926_b()) return EnumActionResult.FAIL;
        // Places only into an air block at the clicked position, whereas Minecraft replaces any
        // replaceable block there, such as tall grass.
        BlockPos target = world.func_175623_d(pos) ? pos : pos.func_177982_a(facing.func_82601_c(), facing.func_96559_d(), facing.func_82599_e());
        IBlockState before = world.func_180495_p(target);
        IBlockState placed = field_150939_a.func_176203_a(stack.func_77960_j());
        world.func_180501_a(target, placed, 3);
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.PlaceEvent(world, target, placed, player, hand, stack))) {
            world.func_180501_a(target, before, 3);
            return EnumActionResult.FAIL;
        }
        if (!player.func_184812_l_()) stack.func_190918_g(1);
        return EnumActionResult.SUCCESS;
    }
}
