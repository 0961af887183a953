/*
 * Client-side checks that end the process with exit code 1 when traces of an X-ray mod are found.
 * The mod is identified by the net.minecraftxray tweaker class and the xray-58.jar name. The
 * checks look at the TweakClasses property, the launch command, the classpath, a libraries path
 * under the working directory, and any resource pack holding an xray.json. Each check is a
 * separate static method with no return value, because a hit ends the process through
 * FMLCommonHandler.exitJava.
 */
package com.jalrotec.handlers;

import com.jalrotec.BUMain;

import java.io.File;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class XRayDetector {

    public static void checkForXRay() {
        // 1. Проверка system properties
        String tweakClasses = System.getProperty("TweakClasses", "");
        if (tweakClasses.contains("net.minecraftxray.loader.XRayTweaker")) {
            FMLCommonHandler.instance().exitJava(1, true);
        }
    }

    public static void checkForXRayJar() {
        // 2. Проверка JAR-файла в classpath
        String classpath = System.getProperty("java.class.path", "");
        // Plain substring match, so any classpath entry whose path contains xray-58.jar triggers
        // the exit, whatever its folder.
        if (classpath.contains("xray-58.jar")) {
            FMLCommonHandler.instance().exitJava(1, true);
        }
    }

    public static void checkForXRayLibrary() {
        // 3. Проверка наличия XRay в библиотеках
        String mcDir = System.getProperty("user.dir");
        File xrayLib = new File(mcDir, "libraries/net/minecraftxray/xray/58/xray-58.jar");

        if (xrayLib.exists()) {
            FMLCommonHandler.instance().exitJava(1, true);
        }
    }

    public static void checkForXRayArgs() {
        // 4. Проверка аргументов запуска (через командную строку)
        String args = System.getProperty("sun.java.command", "");
        if (args.contains("net.minecraftxray.loader.XRayTweaker")) {
            FMLCommonHandler.instance().exitJava(1, true);
        }
    }

    public static void checkForXRayResourcePack() {
        // The folder is resolved under the directory held in field_71412_D of the client instance.
        File resourcepacks = new File(Minecraft.func_71410_x().field_71412_D, "resourcepacks");

        if (resourcepacks.exists() && resourcepacks.isDirectory()) {
            File[] packs = resourcepacks.listFiles();
            // listFiles returns null when the directory can't be read, so the scan is abandoned
            // with a warning.
            if (packs == null) {
                BUMain.logger.warn("Failed to list files in resourcepacks directory.");
                return;
            }

            for (File pack : packs) {
                if (pack == null) {
                    BUMain.logger.warn("Null file in resourcepacks directory.");
                    continue;
                }

                // Проверяем распакованные паки (директории)
                if (pack.isDirectory()) {
                    // Unpacked packs are checked at this one exact path only.
                    File xrayModel = new File(pack, "assets/minecraft/models/block/xray/xray.json");

                    if (xrayModel.exists()) {
                        FMLCommonHandler.instance().exitJava(1, true);
                    }
                }
                // Проверяем .zip паки
                else if (pack.isFile() && pack.getName().endsWith(".zip")) {
                    // Zip packs match an xray.json entry at any depth. A zip that can't be opened
                    // or read throws into the empty catch, and that pack is skipped.
                    try (ZipFile zipFile = new ZipFile(pack)) {
                        Enumeration<? extends ZipEntry> entries = zipFile.entries();

                        while (entries.hasMoreElements()) {
                            ZipEntry entry = entries.nextElement();
                            // Backslashes are normalised so entries written with Windows
                            // separators still split correctly.
                            String entryName = entry.getName().replace("\\", "/");

                            // Проверяем имя файла в конце пути
                            String fileName = entryName.substring(entryName.lastIndexOf('/') + 1);
                            if (fileName.equals("xray.json")) {
                                FMLCommonHandler.instance().exitJava(1, true);
                            }
                        }
                    } catch (Exception ignored) {}
                }
            }
        } else {
            // A missing folder is only logged, not treated as a hit.
            BUMain.logger.info("Resourcepacks folder not found.");
        }
    }

}
