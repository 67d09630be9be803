/*
 * Presents a supplied content view as a consent dialog with scrolling text, a checkbox, and a
 * prompt line whose two linked names open WebActivity on the user agreement or the privacy policy.
 * On confirm, the checkbox state is saved through SharedInfoService and then passed to the
 * callback. On cancel, only the callback is told, and a null callback is skipped in both cases.
 */
package com.quavoto.privacy;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

public class ProtocolDialog extends ProtocolBaseDialog {

    private View contentView;
    private ProtocalDialogCallback mCallback;
    /**
     * Kept for starting WebActivity from the link spans.
     */
    private Context context;

    public interface ProtocalDialogCallback {
        void okCallback(boolean isChecked);

        void cancelCallback();
    }

    public ProtocolDialog(Context context, String title, View view) {
        super(context, title,null);
        this.contentView = view;
        this.context = context;
    }

    public void cancel() {
        super.cancel();
    }

    @Override
    protected void addContentView() {
        addCenterView(contentView);
    }

    public void setCallback(ProtocalDialogCallback callback) {
        this.mCallback = callback;
    }


    /**
     * The content view must contain the center_content, agree_tip and prompt_check_box ids, which
     * are looked up by name through UiHelper, or the calls below fail on null.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView centerContent = contentView.findViewById(UiHelper.getId("center_content",
                "id", mContext));
        centerContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        TextView agreeTip = contentView.findViewById(UiHelper.getId("agree_tip",
                "id", mContext));
        SpannableStringBuilder promptBuilder = getDescriptionSpannableStringBuilder(
                getContext().getResources().getColor(R.color.dark_blue));
        agreeTip.setText(promptBuilder);
        // Without LinkMovementMethod, the clickable spans would not receive taps.
        agreeTip.setMovementMethod(LinkMovementMethod.getInstance());

        final CheckBox notPromptBox = contentView.findViewById(UiHelper.getId("prompt_check_box",
                "id", mContext));

        setOnclickListener(new BaseDialogClickListener() {
            @Override
            public void performConfirm(View view) {
                boolean isChecked = notPromptBox.isChecked();
                // Saved before the callback runs; ProtocolUtil reads this flag to skip the dialog
                // next time, so confirming with the box unchecked brings the dialog back.
                SharedInfoService.getInstance(mContext).setIsAgreeProtocol(isChecked);
                if(mCallback != null) {
                    mCallback.okCallback(isChecked);
                }
            }
            @Override
            public void performCancel(View view) {
                if(mCallback != null) {
                    mCallback.cancelCallback();
                }
            }
        });
    }

    /**
     * 获取应用名称
     */
    protected String getApplicationName(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int labelRes = applicationInfo.labelRes;
        // A labelRes of 0 means the label is held as a plain string rather than as a resource.
        return labelRes == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(labelRes);
    }

    protected SpannableStringBuilder getDescriptionSpannableStringBuilder(int color) {
        String promptContent = "点击“同意”，即表示您同意本条款及示例科技用户协议"
                + "并确认您已经阅读示例科技隐私政策";
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(promptContent);
        String agreementName = "示例科技用户协议";
        // Spans are placed by finding each name in the prompt: the agreement name starts at index
        // 17 and covers 17 to 25, and the privacy name starts at 33 and covers 33 to 41. Both
        // names must appear verbatim, since indexOf otherwise returns -1 and setSpan rejects it.
        final int agreementNameIndex = promptContent.indexOf(agreementName);
        final NoLineClickableSpan agreementLink = new NoLineClickableSpan(color) {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ProtocolDialog.this.context, WebActivity.class);
                // The extra carries Tag's ordinal, so reordering Tag's constants changes which
                // document this int selects.
                intent.putExtra("tag", Tag.USER_AGREEMENT.ordinal());
                ProtocolDialog.this.context.startActivity(intent);
            }
        };

        String privacyPolicyName = "示例科技隐私政策";
        final int privacyPolicyNameIndex = promptContent.indexOf(privacyPolicyName);
        final NoLineClickableSpan privacyLink = new NoLineClickableSpan(color) {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ProtocolDialog.this.context, WebActivity.class);
                intent.putExtra("tag", Tag.PRIVACY_POLICY.ordinal());
                ProtocolDialog.this.context.startActivity(intent);
            }
        };

        builder.setSpan(agreementLink, agreementNameIndex, (agreementNameIndex
                + agreementName.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(privacyLink, privacyPolicyNameIndex, (privacyPolicyNameIndex
                + privacyPolicyName.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
    
}
