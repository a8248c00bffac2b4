/*
 * Row holder adding avatar, content, name and count views to the fields shared through BaseHolder.
 */
package com.brabedex.adapter2;

import android.widget.TextView;

import com.brabedex.view.custom.RoundImageView;

public class AvatarHolder extends BaseHolder {

      RoundImageView avatar;
      TextView contentText;
      TextView nameText;
      TextView countText;

      public AvatarHolder(HomeTopAdapter adapter) {
            super(adapter);
      }
}
