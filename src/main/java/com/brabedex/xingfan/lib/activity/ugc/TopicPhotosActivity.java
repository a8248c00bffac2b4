/*
 * Shows a swipeable gallery of topic images listed as addresses in the intent extra "data",
 * opening at "page_index". onCreate swaps in a cached Bitmap for each address when one loads;
 * otherwise it keeps the address. addPhotoView then builds one page per entry and loads any
 * remaining addresses through TopicPhotoLoadCallback, which writes the results back into photos.
 * The page-change listener keeps currentIndex and the indicator in step, and saveImage copies the
 * cached file for currentIndex to storage.
 */
package com.brabedex.xingfan.lib.activity.ugc;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brabedex.util.FileUtils;
import com.brabedex.util.ImageLoader;
import com.brabedex.util.StoragePaths;
import com.brabedex.view.photoview.PhotoAttacher;
import com.brabedex.xingfan.lib.BaseActivity;
import com.brabedex.xingfan.lib.R;

import java.util.ArrayList;
import java.util.List;

public class TopicPhotosActivity extends BaseActivity {
	/**
	 * Created lazily by addPhotoView; it stays null when no page is added, which the adapter
	 * treats as zero pages.
	 */
	private ArrayList photoViews = null;
	private TopicPhotosPagerAdapter adapter;
	
	private ViewPager viewPager;
	
	/**
	 * Each entry is either a Bitmap or its original address; finished network loads replace
	 * addresses with bitmaps.
	 */
	public List photos = new ArrayList();
	private ViewPager.OnPageChangeListener pageChangeListener = new TopicPhotosPageChangeListener(this);
	
	ArrayList photoUrls;
	int currentIndex;
	
	TextView pageIndicator;
	
	/**
	 * A null entry adds no page.
	 */
	private void addPhotoView(final Object imageURL, final int position) {
		if (imageURL == null)
			return;
		
		if (photoViews == null) {
			photoViews = new ArrayList();
		}
		
		final View view = getLayoutInflater().inflate(R.layout.image_detail_fragment, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.image);
		final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.loading);
		//imageView的背景色
		progressBar.setVisibility(View.VISIBLE);
		imageView.setBackgroundColor(Color.BLACK);
		
		// 请求图片或使用缓存
		if(imageURL instanceof Bitmap){
			imageView.setImageBitmap((Bitmap)imageURL);
			progressBar.setVisibility(View.GONE);
		}else{
			// 网络图片
			ImageLoader.displayImage(imageView, imageURL.toString(), new TopicPhotoLoadCallback(this, position, progressBar, imageView));
		}
		
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		imageView.setLayoutParams(params);
		// Zoom handling is attached here and again by the load callback once the bitmap arrives.
		new PhotoAttacher(imageView);
		photoViews.add(view);
	}


	public void back(View target) {
		onBackPressed();
	}
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ugc_activity_photo_group);

		// Each entry of this list is later cast to String, both for the cache lookup and for
		// saveImage.
		photoUrls = (ArrayList) getIntent().getSerializableExtra("data");
		currentIndex = getIntent().getIntExtra("page_index", 0);

		if (photoUrls != null) {
			// 有缓存的图片直接用Bitmap，否则保留地址
			for (int i = 0; i < photoUrls.size(); i++) {
				Bitmap bitmap = ImageLoader.loadBitmap((String) photoUrls.get(i));
				if (bitmap != null) {
					photos.add(bitmap);
				} else {
					photos.add(photoUrls.get(i));
				}
			}
		}

		pageIndicator = (TextView) findViewById(R.id.photo_group_page);
		// The indicator is one-based over the address count; for example, index 2 of 5 shows "3 /
		// 5".
		pageIndicator.setText((currentIndex + 1) + " / " + photoUrls.size());

		viewPager = (ViewPager) findViewById(R.id.ugc_viewpager);
		viewPager.setOnPageChangeListener(pageChangeListener);

		// Pages are built in list order, so page i shows entry i of photos.
		for (int i = 0; i < photos.size(); i++) {
			addPhotoView(photos.get(i), i);
		}

		adapter = new TopicPhotosPagerAdapter(this, photoViews);
		viewPager.setAdapter(adapter);
		// The adapter is attached first, so the starting page exists when it is selected.
		viewPager.setCurrentItem(currentIndex);
	}

	public void saveImage(View target) {
		String url = (String) photoUrls.get(currentIndex);
		Toast toast = null;
		
		// Only addresses ending in .gif keep that extension; every other address is saved as .jpg.
		// The file name is the address's hashCode in both cases.
		if (url.endsWith(".gif")) {
			toast = Toast.makeText(
					this,
					"下载成功，图片已保存至:" + StoragePaths.localDirName + "/" + url.hashCode() + ".gif",
					Toast.LENGTH_LONG);
			FileUtils.copyFile(ImageLoader.getCacheFile(url), StoragePaths.sdRootDirAlt + url.hashCode()
					+ ".gif");
		} else {
			toast = Toast.makeText(
					this,
					"下载成功，图片已保存至:" + StoragePaths.localDirName + "/" + url.hashCode() + ".jpg",
					Toast.LENGTH_LONG);
			FileUtils.copyFile(ImageLoader.getCacheFile(url), StoragePaths.sdRootDirAlt + url.hashCode()
					+ ".jpg");
		}
		
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
	
}
