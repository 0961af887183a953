/*
 * Adds a set of required game stages to every Availability object and makes availability depend on
 * them as well. Stages are edited through the IAvailabilityStage methods. After the original
 * isAvailable result, they are checked against the player with GameStageHelper. They are saved
 * with the object's other NBT as the AvailabilityStages list.
 */
package com.jalrotec.plugins.mixins.mods;

import com.jalrotec.api.IAvailabilityStage;

import java.util.HashSet;
import java.util.Set;

import net.darkhax.gamestages.GameStageHelper;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraftforge.common.util.Constants;

import noppes.npcs.controllers.data.Availability;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Availability.class)
public abstract class AvailabilityMixin implements IAvailabilityStage {

    /**
     * Each Availability instance gets its own set; as a HashSet it merges duplicates and has no
     * fixed iteration order.
     */
    @Unique
    private Set<String> stages = new HashSet<String>();

    /**
     * This can only turn true into false: a false result is left alone, and an empty set adds no
     * requirement. Example: with stages {a, b} and a player holding only a, the result becomes
     * false.
     */
    @Inject(method = "isAvailable(Lnet/minecraft/entity/player/EntityPlayer;)Z", at = @At("RETURN"), cancellable = true, remap = false)
    private void onIsAvailable(EntityPlayer player, CallbackInfoReturnable<Boolean> cir) {
        // Если уже false — не вмешиваемся
        if (!cir.getReturnValue()) {
            return;
        }

        if (!stages.isEmpty()) {
            boolean hasAllStages = true;
            for (String stage : stages) {
                if (!GameStageHelper.hasStage(player, stage)) {
                    hasAllStages = false; // Если хотя бы одной стадии нет — ставим false
                    break;
                }
            }

            if (!hasAllStages) {
                cir.setReturnValue(false);
                return;
            }
        }
    }

    @Override
    public Set<String> getStages() {
        // Returns the live set rather than a copy, so changes by callers affect the check
        // directly.
        return stages;
    }

    @Override
    public void addStage(String stage) {
        // Null and empty strings are ignored.
        if (stage != null && !stage.isEmpty()) {
            stages.add(stage);
        }
    }

    @Override
    public void removeStage(String stage) {
        stages.remove(stage);
    }

    @Override
    public void clearStages() {
        stages.clear();
    }

    // Добавление в readFromNBT
    @Inject(method = "readFromNBT", at = @At("RETURN"), remap = false)
    private void onReadFromNBT(NBTTagCompound compound, CallbackInfo ci) {
        // Clearing first ensures stages from an earlier load do not survive, and a compound
        // without the list leaves the set empty.
        stages.clear();
        if (compound.func_150297_b("AvailabilityStages", Constants.NBT.TAG_LIST)) {
            NBTTagList list = compound.func_150295_c("AvailabilityStages", Constants.NBT.TAG_STRING);
            for (int i = 0; i < list.func_74745_c(); i++) {
                String stage = list.func_150307_f(i);
                stages.add(stage);
            }
        }
    }

    // Добавление в writeToNBT
    @Inject(method = "writeToNBT", at = @At("RETURN"), remap = false)
    private void onWriteToNBT(NBTTagCompound compound, CallbackInfoReturnable<NBTTagCompound> cir) {
        // No tag is written for an empty set, and readFromNBT reads that back as empty.
        if (!stages.isEmpty()) {
            NBTTagList list = new NBTTagList();
            for (String stage : stages) {
                list.func_74742_a(new NBTTagString(stage));
            }
            compound.func_74782_a("AvailabilityStages", list);
        }
    }
}
