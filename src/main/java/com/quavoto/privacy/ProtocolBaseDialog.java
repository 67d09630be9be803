/*
 * The constructor only stores the title and the centre view; onCreate inflates the layout found by
 * name, fills the title, adds the view to the centre area, calls the addContentView hook and then
 * wires the three controls. Listeners can be set before or after the dialog is shown, since each
 * click reads the listener field at click time, and a click with no listener set is ignored.
 */
package com.quavoto.privacy;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

/**
 * Dialog frame: title, centre area, confirm, cancel and close control. Its buttons only report to
 * the listeners; closing is the caller's choice.
 */
public class ProtocolBaseDialog extends Dialog {
    protected Context mContext;
    private String mTitle;
    private View mView;
    private ViewGroup mCenter;
    private BaseDialogClickListener mClickListener;
    private ICloseDlgListener mCloseDlgListener;

    public ProtocolBaseDialog(Context context, String title, View view) {
        super(context);
        this.mContext = context;
        this.mTitle = title;
        this.mView = view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout holds its own title.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Every resource here is found by name through UiHelper, so the layout and each id must
        // exist under exactly these names in the host's package; a missing name gives 0.
        setContentView(UiHelper.getId("protocol_base_dialog", "layout", mContext));
        ((TextView) findViewById(UiHelper.getId("dialog_title", "id", mContext))).setText(mTitle);
        mCenter = findViewById(UiHelper.getId("dialog_center", "id", mContext));
        if(mView != null) {
            addCenterView(mView);
        }
        // The hook runs once the frame and centre view are in place and before the buttons are
        // wired.
        addContentView();
        findViewById(UiHelper.getId("dialog_confirm", "id", mContext)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mClickListener != null) {
                    mClickListener.performConfirm(view);
                }
            }
        });
        findViewById(UiHelper.getId("dialog_cancel", "id", mContext)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mClickListener != null) {
                    mClickListener.performCancel(view);
                }
            }
        });
        findViewById(UiHelper.getId("dialog_close", "id", mContext)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mCloseDlgListener != null) {
                    mCloseDlgListener.onCloseDlg();
                }
            }
        });
    }

    /**
     * Hook for subclasses that add their content once the frame exists.
     */
    protected void addContentView() {
    }

    /**
     * Needs onCreate to have run first, because mCenter stays null until the centre area is looked
     * up there.
     */
    protected void addCenterView(View view) {
        mCenter.addView(view);
    }

    /**
     * Replaces any earlier listener; passing null makes confirm and cancel do nothing.
     */
    public void setOnclickListener(BaseDialogClickListener listener) {
        this.mClickListener = listener;
    }

    public void setICloseDlgListener(ICloseDlgListener listener) {
        this.mCloseDlgListener = listener;
    }
}
