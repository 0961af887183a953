// Stand-in for Minecraft's EntityPlayer: profile, inventory, game mode, cooldowns, tick events and openGui.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.util.CooldownTracker;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.GameType;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.network.internal.FMLNetworkHandler;

public abstract class EntityPlayer extends EntityLivingBase {
    public final InventoryPlayer field_71071_by = new InventoryPlayer();
    public final Container field_71069_bz = new Container() {
        @Override
        public boolean func_75145_c(EntityPlayer player) { return true; }
    };
    private final GameProfile gameProfile;
    private final CooldownTracker cooldowns = new CooldownTracker();
    protected GameType gameType = GameType.SURVIVAL;

    public EntityPlayer(World world, GameProfile profile) {
        super(world);
        this.gameProfile = profile;
        this.entityUniqueID = profile.getId();
    }

    public GameProfile func_146103_bH() { return gameProfile; }

    @Override
    public String func_70005_c_() { return gameProfile.getName(); }

    @Override
    public float func_70047_e() { return 1.62F; }

    public boolean func_184812_l_() { return gameType == GameType.CREATIVE; }

    public boolean func_175149_v() { return gameType == GameType.SPECTATOR; }

    public CooldownTracker func_184811_cZ() { return cooldowns; }

    public ItemStack func_184586_b(EnumHand hand) { return hand == EnumHand.MAIN_HAND ? func_184614_ca() : func_184592_cb(); }

    public ItemStack func_184614_ca() { return field_71071_by.field_70462_a.get(field_71071_by.field_70461_c); }

    public ItemStack func_184592_cb() { return field_71071_by.field_184439_c.get(0); }

    public void func_184611_a(EnumHand hand, ItemStack stack) {
        if (hand == EnumHand.MAIN_HAND) field_71071_by.field_70462_a.set(field_71071_by.field_70461_c, stack);
        else field_71071_by.field_184439_c.set(0, stack);
    }

    public void func_146105_b(ITextComponent component, boolean actionBar) { func_145747_a(component); }

    /** dropItem(ItemStack, traceItem): the stack is thrown into the world in front of the player. */
    public EntityItem func_71019_a(ItemStack stack, boolean traceItem) {
        // Forge routes this drop through the toss event too; this stub does not, and gives the
        // item no throw motion or pickup delay.
        if (stack.func_190926_b()) return null;
        EntityItem item = new EntityItem(field_70170_p, field_70165_t, field_70163_u + func_70047_e() - 0.3, field_70161_v, stack);
        if (!field_70170_p.field_72995_K) field_70170_p.func_72838_d(item);
        return item;
    }

    /** dropItem(dropAll): the Q key. The held stack (or one of it) is tossed through Forge's toss event. */
    public EntityItem func_71040_bB(boolean dropAll) {
        ItemStack held = func_184614_ca();
        if (held.func_190926_b()) return null;
        // Item.onDroppedByPlayer, which may veto the toss in Forge, is not asked here.
        ItemStack tossed = field_71071_by.func_70298_a(field_71071_by.field_70461_c, dropAll ? held.func_190916_E() : 1);
        EntityItem item = new EntityItem(field_70170_p, field_70165_t, field_70163_u + func_70047_e() - 0.3, field_70161_v, tossed);
        if (MinecraftForge.EVENT_BUS.post(new ItemTossEvent(item, this))) return null;
        field_70170_p.func_72838_d(item);
        return item;
    }

    @Override
    public void func_70071_h_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        cooldowns.tick();
        super.func_70071_h_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    /** interactOn: Forge's entity-interact event; unless cancelled the entity handles the click. */
    public EnumActionResult func_190775_a(Entity entity, EnumHand hand) {
        // The game also turns spectators away and, when the entity declines, lets the held item
        // act on living targets; this stub does neither.
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(this, hand, entity))) return EnumActionResult.PASS;
        return entity.func_184230_a(this, hand) ? EnumActionResult.SUCCESS : EnumActionResult.PASS;
    }

    public void openGui(Object mod, int modGuiId, World world, int x, int y, int z) {
        FMLNetworkHandler.openGui(this, mod, modGuiId, world, x, y, z);
    }
}
