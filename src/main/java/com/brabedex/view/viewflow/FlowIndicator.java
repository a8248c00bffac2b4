/*
 * Contract for an indicator bound to a HomeViewFlow, which receives the flow's scroll offsets as
 * well as its view-switch callbacks.
 */
package com.brabedex.view.viewflow;

public interface FlowIndicator extends ViewSwitchListener {
    void onScrolled(int scrollX, int scrollY, int oldScrollX, int oldScrollY);

    void setViewFlow(HomeViewFlow homeViewFlow);
}
