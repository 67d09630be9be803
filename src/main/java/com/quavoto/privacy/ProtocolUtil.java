/*
 * Asks for consent only until agreement has been stored. With the flag set, okCallback(true) runs
 * at once and no dialog is shown; otherwise the dialog is inflated and shown, confirming dismisses
 * it before forwarding, and closing it ends the process.
 */
package com.quavoto.privacy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public class ProtocolUtil {
    public static void showProtocol(Context context, ProtocolDialog.ProtocalDialogCallback callback) {
        boolean isAgree = SharedInfoService.getInstance(context).getIsAgreeProtocol();
        if(isAgree) {
            callback.okCallback(true);
            return;
        }
        View contentView = LayoutInflater.from(context).inflate(UiHelper.getId("protocol_dialog_content", "layout", context),null);
        ProtocolDialog pd = new ProtocolDialog(context, "用户协议", contentView);
        pd.setCallback(new ProtocolDialog.ProtocalDialogCallback() {
            @Override
            public void okCallback(boolean isChecked) {
                pd.dismiss();
                callback.okCallback(isChecked);
            }

            @Override
            public void cancelCallback() {
                // Cancel only forwards; the dialog is not dismissed here.
                callback.cancelCallback();
            }
        });
        pd.setICloseDlgListener(new ICloseDlgListener() {
            @Override
            public void onCloseDlg() {
                // 退出游戏
                System.exit(0);
            }
        });
        // Touches outside the dialog do not cancel it.
        pd.setCanceledOnTouchOutside(false);
        pd.show();
    }

}
