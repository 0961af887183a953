/*
 * Holds server settings as public static fields and fills them from a Forge Configuration.
 * loadFromConfig overwrites the fields: arena kill counts, the entity-clear interval, per-material
 * armor values, the private-block list, the PvE flag and nine kit lists. Until it runs, callers
 * see the field initializers. parseItem turns kit strings of the form id;meta;count with an
 * optional NBT part into ItemStacks. isPrivateBlock, getDisplayName and getPrivateRadius look a
 * stack up in privateBlocks by registry name and meta, and the first matching entry in list order
 * decides the result.
 */
package com.jalrotec.api.cfg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.JsonToNBT;
import net.minecraft.nbt.NBTException;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.common.config.Property;

public class BebraConfig {

    /**
     * Default 300 seconds, five minutes, the same default loadFromConfig passes for the
     * 1.1_secondsToClearMobs key.
     */
    public static int secondsToClear = 300;
    /**
     * Kill thresholds for the three arenas, read from keys 1.2 to 1.4 with the same defaults 10,
     * 20 and 30.
     */
    public static int arena1Kills = 10;
    public static int arena2Kills = 20;
    public static int arena3Kills = 30;

    public static int maxDamageFactorDarkSteel = 35;
    /**
     * Each armor array holds four values indexed 0 to 3, in the order the config comments give:
     * helmet, chestplate, belt, boots. loadFromConfig assigns a new array rather than writing into
     * this one, so a reference taken before loading keeps these initial values.
     */
    public static int[] damageReductionDarkSteel = new int[]{2, 5, 6, 2};
    public static int[] damageReductionEmpoweredDarkSteel = new int[]{3, 6, 8, 3};
    /**
     * Declared as float but loaded through createConfigInt, so values from the file are always
     * whole numbers widened to float.
     */
    public static float toughnessDarkSteel = 1;
    public static float toughnessEmpoweredDarkSteel = 2;
    public static int maxDamageFactorEndSteel = 50;
    public static int[] damageReductionEndSteel = new int[]{4, 7, 10, 4};
    public static int[] damageReductionEmpoweredEndSteel = new int[]{5, 8, 12, 5};
    public static float toughnessEndSteel = 3;
    public static float toughnessEmpoweredEndSteel = 4;
    public static int maxDamageFactorStellarAlloy = 75;
    public static int[] damageReductionStellarAlloy = new int[]{8, 14, 18, 7};
    public static int[] damageReductionEmpoweredStellarAlloy = new int[]{10, 15, 22, 10};
    public static float toughnessStellarAlloy = 7;
    public static float toughnessEmpoweredStellarAlloy = 9;

    /**
     * Vanilla-material arrays use the same four-slot order, read from category 03_armor_stats.
     */
    public static int[] damageReductionDiamond = new int[]{2, 4, 2, 1};
    public static int[] damageReductionIron = new int[]{1, 3, 2, 1};

    /**
     * Read from 5.01_isPveServer with default false.
     */
    public static boolean isPveServer = false;

    /**
     * Empty until loadFromConfig runs, then exactly nine lists, where index i holds the strings of
     * key kit(i+1).
     */
    public static List<List<String>> kits = new ArrayList<>();

    /**
     * Forge returns the existing property for category and name, or creates it with def, so def
     * only matters when the key is absent. The comment is reset on every call, and the stored
     * value is returned.
     */
    public static int createConfigInt(Configuration config, String category, String name, String comment, int def) {
        Property prop = config.get(category, name, def);
        prop.setComment(comment);
        return prop.getInt();
    }

    /**
     * Boolean counterpart of createConfigInt, with the same rule that def applies only to a
     * missing key.
     */
    public static boolean createConfigBool(Configuration config, String category, String name, String comment, boolean def) {
        Property prop = config.get(category, name, def);
        prop.setComment(comment);
        return prop.getBoolean();
    }


