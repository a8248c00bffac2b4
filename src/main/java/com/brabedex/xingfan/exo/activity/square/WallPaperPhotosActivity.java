/*
 * Full-screen viewer for the shared WallPaperAdapter.photoList, opened at the position passed in
 * the PHOTO_POSITION extra. The pager, its adapter and the page listener all work from that static
 * list. currentPosition, which the listener keeps current, picks the photo that the wallpaper and
 * share buttons act on. Setting a wallpaper needs a logged-in account, and the photo's id is
 * reported to StarApi after the bitmap is applied.
 */
package com.brabedex.xingfan.exo.activity.square;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.compat.actionbar.ActionBarCompat;
import com.brabedex.adapter.wallpaper.WallPaperAdapter;
import com.brabedex.beans.ImageBean;
import com.brabedex.beans.ShareBeansInfo;
import com.brabedex.callback.ResponseListener;
import com.brabedex.services.account.AccountManager;
import com.brabedex.services.square.StarApi;
import com.brabedex.util.ImageLoader;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.view.custom.HackyViewPager;
import com.brabedex.view.custom.SharePopupWindow;
import com.brabedex.xingfan.exo.R;

import java.io.IOException;

public class WallPaperPhotosActivity extends FragmentActivity implements ResponseListener {
    HackyViewPager viewPager;
    TextView pageCounter;
    int currentPosition = 0;

    public WallPaperPhotosActivity() {
        super();
    }

    public void backOnlick(View v) {
        finish();
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set. On API 11 and above with
        // compat support, the action bar is kept but its display options are cleared.
        if (Build.VERSION.SDK_INT > 10 && ActionBarCompat.isSupported()) {
            getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
            if (null != getActionBar()) {
                getActionBar().setDisplayOptions(0);
                ActionBarCompat.setHomeAsUpEnabled(getActionBar(), true);
            }
        }
        else
            getWindow().requestFeature(1);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_image_detail_pager_activity);
        viewPager = (HackyViewPager) findViewById(R.id.pager);
        pageCounter = (TextView) findViewById(R.id.pageCounter);
        pageCounter.setText("");
        // Defaults to 0 when the extra is missing.
        currentPosition = getIntent().getIntExtra("PHOTO_POSITION", 0);
        WallPaperPagerAdapter mAdapter = new WallPaperPagerAdapter(this,
                getSupportFragmentManager(), WallPaperAdapter.photoList);
        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(currentPosition);
        // The listener is attached only after setCurrentItem, so the first counter text is built
        // here; opening at position 2 of 10 formats 3 and 10.
        String text = getString(R.string.viewpager_indicator, currentPosition + 1,
                viewPager.getAdapter().getCount());
        pageCounter.setText(text);

        viewPager.setOnPageChangeListener(new WallPaperPageChangeListener(this));
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("STATE_POSITION", viewPager.getCurrentItem());
    }

    @Override
    public void onResponse(int requestCode, HttpResponse2 response) {

    }
    
    public void setWallpaperOnclick(View v) {
        // Without a logged-in account, the login flow starts and nothing else happens.
        if (AccountManager.getInstance().isLoggedIn()) {
        WallpaperManager wpm = WallpaperManager.getInstance(WallPaperPhotosActivity.this);
        try {
            ImageBean imageBean = (ImageBean) WallPaperAdapter.photoList.get(this.currentPosition);
            Bitmap bitmap = ImageLoader.loadBitmap(imageBean.getPath());
            // A null bitmap leaves the wallpaper untouched and shows a notice instead.
            if (null != bitmap) {
                wpm.setBitmap(bitmap);
                Toast toast = Toast.makeText(this, "设置成功", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                // Reported only after setBitmap returns without an IOException, so a failed set is
                // never counted.
                StarApi.getInstance().downloadWallpaper(this, imageBean.getId());
            }
            else {
                Toast toast = Toast.makeText(this, "未获取图片信息", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        } else
            AccountManager.getInstance().login();
    }

    public void sharePhotoOnclick(View v){
        SharePopupWindow sharePopupWindow = new SharePopupWindow(this);
        ImageBean bean = (ImageBean) WallPaperAdapter.photoList.get(currentPosition);
        String path = bean.getPath();
        // The share info carries the current photo's path and, through setId, its id.
        ShareBeansInfo info = new ShareBeansInfo(path, 9, 31);
        info.setId(bean.getId());
        sharePopupWindow.setShareInfo(info);
        sharePopupWindow.showAsDropDown(v, 0, 0);
    
    }
}
