/*
 * Builds and shows a test payment dialog: a horizontal row holding the price and a button, where a
 * click on the button reports onPayFinish and dismisses the dialog. run creates views and shows a
 * Dialog with the sdk's activity, so it has to execute on that activity's UI thread, for example
 * through runOnUiThread.
 */
package com.ta2.sdk;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

class PayTestRunnable implements Runnable {
    private final float price;
    private final IPayCallback cb;
    final UnifiedSdk sdk;

    PayTestRunnable(UnifiedSdk sdk, float price, IPayCallback cb) {
        this.sdk = sdk;
        this.price = price;
        this.cb = cb;
    }

    @Override
    public void run() {
        final Dialog dialog = new Dialog(sdk.getActivity());
        LinearLayout linearLayout = new LinearLayout(sdk.getActivity());
        TextView priceText = new TextView(sdk.getActivity());
        Button payFinishBtn = new Button(sdk.getActivity());
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Float.toString prints whole prices with a decimal, so a price of 6 shows as "6.0"
        // followed by the currency label.
        priceText.setText(Float.toString(price) + " 元");
        payFinishBtn.setText("测试支付：");
        payFinishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb.onPayFinish();
                dialog.dismiss();
            }
        });
        linearLayout.addView(priceText);
        linearLayout.addView(payFinishBtn);

        // requestWindowFeature has to come before the content is set, otherwise Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setContentView(linearLayout, linearParams);
        // The back key can still cancel the dialog, and then neither onPayFinish nor any other
        // callback is called; touches outside the dialog do not close it.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

}
