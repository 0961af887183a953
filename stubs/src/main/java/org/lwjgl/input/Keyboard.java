// Stand-in for LWJGL's Keyboard: key codes and the keyboard event queue, which the host fills.
package org.lwjgl.input;

import java.util.ArrayDeque;

public final class Keyboard {
    public static final int KEY_ESCAPE = 1, KEY_RETURN = 28, KEY_F4 = 62;

    private static final ArrayDeque<Object[]> queue = new ArrayDeque<Object[]>();
    private static int eventKey;
    private static char eventChar;
    private static boolean eventState;

    private Keyboard() {}

    /** Host: queues a key event (pressed or released) for the next calls to next(). */
    public static void addEvent(int key, char character, boolean pressed) {
        queue.add(new Object[] {key, character, pressed});
    }

    /** Moves to the next queued event; false when none is left. */
    public static boolean next() {
        Object[] e = queue.poll();
        if (e == null) return false;
        eventKey = (Integer) e[0];
        eventChar = (Character) e[1];
        eventState = (Boolean) e[2];
        return true;
    }

    public static int getEventKey() { return eventKey; }
    public static char getEventCharacter() { return eventChar; }
    public static boolean getEventKeyState() { return eventState; }
}
