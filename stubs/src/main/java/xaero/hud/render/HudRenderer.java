// Stand-in for Xaero's HUD renderer: rendering a HUD is recorded on it.
package xaero.hud.render;

import xaero.hud.Hud;

public class HudRenderer {
    public void render(Hud hud, float partialTicks) {
        hud.renderCount++;
    }
}
