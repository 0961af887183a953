// Stand-in for Xaero's World Map key handler: counts the key-event passes it has handled.
package xaero.map.controls;

public class ControlsHandler {
    private int handled;

    public void handleKeyEvents() { handled++; }

    public int getHandledCount() { return handled; }
}
