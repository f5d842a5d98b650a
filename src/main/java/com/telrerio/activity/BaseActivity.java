package com.telrerio.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's screens: a support AppCompatActivity, so subclasses host support fragments.
 */
public class BaseActivity extends AppCompatActivity {
}
