/*
 * Gson target for one prefix entry: the JSON key "char" fills character, and the other keys match
 * their field names.
 */
package com.jalrotec.api.font;

import com.google.gson.annotations.SerializedName;

public class PrefixesJson
{
    @SerializedName("char") public String character;
    public String file;
    public int ascent;
    public int height;
    public float width;
}
