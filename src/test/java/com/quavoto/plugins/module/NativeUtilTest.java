/*
 * Checks NativeUtil's overlay in one run: showing a view makes the overlay visible with that view
 * as its only child, scaled and placed from DisplayInfo's bottom-left coordinates; a second show
 * replaces the first; hideAdClear empties and hides the overlay and reports true to the close
 * callback; and setNativeContainer puts a container under the activity's content view somewhere
 * other than the overlay.
 */
package com.quavoto.plugins.module;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quavoto.example.ExampleActivity;
import com.quavoto.plugins.callbacks.BooleanResultCB;
import com.quavoto.plugins.item.DisplayInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NativeUtilTest {
    private Boolean mClosed;

    @Test
    public void overlayShowsOneScaledViewThenClears() {
        ExampleActivity activity = Robolectric.setupActivity(ExampleActivity.class);
        // The view always measures 200 by 100, so the expected scale is 100 / 200 = 0.5 across and
        // 80 / 100 = 0.8 down.
        View ad = new View(activity) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                setMeasuredDimension(200, 100);
            }
        };
        DisplayInfo info = new DisplayInfo();
        info.width = 100;
        info.height = 80;
        info.xByLeftBottom = 30;
        info.yByLeftBottom = 40;
        BooleanResultCB closeCB = success -> mClosed = success;
        NativeUtil.showNative(ad, info, closeCB);
        // Advances the main looper by 150 ms so posted work and layout have run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));

        ViewGroup root = (ViewGroup) ad.getParent();
        assertEquals(View.VISIBLE, root.getVisibility());
        assertEquals(1, root.getChildCount());
        assertEquals(0.5f, ad.getScaleX(), 1e-4f);
        assertEquals(0.8f, ad.getScaleY(), 1e-4f);
        // The scale pivots on the centre: these are the visible left and bottom edges.
        float left = ad.getLeft() + ad.getTranslationX() + (1 - ad.getScaleX()) * ad.getWidth() / 2;
        float bottom = ad.getBottom() + ad.getTranslationY() - (1 - ad.getScaleY()) * ad.getHeight() / 2;
        assertEquals(30f, left, 1e-3f);
        // The overlay's y axis grows downward, so 40 px above the bottom is the root's height
        // minus 40.
        assertEquals(root.getHeight() - 40f, bottom, 1e-3f);

        View next = new View(activity);
        NativeUtil.showNative(next, info, closeCB);
        assertEquals(1, root.getChildCount());
        assertSame(next, root.getChildAt(0));

        NativeUtil.hideAdClear();
        assertEquals(0, root.getChildCount());
        assertEquals(View.GONE, root.getVisibility());
        assertEquals(Boolean.TRUE, mClosed);

        FrameLayout container = new FrameLayout(activity);
        NativeUtil.setNativeContainer(container);
        assertNotSame(root, container.getParent());
        assertSame(activity.findViewById(android.R.id.content), container.getParent().getParent());
    }
}
