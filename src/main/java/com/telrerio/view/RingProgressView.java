package com.telrerio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 环形进度: only declared by HomeFragment (never found or driven), so it is a plain View.
 */
public class RingProgressView extends View {

    public RingProgressView(Context context) {
        super(context);
    }

    public RingProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RingProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
