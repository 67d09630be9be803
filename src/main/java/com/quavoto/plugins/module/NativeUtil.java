/*
 * Shows one view at a time in a static full-window RelativeLayout overlay on top of the current
 * Activity, then sizes and places it from DisplayInfo after a short delay. hideAdClear empties and
 * hides the overlay and reports true to the close callback kept from the last showNative.
 * getNativeContainer creates the overlay lazily and setNativeContainer creates it eagerly; both
 * cast AppConfig.getContext() to Activity.
 */
package com.quavoto.plugins.module;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quavoto.plugin.helper.AppConfig;
import com.quavoto.plugin.helper.GlobalHandler;
import com.quavoto.plugin.util.LogHelper;
import com.quavoto.plugins.callbacks.BooleanResultCB;
import com.quavoto.plugins.item.DisplayInfo;

public class NativeUtil {
    /**
     * Never cleared, so each hideAdClear on an existing overlay reports to the callback from the
     * most recent showNative.
     */
    private static BooleanResultCB mCloseCB;
    private static ViewGroup mNativeRoot;
    public static ViewGroup getNativeContainer() {
        if(mNativeRoot == null) {
            //没有调用setcontainer，手动初始化
            Activity activity = (Activity) AppConfig.getContext();
            mNativeRoot = new RelativeLayout(activity);
            ViewGroup.LayoutParams rp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            activity.addContentView(mNativeRoot,rp);
        }
        return mNativeRoot;
    }

    public static void hideAdClear() {
        if(mNativeRoot == null) return;
        //留在那，下次重用
        mNativeRoot.removeAllViews();
        mNativeRoot.setVisibility(View.GONE);
        if(mCloseCB != null) {
            mCloseCB.OnResult(true);
        }
    }

    /**
     * Every call adds a new overlay and replaces the stored one; showNative's removeAllViews later
     * removes the container added here.
     */
    public static void setNativeContainer(ViewGroup container) {
        Activity activity = (Activity) AppConfig.getContext();
        ViewGroup.LayoutParams rp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        mNativeRoot = new RelativeLayout(activity);
        activity.addContentView(mNativeRoot,rp);

        mNativeRoot.addView(container,rp);
    }

    public static void showNative(View view, final DisplayInfo displayInfo, BooleanResultCB closeCmd) {
        mCloseCB = closeCmd;
        final ViewGroup container = getNativeContainer();
        //只能显示一个东东
        container.removeAllViews();
        LogHelper.printI("width="+view.getWidth());
        LogHelper.printI("height="+view.getHeight());
        //第一次移出屏幕外，等布局完成后再定位
        view.setTranslationX(10000);
        //使用相对布局，以左下角为坐标原点
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        view.setLayoutParams(lp);
        container.addView(view);
        container.setVisibility(View.VISIBLE);
        // Layout must give the view a nonzero size within this delay, because the scales below
        // divide by its width and height.
        GlobalHandler.getInstance().waitForSeconds(0.1f, new BooleanResultCB() {
            @Override
            public void OnResult(boolean success) {
                LogHelper.printI("width="+view.getWidth());
                LogHelper.printI("height="+view.getHeight());
                //通过scale来控制大小,但是scale是中心点拉伸
                //预先知道width/height
                float w = view.getWidth();
                float h = view.getHeight();
                float scaleY = 1f * displayInfo.height / view.getHeight();
                float scaleX = 1f * displayInfo.width / view.getWidth();
                view.setTranslationX(displayInfo.xByLeftBottom);
                view.setScaleX(scaleX);
                //再平移xy
                view.setTranslationX(view.getTranslationX() - (1-scaleX) * w / 2);
                view.setTranslationY(-displayInfo.yByLeftBottom);
                view.setScaleY(scaleY);
                // The same correction applies to the bottom edge: h=100, target height 50 and y=20
                // give scaleY=0.5 and translationY=-20+25=5, so the shrunken view's bottom sits 20
                // px above the parent's bottom.
                view.setTranslationY(view.getTranslationY() + (1-scaleY) * h / 2);
                view.invalidate();
            }
        });
    }

}
