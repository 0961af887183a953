// Stand-in for Forge's EventPriority: listener order on an EventBus, first to last.
package net.minecraftforge.fml.common.eventhandler;

public enum EventPriority { HIGHEST, HIGH, NORMAL, LOW, LOWEST }
