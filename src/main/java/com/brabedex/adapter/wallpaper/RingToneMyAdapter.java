/*
 * Lists saved ringtones with a name, a formatted length, a play button, a set button and a mark on
 * the ringtone currently in use. Which row carries the mark comes from the "ringpos" value in the
 * private "ring_pos_info" preferences, read on every bind. Play and set clicks are passed to the
 * RingItemListener given through setListener, with the row position.
 */
package com.brabedex.adapter.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabedex.beans.square.RingTonesBean;
import com.brabedex.xingfan.lib.R;

import java.util.List;

public class RingToneMyAdapter extends BaseAdapter {

    private Context context;
    private List items;

    public void setListener(RingItemListener listener) {
        this.listener = listener;
    }

    /**
     * The "ringpos" entry stores -1 for row 0 and the row index for every other row.
     */
    private SharedPreferences positionPrefs;


    /**
     * This must be set before any play or set button is clicked, because both click listeners call
     * it directly.
     */
    RingItemListener listener;

    public RingToneMyAdapter(Context context, List items) {

        this.context = context;
        this.items = items;
        positionPrefs = this.context.getSharedPreferences("ring_pos_info",
                Context.MODE_PRIVATE);
    }

    /**
     * The length is a count of seconds as a string. For example, 45 gives "00 : 45", 75 gives "01
     * : 15" and 65 gives "01 : 5"; 120 or more comes back unchanged. A non-numeric string throws
     * NumberFormatException.
     */
    private String formatLength(String time) {
        if (Integer.valueOf(time) < 60) {
            return "00"+" : "+time;
        } else if (Integer.valueOf(time) >= 60
                && Integer.valueOf(time) < 120) {
            return "01"+" : "+(Integer.valueOf(time) - 60);
        }
        return  time;
    }

    private void bindView(View v, int position) {
        RingToneMyViewHolder holder = (RingToneMyViewHolder)v.getTag();
        holder.play.setTag(position + "playring");
        holder.currentSetting.setTag(position + "setring");
        if (items != null) {
            RingTonesBean bean = (RingTonesBean) items.get(position);
            holder.name.setText(bean.getName());
            holder.time.setText(formatLength(bean.getLength()));// length of time
            // The mark is hidden first because a recycled row may still show it from the position
            // it held before.
            holder.currentSetting.setVisibility(ImageView.INVISIBLE);
            holder.play.setBackgroundResource(R.drawable.ringtones_loadsucc_play);
        }
        // An absent "ringpos" reads as 0, which marks no row: row 0 needs -1, and no other row has
        // index 0. A stored 3 marks row 3.
        if (position == 0) {
            if (positionPrefs.getInt("ringpos", 0) == -1) {
                holder.currentSetting.setVisibility(ImageView.VISIBLE);
            }
        } else if (positionPrefs.getInt("ringpos", 0) == position) {
            holder.currentSetting.setVisibility(ImageView.VISIBLE);
        }
        // New listeners on each bind tie a recycled row's buttons to its current position.
        holder.play.setOnClickListener(new MyRingPlayListener(this, position));
        holder.setImage.setOnClickListener(new MyRingSetListener(this, position));

    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            RingToneMyViewHolder holder = new RingToneMyViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.ringtones_viewpage_my_listitem,
                    null);
            holder.currentSetting = (ImageView)convertView.findViewById(R.id.ring_current_setting);
            holder.name = (TextView)convertView.findViewById(R.id.ring_my_name);
            holder.time = (TextView)convertView.findViewById(R.id.ring_my_time);
            holder.play = (ImageView)convertView.findViewById(R.id.ring_my_play);
            holder.setImage = (ImageView)convertView.findViewById(R.id.ring_my_setimg);
            convertView.setTag(holder);
        } else {
            RingToneMyViewHolder holder = (RingToneMyViewHolder)convertView
                    .getTag();
        }
        bindView(convertView, position);
        return convertView;
    }
}
