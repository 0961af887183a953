// Stand-in for FML's coremod interface; the stand-in's MixinAgent constructs the classes named in fml.coreMods.load.
package net.minecraftforge.fml.relauncher;

public interface IFMLLoadingPlugin {
    @interface MCVersion {
        String value();
    }
}
