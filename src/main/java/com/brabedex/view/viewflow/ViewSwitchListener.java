/*
 * Callback for when the flow switches to another view, passing that view and its position.
 */
package com.brabedex.view.viewflow;

import android.view.View;

public interface ViewSwitchListener {
    void onViewSwitched(View view, int position);
}
