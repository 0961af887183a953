// Stand-in for Minecraft's SoundHandler: records the sounds played so a run can read them.
package net.minecraft.client.audio;

import java.util.ArrayList;
import java.util.List;

public class SoundHandler {
    /** Host record of every sound played. */
    public final List<ISound> played = new ArrayList<ISound>();

    public void func_147682_a(ISound sound) { played.add(sound); }
}
