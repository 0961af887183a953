// Stand-in for Xaero's HUD: remembers how often it was rendered.
package xaero.hud;

public class Hud {
    public int renderCount;
}
