// Stand-in for Minecraft's PlayerInteractionManager: the server's side of a player breaking and right-clicking blocks, through Forge's events.
package net.minecraft.server.management;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.eventhandler.Event;

public class PlayerInteractionManager {
    public final EntityPlayerMP field_73090_b;

    public PlayerInteractionManager(EntityPlayerMP player) { this.field_73090_b = player; }

    /** tryHarvestBlock: Forge's break event first; unless cancelled the block goes, dropping its item outside creative. */
    public boolean func_180237_b(BlockPos pos) {
        World world = field_73090_b.field_70170_p;
        IBlockState state = world.func_180495_p(pos);
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(world, pos, state, field_73090_b))) return false;
        world.func_175698_g(pos);
        Block block = state.func_177230_c();
        Item item = Item.func_150898_a(block);
        if (!field_73090_b.func_184812_l_() && item != null) {
            world.func_72838_d(new EntityItem(world, pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.5, pos.func_177952_p() + 0.5,
                    new ItemStack(item, 1, block.func_176201_c(state))));
        }
        return true;
    }

    /** processRightClickBlock: Forge's event; unless cancelled the block is activated (not while sneaking unless allowed), then the held item
     *  used unless it is cooling down. */
    public EnumActionResult func_187251_a(EntityPlayer player, World world, ItemStack stack, EnumHand hand, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ) {
        PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(player, hand, pos, facing);
        if (MinecraftForge.EVENT_BUS.post(event)) return EnumActionResult.PASS;
        boolean activated = false;
        if (event.getUseBlock() != Event.Result.DENY && (!player.func_70093_af() || event.getUseBlock() == Event.Result.ALLOW)) {
            IBlockState state = world.func_180495_p(pos);
            activated = state.func_177230_c().func_180639_a(world, pos, state, player, hand, facing, hitX, hitY, hitZ);
        }
        if (stack.func_190926_b() || event.getUseItem() == Event.Result.DENY || activated && event.getUseItem() != Event.Result.ALLOW) {
            return activated ? EnumActionResult.SUCCESS : EnumActionResult.PASS;
        }
        if (player.func_184811_cZ().func_185141_a(stack.func_77973_b())) return EnumActionResult.PASS;
        return stack.func_77973_b().func_180614_a(player, world, pos, hand, facing, hitX, hitY, hitZ);
    }

    /** Host: the client's left-click on a block face: Forge's event; unless cancelled a creative player breaks the block at once (survival digging is not timed here). */
    public boolean leftClick(BlockPos pos, EnumFacing facing) {
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(field_73090_b, pos, facing))) return false;
        if (field_73090_b.func_184812_l_()) func_180237_b(pos);
        return true;
    }

    /** Host: the client's right-click on a block face; it tries each hand in turn until one succeeds. */
    public EnumActionResult rightClick(BlockPos pos, EnumFacing facing) {
        for (EnumHand hand : EnumHand.values()) {
            EnumActionResult result = func_187251_a(field_73090_b, field_73090_b.field_70170_p, field_73090_b.func_184586_b(hand), hand, pos, facing, 0.5F, 0.5F, 0.5F);
            if (result == EnumActionResult.SUCCESS) return result;
        }
        return EnumActionResult.PASS;
    }
}
