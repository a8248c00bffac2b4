/*
 * Base row holder that keeps a row's bound topic and its creating adapter.
 */
package com.brabedex.adapter2;

import com.brabedex.beans.HomeTopBean;

public class NovelBaseHolder {
    public HomeTopBean topic;
    final NovelListAdapter adapter;
    
    public NovelBaseHolder(NovelListAdapter adapter) {
        this.adapter = adapter;
    }
}
