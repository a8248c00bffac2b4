/*
 * Fields shared by every row holder: the row's topic, its title and comment count views, and the
 * adapter it was made for, fixed at construction.
 */
package com.brabedex.adapter2;

import android.widget.TextView;

import com.brabedex.beans.HomeTopBean;

public class BaseHolder {
      public HomeTopBean topic;
      public TextView titleView;
      /** The row's comment count ("N评论"). */
      TextView chatCountText;
      final HomeTopAdapter adapter;

      public BaseHolder(HomeTopAdapter adapter) {
            this.adapter = adapter;
      }

}
