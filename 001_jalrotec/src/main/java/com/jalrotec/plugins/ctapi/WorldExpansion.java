/*
 * Extends ContentTweaker's World type with a playSound method. The method resolves a sound by its
 * registry name and plays it at the given coordinates in the player category.
 */
package com.jalrotec.plugins.ctapi;

import com.teamacronymcoders.contenttweaker.api.ctobjects.entity.player.ICTPlayer;
import com.teamacronymcoders.contenttweaker.api.ctobjects.world.IWorld;

import crafttweaker.annotations.ZenRegister;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

import stanhebben.zenscript.annotations.ZenExpansion;
import stanhebben.zenscript.annotations.ZenMethod;

@ZenExpansion("mods.contenttweaker.World")
@ZenRegister
public class WorldExpansion {
    @ZenMethod
    public static void playSound(IWorld world, ICTPlayer player, double x, double y, double z, String name, double volume, double pitch) {
        World w = (World)world.getInternal();
        // An unknown sound name gives null, and the method then returns silently instead of
        // failing the script.
        SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(name));
        if (sound != null) {
            // The script's doubles are narrowed to float for volume and pitch.
            w.func_184148_a((EntityPlayer)player.getInternal(), x, y, z, sound, SoundCategory.PLAYERS, (float)volume, (float)pitch);
        }

    }
}