    /**
     * Reassigns every setting from config in one pass. Calling it again re-reads all values, and
     * the two lists are cleared before refilling, so entries do not pile up across reloads.
     */
    public static void loadFromConfig(Configuration config) {
        String CATEGORY_GENERAL = "01_general";
        secondsToClear = createConfigInt(config, CATEGORY_GENERAL, "1.1_secondsToClearMobs", "Кол-во секунд между чистками энтити (5 минут по дефолту)", 300);
        arena1Kills = createConfigInt(config, CATEGORY_GENERAL, "1.2_arena1Kills", "Кол-во киллов, необходимых для получения награды на 1-ой пвп-арене", 10);
        arena2Kills = createConfigInt(config, CATEGORY_GENERAL, "1.3_arena2Kills", "Кол-во киллов, необходимых для получения награды на 2-ой пвп-арене", 20);
        arena3Kills = createConfigInt(config, CATEGORY_GENERAL, "1.4_arena3Kills", "Кол-во киллов, необходимых для получения награды на 3-ей пвп-арене", 30);

        String CATEGORY_ENDERIOARMOR = "02_ender_io_armor_stats";
        maxDamageFactorDarkSteel = createConfigInt(config, CATEGORY_ENDERIOARMOR, "2.10_maxDamageFactorDarkSteel", "Максимальный урон для Dark Steel брони", 35);
        // Each slot is a separate key with suffixes _0 to _3, so the array always has length four
        // whatever the file holds.
        damageReductionDarkSteel = new int[]{
                createConfigInt(config, CATEGORY_ENDERIOARMOR, "2.11_damageReductionDarkSteel_0", "Уменьшение урона для Dark Steel брони (шлем)", 2),
                createConfigInt(config, CATEGORY_ENDERIOARMOR, "2.12_damageReductionDarkSteel_1", "Уменьшение урона для Dark Steel брони (нагрудник)", 5),
                createConfigInt(config, CATEGORY_ENDERIOARMOR, "2.13_damageReductionDarkSteel_2", "Уменьшение урона для Dark Steel брони (пояс)", 6),
                createConfigInt(config, CATEGORY_ENDERIOARMOR, "2.14_damageReductionDarkSteel_3", "Уменьшение урона для Dark Steel брони (ботинки)", 2)
        };
        damageReductionEmpoweredDarkSteel = new int[]{
                createConfigInt(config, CATEGORY_ENDERIOARMOR, "2.15_damageReductionEmpoweredDarkSteel_0", "Уменьшение урона для Dark Steel брони (шлем) (усиленная)", 3),
                createConfigInt(config, CATEGORY_ENDERIOARMOR, "2.16_damageReductionEmpoweredDarkSteel_1", "Уменьшение урона для Dark Steel брони (нагрудник) (усиленная)", 6),
                createConfigInt(config, CATEGORY_ENDERIOARMOR, "2.17_damageReductionEmpoweredDarkSteel_2", "Уменьшение урона для Dark Steel брони (пояс) (усиленная)", 8),
                createConfigInt(config, CATEGORY_ENDERIOARMOR, "2.18_damageReductionEmpoweredDarkSteel_3", "Уменьшение урона для Dark Steel брони (ботинки) (усиленная)", 3)
        };
        // The integer default 1 becomes 1.0f here. The same widening applies to each toughness
        // assignment below.
        toughnessDarkSteel = createConfigInt(config, CATEGORY_ENDERIOARMOR, "2.19_toughnessDarkSteel", "Твердость для Dark Steel брони", 1);
        toughnessEmpoweredDarkSteel = createConfigInt(config, CATEGORY_ENDERIOARMOR, "2.20_toughnessEmpoweredDarkSteel", "Твердость для Dark Steel брони (усиленная)", 2);

        maxDamageFactorEndSteel = createConfigInt(config, CATEGORY_ENDERIOARMOR, "2.21_maxDamageFactorEndSteel", "Максимальный урон для End Steel брони", 50);
        damageReductionEndSteel = new int[]{
                createConfigInt(config, CATEGORY_ENDERIOARMOR, "2.22_damageReductionEndSteel_0", "Уменьшение урона для End Steel брони (шлем)", 4),
                createConfigInt(config, CATEGORY_ENDERIOARMOR, "2.23_damageReductionEndSteel_1", "Уменьшение урона для End Steel брони (нагрудник)", 7),
                createConfigInt(config, CATEGORY_ENDERIOARMOR, "2.24_damageReductionEndSteel_2", "Уменьшение урона для End Steel брони (пояс)", 10),
                createConfigInt(config, CATEGORY_ENDERIOARMOR, "2.25_damageReductionEndSteel_3", "Уменьшение урона для End Steel брони (ботинки)", 4)
        };
        damageReductionEmpoweredEndSteel = new int[]{
                createConfigInt(config, CATEGORY_ENDERIOARMOR, "2.26_damageReductionEmpoweredEndSteel_0", "Уменьшение урона для End Steel брони (шлем) (усиленная)", 5),
                createConfigInt(config, CATEGORY_ENDERIOARMOR, "2.27_damageReductionEmpoweredEndSteel_1", "Уменьшение урона для End Steel брони (нагрудник) (усиленная)", 8),
                createConfigInt(config, CATEGORY_ENDERIOARMOR, "2.28_damageReductionEmpoweredEndSteel_2", "Уменьшение урона для End Steel брони (пояс) (усиленная)", 12),
                createConfigInt(config, CATEGORY_ENDERIOARMOR, "2.29_damageReductionEmpoweredEndSteel_3", "Уменьшение урона для End Steel брони (ботинки) (усиленная)", 5)
        };
        toughnessEndSteel = createConfigInt(config, CATEGORY_ENDERIOARMOR, "2.30_toughnessEndSteel", "Твердость для End Steel брони", 3);
        toughnessEmpoweredEndSteel = createConfigInt(config, CATEGORY_ENDERIOARMOR, "2.31_toughnessEmpoweredEndSteel", "Твердость для End Steel брони (усиленная)", 4);

        maxDamageFactorStellarAlloy = createConfigInt(config, CATEGORY_ENDERIOARMOR, "2.32_maxDamageFactorStellarAlloy", "Максимальный урон для Stellar Alloy брони", 75);
        damageReductionStellarAlloy = new int[]{
                createConfigInt(config, CATEGORY_ENDERIOARMOR, "2.33_damageReductionStellarAlloy_0", "Уменьшение урона для Stellar Alloy брони (шлем)", 8),
                createConfigInt(config, CATEGORY_ENDERIOARMOR, "2.34_damageReductionStellarAlloy_1", "Уменьшение урона для Stellar Alloy брони (нагрудник)", 14),
                createConfigInt(config, CATEGORY_ENDERIOARMOR, "2.35_damageReductionStellarAlloy_2", "Уменьшение урона для Stellar Alloy брони (пояс)", 18),
                createConfigInt(config, CATEGORY_ENDERIOARMOR, "2.36_damageReductionStellarAlloy_3", "Уменьшение урона для Stellar Alloy брони (ботинки)", 7)
        };
        damageReductionEmpoweredStellarAlloy = new int[]{
                createConfigInt(config, CATEGORY_ENDERIOARMOR, "2.37_damageReductionEmpoweredStellarAlloy_0", "Уменьшение урона для Stellar Alloy брони (шлем) (усиленная)", 10),
                createConfigInt(config, CATEGORY_ENDERIOARMOR, "2.38_damageReductionEmpoweredStellarAlloy_1", "Уменьшение урона для Stellar Alloy брони (нагрудник) (усиленная)", 15),
                createConfigInt(config, CATEGORY_ENDERIOARMOR, "2.39_damageReductionEmpoweredStellarAlloy_2", "Уменьшение урона для Stellar Alloy брони (пояс) (усиленная)", 22),
                createConfigInt(config, CATEGORY_ENDERIOARMOR, "2.40_damageReductionEmpoweredStellarAlloy_3", "Уменьшение урона для Stellar Alloy брони (ботинки) (усиленная)", 10)
        };
        toughnessStellarAlloy = createConfigInt(config, CATEGORY_ENDERIOARMOR, "2.41_toughnessStellarAlloy", "Твердость для Stellar Alloy брони", 7);
        toughnessEmpoweredStellarAlloy = createConfigInt(config, CATEGORY_ENDERIOARMOR, "2.42_toughnessEmpoweredStellarAlloy", "Твердость для Stellar Alloy брони (усиленная)", 9);

        String CATEGORY_ARMOR = "03_armor_stats";
        damageReductionDiamond = new int[]{
                createConfigInt(config, CATEGORY_ARMOR, "3.1_damageReductionDiamond_0", "Уменьшение урона для алмазной брони (шлем)", 2),
                createConfigInt(config, CATEGORY_ARMOR, "3.2_damageReductionDiamond_1", "Уменьшение урона для алмазной брони (нагрудник)", 4),
                createConfigInt(config, CATEGORY_ARMOR, "3.3_damageReductionDiamond_2", "Уменьшение урона для алмазной брони (пояс)", 2),
                createConfigInt(config, CATEGORY_ARMOR, "3.4_damageReductionDiamond_3", "Уменьшение урона для алмазной брони (ботинки)", 1)
        };
        damageReductionIron = new int[]{
                createConfigInt(config, CATEGORY_ARMOR, "3.5_damageReductionIron_0", "Уменьшение урона для железной брони (шлем)", 1),
                createConfigInt(config, CATEGORY_ARMOR, "3.6_damageReductionIron_1", "Уменьшение урона для железной брони (нагрудник)", 3),
                createConfigInt(config, CATEGORY_ARMOR, "3.7_damageReductionIron_2", "Уменьшение урона для железной брони (пояс)", 3),
                createConfigInt(config, CATEGORY_ARMOR, "3.8_damageReductionIron_3", "Уменьшение урона для железной брони (ботинки)", 1)
        };

        String CATEGORY_PRIVATE_BLOCKS = "04_privateBlocks";
        String[] defaultBlocks = {"minecraft:iron_block;0;5;\"Железный\"", "thermalfoundation:storage_alloy;0;7;\"Стальной\""};
        // Each entry is id;meta;radius;"name". The two defaults give radius 5 and radius 7.
        String[] lines = config.getStringList("privateBlocks", CATEGORY_PRIVATE_BLOCKS, defaultBlocks, "Список приватных блоков: id;meta;\"Название\"");
        // Cleared before parsing so a second load replaces the list instead of appending to it.
        privateBlocks.clear();
        for (String line : lines) {
            // Split has no limit, so fields past the fourth are ignored and a name containing a
            // semicolon keeps only its first segment. Example: minecraft:iron_block;0;5;"Железный"
            // gives reg minecraft:iron_block, meta 0, radius 5 and name Железный.
            String[] parts = line.split(";");
            // Lines with fewer than four fields, or a meta or radius that is not a number, are
            // skipped.
            if (parts.length >= 4) {
                String reg = parts[0];
                int meta, radius;
                try {
                    meta = Integer.parseInt(parts[1]);
                    radius = Integer.parseInt(parts[2]);
                } catch (NumberFormatException e) {
                    // A non-numeric meta or radius drops only this line; the rest of the list
                    // still loads.
                    continue;
                }
                // strip the surrounding quotes from the display name
                String name = parts[3].replaceAll("^\"|\"$", "");
                // Entries are kept in file order, and the lookup methods return the first match,
                // so a later duplicate id and meta is never reached.
                privateBlocks.add(new PrivateBlockType(reg, meta, radius, name));
            }
        }

        String CATEGORY_SERVER = "05_server";
        isPveServer = createConfigBool(config, CATEGORY_SERVER, "5.01_isPveServer", "Является ли сервак ПВЕ-шным (влияет на отключение рейдов как таковых)", false);

        String CATEGORY_KITS = "06_kits";
        // Each default kit is 13 copies of minecraft:dirt;0;1, which parseItem reads as one dirt
        // item with meta 0.
        String[] defaultKit = new String[13];
        Arrays.fill(defaultKit, "minecraft:dirt;0;1");
        // Reads kit1 to kit9 into kits in that order, cleared first as privateBlocks is.
        kits.clear();
        for (int i = 0; i < 9; i++) {
            String[] kitArr = config.getStringList("kit" + (i + 1), CATEGORY_KITS, defaultKit, "Кит #" + (i + 1));
            // Arrays.asList gives a fixed-size list backed by the array, so add or remove on a kit
            // list throws UnsupportedOperationException, while set works.
            kits.add(Arrays.asList(kitArr));
        }
    }

