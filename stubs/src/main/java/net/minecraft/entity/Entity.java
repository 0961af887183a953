// Stand-in for Minecraft's Entity: position, world, identity, Forge's entity data and dimension travel.
package net.minecraft.entity;

import java.util.UUID;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityTravelToDimensionEvent;

public abstract class Entity implements ICommandSender {
    public World field_70170_p;
    public double field_70165_t;
    public double field_70163_u;
    public double field_70161_v;
    public float field_70177_z;
    public float field_70125_A;
    public int field_71093_bK;
    /** isDead */
    public boolean field_70128_L;
    protected UUID entityUniqueID = UUID.randomUUID();
    private boolean sneaking;
    private String customName = "";
    private NBTTagCompound entityData;

    public Entity(World world) {
        this.field_70170_p = world;
        if (world != null) this.field_71093_bK = world.field_73011_w.getDimension();
    }

    public UUID func_110124_au() { return entityUniqueID; }

    public BlockPos func_180425_c() { return new BlockPos(field_70165_t, field_70163_u, field_70161_v); }

    /** setPosition */
    public void func_70107_b(double x, double y, double z) { field_70165_t = x; field_70163_u = y; field_70161_v = z; }

    /** setPositionAndRotation */
    public void func_70080_a(double x, double y, double z, float yaw, float pitch) { func_70107_b(x, y, z); field_70177_z = yaw; field_70125_A = pitch; }

    public void func_70106_y() { field_70128_L = true; }

    public boolean func_70093_af() { return sneaking; }

    /** setSneaking */
    public void func_70095_a(boolean sneaking) { this.sneaking = sneaking; }

    /**
     * The game returns 0.85 of the entity's height; this stub returns 0.
     */
    public float func_70047_e() { return 0.0F; }

    public Vec3d func_174824_e(float partialTicks) { return new Vec3d(field_70165_t, field_70163_u + func_70047_e(), field_70161_v); }

    public String func_95999_t() { return customName; }

    /** setCustomNameTag */
    public void func_96094_a(String name) { customName = name == null ? "" : name; }

    /**
     * The game translates the entity's registered name; this stub returns the untranslated key
     * built from the Java class name.
     */
    public String func_70005_c_() { return customName.isEmpty() ? "entity." + getClass().getSimpleName() + ".name" : customName; }

    public boolean func_70003_b(int permLevel, String commandName) { return false; }

    public World func_130014_f_() { return field_70170_p; }

    public MinecraftServer func_184102_h() { return field_70170_p == null ? null : field_70170_p.func_73046_m(); }

    public NBTTagCompound getEntityData() {
        if (entityData == null) entityData = new NBTTagCompound();
        return entityData;
    }

    /** processInitialInteract: a player right-clicks this entity; true when it did something. */
    public boolean func_184230_a(EntityPlayer player, EnumHand hand) { return false; }

    /** onUpdate: called once a tick by the world. */
    public void func_70071_h_() {}

    /** changeDimension: Forge asks the bus first; a cancelled travel leaves the entity where it is. */
    public Entity func_184204_a(int dimension) {
        if (MinecraftForge.EVENT_BUS.post(new EntityTravelToDimensionEvent(this, dimension))) return null;
        // The game moves a fresh copy via the target's teleporter and kills this one; this stub
        // moves this entity itself, coordinates unchanged.
        World target = field_70170_p.func_73046_m().func_71218_a(dimension);
        field_70170_p.func_72900_e(this);
        field_71093_bK = dimension;
        target.func_72838_d(this);
        return this;
    }
}
