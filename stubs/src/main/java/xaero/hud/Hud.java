// Stand-in for Xaero's HUD: remembers how often it was rendered and with which partial tick.
package xaero.hud;

public class Hud {
    public int renderCount;
    public float lastPartialTicks;
}
