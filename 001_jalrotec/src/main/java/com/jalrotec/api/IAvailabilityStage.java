/*
 * Contract for an object holding a mutable set of stage names.
 */
package com.jalrotec.api;

import java.util.Set;

public interface IAvailabilityStage {
    void addStage(String stage);
    Set<String> getStages();
    void removeStage(String stage);
    void clearStages();

}
