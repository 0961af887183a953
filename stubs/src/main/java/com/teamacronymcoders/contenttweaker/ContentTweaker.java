// Stand-in for the ContentTweaker mod: present for Loader.isModLoaded; at pre-init it registers the items the game
// folder's scripts/*.zs declare with VanillaFactory.createItem("name") as contenttweaker:name.
package com.teamacronymcoders.contenttweaker;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.item.Item;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

@Mod(modid = "contenttweaker", name = "ContentTweaker")
public class ContentTweaker {
    /**
     * Items come from this pattern, not from running the scripts as ContentTweaker does, so only
     * literal lowercase names register and other item settings are ignored.
     */
    private static final Pattern CREATE_ITEM = Pattern.compile("VanillaFactory\\s*\\.\\s*createItem\\s*\\(\\s*\"([a-z0-9_]+)\"\\s*\\)");

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) throws IOException {
        File[] scripts = new File(Minecraft.func_71410_x().field_71412_D, "scripts").listFiles((dir, name) -> name.endsWith(".zs"));
        if (scripts == null) return;
        for (File script : scripts) {
            Matcher m = CREATE_ITEM.matcher(new String(Files.readAllBytes(script.toPath()), StandardCharsets.UTF_8));
            while (m.find()) ForgeRegistries.ITEMS.register(new Item().setRegistryName("contenttweaker:" + m.group(1)).func_77655_b("contenttweaker." + m.group(1)));
        }
    }
}
