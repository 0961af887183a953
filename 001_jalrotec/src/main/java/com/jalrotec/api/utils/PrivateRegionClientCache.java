/*
 * Holds one shared, mutable static list of private regions that any code may read or refill.
 */
package com.jalrotec.api.utils;

import com.jalrotec.api.world.PrivateBlocksData;

import java.util.ArrayList;
import java.util.List;

public class PrivateRegionClientCache {
    public static final List<PrivateBlocksData.PrivateRegion> REGIONS = new ArrayList<PrivateBlocksData.PrivateRegion>();
}
