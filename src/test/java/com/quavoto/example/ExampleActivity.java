package com.quavoto.example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.quavoto.plugin.helper.AppConfig;
import com.quavoto.plugins.item.DisplayInfo;
import com.quavoto.plugins.module.NativeUtil;
import com.quavoto.privacy.ProtocolDialog;
import com.quavoto.privacy.ProtocolUtil;

/**
 * The host's part, as the README quotes it: the game's activity hands itself to the plug-in, asks
 * for consent, then shows a native ad in the overlay.
 */
public class ExampleActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, so plug-in code that reads AppConfig finds this activity.
        AppConfig.setContext(this);
        ProtocolUtil.showProtocol(this, new ProtocolDialog.ProtocalDialogCallback() {
            @Override
            public void okCallback(boolean isChecked) {
                // The ad is built only after the player confirms.
                TextView ad = new TextView(ExampleActivity.this);
                ad.setText("广告");
                DisplayInfo info = new DisplayInfo();
                // No position is set, so both offsets stay 0 and the ad sits at the bottom-left
                // corner.
                info.width = 320;
                info.height = 100;
                NativeUtil.showNative(ad, info, null);
            }

            @Override
            public void cancelCallback() {
                // The dialog stays open until the player agrees or closes it.
            }
        });
    }
}
