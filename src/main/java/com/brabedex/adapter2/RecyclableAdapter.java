/*
 * Base BaseAdapter that holds shared row state: selection and highlight indexes, an optional
 * header, and caches for bitmaps, tags and drawables. Its own data methods report zero rows and a
 * null view. setHeaderView and toDataPosition together shift list positions past the header.
 */
package com.brabedex.adapter2;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brabedex.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class RecyclableAdapter extends BaseAdapter {

    /**
     * Both indexes start at -1, below any valid position.
     */
    public int selectedIndex = -1;
    public int highlightIndex = -1;

    public final int thumbWidth = 20;
    public final int thumbHeight = 20;

    protected boolean hasHeader = false;

    protected View headerView;

    public RecyclableAdapter() {
        super();
    }

    // Bitmap drawables by position; their bitmaps are freed in recycleBitmaps().
    public SparseArray bitmapCache = new SparseArray(30);
    public Map tagCache = new HashMap();
    public SparseArray drawableCache = new SparseArray();

    public void setHeaderView(View headerView) {
        // A null header is ignored, so hasHeader cannot be cleared here once set.
        if (headerView != null) {
            this.headerView = headerView;
            hasHeader = true;
            notifyDataSetChanged();
        }
    }

    public int toDataPosition(int position) {
        // One slot is always subtracted, and a second when a header is set. With a header,
        // position 3 maps to 1; without one, it maps to 2.
        position--;
        if (hasHeader)
            position--;
        return position;
    }

    protected boolean recyclable = true;

    public void setRecyclable(boolean recyclable) {
        this.recyclable = recyclable;
    }

    public void recycleBitmaps() {
        if (bitmapCache == null) {
            return;
        }
        // Walks from the end so removeAt(i) never shifts entries not yet visited. Null values and
        // drawables with no bitmap stay in the cache, and every value must be a BitmapDrawable or
        // the cast throws.
        for (int i = bitmapCache.size() - 1; i >= 0; i--) {
            if ((BitmapDrawable) bitmapCache.valueAt(i) != null) {
                Bitmap bm = ((BitmapDrawable) bitmapCache.valueAt(i)).getBitmap();
                if (bm == null) {
                    continue;
                }
                String LOG_TAG = "recycleBitmap";
                LogUtil.logWithTag(LOG_TAG, "recycle position:" + bitmapCache.keyAt(i));
                bitmapCache.removeAt(i);
                // The entry is removed before its bitmap is recycled, and System.gc() is requested
                // once per recycled bitmap.
                bm.recycle();
                System.gc();
            }
        }
    }

    public void reset() {
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int arg0, View arg1, ViewGroup arg2) {
        return null;
    }

}
