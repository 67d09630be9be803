package com.quavoto.privacy;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A link drawn in the given colour, without the underline.
 */
public abstract class NoLineClickableSpan extends ClickableSpan {
    private int mColor;

    public NoLineClickableSpan(int color) {
        this.mColor = color;
    }

    /**
     * Overrides ClickableSpan's link colour and underline, so the text shows mColor with no line.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(mColor);
        ds.setUnderlineText(false);
    }
}
