/*
 * Client-side Forge event handlers that register inventory models for the items in ModItems.ITEMS,
 * send a disk serial number to the server once per connection, draw a floating label over each
 * cached private region the player stands inside, and add size lines to the tooltips of private
 * blocks. The hwidSent flag is the only instance state: onClientConnected clears it, and the first
 * client tick that has both a player and a world sends the packet and sets it again. Rendering
 * reads PrivateRegionClientCache.REGIONS every frame and saves and restores GL capability flags
 * around each label.
 */
package com.jalrotec.handlers;

import com.jalrotec.BUMain;
import com.jalrotec.api.cfg.BebraConfig;
import com.jalrotec.api.packets.PacketDispatcher;
import com.jalrotec.api.packets.PacketSendHWID;
import com.jalrotec.api.utils.HardwareUtils;
import com.jalrotec.api.utils.PrivateRegionClientCache;
import com.jalrotec.api.world.PrivateBlocksData;
import com.jalrotec.items.ModItems;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.network.FMLNetworkEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.opengl.GL11;

public class BUEventHandlerClient {

    /**
     * False means a send is still due for the current connection; onClientConnected resets it and
     * onClientTick sets it after sending.
     */
    private boolean hwidSent = false;

    @SubscribeEvent
    public void registerModels(ModelRegistryEvent event) {
        // A NullPointerException for one item is printed and logged, and the loop goes on so the
        // remaining items still get models.
        for (Item item : ModItems.ITEMS) {
            try {
                registerModel(item, 0);
            } catch (NullPointerException e) {
                e.printStackTrace();
                BUMain.logger.info("Failed to register model for " + item.getRegistryName());
            }
        }
    }

    /**
     * Binds the item's registry name with the inventory variant to the given metadata; the only
     * caller here passes 0.
     */
    private void registerModel(Item item, int meta) {
        ModelLoader.setCustomModelResourceLocation(
                item,
                meta,
                new ModelResourceLocation(item.getRegistryName(), "inventory")
        );
    }

    @SubscribeEvent
    public void onClientConnected(FMLNetworkEvent.ClientConnectedToServerEvent event) {
        hwidSent = false; // Сброс при новом подключении
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Both the player and the world must be non-null, so ticks before joining a world do
        // nothing and leave the flag false.
        if (!hwidSent && Minecraft.func_71410_x().field_71439_g != null && Minecraft.func_71410_x().field_71441_e != null) {
            String hwid = HardwareUtils.getDiskSerialNumber();
            PacketDispatcher.wrapper.sendToServer(new PacketSendHWID(hwid));
            // Setting the flag right after sending means the packet goes out once per connection,
            // even though this handler runs for every client tick without checking the phase.
            hwidSent = true;
        }
    }


