// Stand-in for Minecraft's NBTPrimitive: a numeric tag, readable as any number type.
package net.minecraft.nbt;

public abstract class NBTPrimitive extends NBTBase {
    abstract Number number();

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && number().equals(((NBTPrimitive) o).number());
    }

    @Override
    public int hashCode() {
        return number().hashCode() * 31 + func_74732_a();
    }
}
