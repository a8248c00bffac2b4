/*
 * Resets the play icon when playback ends. It finds the row by the page's playingPos plus
 * "playring" and skips it when that row is not currently bound. playingPos is read at completion
 * time, so a later tap changes which row is reset.
 */
package com.brabedex.view.square;

import android.media.MediaPlayer;
import android.widget.ImageView;

import com.brabedex.xingfan.lib.R;

class RingPlayCompletionListener implements MediaPlayer.OnCompletionListener {
            final MyRingViewPage page;

            public void onCompletion(MediaPlayer player)
            {
                ImageView img = (ImageView)page.ringList.findViewWithTag((new StringBuilder(String.valueOf(page.playingPos))).append("playring").toString());
                if(img != null)
                    img.setBackgroundResource(R.drawable.ringtones_loadsucc_play);
            }

            RingPlayCompletionListener(MyRingViewPage page){
                super();
                this.page = page;
            }
        }
