/*
 * Placeholder FlowEventListener whose callback does nothing. The flow reference it stores is never
 * read.
 */
package com.brabedex.view.viewflow;

class NoOpFlowListener implements FlowEventListener {
    final HomeViewFlow flow;

    NoOpFlowListener(HomeViewFlow flow) {
        this.flow = flow;
    }

    @Override
    public void onFlowEvent() {
    }
}
