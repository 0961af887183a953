/*
 * Gson adapter that writes an ItemStack as a single JSON string containing its NBT compound in
 * text form, and reads it back by parsing that text into NBT and building a new stack from it.
 */
package com.jalrotec.api;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.JsonToNBT;
import net.minecraft.nbt.NBTException;
import net.minecraft.nbt.NBTTagCompound;

public class ItemStackSerializer implements JsonSerializer<ItemStack>, JsonDeserializer<ItemStack> {
    @Override
    public JsonElement serialize(ItemStack src, java.lang.reflect.Type typeOfSrc, JsonSerializationContext context) {
        NBTTagCompound nbt = new NBTTagCompound();
        // The whole stack state is written into the fresh compound, so the string round-trips
        // through the NBT constructor below.
        src.func_77955_b(nbt);
        return new JsonPrimitive(nbt.toString());
    }
    @Override
    public ItemStack deserialize(JsonElement json, java.lang.reflect.Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        NBTTagCompound nbt;
        try {
            nbt = JsonToNBT.func_180713_a(json.getAsString());
        } catch (NBTException e) {
            // Malformed NBT text escapes as a plain RuntimeException wrapping the parse error, not
            // as a JsonParseException.
            throw new RuntimeException(e);
        }
        return new ItemStack(nbt);
    }
}
