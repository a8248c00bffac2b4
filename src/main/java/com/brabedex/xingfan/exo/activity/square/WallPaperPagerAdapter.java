/*
 * Supplies one image detail fragment for each entry of the list it is given, creating the fragment
 * from that entry's path.
 */
package com.brabedex.xingfan.exo.activity.square;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.brabedex.beans.ImageBean;
import com.brabedex.view.custom.ImageDetailFragment;

import java.util.List;

 class WallPaperPagerAdapter extends FragmentStatePagerAdapter {
    public List photos;
    final WallPaperPhotosActivity activity;

    public WallPaperPagerAdapter(WallPaperPhotosActivity wallPaperPhotosActivity, FragmentManager fm, List photos) {
        super(fm);
        activity = wallPaperPhotosActivity;
        this.photos = photos;
    }

    @Override
    public Fragment getItem(int position) {
        // Entries are cast to ImageBean, so the list must hold only those.
        String path = ((ImageBean) photos.get(position)).getPath();
        return ImageDetailFragment.newInstance(path);
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager rather than an exception.
        return photos == null ? 0 : photos.size();
    }

}
