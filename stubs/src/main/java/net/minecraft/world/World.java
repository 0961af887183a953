// Stand-in for Minecraft's World: blocks by position, entities, scheduled block updates, redstone power,
// explosions, sounds and per-world saved data. One instance per dimension and side.
package net.minecraft.world;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.network.play.server.SPacketBlockChange;
import net.minecraft.network.play.server.SPacketSoundEffect;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.storage.ISaveHandler;
import net.minecraft.world.storage.MapStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.ExplosionEvent;

public class World {
    private static final int[][] NEIGHBOURS = {{-1, 0, 0}, {1, 0, 0}, {0, -1, 0}, {0, 1, 0}, {0, 0, -1}, {0, 0, 1}};
    public final boolean field_72995_K;
    public final List<Entity> field_72996_f = new ArrayList<>();
    public final List<EntityPlayer> field_73010_i = new ArrayList<>();
    public final WorldProvider field_73011_w;
    public final Random field_73012_v = new Random();
    private final MinecraftServer server;
    private final Map<BlockPos, IBlockState> blocks = new HashMap<>();
    private final List<Object[]> scheduled = new ArrayList<>();
    private final ISaveHandler saveHandler;
    private final MapStorage storage;
    private BlockPos spawn = new BlockPos(0, 100, 400);
    private long time;

    public World(MinecraftServer server, int dimension, boolean remote, File directory) {
        this.server = server;
        this.field_73011_w = new WorldProvider(dimension);
        this.field_72995_K = remote;
        this.saveHandler = () -> directory;
        this.storage = new MapStorage(directory);
    }

    public MinecraftServer func_73046_m() { return server; }

    public ISaveHandler func_72860_G() { return saveHandler; }

    public MapStorage getPerWorldStorage() { return storage; }

    public BlockPos func_175694_M() { return spawn; }

    /** setSpawnPoint */
    public void func_175652_B(BlockPos pos) { spawn = pos; }

    public IBlockState func_180495_p(BlockPos pos) {
        IBlockState state = blocks.get(pos);
        return state == null ? Blocks.field_150350_a.func_176223_P() : state;
    }

    public boolean func_175623_d(BlockPos pos) { return func_180495_p(pos).func_177230_c() == Blocks.field_150350_a; }

    /** setBlockState: flag 1 notifies the neighbours, as the host does. */
    public boolean func_180501_a(BlockPos pos, IBlockState state, int flags) {
        IBlockState old = func_180495_p(pos);
        if (old == state) return false;
        if (state.func_177230_c() == Blocks.field_150350_a) blocks.remove(pos);
        else blocks.put(pos, state);
        // The replaced block's breakBlock is not called here, unlike the game.
        if (!field_72995_K && old.func_177230_c() != state.func_177230_c()) state.func_177230_c().func_176213_c(this, pos, state);
        if (!field_72995_K) {
            for (EntityPlayer player : field_73010_i) {
                // Every player in the world gets the change whatever the flags; the game needs
                // flag 2 and tells only players tracking the chunk.
                if (player instanceof EntityPlayerMP) ((EntityPlayerMP) player).field_71135_a.func_147359_a(new SPacketBlockChange(this, pos));
            }
        }
        if ((flags & 1) != 0) func_175685_c(pos, state.func_177230_c());
        return true;
    }

    public boolean func_175656_a(BlockPos pos, IBlockState state) { return func_180501_a(pos, state, 3); }

    public boolean func_175698_g(BlockPos pos) { return func_175656_a(pos, Blocks.field_150350_a.func_176223_P()); }

    /** notifyNeighborsOfStateChange */
    public void func_175685_c(BlockPos pos, Block changed) {
        for (int[] n : NEIGHBOURS) {
            BlockPos other = pos.func_177982_a(n[0], n[1], n[2]);
            IBlockState state = func_180495_p(other);
            state.func_177230_c().func_189540_a(state, this, other, changed, pos);
        }
    }

    /** isBlockPowered: a neighbouring block gives power. */
    public boolean func_175640_z(BlockPos pos) {
        // A neighbour counts if its block can give power at all, even at level 0, whereas the game
        // checks for a power level above 0.
        for (int[] n : NEIGHBOURS) {
            IBlockState state = func_180495_p(pos.func_177982_a(n[0], n[1], n[2]));
            if (state.func_177230_c().func_149744_f(state)) return true;
        }
        return false;
    }

