/*
 * Loading dialog that shows a rotating image and a message and cannot be dismissed by touching
 * outside it. onCreate sets the layout and then calls startLoadingAnimation, which loads the
 * rotation, binds the views and attaches the animation; onStop cancels it. A null or empty message
 * shows the info_loading string instead.
 */
package com.brabedex.view.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabedex.xingfan.lib.R;

public class WaitingDialog extends Dialog{
    private String message;
    protected ImageView loadingImage;
    protected TextView loadingText;
    protected Animation rotateAnimation;
    private Context context;

    public WaitingDialog(Context context,int theme, String message){
        super(context,theme);
        this.context=context;
        this.message=message;
    }

    /**
     * Must run after setContentView because it looks up views in wait_dialog, and onStop depends
     * on it having set rotateAnimation.
     */
    protected void startLoadingAnimation(){
        rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.progressbar_rotate_style);
        // A linear interpolator keeps the rotation speed constant instead of easing in and out on
        // each cycle.
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        loadingImage = (ImageView) findViewById(R.id.iv_dialog_waiting);
        loadingText = (TextView) findViewById(R.id.tv_dialog_wait_info);
        if(message!=null&&!"".equals(message)){
            loadingText.setText(message);
        }else{
            loadingText.setText(R.string.info_loading);
        }

        loadingImage.setAnimation(rotateAnimation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wait_dialog);
        setCanceledOnTouchOutside(false);
        startLoadingAnimation();
    }
    @Override
    protected void onStop() {
        super.onStop();
        rotateAnimation.cancel();
    }
}
