// Stand-in for Minecraft's PlayerList: the connected players and the operators.
package net.minecraft.server.management;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.text.ITextComponent;

public class PlayerList {
    private final List<EntityPlayerMP> players = new ArrayList<>();
    private final Set<UUID> ops = new HashSet<>();

    public List<EntityPlayerMP> func_181057_v() { return players; }

    public EntityPlayerMP func_152612_a(String name) {
        for (EntityPlayerMP player : players) {
            if (player.func_70005_c_().equalsIgnoreCase(name)) return player;
        }
        return null;
    }

    public EntityPlayerMP func_177451_a(UUID id) {
        for (EntityPlayerMP player : players) {
            if (player.func_110124_au().equals(id)) return player;
        }
        return null;
    }

    /** addOp */
    public void func_152605_a(GameProfile profile) { ops.add(profile.getId()); }

    /** canSendCommands: operators only. */
    public boolean func_152596_g(GameProfile profile) { return ops.contains(profile.getId()); }

    /** sendMessage to everyone */
    public void func_148539_a(ITextComponent component) {
        // Unlike the game, which also prints the message to the server console, this only passes
        // it to each player.
        for (EntityPlayerMP player : new ArrayList<>(players)) player.func_145747_a(component);
    }
}
