// Stand-in for Minecraft's PlayerAdvancements: one player's progress, kept in the overworld's
// advancements/<uuid>.json in the game's form: per advancement with criteria obtained, "criteria" (criterion name to
// the date it was obtained) and "done".
package net.minecraft.advancements;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AdvancementEvent;

public class PlayerAdvancements {
    private final EntityPlayerMP player;
    private final File file;
    private final Map<Advancement, AdvancementProgress> progress = new HashMap<>();

    public PlayerAdvancements(MinecraftServer server, EntityPlayerMP player) {
        this.player = player;
        this.file = new File(server.func_71218_a(0).func_72860_G().func_75765_b(), "advancements/" + player.func_110124_au() + ".json");
        if (!file.exists()) return;
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            for (Map.Entry<String, JsonElement> e : new JsonParser().parse(reader).getAsJsonObject().entrySet()) {
                Advancement adv = server.func_191949_aK().func_192778_a(new ResourceLocation(e.getKey()));
                if (adv == null) continue;
                JsonObject criteria = e.getValue().getAsJsonObject().getAsJsonObject("criteria");
                if (criteria == null) continue;
                for (Map.Entry<String, JsonElement> c : criteria.entrySet()) func_192747_a(adv).obtained.put(c.getKey(), c.getValue().getAsString());
            }
        } catch (IOException e) {
            // Rethrows a read failure, where Minecraft's loader logs it and carries on.
            throw new RuntimeException(e);
        }
    }

    public AdvancementProgress func_192747_a(Advancement advancement) {
        return progress.computeIfAbsent(advancement, AdvancementProgress::new);
    }

    /** grantCriterion: completing an advancement posts Forge's advancement event. */
    public boolean func_192750_a(Advancement advancement, String criterion) {
        AdvancementProgress p = func_192747_a(advancement);
        boolean wasDone = p.func_192105_a();
        if (!advancement.getCriteria().contains(criterion) || p.obtained.putIfAbsent(criterion, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z").format(new Date())) != null) return false;
        // Saves the file on every grant, where Minecraft writes it when player data is saved;
        // Minecraft also sends the progress to the client and, on completion, gives the rewards
        // and announces it in chat, none of which this stub does.
        func_192749_b();
        if (!wasDone && p.func_192105_a()) MinecraftForge.EVENT_BUS.post(new AdvancementEvent(player, advancement));
        return true;
    }

    /** save */
    public void func_192749_b() {
        JsonObject root = new JsonObject();
        for (Map.Entry<Advancement, AdvancementProgress> e : progress.entrySet()) {
            if (e.getValue().obtained.isEmpty()) continue;
            JsonObject entry = new JsonObject();
            JsonObject criteria = new JsonObject();
            for (Map.Entry<String, String> c : e.getValue().obtained.entrySet()) criteria.addProperty(c.getKey(), c.getValue());
            entry.add("criteria", criteria);
            entry.addProperty("done", e.getValue().func_192105_a());
            root.add(e.getKey().func_192067_g().toString(), entry);
        }
        file.getParentFile().mkdirs();
        try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            new GsonBuilder().setPrettyPrinting().create().toJson(root, writer);
        } catch (IOException e) {
            // Rethrows a write failure, where Minecraft only logs it.
            throw new RuntimeException(e);
        }
    }
}
