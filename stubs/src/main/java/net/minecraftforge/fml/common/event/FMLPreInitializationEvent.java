// Stand-in for FML's FMLPreInitializationEvent: the mod's logger, the side and the classpath's annotations.
package net.minecraftforge.fml.common.event;

import net.minecraftforge.fml.common.discovery.ASMDataTable;
import net.minecraftforge.fml.relauncher.Side;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Lacks FML's configuration accessors such as getSuggestedConfigurationFile.
 */
public class FMLPreInitializationEvent extends FMLEvent {
    private final String modId;
    private final Side side;
    private final ASMDataTable asmData;

    public FMLPreInitializationEvent(String modId, Side side, ASMDataTable asmData) {
        this.modId = modId;
        this.side = side;
        this.asmData = asmData;
    }

    public Logger getModLog() { return LogManager.getLogger(modId); }

    public Side getSide() { return side; }

    public ASMDataTable getAsmData() { return asmData; }
}
