/*
 * A progress dialog that adds nothing of its own to ReassignOrderDialog and passes the theme and
 * layout resource straight through.
 */
package com.telrerio.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;

public class ProgressDialog extends ReassignOrderDialog {
    public ProgressDialog(@NonNull Context context, @StyleRes int themeId, int res) {
        super(context, themeId,res);

    }




}
