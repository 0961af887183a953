// Stand-in for GameStages' GameStageHelper: each player's stages, kept on the server (saved with the overworld) and synced to the client's own copy.
package net.darkhax.gamestages;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.darkhax.gamestages.event.StagesSyncedEvent;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.common.MinecraftForge;

public class GameStageHelper {
    /** The client's copy, filled only by syncPlayer. */
    private static final Map<UUID, Set<String>> CLIENT = new HashMap<UUID, Set<String>>();

    public static boolean hasStage(EntityPlayer player, String stage) {
        Set<String> stages = player.func_130014_f_().field_72995_K ? CLIENT.get(player.func_110124_au()) : data(player).get(player.func_110124_au());
        return stages != null && stages.contains(stage);
    }

    public static void addStage(EntityPlayerMP player, String stage) {
        GameStageData data = data(player);
        if (data.stages(player.func_110124_au()).add(stage)) changed(data, player);
    }

    public static void removeStage(EntityPlayerMP player, String stage) {
        GameStageData data = data(player);
        if (data.stages(player.func_110124_au()).remove(stage)) changed(data, player);
    }

    /** Host: copies the server's stages of this player to the client when it is the client's own player, then posts StagesSyncedEvent there. */
    public static void syncPlayer(EntityPlayerMP player) {
        Minecraft mc = Minecraft.func_71410_x();
        EntityPlayer local = mc == null ? null : mc.field_71439_g;
        if (local == null || !local.func_110124_au().equals(player.func_110124_au())) return;
        Set<String> server = data(player).get(player.func_110124_au());
        CLIENT.put(local.func_110124_au(), server == null ? new HashSet<String>() : new HashSet<String>(server));
        MinecraftForge.EVENT_BUS.post(new StagesSyncedEvent(local));
    }

    private static void changed(GameStageData data, EntityPlayerMP player) {
        data.func_76185_a();
        syncPlayer(player);
    }

    private static GameStageData data(EntityPlayer player) {
        return GameStageData.get(player.func_184102_h().func_71218_a(0));
    }
}
