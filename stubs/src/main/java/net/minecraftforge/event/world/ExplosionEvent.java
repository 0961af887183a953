// Stand-in for Forge's ExplosionEvent.Detonate: the blocks an explosion is about to destroy.
package net.minecraftforge.event.world;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Event;

public class ExplosionEvent extends Event {
    private final World world;
    private final Explosion explosion;

    public ExplosionEvent(World world, Explosion explosion) {
        this.world = world;
        this.explosion = explosion;
    }

    public World getWorld() { return world; }

    public Explosion getExplosion() { return explosion; }

    public static class Detonate extends ExplosionEvent {
        private final List<Entity> entities;

        public Detonate(World world, Explosion explosion, List<Entity> entities) {
            super(world, explosion);
            this.entities = entities;
        }

        public List<BlockPos> getAffectedBlocks() { return getExplosion().func_180343_e(); }

        public List<Entity> getAffectedEntities() { return entities; }
    }
}
