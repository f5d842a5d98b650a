/**
 * Stand-in for Alibaba Cloud's real-person verification SDK RPSDK (shipped only as a console zip
 * with native code; not available here): start() runs no face capture. It answers on the main
 * looper with the audit result of the system property {@code telrerio.rpsdk.audit}
 * (AUDIT_PASS, AUDIT_FAIL, AUDIT_IN_AUDIT, AUDIT_NOT or AUDIT_EXCEPTION; default AUDIT_PASS). A
 * missing token or an unknown setting gives AUDIT_EXCEPTION.
 */
package com.alibaba.security.rp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RPSDK {
    private static final String AUDIT_PROPERTY = "telrerio.rpsdk.audit";

    public enum AUDIT {
        AUDIT_PASS, AUDIT_FAIL, AUDIT_IN_AUDIT, AUDIT_NOT, AUDIT_EXCEPTION
    }

    public interface RPCompletedListener {
        void onAuditResult(AUDIT audit, String code, String msg);
    }

    private RPSDK() {
    }

    public static void start(final String token, Context context, final RPCompletedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AUDIT audit;
                String msg;
                if (token == null || token.isEmpty()) {
                    audit = AUDIT.AUDIT_EXCEPTION;
                    msg = "token is empty";
                } else {
                    String setting = System.getProperty(AUDIT_PROPERTY, AUDIT.AUDIT_PASS.name()).trim();
                    try {
                        audit = AUDIT.valueOf(setting);
                        msg = message(audit);
                    } catch (IllegalArgumentException e) {
                        audit = AUDIT.AUDIT_EXCEPTION;
                        msg = "unknown " + AUDIT_PROPERTY + ": " + setting;
                    }
                }
                if (listener != null) {
                    listener.onAuditResult(audit, String.valueOf(audit.ordinal()), msg);
                }
            }
        });
    }

    private static String message(AUDIT audit) {
        switch (audit) {
            case AUDIT_PASS:
                return "认证通过";
            case AUDIT_FAIL:
                return "认证不通过";
            case AUDIT_IN_AUDIT:
                return "认证审核中";
            case AUDIT_NOT:
                return "未认证，用户取消";
            default:
                return "系统异常";
        }
    }
}
