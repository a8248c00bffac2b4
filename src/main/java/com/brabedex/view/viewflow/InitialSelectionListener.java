/*
 * Applies the flow's saved selectedPosition after a global layout pass.
 */
package com.brabedex.view.viewflow;

import android.view.ViewTreeObserver;

class InitialSelectionListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final HomeViewFlow flow;

    InitialSelectionListener(HomeViewFlow flow) {
        this.flow = flow;
    }

    @Override
    public void onGlobalLayout() {
        // Removes the flow's registered selectionListener before selecting. When that listener is
        // this one, the selection is applied only once rather than on every layout.
        this.flow.getViewTreeObserver().removeGlobalOnLayoutListener(this.flow.selectionListener);
        this.flow.setSelection(this.flow.selectedPosition);
    }
}
