/*
 * Shows the media attached to a post draft, one cell per list entry. A non-null UGCMediaFileBean
 * shows its picture and asks to delete it on tap, while a null entry shows the add tile and opens
 * the activity's picker for that slot. DeleteConfirmCallback keeps this layout by replacing a
 * removed entry with a trailing null.
 */
package com.brabedex.adapter.ugc;

import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ant.liao.GifView2;
import com.brabedex.adapter.BaseListAdapter;
import com.brabedex.beans.UGCMediaFileBean;
import com.brabedex.util.FileType;
import com.brabedex.xingfan.lib.R;
import com.brabedex.xingfan.lib.activity.ugc.UGCMainActivity;

public class UGCImagesAdapter extends BaseListAdapter {

    UGCMainActivity activity;

    public UGCImagesAdapter(UGCMainActivity activity) {
        this.activity = activity;
    }

    private void bindView(View convertView, int position) {
        try {
            ImageViewHolder holder = (ImageViewHolder) convertView.getTag();
            // Both views are hidden first, so a reused cell does not keep the previous entry's
            // view.
            holder.image.setVisibility(View.GONE);
            holder.gifView.setVisibility(View.GONE);
            UGCMediaFileBean item = (UGCMediaFileBean) getItems().get(position);
            if (item != null) {

                FileType fileType = item.getFileType();
                // BMP, PNG and JPEG use the bean's bitmap; a GIF is decoded from its raw bytes
                // into a still bitmap in the same ImageView, so gifView stays hidden. Any other
                // file type leaves both views hidden.
                switch (fileType) {
                    case BMP:
                    case PNG:
                    case JPEG:
                        holder.image.setImageBitmap(item.getBitMap());
                        holder.image.setVisibility(View.VISIBLE);
                        break;
                    case GIF:
                        holder.image.setImageBitmap(BitmapFactory.decodeByteArray(
                                item.getFileData(), 0, item.getFileData().length));
                        holder.image.setVisibility(View.VISIBLE);
                        break;
                }

                // The listener captures this position; after a delete, notifyDataSetChanged
                // rebinds every cell, so each cell gets a listener with its current position.
                convertView.setOnClickListener(new DeleteClickListener(this, position));

            } else {
                holder.image.setVisibility(View.VISIBLE);
                holder.image.setImageResource(R.drawable.ugc_add_pic);
                convertView.setOnClickListener(new AddImageClickListener(this, position));
            }

        } catch (Exception ex) {
            // A failure is only printed, and the cell stays as far as it was bound before the
            // throw.
            ex.printStackTrace();
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.ugc_adapter_images, null);
            ImageViewHolder holder = new ImageViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.ugc_adapter_image);
            holder.gifView = (GifView2) convertView.findViewById(R.id.ugc_adapter_gif);
            holder.gifView.setKeepScreenOn(true);
            convertView.setTag(holder);
        }

        bindView(convertView, position);

        return convertView;
    }

}
