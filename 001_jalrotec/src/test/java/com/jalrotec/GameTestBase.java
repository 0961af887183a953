package com.jalrotec;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.Packet;
import net.minecraft.server.integrated.IntegratedGame;

import org.junit.BeforeClass;

/**
 * Each test class runs in a JVM of its own (see the surefire settings), so the mod is loaded once, as the host
 * does, on a fresh game folder; the integrated server starts there and the local operator "Dev" joins.
 */
public abstract class GameTestBase {
    protected static File gameDir;
    protected static IntegratedGame game;
    protected static EntityPlayerMP player;

    @BeforeClass
    public static void startGame() throws Exception {
        gameDir = Files.createTempDirectory("jalrotec-game").toFile();
        game = IntegratedGame.start(gameDir);
        player = game.join("Dev", true);
        game.tick(1);
    }

    /** The player types a chat line (a command when it starts with "/"); returns what the client received for it. */
    protected static List<String> chat(String line) {
        int from = game.received.size();
        net.minecraft.client.Minecraft.func_71410_x().field_71439_g.func_71165_d(line);
        return new ArrayList<>(game.received.subList(from, game.received.size()));
    }

    /** The readable form of what was sent to one player's connection. */
    protected static List<String> sentTo(EntityPlayerMP target) {
        List<String> lines = new ArrayList<>();
        for (Packet<?> p : target.field_71135_a.field_147371_a.getDelivered()) lines.add(p.toString());
        return lines;
    }
}
