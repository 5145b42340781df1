/*
 * A two-button confirmation dialog. The constructor shows the given message, makes Cancel only
 * dismiss, and makes Sure dismiss and then forward the click to the caller's listener; show() then
 * centres the window and gives it a fixed size.
 */
package com.privilin.hmcp.virtual.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.privilin.hmcp.R;
import com.privilin.hmcp.virtual.HmVirtualDeviceUtils;

public class EnsureDialog extends Dialog {

    public EnsureDialog(Context context, String errorMsg, View.OnClickListener sureClick) {
        super(context, R.style.privilin_hmcp_virtual_dialog);
        View rootView = LayoutInflater.from(context).inflate(R.layout.hm_dialog_ensure, null, false);
        setContentView(rootView);
        ((TextView) rootView.findViewById(R.id.tvContent)).setText(errorMsg);
        ((TextView) findViewById(R.id.tvCancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ((TextView) findViewById(R.id.tvSure)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The dialog is dismissed before the callback runs, so the caller's handler sees
                // it already closing; a null sureClick would throw here on click.
                sureClick.onClick(v);
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // The window attributes are changed only after super.show(). The 247×134 dp size is
        // converted to pixels for the current screen density.
        try {
            getWindow().setGravity(Gravity.CENTER);
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.width = HmVirtualDeviceUtils.dp2px(247, getContext());
            attributes.height = HmVirtualDeviceUtils.dp2px(134, getContext());
            getWindow().setAttributes(attributes);
        } catch (NullPointerException e) {
            // If the window is null, the error is only logged, and the dialog stays shown at its
            // default size.
            e.printStackTrace();
        }
    }
}