    /**
     * Returns ItemStack.field_190927_a for null or empty input, fewer than three fields, an
     * unknown item id, or any exception. NBT is the only optional part.
     */
    public static ItemStack parseItem(String itemString) {
        if (itemString == null || itemString.isEmpty()) return ItemStack.field_190927_a;

        try {
            // Limit 4 keeps everything after the third semicolon as one NBT string, so NBT text
            // containing semicolons stays intact.
            String[] parts = itemString.split(";", 4);

            if (parts.length < 3) {
                return ItemStack.field_190927_a;
            }

            ResourceLocation itemId = new ResourceLocation(parts[0]);
            // A registry id with no item yields null here, which is turned into
            // ItemStack.field_190927_a below.
            Item item = Item.field_150901_e.func_82594_a(itemId);

            if (item == null) {
                return ItemStack.field_190927_a;
            }

            // A non-numeric meta or count throws NumberFormatException, which the outer catch
            // turns into ItemStack.field_190927_a.
            int meta = Integer.parseInt(parts[1]);
            int count = Integer.parseInt(parts[2]);

            ItemStack stack = new ItemStack(item, count, meta);

            // Exactly four parts means an NBT string follows the count; three parts return the
            // stack without a tag.
            if (parts.length == 4) {
                String nbtString = parts[3];
                try {
                    NBTTagCompound nbt = JsonToNBT.func_180713_a(nbtString);
                    stack.func_77982_d(nbt);
                } catch (NBTException e) {
                    // Bad NBT does not fail the item. The stack is still returned with item, count
                    // and meta, but without the tag.
                    System.err.println("Ошибка парсинга NBT: " + e.getMessage());
                }
            }

            return stack;
        } catch (Exception e) {
            return ItemStack.field_190927_a;
        }
    }

