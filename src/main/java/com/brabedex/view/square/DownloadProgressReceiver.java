/*
 * Updates a download row when a progress broadcast arrives. It looks up the ring bean by the
 * intent's "id" in the page's shared ringMap, then finds that row's progress ring, icon and label
 * by tag. Each view found is updated. When the downloaded size reaches the full size, the bean is
 * marked state 2 and the row switches to its finished look.
 */
package com.brabedex.view.square;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabedex.beans.square.RingTonesBean;
import com.brabedex.xingfan.lib.R;

class DownloadProgressReceiver extends BroadcastReceiver {
    final NewRingPage page;

    DownloadProgressReceiver(NewRingPage page) {
        super();
        this.page = page;
    }

    public void onReceive(Context context, Intent intent) {
        String id = intent.getStringExtra("id");
        if (id == null) {
            return;
        }
        // The intent carries only the id; both sizes are read from the bean.
        RingTonesBean bean = (RingTonesBean) page.ringMap.get(id);
        if (bean == null) {
            return;
        }
        int cur = bean.getDownCurrentSize();
        int total = Integer.valueOf(bean.getSize()).intValue();
        // Tags are the id plus a suffix, e.g. id "17" gives "17pb"; a row that is not currently
        // bound returns null, which is why each view is null-checked.
        DiaoBao_ProgressBar pb = (DiaoBao_ProgressBar) page.ringList.findViewWithTag((new StringBuilder(String.valueOf(id))).append(
                "pb").toString());
        if (pb != null) {
            pb.setProgress(cur, total);
        }
        ImageView img = (ImageView) page.ringList.findViewWithTag((new StringBuilder(String.valueOf(id))).append(
                "img").toString());
        if (img != null) {
            img.setBackgroundResource(R.drawable.ringtones_pause);
        }
        TextView tv = (TextView) page.ringList.findViewWithTag((new StringBuilder(String.valueOf(id))).append(
                "loadper").toString());
        if (tv != null) {
            float f = (float) cur / (float) total * 100;
            String percent = Float.toString(f);
            StringBuffer b = new StringBuffer(percent);
            // Cuts to one digit after the point rather than rounding: 1 of 3 gives "33.333332",
            // which becomes "33.3".
            int index = b.lastIndexOf(".");
            page.progressText = b.substring(0, index + 2).toString();
            tv.setText((new StringBuilder("正在下载- ")).append(page.progressText).append("%").toString());
        }
        // Completion needs the current size to equal the total exactly.
        if (cur == total) {
            bean.setDownState(2);
            if (img != null) {
                img.setBackgroundResource(R.drawable.ringtones_load_scuccess);
            }
            if (tv != null) {
                tv.setText("已完成");
            }
            if (pb != null) {
                pb.setVisibility(View.INVISIBLE);
            }
        }
    }
}
