/*
 * Shows one image file full screen. The path comes from the "data" extra. When the "type" extra is
 * true, the file is streamed into the GIF view; otherwise it is decoded to a bitmap, shown in the
 * ImageView and given zoom and tap handling through PhotoAttacher. Any exception during setup is
 * printed and the screen keeps whatever state it had reached.
 */
package com.brabedex.xingfan.lib.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ant.liao.GifView2;
import com.brabedex.util.FileUtil;
import com.brabedex.util.ScreenUtil;
import com.brabedex.util.ToastUtil;
import com.brabedex.view.photoview.PhotoAttacher;
import com.brabedex.xingfan.lib.ActionBarActivity;
import com.brabedex.xingfan.lib.R;

import java.io.File;
import java.io.FileInputStream;

public class ImageDetailViewActivity extends ActionBarActivity {

    ImageView imageView;
    GifView2 gifView;
    String filePath;
    boolean isGif;

    private PhotoAttacher photoAttacher;

    public void back(final View view) {
        onBackPressed();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_activity_image_detail);
        try {
            imageView = (ImageView) findViewById(R.id.detail_image);
            gifView = (GifView2) findViewById(R.id.detail_gif);
            filePath = getIntent().getStringExtra("data");
            isGif = getIntent().getBooleanExtra("type", false);
            if (isGif) {
                imageView.setVisibility(View.GONE);
                gifView.setVisibility(View.VISIBLE);
                gifView.a(ScreenUtil.screenWidth, 0);
                gifView.setListener(new ImageDetailCallback(this));
                gifView.a(new FileInputStream(new File(filePath)), false);
            } else {
                Bitmap bitmap = FileUtil.readBitmap(new File(filePath));
                // Bitmaps taller than 4096 px are scaled to a height of 4096 with the same aspect
                // ratio; for example, 1000×8192 becomes 500×4096.
                if (bitmap.getHeight() > 4096) {
                    int newWidth = (int) (((float)4096 / bitmap.getHeight()) * bitmap.getWidth());
                    bitmap = bitmap.createScaledBitmap(bitmap, newWidth, 4096, true);
                }
                imageView.setImageBitmap(bitmap);
                photoAttacher = new PhotoAttacher(imageView);
                photoAttacher.setOnViewTapListener(new ImageDetailTapListener(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        // For a GIF, the popup is shown on every focus change, whether focus is gained or lost.
        if (isGif) ToastUtil.showPopup(this);
    }
}
