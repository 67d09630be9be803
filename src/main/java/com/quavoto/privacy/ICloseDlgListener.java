/*
 * Told when ProtocolBaseDialog's close control is clicked; that dialog does not dismiss itself.
 */
package com.quavoto.privacy;

public interface ICloseDlgListener {
    void onCloseDlg();
}
