/*
 * Stops EntityParasiteBase.selfExplode from calling spawnGore while the entity stands inside any
 * DUNGEON zone stored in BebrocraftData for its world. Outside such zones, the call still happens
 * through an @Invoker.
 */
package com.jalrotec.plugins.mixins.mods.entities;

import com.jalrotec.api.world.BebrocraftData;
import com.jalrotec.handlers.BUEventHandler;
import com.dhanantry.scapeandrunparasites.entity.ai.misc.EntityParasiteBase;

import java.util.List;

import net.minecraft.util.math.BlockPos;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(EntityParasiteBase.class)
public abstract class EntityParasiteBaseMixin {

    /**
     * The redirect casts the entity to this mixin type to reach this invoker, which works because
     * the mixin is merged into EntityParasiteBase.
     */
    @Invoker(value = "spawnGore", remap = false)
    public abstract void bebrocraft$invokeSpawnGore();


    @Redirect(method = "selfExplode", remap = false, at = @At(value = "INVOKE", target = "Lcom/dhanantry/scapeandrunparasites/entity/ai/misc/EntityParasiteBase;spawnGore()V"))
    private void bebrocraft$cancelSpawnGoreIfRestricted(EntityParasiteBase instance) {
        BebrocraftData data = BebrocraftData.get(instance.field_70170_p);
        List<BebrocraftData.Zone> dungeons = data.getZones(BebrocraftData.ZoneType.DUNGEON);

        BlockPos pos = instance.func_180425_c();
        boolean inRestrictedZone = false;

        // The loop stops at the first zone whose box from pos1 to pos2 holds the position; with no
        // dungeon zones, spawnGore is still called.
        for (BebrocraftData.Zone dungeon : dungeons) {
            if (BUEventHandler.isInBox(pos, dungeon.pos1, dungeon.pos2)) {
                inRestrictedZone = true;
                break;
            }
        }

        if (!inRestrictedZone) {
            ((EntityParasiteBaseMixin) (Object) instance).bebrocraft$invokeSpawnGore();
        }
    }
}
