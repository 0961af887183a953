// Stand-in for Minecraft's ItemStack: item, count, metadata and tag, with its NBT form and display name.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;

public final class ItemStack {
    public static final ItemStack field_190927_a = new ItemStack((Item) null);
    private final Item item;
    private int count;
    private int meta;
    private NBTTagCompound tag;

    public ItemStack(Item item) { this(item, 1, 0); }

    public ItemStack(Item item, int count, int meta) {
        this.item = item;
        this.count = item == null ? 0 : count;
        this.meta = meta;
    }

    public ItemStack(Block block, int count, int meta) { this(Item.func_150898_a(block), count, meta); }

    public ItemStack(Block block) { this(block, 1, 0); }

    public ItemStack(NBTTagCompound nbt) {
        this(Item.func_111206_d(nbt.func_74779_i("id")), nbt.func_74771_c("Count"), Math.max(0, nbt.func_74765_d("Damage")));
        if (nbt.func_150297_b("tag", 10)) tag = nbt.func_74775_l("tag");
    }

    /**
     * Empty stacks give null here, where Minecraft gives the air item.
     */
    public Item func_77973_b() { return item == null || count <= 0 ? null : item; }

    /**
     * Metadata outside -32768 to 65535 leaves a stack non-empty here, whereas Minecraft treats
     * such a stack as empty.
     */
    public boolean func_190926_b() { return this == field_190927_a || item == null || count <= 0; }

    public int func_190916_E() { return func_190926_b() ? 0 : count; }

    public void func_190920_e(int count) { this.count = count; }

    public void func_190917_f(int n) { count += n; }

    public void func_190918_g(int n) { count -= n; }

    /** splitStack */
    public ItemStack func_77979_a(int n) {
        int moved = Math.min(n, count);
        ItemStack split = func_77946_l();
        split.count = moved;
        count -= moved;
        return split;
    }

    public int func_77960_j() { return meta; }

    public int func_77976_d() { return item == null ? 64 : item.func_77639_j(); }

    public boolean func_77942_o() { return tag != null; }

    public NBTTagCompound func_77978_p() { return tag; }

    public void func_77982_d(NBTTagCompound tag) { this.tag = tag; }

    public NBTTagCompound func_179543_a(String key) { return tag != null && tag.func_150297_b(key, 10) ? tag.func_74775_l(key) : null; }

    public NBTTagCompound func_190925_c(String key) {
        if (tag == null) tag = new NBTTagCompound();
        if (!tag.func_150297_b(key, 10)) tag.func_74782_a(key, new NBTTagCompound());
        return tag.func_74775_l(key);
    }

    public void func_190919_e(String key) {
        if (tag != null) tag.func_82580_o(key);
        if (tag != null && tag.func_82582_d()) tag = null;
    }

    public ItemStack func_77946_l() {
        ItemStack copy = new ItemStack(item, count, meta);
        if (tag != null) copy.tag = tag.func_74737_b();
        return copy;
    }

    public boolean func_77948_v() { return tag != null && tag.func_150297_b("ench", 9) && !tag.func_150295_c("ench", 10).func_82582_d(); }

    public NBTTagCompound func_77955_b(NBTTagCompound nbt) {
        ResourceLocation id = item == null ? null : item.getRegistryName();
        nbt.func_74778_a("id", id == null ? "minecraft:air" : id.toString());
        nbt.func_74774_a("Count", (byte) count);
        nbt.func_74777_a("Damage", (short) meta);
        if (tag != null) nbt.func_74782_a("tag", tag.func_74737_b());
        return nbt;
    }

    /** The display name: a custom display Name from the tag, else the item's own name. */
    public String getDisplayName() {
        NBTTagCompound display = func_179543_a("display");
        if (display != null && display.func_150297_b("Name", 8)) return display.func_74779_i("Name");
        return item == null ? "Air" : item.func_77653_i(this);
    }

    public EnumRarity func_77953_t() { return item == null ? EnumRarity.COMMON : item.getRarity(this); }

    public static boolean areStackablesEqual(ItemStack a, ItemStack b) {
        return a.item == b.item && a.meta == b.meta && (a.tag == null ? b.tag == null : a.tag.equals(b.tag));
    }
}
