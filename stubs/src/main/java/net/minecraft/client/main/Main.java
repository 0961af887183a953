// The stand-in host's start: loads the mods on the classpath, starts the integrated server on a game folder, lets
// one operator join, sends each line of standard input as that player's chat, prints what the player receives,
// and on end of input stops the server, saving its data.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.client.Minecraft;
import net.minecraft.server.integrated.IntegratedGame;

public class Main {
    public static void main(String[] args) throws Exception {
        File gameDir = new File("run");
        String name = "Player";
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--gameDir")) gameDir = new File(args[i + 1]);
            if (args[i].equals("--username")) name = args[i + 1];
        }
        PrintStream out = new PrintStream(System.out, true, "UTF-8");
        IntegratedGame game = IntegratedGame.start(gameDir.getAbsoluteFile());
        game.join(name, true);
        game.tick(1);
        int shown = print(game, out, 0);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.trim().isEmpty()) continue;
            out.println("> " + line);
            Minecraft.func_71410_x().field_71439_g.func_71165_d(line);
            game.tick(1);
            shown = print(game, out, shown);
        }
        game.stop();
        out.println("Server stopped; data saved in " + gameDir);
    }

    private static int print(IntegratedGame game, PrintStream out, int from) {
        for (int i = from; i < game.received.size(); i++) out.println(game.received.get(i));
        return game.received.size();
    }
}
