/*
 * Keeps a HomeViewFlow in step with its adapter: when the data changes, it tries to find the
 * anchored child among the adapter's items and then has the flow rebuild its children.
 */
package com.brabedex.view.viewflow;

import android.database.DataSetObserver;
import android.view.View;

class AdapterDataObserver extends DataSetObserver {
    final HomeViewFlow flow;

    AdapterDataObserver(HomeViewFlow flow) {
        this.flow = flow;
    }

    @Override
    public void onChanged() {
        View childAt = this.flow.getChildAt(this.flow.anchorIndex);
        // Scans positions 0 to getCount() - 1 and stores the first one whose item equals the child
        // at anchorIndex. If that child is null or nothing matches, selectedPosition keeps its old
        // value.
        if (childAt != null) {
            int i = 0;
            while (true) {
                if (i >= this.flow.adapter.getCount()) {
                    break;
                } else if (childAt.equals(this.flow.adapter.getItem(i))) {
                    this.flow.selectedPosition = i;
                    break;
                } else {
                    i++;
                }
            }
        }
        // Runs whether or not a match was found.
        this.flow.refreshChildren();
    }

    @Override
    public void onInvalidated() {
    }
}
