// Stand-in for LWJGL's Mouse: the mouse event queue (window pixels, y from the bottom), filled by the host.
package org.lwjgl.input;

import java.util.ArrayDeque;

public final class Mouse {
    private static final ArrayDeque<int[]> queue = new ArrayDeque<int[]>();
    private static int[] event = {0, 0, -1, 0};

    private Mouse() {}

    /** Host: queues a button event at window pixel (x, y), y counted from the bottom edge. */
    public static void addEvent(int x, int y, int button, boolean pressed) {
        queue.add(new int[] {x, y, button, pressed ? 1 : 0});
    }

    public static boolean next() {
        int[] e = queue.poll();
        if (e == null) return false;
        event = e;
        return true;
    }

    public static int getEventX() { return event[0]; }
    public static int getEventY() { return event[1]; }
    public static int getEventButton() { return event[2]; }
    public static boolean getEventButtonState() { return event[3] != 0; }
}
