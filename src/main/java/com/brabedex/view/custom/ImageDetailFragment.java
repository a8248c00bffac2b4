/*
 * Shows one image from a URL in a zoomable view and lays graffiti labels over it at positions
 * scaled from each label's rate_x and rate_y. newInstance puts the URL in the arguments,
 * onCreateView builds the views, and onActivityCreated starts the load. Once the image arrives,
 * the loading listener redraws labels from graffitiList. Tapping a label opens a delete dialog
 * whose result, through ImageDetailLabelRemover, drops both the view and its list entry.
 */
package com.brabedex.view.custom;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.brabedex.beans.GraffitisBean;
import com.brabedex.util.AppConfig;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.LogUtil;
import com.brabedex.view.photoview.PhotoAttacher;
import com.brabedex.xingfan.lib.R;
import com.brabedex.xingfan.lib.WeMediaApplication;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class ImageDetailFragment extends Fragment implements View.OnClickListener {
	String TAG = "ImageDetailFragment";
	private String imageUrl;
	public ImageView imageView;
	public RelativeLayout labelLayout;
	PhotoAttacher photoViewAttacher;
	ProgressBar progressBar;

	protected com.nostra13.universalimageloader.core.ImageLoader imageLoader = null;
	private DisplayImageOptions displayOptions;
	private boolean showLabels = true;
	com.nostra13.universalimageloader.core.ImageLoaderConfiguration loaderConfig;
	/**
	 * Holds the graffiti beans drawn as labels; it is set from outside or started by showGraffiti,
	 * and trimmed by removeLabel.
	 */
	private List graffitiList;
	/**
	 * Multiplies label rates into pixel margins; it stays 0 until setScale is called, which would
	 * put every label at the top left.
	 */
	private int scale;

	private View.OnClickListener labelClickListener = new ImageDetailTagClickListener(this);
	
	private OnViewPositionClickListener labelRemover;

	/**
	 * The URL travels in the argument bundle under key "url" and is read back in onCreate.
	 */
	public static ImageDetailFragment newInstance(String imageUrl) {
		final ImageDetailFragment f = new ImageDetailFragment();

		final Bundle args = new Bundle();
		args.putString("url", imageUrl);
		f.setArguments(args);

		return f;
	}

	private void addLabel(GraffitisBean graffiti) {
		if (graffiti != null) {
			com.rockerhieu.emojicon.p labelBuilder = new com.rockerhieu.emojicon.p(getActivity());

			RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);

			// For example, rate_x "0.25" with scale 800 gives a left margin of 200 pixels.
			mParams.leftMargin = (int) (CommonUtils.parseFloatSafe(graffiti.getRate_x()) * scale);
			mParams.topMargin = (int) (CommonUtils.parseFloatSafe(graffiti.getRate_y()) * scale);

			// 标签添加到这里
			String content = "";
			// The graffiti text is Base64-decoded and then read as UTF-8; on an encoding failure
			// content stays empty.
			byte[] decode = Base64.decode(graffiti.getGraffiti(), Base64.DEFAULT);
			if (decode == null) {
				content = "";
			} else {
				try {
					content = new String(decode, "utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			
			labelBuilder.a(graffiti.getUser().getUser_head_img(), com.rockerhieu.emojicon.s
			.a(WeMediaApplication.instance, content));
			
			// Tags the builder's a view with the author uid as an int, which
			// ImageDetailTagClickListener reads to pick a profile screen.
			labelBuilder.a.setTag(CommonUtils.parseIntSafe(graffiti.getUser().getUid()));
			labelBuilder.a.setOnClickListener(labelClickListener);

			View labelView = labelBuilder.a();
			labelView.setOnClickListener(this);
			labelView.setLayoutParams(mParams);
			// The bean goes in the tag and its id becomes the view id, which the delete flow later
			// uses to find and remove this label.
			labelView.setTag(graffiti);
			labelView.setId(CommonUtils.parseIntSafe(graffiti.getId()));

			labelLayout.addView(labelView);
		}
	}

	/**
	 * Removes only the first entry whose id string matches, and ignores a null list.
	 */
	void removeLabel(String id) {
		if (graffitiList != null) {
			for (int i = 0; i < graffitiList.size(); i++) {
				if (((GraffitisBean) graffitiList.get(i)).getId().equals(id)) {
					graffitiList.remove(i);

					LogUtil.logInfo("删除成功============" + id);
					break;
				}
			}
		}
	}

	/**
	 * Adds a label view for every list entry and reapplies showLabels; it runs only when both the
	 * list and the layout exist.
	 */
	public void reloadLabels() {
		if (graffitiList != null && labelLayout != null) {
			for (int i = 0; i < graffitiList.size(); i++) {
				addLabel((GraffitisBean) graffitiList.get(i));
				setLabelsVisible(showLabels);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.image_detail_fragment,
				container, false);
		labelLayout = (RelativeLayout) v.findViewById(R.id.label_layout);
		imageView = (ImageView) v.findViewById(R.id.image);

		photoViewAttacher = new PhotoAttacher(imageView);

		photoViewAttacher
				.setOnViewTapListener(new ImageDetailTapListener(this));

		progressBar = (ProgressBar) v.findViewById(R.id.loading);

		// Created here, so label taps that open the delete dialog depend on onCreateView having
		// run.
		labelRemover = new ImageDetailLabelRemover(this);
		
		return v;
	}

	public void setScale(int scale) {
		this.scale = scale;
	}

	/**
	 * The label is drawn only when the layout exists. The list is created with this entry only
	 * when none exists yet, so an existing list is not appended to.
	 */
	public void showGraffiti(GraffitisBean graffiti) {
		if (graffiti != null) {
			if (labelLayout != null) {
				addLabel(graffiti);
			}
		}

		if (graffitiList == null && graffiti != null) {
			graffitiList = new ArrayList();
			graffitiList.add(graffiti);
		}
	}

	public void setGraffitiList(List graffitis) {
		graffitiList = graffitis;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageUrl = getArguments() != null ? getArguments().getString("url")
				: null;
	}

	public void setShowLabels(boolean show) {
		showLabels = show;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		loaderConfig = com.nostra13.universalimageloader.core.ImageLoaderConfiguration.createDefault(getActivity());
		// ImageLoader is a singleton, so it gets the default configuration only the first time.
		if (!com.nostra13.universalimageloader.core.ImageLoader.getInstance().isInited()) {
			imageLoader.init(loaderConfig);
		}

		// Images are cached in memory and on disk and decoded as RGB_565, at two bytes per pixel.
		displayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		imageLoader.displayImage(imageUrl, imageView,
				displayOptions, new ImageDetailLoadingListener(this));
	}

	public void setLabelsVisible(boolean visible) {
		// When the layout is null, only a changed value is stored. When it exists, the flag is
		// stored and VISIBLE or GONE is applied.
		if (labelLayout != null || visible != showLabels) {
			setShowLabels(visible);
			if (labelLayout == null) {
				return;
			}
			if (visible) {
				labelLayout.setVisibility(View.VISIBLE);
			} else {
				labelLayout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		LogUtil.logInfo("v====tag=" + v.getTag());
		// The delete dialog opens only while AppConfig.isFirstRun is true. It gets the tapped
		// label view as its anchor and labelRemover as its callback.
		if (AppConfig.isFirstRun) {
			ScrawlDeleteDialog scrawldeldialog = new ScrawlDeleteDialog(
					getActivity(), labelRemover, v, R.style.updateDialog);
			scrawldeldialog.show();

		}
	}
}
