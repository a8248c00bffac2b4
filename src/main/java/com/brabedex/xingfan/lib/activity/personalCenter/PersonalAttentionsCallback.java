/*
 * Load-and-refresh listener bound to a PersonalAttentionsActivity. Both onRefresh and onLoadMore
 * have empty bodies, so neither gesture starts any work here.
 */
package com.brabedex.xingfan.lib.activity.personalCenter;

import com.brabedex.view.custom.OnLoadAndRefreshListener;

class PersonalAttentionsCallback implements OnLoadAndRefreshListener {
    final PersonalAttentionsActivity activity;

    
    PersonalAttentionsCallback(PersonalAttentionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }
}
