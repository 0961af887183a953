// Stand-in for the WorldEdit mod class: one session per player, world views and player wrappers, and a
// record of what each player's selection UI was sent.
package com.sk89q.worldedit.forge;

import com.sk89q.worldedit.LocalSession;
import com.sk89q.worldedit.world.World;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.Mod;

@Mod(modid = "worldedit", name = "WorldEdit")
public class ForgeWorldEdit {
    @Mod.Instance("worldedit")
    public static ForgeWorldEdit inst;

    private final Map<UUID, LocalSession> sessions = new HashMap<>();
    private final Map<UUID, List<String>> sentCUI = new HashMap<>();

    public LocalSession getSession(EntityPlayerMP player) {
        return sessions.computeIfAbsent(player.func_110124_au(), id -> new LocalSession());
    }

    public World getWorld(net.minecraft.world.World world) { return new World(world); }

    public ForgePlayer wrap(EntityPlayerMP player) { return new ForgePlayer(player); }

    /** What the player's selection UI has been sent, oldest first. */
    public List<String> getSentCUI(UUID player) {
        return sentCUI.computeIfAbsent(player, id -> new ArrayList<>());
    }
}
