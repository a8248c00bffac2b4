/*
 * Declares an activity that adds nothing to BaseActivity; its onCreate only passes the saved state
 * up.
 */
package com.brabedex;

import android.os.Bundle;

import com.brabedex.xingfan.lib.BaseActivity;

/**
 * 一个简单的Activity
 */
public class SimpleActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
