package com.telrerio.others;

import android.app.Dialog;
import android.content.Context;

/**
 * The layout is set in the constructor, and touching outside the dialog never dismisses it.
 */
public class BaseDialog extends Dialog {

    private int res = 0;

    /**
     * 自定义dialog
     * @param context
     * @param theme 样式
     * @param resLayout layout
     */
    public BaseDialog(Context context, int theme, int resLayout) {
        super(context, theme);
        setContentView(resLayout);
        res = resLayout;
        setCanceledOnTouchOutside(false);
    }


}
