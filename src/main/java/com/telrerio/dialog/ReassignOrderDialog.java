/*
 * A dialog built from one layout resource. It keeps the resource id, sets that layout as its
 * content, and blocks closing by outside touch or the back key.
 */
package com.telrerio.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;

import com.telrerio.others.BaseDialog;

public class ReassignOrderDialog extends BaseDialog {
    private int res;
    public ReassignOrderDialog(@NonNull Context context, @StyleRes int themeId, int res) {
        super(context, themeId, res);
        this.res=res;
        setContentView(res);
        setCanceledOnTouchOutside(false);//确地弹窗未消失时，不能点击屏幕，不能点击返回键
        setCancelable(false);
    }
}
