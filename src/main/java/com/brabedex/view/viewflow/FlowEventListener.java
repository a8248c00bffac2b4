/*
 * Callback interface for a flow event that takes no arguments. NoOpFlowListener implements it with
 * an empty body.
 */
package com.brabedex.view.viewflow;

public interface FlowEventListener {
    void onFlowEvent();
}
