// Stand-in for JEI's IModPlugin: JEI calls register on every plugin, then onRuntimeAvailable.
package mezz.jei.api;

public interface IModPlugin {
    default void register(IModRegistry registry) {
    }

    default void onRuntimeAvailable(IJeiRuntime jeiRuntime) {
    }
}
