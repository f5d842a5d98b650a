/*
 * Shows a dialog with a single text line, taken from the constructor, and one button whose click
 * is passed to a registered ClickListenerInterface. The view is built in onCreate, so the title is
 * fixed once the dialog is first shown. onClick reads the listener field at click time, so setting
 * it later still takes effect.
 */
package com.telrerio.others;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.telrerio.driver.R;

/**
 * Dialog with one message and a confirm button, which calls the listener's dismiss(). As with
 * ChucheDialog, setClicklistener must be called before the user can click.
 */
public class BankCardDialog extends Dialog {

    private Context context;

    private ClickListenerInterface clickListenerInterface;

    private String title;

    public interface ClickListenerInterface {
        void dismiss();
    }

    public BankCardDialog(Context context, String title) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        // Inflating with a null parent drops the XML root's layout_ parameters, so the window
        // width set below decides the size.
        View view = LayoutInflater.from(context).inflate(R.layout.bank_card_dialog, null);
        setContentView(view);

        TextView bank_card_dialog_title = view.findViewById(R.id.bank_card_dialog_title);
        bank_card_dialog_title.setText(title);
        view.findViewById(R.id.bank_card_dialog_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click does not close the dialog by itself. Only the listener's dismiss()
                // runs, and a null listener throws NullPointerException here.
                clickListenerInterface.dismiss();
            }
        });

        // 宽度设置为屏幕的0.8
        Window dialogWindow = getWindow();
        // These window attributes are changed after setContentView and only take effect once they
        // are written back with setAttributes.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // For example, a 1080-pixel-wide screen gives 864; the cast truncates any fraction.
        lp.width = (int) (d.widthPixels * 0.8);
        dialogWindow.setAttributes(lp);
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }
}
