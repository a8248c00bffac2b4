/*
 * Click listener whose constructor and onClick do nothing; the AboutUsActivity argument is not
 * kept.
 */
package com.brabedex.xingfan.lib.activity;

import android.view.View;
import android.view.View.OnClickListener;

class NoOpClickListener implements OnClickListener {


    NoOpClickListener(AboutUsActivity activity) {

    }

    public void onClick(View view) {

    }
}
