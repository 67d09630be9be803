package com.quavoto.plugins.item;

/**
 * Where a native ad goes, in pixels, measured from the bottom-left corner of the screen.
 */
public class DisplayInfo {
    public int width;
    public int height;
    public int xByLeftBottom;
    /**
     * Counted upward: the ad's bottom edge sits this far above the bottom.
     */
    public int yByLeftBottom;
}
