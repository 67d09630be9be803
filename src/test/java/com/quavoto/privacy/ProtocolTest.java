/*
 * Drives ProtocolUtil.showProtocol on ExampleActivity under Robolectric and inspects the latest
 * shown dialog. The tests show that confirming with the box ticked closes the dialog, reports true
 * and makes the next call report true again without a new dialog; cancel only reports and leaves
 * the dialog open; confirming unticked reports false and the next call shows a new dialog; and the
 * two links in the tip start WebActivity with their Tag's ordinal.
 */
package com.quavoto.privacy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.TextView;

import com.quavoto.example.ExampleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProtocolTest {
    private ExampleActivity mActivity;
    private Boolean mOk;
    private boolean mCancelled;

    /**
     * The callback writes into fields shared across a test; mOk stays null until okCallback runs,
     * which lets a test tell "not called" from false.
     */
    private final ProtocolDialog.ProtocalDialogCallback mCallback = new ProtocolDialog.ProtocalDialogCallback() {
        @Override
        public void okCallback(boolean isChecked) {
            mOk = isChecked;
        }

        @Override
        public void cancelCallback() {
            mCancelled = true;
        }
    };

    @Before
    public void setUp() {
        // setupActivity runs ExampleActivity's onCreate, which already calls showProtocol once, so
        // each test works with the dialog that prompt makes, the latest one.
        mActivity = Robolectric.setupActivity(ExampleActivity.class);
    }

    private Dialog prompt() {
        // Reset so that a reply from stored consent shows up as a fresh okCallback and not a
        // leftover value.
        mOk = null;
        ProtocolUtil.showProtocol(mActivity, mCallback);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void tickedConfirmIsStoredAndSkipsTheNextPrompt() {
        Dialog dialog = prompt();
        assertTrue(dialog.isShowing());
        assertEquals("用户协议", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        ((CheckBox) dialog.findViewById(R.id.prompt_check_box)).setChecked(true);
        dialog.findViewById(R.id.dialog_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Boolean.TRUE, mOk);

        // No new dialog appears, so the stored consent answered the call directly.
        assertSame(dialog, prompt());
        assertEquals(Boolean.TRUE, mOk);
    }

    @Test
    public void cancelKeepsTheDialogAndUntickedConfirmPromptsAgain() {
        Dialog dialog = prompt();
        dialog.findViewById(R.id.dialog_cancel).performClick();
        assertTrue(mCancelled);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_confirm).performClick();
        assertEquals(Boolean.FALSE, mOk);

        Dialog again = prompt();
        assertNotSame(dialog, again);
        assertTrue(again.isShowing());
        assertNull(mOk);
    }

    @Test
    public void tipLinksOpenTheirDocuments() {
        TextView tip = prompt().findViewById(R.id.agree_tip);
        Spanned text = (Spanned) tip.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        for(ClickableSpan span : spans) {
            String name = text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
            // Decides from the span's text which document it opens; any span not ending in the
            // user agreement's name is taken as the privacy policy.
            Tag tag = name.endsWith(Tag.USER_AGREEMENT.getName()) ? Tag.USER_AGREEMENT : Tag.PRIVACY_POLICY;
            span.onClick(tip);
            Intent intent = shadowOf(mActivity).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(tag.ordinal(), intent.getIntExtra("tag", -1));
        }
    }
}
