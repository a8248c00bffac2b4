/*
 * Publishes the adapter's items to WallPaperAdapter.photoList and opens the wallpaper photo screen
 * at the tapped position. The activity class is looked up by name from AppConfig.squareActivity,
 * and if it is missing only a stack trace is printed.
 */
package com.brabedex.adapter.wallpaper;

import android.content.Intent;
import android.view.View;

import com.brabedex.util.AppConfig;

class WallPaperClickListener implements View.OnClickListener {
    final WallPaperAdapter adapter;
    final int              position;

    WallPaperClickListener(WallPaperAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Set before startActivity, so the new screen can read the list when it starts.
        WallPaperAdapter.photoList = adapter.getItems();

        Intent intent;
        try {
            intent = new Intent(v.getContext(), Class.forName(AppConfig.squareActivity + "WallPaperPhotosActivity"));
            intent.putExtra("PHOTO_POSITION", position);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            v.getContext().startActivity(intent);
        } catch (ClassNotFoundException e) {

            e.printStackTrace();
        }

    }
}
