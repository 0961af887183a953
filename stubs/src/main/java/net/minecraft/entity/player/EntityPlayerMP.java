// Stand-in for Minecraft's EntityPlayerMP: the server's player, talking to its client through its connection.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.advancements.PlayerAdvancements;
import net.minecraft.inventory.Container;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.play.server.SPacketChat;
import net.minecraft.network.play.server.SPacketWindowItems;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.management.PlayerInteractionManager;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

public class EntityPlayerMP extends EntityPlayer {
    public NetHandlerPlayServer field_71135_a;
    /** interactionManager: breaking and right-clicking blocks. */
    public final PlayerInteractionManager field_71134_c = new PlayerInteractionManager(this);
    private final MinecraftServer server;
    private PlayerAdvancements advancements;

    public EntityPlayerMP(MinecraftServer server, WorldServer world, GameProfile profile) {
        super(world, profile);
        this.server = server;
    }

    public WorldServer func_71121_q() { return (WorldServer) field_70170_p; }

    @Override
    public MinecraftServer func_184102_h() { return server; }

    @Override
    public void func_145747_a(ITextComponent component) { field_71135_a.func_147359_a(new SPacketChat(component, false)); }

    @Override
    public void func_146105_b(ITextComponent component, boolean actionBar) { field_71135_a.func_147359_a(new SPacketChat(component, actionBar)); }

    /** Operators may run commands up to level 4; everyone may run level 0 ones. */
    @Override
    public boolean func_70003_b(int permLevel, String commandName) {
        // The game compares the level with the operator's own level, and lets anyone run tell,
        // help, me and trigger; here any operator passes every level.
        return permLevel <= 0 || server.func_184103_al().func_152596_g(func_146103_bH());
    }

    public void func_71120_a(Container container) { field_71135_a.func_147359_a(new SPacketWindowItems(container, field_71071_by)); }

    public PlayerAdvancements func_192039_O() {
        if (advancements == null) advancements = new PlayerAdvancements(server, this);
        return advancements;
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (field_71135_a != null) field_71135_a.update();
    }
}
