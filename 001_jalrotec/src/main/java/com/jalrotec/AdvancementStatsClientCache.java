/*
 * Holds one shared map from advancement ID to a float percent. setData swaps in the whole map, and
 * any ID it lacks reads as 0.
 */
package com.jalrotec;

import java.util.HashMap;
import java.util.Map;

public enum AdvancementStatsClientCache {
    INSTANCE;

    private Map<String, Float> data = new HashMap<>();

    public void setData(Map<String, Float> data) {
        this.data = data;
    }

    public float getPercent(String advancementId) {
        return this.data.getOrDefault(advancementId, 0f);
    }
}
