/*
 * Shows the local image paths passed as the "data" extra in a ViewPager, one page per path, opened
 * at page_index. onCreate loads one bitmap per path, then wraps each in its own ImageView page
 * before building the adapter. saveImage uses currentIndex to pick a path and writes that path's
 * cached bytes to storage.
 */
package com.brabedex.xingfan.lib.activity.ugc;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brabedex.util.FileUtils;
import com.brabedex.util.ImageLoader;
import com.brabedex.util.StoragePaths;
import com.brabedex.view.photoview.PhotoAttacher;
import com.brabedex.xingfan.lib.ActionBarActivity;
import com.brabedex.xingfan.lib.R;

import java.util.ArrayList;
import java.util.List;

public class SinglePhotoPhotoActivity extends ActionBarActivity {

	private ViewPager pager;
	private SinglePhotoPagerAdapter pagerAdapter;
	private ArrayList pageViews = null;
	/**
	 * One bitmap per entry of photoPaths, in the same order, so page i shows path i.
	 */
	public List bitmaps = new ArrayList();
	TextView pageIndicator;
	int currentIndex;
	ArrayList photoPaths;

	private ViewPager.OnPageChangeListener pageChangeListener = new SinglePhotoPageChangeListener(this);

	/**
	 * A null bitmap (a path that failed to load) still adds its page, left empty, so pages line up
	 * with photoPaths.
	 */
	private void addPageView(Bitmap bitmap) {

		if (pageViews == null) {
			pageViews = new ArrayList();
		}
		// Each page gets its own ImageView and its own PhotoAttacher; the attacher is not kept in
		// a field.
		ImageView imageView = new ImageView(this);
		imageView.setBackgroundColor(0xff000000);
		imageView.setImageBitmap(bitmap);
		imageView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		new PhotoAttacher(imageView);
		pageViews.add(imageView);
	}

	public void back(View view) {
		onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ugc_activity_photo_group);
		photoPaths = (ArrayList) getIntent().getSerializableExtra("data");
		if (photoPaths != null) {
			for (int i = 0; i < photoPaths.size(); i++) {
				bitmaps.add(ImageLoader.loadBitmap((String) photoPaths.get(i)));
			}
		}
		pageIndicator = (TextView) findViewById(R.id.photo_group_page);
		// The position is shown one-based: index 0 of 5 paths reads "1 / 5".
		pageIndicator.setText(currentIndex + 1 + " / " + photoPaths.size());
		pager = (ViewPager) findViewById(R.id.ugc_viewpager);
		pager.setOnPageChangeListener(pageChangeListener);
		for (int i = 0; i < bitmaps.size(); i++) {
			addPageView((Bitmap) bitmaps.get(i));
		}
		pagerAdapter = new SinglePhotoPagerAdapter(this, pageViews);
		pager.setAdapter(pagerAdapter);
		// Defaults to the first page when the extra is missing.
		currentIndex = getIntent().getIntExtra("page_index",0);
		pager.setCurrentItem(currentIndex);
	}

	public void saveImage(View view) {
		Toast toast;
		// currentIndex must be a valid index into photoPaths.
		String file = (String) photoPaths.get(currentIndex);
		// Only a ".gif" ending keeps that extension; any other path is saved as ".jpg". The file
		// is named by the path's hashCode, so saving the same path again reuses the name. Example:
		// "a/b.png" saves as its hash followed by ".jpg".
		if (file.endsWith(".gif")) {
			toast = Toast.makeText(this,
					"下载成功，图片已保存至:"+StoragePaths.localDirName+"/"+file.hashCode()+".gif",
					Toast.LENGTH_LONG);
			// The bytes come from ImageLoader's cache for the path, not from the bitmap on screen.
			FileUtils.save(ImageLoader.getCachedData(file), StoragePaths.sdRootDirAlt + file.hashCode()+".gif");
		} else {
			toast = Toast.makeText(this,
					"下载成功，图片已保存至:"+StoragePaths.localDirName+"/"+file.hashCode()+".jpg",
					Toast.LENGTH_LONG);
			FileUtils.save(ImageLoader.getCachedData(file), StoragePaths.sdRootDirAlt + file.hashCode()+".jpg");
		}
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

}
