// Stand-in for Minecraft's NBTException: a malformed NBT text form.
package net.minecraft.nbt;

public class NBTException extends Exception {
    public NBTException(String message, String input, int pos) {
        super(message + " at: " + input.substring(Math.max(0, pos - 35), Math.min(input.length(), pos)) + "<--[HERE]");
    }
}
