/*
 * Opens the reader screen for the route at a grid position. It passes the route's article id and
 * icon URL as extras.
 */
package com.brabedex.adapter.wallpaper;

import android.content.Intent;
import android.view.View;

import com.brabedex.beans.square.RoutesBean;

class RouteClickListener implements View.OnClickListener {

    RouteClickListener(final RouteGridAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        RoutesBean bean = (RoutesBean) adapter.getItems().get(position);
        Intent intent;
        try {
            // The activity class is looked up by name from AppConfig.mainActivity plus
            // "ReaderActivity". If that class does not exist, the stack trace is printed and
            // nothing opens.
            intent = new Intent(v.getContext(),
                    Class.forName(com.brabedex.util.AppConfig.mainActivity
                            + "ReaderActivity"));
            intent.putExtra("article_id", bean.getArticle_id());
            intent.putExtra("thumb_image", bean.getIcon_url());
            // A new task is requested because the view's context is not known to be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            v.getContext().startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    final RouteGridAdapter adapter;
    final int position;
}
