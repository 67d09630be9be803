/*
 * Receives ProtocolBaseDialog's confirm and cancel clicks, with the clicked view.
 */
package com.quavoto.privacy;

import android.view.View;

public interface BaseDialogClickListener {
    void performConfirm(View view);

    void performCancel(View view);
}