    @SubscribeEvent
    @SideOnly(Side.CLIENT)
    public void onRenderWorld(RenderWorldLastEvent event) {
        Minecraft mc = Minecraft.func_71410_x();
        EntityPlayer player = mc.field_71439_g;
        World world = mc.field_71441_e;

        // Each cached region is checked on its own, and a full push, draw and pop is done for
        // every region in range.
        for (PrivateBlocksData.PrivateRegion region: PrivateRegionClientCache.REGIONS) {
            BlockPos pos = region.pos;
            // Offset from the render viewpoint to a point one block above the block's center,
            // because the translation below is applied relative to the camera.
            double dx = (pos.func_177958_n() + 0.5D) - mc.func_175598_ae().field_78730_l;
            double dy = (pos.func_177956_o() + 1.5D) - mc.func_175598_ae().field_78731_m;
            double dz = (pos.func_177952_p() + 0.5D) - mc.func_175598_ae().field_78728_n;

            double radius = region.radius;
            double centerX = pos.func_177958_n() + 0.5;
            double centerY = pos.func_177956_o() + 0.5;
            double centerZ = pos.func_177952_p() + 0.5;

            // Per-axis distance of the player from the block center; the label shows only when all
            // three axes are within radius. For example, radius 5 with the block at x=10 covers x
            // from 5.5 to 15.5.
            double rX = Math.abs(player.field_70165_t - centerX);
            double rY = Math.abs(player.field_70163_u - centerY);
            double rZ = Math.abs(player.field_70161_v - centerZ);
            if (rX > radius || rY > radius || rZ > radius)
                continue;

            Vec3d playerEyePos = player.func_174824_e(event.getPartialTicks());
            Vec3d targetPos = new Vec3d(pos.func_177958_n() + 0.5D, pos.func_177956_o() + 1.5D, pos.func_177952_p() + 0.5D);
            // Traces a ray from the eyes to the label point; a block hit in between only dims the
            // text from white to gray and does not hide it.
            RayTraceResult result = world.func_147447_a(playerEyePos, targetPos, false, true, false);

            boolean isVisible = result == null || result.field_72313_a != RayTraceResult.Type.BLOCK;
            float alpha = 0.25F;
            int textColor = isVisible ? 0xFFFFFF : 0xAAAAAA;

            GlStateManager.func_179094_E();
            GlStateManager.func_179137_b(dx, dy, dz);
            // Turning by the viewer's yaw and pitch keeps the label facing the camera; the 180
            // degree roll then turns it so the text reads upright.
            GlStateManager.func_179114_b(-mc.func_175598_ae().field_78735_i, 0.0F, 1.0F, 0.0F);
            GlStateManager.func_179114_b(mc.func_175598_ae().field_78732_j, 1.0F, 0.0F, 0.0F);
            GlStateManager.func_179114_b(180f, 0.0F, 0.0F, 1.0F);

            // At 0.025, one font pixel is 0.025 blocks, so 40 pixels span one block; because of
            // the roll, the -8 shift raises the label by 8 pixels, which is 0.2 blocks.
            GlStateManager.func_179152_a(0.025F, 0.025F, 0.025F);
            GlStateManager.func_179137_b(0.0D, -8.0D, 0.0D);

            // These capability states are read before anything is changed so the block after the
            // text can put each one back as it was.
            boolean oldLighting = GL11.glIsEnabled(GL11.GL_LIGHTING);
            boolean oldBlend = GL11.glIsEnabled(GL11.GL_BLEND);
            boolean oldDepth = GL11.glIsEnabled(GL11.GL_DEPTH_TEST);
            boolean oldTexture2D = GL11.glIsEnabled(GL11.GL_TEXTURE_2D);

            GlStateManager.func_179140_f();
            GlStateManager.func_179147_l();
            GlStateManager.func_187428_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);

            // The label's prefix comes from the block currently at the region position and its
            // metadata, passed to BebraConfig as a one-item stack.
            String prefix = BebraConfig.getDisplayName(new ItemStack(world.func_180495_p(pos).func_177230_c(), 1, world.func_180495_p(pos).func_177230_c().func_176201_c(world.func_180495_p(pos))));
            String name = "§rприват";
            // A null owner shows as an empty name after the owner caption.
            String owner = region.ownerName != null ? region.ownerName : "";
            int titleWidth = mc.field_71466_p.func_78256_a(prefix + " " + name);
            int height = mc.field_71466_p.field_78288_b;
            int padding = 2;
            int ownerWidth = mc.field_71466_p.func_78256_a("Владелец: §e" + owner);
            // The background is sized to the wider of the two text lines.
            int maxWidth = Math.max(titleWidth, ownerWidth);

            // With depth testing off, the label draws through blocks; textures are off so the
            // background quad is a flat color.
            GlStateManager.func_179097_i();
            GlStateManager.func_179090_x();
            Tessellator tessellator = Tessellator.func_178181_a();
            BufferBuilder buffer = tessellator.func_178180_c();
            buffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181706_f);
            // The quad spans from -padding to height+10+padding vertically so it covers both
            // lines, the second of which starts at y=10. With maxWidth 80 and height 9 it runs
            // from x -42 to 42 and from y -2 to 21, black at alpha 0.25.
            buffer.func_181662_b(-maxWidth / 2 - padding, -padding, 0.0D).func_181666_a(0.0F, 0.0F, 0.0F, alpha).func_181675_d();
            buffer.func_181662_b(-maxWidth / 2 - padding, height+10 + padding, 0.0D).func_181666_a(0.0F, 0.0F, 0.0F, alpha).func_181675_d();
            buffer.func_181662_b(maxWidth / 2 + padding, height+10 + padding, 0.0D).func_181666_a(0.0F, 0.0F, 0.0F, alpha).func_181675_d();
            buffer.func_181662_b(maxWidth / 2 + padding, -padding, 0.0D).func_181666_a(0.0F, 0.0F, 0.0F, alpha).func_181675_d();
            tessellator.func_78381_a();
            GlStateManager.func_179098_w();

            // Each line is centered by starting it half its own width left of zero.
            mc.field_71466_p.func_78276_b(prefix + " " + name, -titleWidth / 2, 0, textColor);
            mc.field_71466_p.func_78276_b("Владелец: §e" + owner, -ownerWidth / 2, 10, textColor);

            // Возврат состояния
            if (oldDepth) {
                GlStateManager.func_179126_j();
            } else {
                GlStateManager.func_179097_i();
            }

            if (oldBlend) {
                GlStateManager.func_179147_l();
            } else {
                GlStateManager.func_179084_k();
            }

            if (oldLighting) {
                GlStateManager.func_179145_e();
            } else {
                GlStateManager.func_179140_f();
            }

            if (oldTexture2D) {
                GlStateManager.func_179098_w();
            } else {
                GlStateManager.func_179090_x();
            }

            // Pops the matrix pushed for this region so translations and rotations do not carry
            // over to the next label.
            GlStateManager.func_179121_F();
        }
    }

    @SubscribeEvent
    public void onItemTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        // Only stacks whose NBT tag has isPrivate set go on; a stack without a tag returns before
        // the tag is read.
        if (!stack.func_77942_o() || !stack.func_77978_p().func_74767_n("isPrivate"))
            return;

        if (BebraConfig.isPrivateBlock(stack))  {
            List<String> tooltip = event.getToolTip();
            int radius = BebraConfig.getPrivateRadius(stack);
            // Edge length of the cube centered on the block; radius 3 gives 7 x 7 x 7.
            int side = radius * 2 + 1;
            tooltip.add("При установке создаёт §e" + side + " x " + side + " x " + side + " §7зону привата!\u2009\u2009");
            tooltip.add("Для взаимодействия с вашим приватом §c§oнажмите ПКМ по блоку!\u2009\u2009");
        }
    }
}
