package com.jalrotec;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.Packet;
import net.minecraft.server.integrated.IntegratedGame;
import net.minecraft.world.storage.MapStorage;
import net.minecraft.world.storage.WorldSavedData;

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
        // The modpack's files (src/test/resources/game, e.g. its scripts) are put in the game folder first.
        java.nio.file.Path pack = java.nio.file.Paths.get(GameTestBase.class.getResource("/game").toURI());
        for (java.nio.file.Path f : (Iterable<java.nio.file.Path>) Files.walk(pack).filter(Files::isRegularFile)::iterator) {
            File to = new File(gameDir, pack.relativize(f).toString());
            to.getParentFile().mkdirs();
            Files.copy(f, to.toPath());
        }
        game = IntegratedGame.start(gameDir);
        player = game.join("Dev", true);
        game.tick(1);
    }

    /** The player types a chat line (a command when it starts with "/"); returns what the client received for it. */
    protected static List<String> chat(String line) {
        return received(() -> net.minecraft.client.Minecraft.func_71410_x().field_71439_g.func_71165_d(line));
    }

    /** What the local client received while the action ran. */
    protected static List<String> received(Runnable action) {
        int from = game.received.size();
        action.run();
        return new ArrayList<>(game.received.subList(from, game.received.size()));
    }

    /** The readable form of what was sent to one player's connection. */
    protected static List<String> sentTo(EntityPlayerMP target) {
        List<String> lines = new ArrayList<>();
        for (Packet<?> p : target.field_71135_a.field_147371_a.getDelivered()) lines.add(p.toString());
        return lines;
    }

    /** The same, only what was sent while the action ran. */
    protected static List<String> sentTo(EntityPlayerMP target, Runnable action) {
        int from = sentTo(target).size();
        action.run();
        List<String> all = sentTo(target);
        return all.subList(from, all.size());
    }

    /** Saves every world, then reads one of the overworld's saved data back from its file. */
    @SuppressWarnings("unchecked")
    protected static <T extends WorldSavedData> T savedData(Class<T> type, String name) {
        game.getServer().saveAll();
        return (T) new MapStorage(player.field_70170_p.func_72860_G().func_75765_b()).func_75742_a(type, name);
    }

    protected static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /** A new JVM started as the tests are (with the host's agent) on a main class of the tests; its command line can be amended. */
    protected static ProcessBuilder newJvm(String mainClass, String... args) {
        List<String> cmd = new ArrayList<>();
        cmd.add(new File(System.getProperty("java.home"), "bin/java").getPath());
        for (String arg : java.lang.management.ManagementFactory.getRuntimeMXBean().getInputArguments()) {
            if (arg.startsWith("-javaagent") || arg.startsWith("-Dfml.") || arg.startsWith("-Dfile.encoding")) cmd.add(arg);
        }
        cmd.add("-cp");
        cmd.add(System.getProperty("java.class.path"));
        cmd.add(mainClass);
        for (String a : args) cmd.add(a);
        return new ProcessBuilder(cmd);
    }

    /** Runs a main class of the tests in a new JVM started as the tests are (with the host's agent); returns its standard output's lines. */
    protected static List<String> runInNewJvm(String mainClass, String... args) throws Exception {
        return runInNewJvm(null, "", mainClass, args);
    }

    /** The same, in a working directory (null: this one) and with the given standard input. */
    protected static List<String> runInNewJvm(File workDir, String input, String mainClass, String... args) throws Exception {
        Process process = newJvm(mainClass, args).directory(workDir).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        try (OutputStream in = process.getOutputStream()) {
            in.write(input.getBytes(StandardCharsets.UTF_8));
        }
        List<String> lines = new ArrayList<>();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
            for (String l; (l = r.readLine()) != null; ) lines.add(l);
        }
        process.waitFor();
        return lines;
    }
}
