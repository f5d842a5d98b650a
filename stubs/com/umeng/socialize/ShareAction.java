/**
 * Stand-in for U-Share's ShareAction (the share SDK and the platform apps are not available
 * here): open() shows a share board (a dialog) listing the display list's platforms. Picking one
 * reports onStart(platform) and then, on the main looper, onResult(platform) to the callback, the
 * share being handed over to the platform. Cancelling the board (its cancel button or back)
 * reports onCancel for the board's first platform, as the Kotlin callers take a non-null platform.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private UMWeb web;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.displayList = platforms == null ? new SHARE_MEDIA[0] : platforms.clone();
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.callback = listener;
        return this;
    }

    public void open() {
        final SHARE_MEDIA[] platforms = displayList;
        if (platforms.length == 0 || activity.isFinishing()) {
            return;
        }
        String[] names = new String[platforms.length];
        for (int i = 0; i < platforms.length; i++) {
            names[i] = platforms[i].getShowWord();
        }
        final boolean[] picked = {false};
        AlertDialog board = new AlertDialog.Builder(activity)
                .setTitle(web != null && web.getTitle() != null ? "分享：" + web.getTitle() : "分享到")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        picked[0] = true;
                        share(platforms[which]);
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        board.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!picked[0] && callback != null) {
                    callback.onCancel(platforms[0]);
                }
            }
        });
        board.show();
    }

    private void share(final SHARE_MEDIA platform) {
        if (callback == null) {
            return;
        }
        final UMShareListener listener = callback;
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(platform);
            }
        });
    }
}