    /**
     * The same position and block can be queued more than once here, while the game keeps one
     * pending update per pair.
     */
    public void func_175684_a(BlockPos pos, Block block, int delay) { scheduled.add(new Object[] {pos, block, time + delay}); }

    public boolean func_72838_d(Entity entity) {
        entity.field_70170_p = this;
        entity.field_71093_bK = field_73011_w.getDimension();
        if (!field_72996_f.contains(entity)) field_72996_f.add(entity);
        if (entity instanceof EntityPlayer && !field_73010_i.contains(entity)) field_73010_i.add((EntityPlayer) entity);
        return true;
    }

    /** removeEntity */
    public void func_72900_e(Entity entity) {
        field_72996_f.remove(entity);
        field_73010_i.remove(entity);
    }

    /** One world tick: due block updates, then every entity, then the dead are taken away. */
    public void tick() {
        time++;
        for (Object[] update : new ArrayList<>(scheduled)) {
            if ((Long) update[2] > time) continue;
            scheduled.remove(update);
            BlockPos pos = (BlockPos) update[0];
            IBlockState state = func_180495_p(pos);
            if (state.func_177230_c() == update[1]) state.func_177230_c().func_180650_b(this, pos, state, field_73012_v);
        }
        for (Entity entity : new ArrayList<>(field_72996_f)) {
            if (!entity.field_70128_L) entity.func_70071_h_();
        }
        for (Entity entity : new ArrayList<>(field_72996_f)) {
            if (entity.field_70128_L) func_72900_e(entity);
        }
    }

    /** rayTraceBlocks: walks the segment and reports the first block that is not air. */
    public RayTraceResult func_147447_a(Vec3d start, Vec3d end, boolean stopOnLiquid, boolean ignoreBlockWithoutBoundingBox, boolean returnLastUncollidableBlock) {
        // The three flags are ignored, and a hit carries no position or side.
        double dx = end.field_72450_a - start.field_72450_a, dy = end.field_72448_b - start.field_72448_b, dz = end.field_72449_c - start.field_72449_c;
        int steps = (int) Math.ceil(Math.sqrt(dx * dx + dy * dy + dz * dz) * 16);
        for (int i = 0; i <= steps; i++) {
            double f = steps == 0 ? 0 : (double) i / steps;
            BlockPos pos = new BlockPos(start.field_72450_a + dx * f, start.field_72448_b + dy * f, start.field_72449_c + dz * f);
            if (!func_175623_d(pos)) return new RayTraceResult(RayTraceResult.Type.BLOCK);
        }
        return null;
    }

    /** playSound: every player of this world within hearing, except the given one, is sent the sound. */
    public void func_184148_a(EntityPlayer except, double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch) {
        double range = volume > 1.0F ? 16.0 * volume : 16.0;
        for (EntityPlayer player : new ArrayList<>(field_73010_i)) {
            if (player == except || !(player instanceof EntityPlayerMP)) continue;
            double ddx = player.field_70165_t - x, ddy = player.field_70163_u - y, ddz = player.field_70161_v - z;
            if (ddx * ddx + ddy * ddy + ddz * ddz < range * range) {
                ((EntityPlayerMP) player).field_71135_a.func_147359_a(new SPacketSoundEffect(sound, x, y, z));
            }
        }
    }

    /** newExplosion: Forge's detonate event may take blocks off the list before they are removed. */
    public Explosion func_72885_a(Entity source, double x, double y, double z, float strength, boolean flaming, boolean damagesTerrain) {
        Explosion explosion = new Explosion(this, source, x, y, z, strength);
        explosion.func_77278_a();
        // No ExplosionEvent.Start is posted, so nothing can cancel the blast, and listeners always
        // get an empty entity list.
        MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Detonate(this, explosion, new ArrayList<>()));
        if (damagesTerrain) {
            // The flaming flag is ignored, and removed blocks drop nothing.
            for (BlockPos pos : explosion.func_180343_e()) func_175698_g(pos);
        }
        return explosion;
    }
}
