// Stand-in for FermiumBooter's mixin queue: hands each config to the real Mixin library.
package fermiumbooter;

import org.spongepowered.asm.mixin.Mixins;

public final class FermiumRegistryAPI {
    private FermiumRegistryAPI() {
    }

    /**
     * On the stand-in every class loads after the agent has set Mixin up, so early and late
     * configs are both added at once.
     */
    public static void enqueueMixin(boolean late, String config) {
        Mixins.addConfiguration(config);
    }
}
