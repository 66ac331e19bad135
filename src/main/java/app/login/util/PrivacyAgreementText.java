/*
 * Fills a TextView with a localized consent sentence in which two phrases are clickable links.
 * Four resource strings are joined, separated by single spaces unless the language is "zh". The
 * two link phrases are then located in the result, and each gets a URLSpan from
 * BaseLinkSpanFactory plus a colour span over the same range.
 */
package app.login.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.galrenex.business.login.R;

import app.linkspan.BaseLinkSpanFactory;

public class PrivacyAgreementText {

    /**
     * 设置协议文本
     */
    public static void setAgreementText(Context context, TextView tvAgrrement) {
        LoginHelper.getDeviceInfo(context);
        LoginHelper.getRegionCode(context);

        String clickText_agree = context.getResources().getString(R.string.quec_login_agree);
        String clickText_user_privacy = context.getResources().getString(R.string.quec_login_user_privacy);
        String clickText_and = context.getResources().getString(R.string.quec_login_add);
        String clickText_privacy = context.getResources().getString(R.string.quec_login_privacy);

        // 判断语言环境
        String country = LoginHelper.getLanguage(context);
        String content = "";
        // 如果语言环境为中文，则直接拼接各段文本
        if (TextUtils.equals(country, "zh")) {
            content = clickText_agree
                    + clickText_user_privacy
                    + clickText_and
                    + clickText_privacy;
        }
        // 如果语言环境为其他，则各段文本之间以空格分隔
        else {
            content = clickText_agree
                    + " " + clickText_user_privacy
                    + " " + clickText_and
                    + " " + clickText_privacy;
        }

        SpannableString spannableString = new SpannableString(content);
        // Offsets come from the first occurrence of each phrase in the joined text. For example,
        // with a 5-character agree string and a 4-character user phrase, a non-zh sentence gives
        // the range 6 to 10 and a zh sentence gives 5 to 9.
        int firIndex = content.indexOf(clickText_user_privacy);
        int firLast = firIndex + clickText_user_privacy.length();
        int secIndex = content.indexOf(clickText_privacy);
        int secLast = secIndex + clickText_privacy.length();
        // 设置点击事件
        URLSpan userService = BaseLinkSpanFactory.createLinkSpan(context, "SERVICE", null);
        URLSpan userPrivacy = BaseLinkSpanFactory.createLinkSpan(context, "PRIVACY", null);

        spannableString.setSpan(userService, firIndex, firLast, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(userPrivacy, secIndex, secLast, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置颜色
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.galrenex.ui.config.R.color.M0)), firIndex, firLast, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.galrenex.ui.config.R.color.M0)), secIndex, secLast, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgrrement.setText(spannableString);
        // Without LinkMovementMethod, the TextView would draw the URLSpans but not pass taps on to
        // them.
        tvAgrrement.setMovementMethod(LinkMovementMethod.getInstance());
    }


}
