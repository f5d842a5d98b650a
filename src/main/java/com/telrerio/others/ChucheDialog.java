/*
 * Shows a confirmation dialog styled with R.style.MyDialog, with a title, two text buttons and a
 * close icon. The constructor only stores the three strings. onCreate, which runs when the dialog
 * is first shown, inflates chuche_dialog, fills in the texts, wires the clicks and sizes the
 * window. Each click is forwarded to the ClickListenerInterface given to setClicklistener.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.telrerio.driver.R;

public class ChucheDialog extends Dialog {

    private Context context;

    private ClickListenerInterface clickListenerInterface;

    private String title;
    private String leftText;
    private String rightText;

    /**
     * Callbacks for the dialog's buttons; the close icon reports through rightBtn as well.
     */
    public interface ClickListenerInterface {
        void leftBtn();
        void rightBtn();
    }

    public ChucheDialog(Context context,String title,String leftText,String rightText) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.title = title;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.chuche_dialog,null);
        setContentView(view);

        TextView chuche_title = (TextView) view.findViewById(R.id.chuche_title);
        TextView chuche_left_btn = (TextView) view.findViewById(R.id.chuche_left_btn);
        TextView chuche_right_btn = (TextView) view.findViewById(R.id.chuche_right_btn);
        ImageView chuche_finish = (ImageView) view.findViewById(R.id.chuche_finish);

        chuche_title.setText(title);
        chuche_left_btn.setText(leftText);
        chuche_right_btn.setText(rightText);

        // A single listener class serves all three views and routes each click by view id.
        chuche_left_btn.setOnClickListener(new clickListener());
        chuche_right_btn.setOnClickListener(new clickListener());
        chuche_finish.setOnClickListener(new clickListener());

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // Width is 80 percent of the screen width, truncated to whole pixels: on a 1080-pixel-wide
        // screen lp.width becomes 864.
        lp.width = (int) (d.widthPixels * 0.8); // 宽度设置为屏幕的0.8
        dialogWindow.setAttributes(lp);
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // setClicklistener must have been called before any click, since the listener is used
            // here without a null check.
            switch (v.getId()) {
                case R.id.chuche_finish:
                    clickListenerInterface.rightBtn();
                    break;
                case R.id.chuche_right_btn:
                    clickListenerInterface.rightBtn();
                    break;
                case R.id.chuche_left_btn:
                    clickListenerInterface.leftBtn();
                    break;
            }
        }
    }

}
