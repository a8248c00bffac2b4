/*
 * Binds PhoneContactBean items into selectable rows with the contact's photo, name and a check
 * image, reusing the weibo user row layout. getView inflates rows and caches their views in a
 * PhoneContactHolder tag. bindView sets the check image from the bean's selected flag and attaches
 * a PhoneContactClickListener that flips that flag. Selection lives in the beans, so it survives
 * row recycling.
 */
package com.brabedex.personalcenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

import com.brabedex.adapter.BaseListAdapter;
import com.brabedex.beans.personalCenter.PhoneContactBean;
import com.brabedex.view.custom.RoundImageView;
import com.brabedex.xingfan.lib.R;
import com.brabedex.xingfan.lib.WeMediaApplication;

public class PhoneContactAdapter extends BaseListAdapter {


    private void bindView(final View itemView, final int position) {
        final PhoneContactBean user = (PhoneContactBean) getItem(position);
        final PhoneContactHolder holder = (PhoneContactHolder) itemView
                .getTag();

        if (user.isSelected()) {
            holder.checkBox.setImageResource(R.drawable.check_selected);
        } else {
            holder.checkBox.setImageResource(R.drawable.check_dis_selected);
        }

        // A new listener on each bind ties the tap to this position's bean and holder and replaces
        // any listener left by a recycled row.
        itemView.setOnClickListener(new PhoneContactClickListener(
                this, user, holder));

        // The photo is read from the contacts provider and decoded on every bind, on the thread
        // that calls getView.
        if(user.getPortraitUri()!=null){
            // The stream is null when the contact has no photo, hence the null check before
            // closing.
            InputStream photoStream = ContactsContract.Contacts
                    .openContactPhotoInputStream(WeMediaApplication.instance.getContentResolver(),
                            user.getPortraitUri());
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(photoStream);
            } finally {
                if (photoStream != null) {
                    try {
                        photoStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            holder.avatar.setImageBitmap(bitmap);
        }else{
            // Contacts without a photo address get the default image, which also replaces a
            // recycled row's old photo.
            holder.avatar.setImageResource(R.drawable.bg_home_photo_default);
        }
        holder.nameView.setText(user.getName());

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = getInflater().inflate(
                    R.layout.personal_center_adapter_weibo_user,
                    null);
            PhoneContactHolder holder = new PhoneContactHolder(
                    this);

            holder.avatar = (RoundImageView) view
                    .findViewById(R.id.personal_center_weibo_user_icon);

            holder.nameView = (TextView) view
                    .findViewById(R.id.personal_center_weibo_user_name);

            holder.checkBox = (ImageView) view
                    .findViewById(R.id.personal_center_weibo_user_checkBox);

            view.setTag(holder);
        } else {
            PhoneContactHolder holder = (PhoneContactHolder) view.getTag();
        }
        bindView(view, position);

        return view;
    }

}