    /**
     * Filled only by loadFromConfig and read by the three lookup methods below, which all match on
     * registry name plus meta.
     */
    public static List<PrivateBlockType> privateBlocks = new ArrayList<>();

    /**
     * One parsed private-block line: registry id and meta to match a stack against, plus the
     * radius and display name returned for it.
     */
    public static class PrivateBlockType {
        public final String registryName;
        public final int meta;
        public final int radius;
        public final String displayName;

        public PrivateBlockType(String registryName, int meta, int radius, String displayName) {
            this.registryName = registryName;
            this.meta = meta;
            this.radius = radius;
            this.displayName = displayName;
        }
    }

    /**
     * Returns false for a stack where func_190926_b is true. Otherwise it is true only if some
     * entry matches both registry name and meta exactly.
     */
    public static boolean isPrivateBlock(ItemStack stack) {
        if (stack.func_190926_b()) return false;
        // requireNonNull throws NullPointerException when the item has no registry name, rather
        // than matching nothing.
        String reg = Objects.requireNonNull(stack.func_77973_b().getRegistryName()).toString();
        int meta = stack.func_77960_j();
        for (PrivateBlockType type : privateBlocks) {
            if (type.registryName.equals(reg) && type.meta == meta) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the display name of the first matching entry, or an empty string when none matches.
     * Unlike the other two lookups it has no func_190926_b check.
     */
    public static String getDisplayName(ItemStack stack) {
        String reg = stack.func_77973_b().getRegistryName().toString();
        int meta = stack.func_77960_j();
        for (PrivateBlockType type : privateBlocks) {
            if (type.registryName.equals(reg) && type.meta == meta) {
                return type.displayName;
            }
        }
        return "";
    }

    /**
     * Returns the radius of the first entry matching registry name and meta, or 0 for a stack
     * where func_190926_b is true and for one that matches nothing. A radius configured as 0
     * therefore looks the same as no match.
     */
    public static int getPrivateRadius(ItemStack stack) {
        if (stack.func_190926_b()) return 0;
        String reg = Objects.requireNonNull(stack.func_77973_b().getRegistryName()).toString();
        int meta = stack.func_77960_j();
        for (PrivateBlockType type : privateBlocks) {
            if (type.registryName.equals(reg) && type.meta == meta) {
                return type.radius;
            }
        }
        return 0;
    }
}
