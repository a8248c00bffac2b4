/*
 * Shows the flower senders one page at a time in a load-more list. onCreate requests page
 * pageIndex, which starts at 0. Each answer appends its cards. A page shorter than PAGE_SIZE marks
 * the list full, and a full page moves pageIndex on for the next load that the load listener
 * starts.
 */
package com.brabedex.xingfan.exo.activity;

import android.os.Bundle;
import android.view.View;

import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.callback.ResponseListener;
import com.brabedex.personalcenter.FlowerRankAdapter;
import com.brabedex.services.CommentService;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.view.custom.PullToRefreshListView;
import com.brabedex.xingfan.exo.R;
import com.brabedex.xingfan.lib.BaseActivity;

import java.util.List;

import org.json.JSONArray;

/**
 * The flower ranking of an article (String extra "article_id"): who sent it flowers, most first,
 * a page of 30 at a time.
 */
public class FlowerRankActivity extends BaseActivity implements ResponseListener {
	/**
	 * The article id from the intent; every page request uses it.
	 */
	String rankId;
	/** The next page to load. */
	int pageIndex;
	private PullToRefreshListView listView;
	private FlowerRankAdapter adapter;
	private View emptyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flower_rank);
		rankId = getIntent().getStringExtra("article_id");
		emptyView = findViewById(R.id.no_flower);
		listView = (PullToRefreshListView) findViewById(R.id.flower_rank_listview);
		// Only loading more is offered here; pull to refresh is off.
		listView.setRefreshable(false);
		listView.setLoadmoreable(true);
		listView.setOnLoadAndRefreshListener(new FlowerRankLoadListener(this));
		adapter = new FlowerRankAdapter(this);
		listView.setAdapter(adapter);
		CommentService.getInstance().loadFlowerRank(rankId, pageIndex, this);
	}

	@Override
	public void onResponse(int type, HttpResponse2 response) {
		// On a failed status the load-more failure is shown and pageIndex stays, so a retry asks
		// for the same page.
		if (response.getStatus() != 0) {
			listView.showLoadMoreFailed();
			return;
		}
		List<PersonalCardInfo> cards = CommonUtils.jsonArrayToBeans(PersonalCardInfo.class,
				(JSONArray) response.getData());
		// A page as big as PAGE_SIZE moves pageIndex on. A shorter page, even an empty one, is
		// treated as the last page, and the index stays.
		if (cards.size() < CommentService.PAGE_SIZE) {
			listView.setFull(true);
		} else {
			pageIndex++;
		}
		listView.onLoadMoreFinished();
		adapter.appendItems(cards);
		// The empty view follows the adapter's total, so it shows only while no card has arrived
		// at all.
		emptyView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
	}
}
