// Stand-in for WorldEdit's SelectorLimits: the limits a selection may be checked against (null for none).
package com.sk89q.worldedit.regions.selector.limit;

public interface SelectorLimits {
}
