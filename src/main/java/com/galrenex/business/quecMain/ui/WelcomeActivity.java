/*
 * Work starts in initData, which reads a stored boolean from CacheConfigManager and either
 * navigates at once or shows a consent dialog. The dialog's message is built from string resources
 * with two clickable spans whose addresses come from OemConfigHelper. Both the agree button and
 * the stored-flag path end in openNextPage, which picks a route name from a second cached flag,
 * starts the class RouteManager maps it to, and finishes this activity. The dialog is kept in a
 * field so onDestroy can dismiss it.
 */
package com.galrenex.business.quecMain.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.quecMain.R;
import com.galrenex.business.quecMain.util.ClickableSpan;
import com.galrenex.business.quecMain.viewModel.WelcomeViewModel;
import com.galrenex.sdk.mvvm.activity.QuecBaseVMActivity;

import app.router.RouteManager;
import cache.CacheConfigManager;
import oem.appconfig.OemConfigHelper;

/**
 * 启动页：the launcher. The welcome page is the window background (Theme_QuecMain_Welcome). On
 * first launch it asks for consent to the user agreement and the privacy policy: disagree leaves
 * the app, agree is remembered. Then it opens login when the cache says not logged in, else the
 * main page.
 */
public class WelcomeActivity extends QuecBaseVMActivity<ViewBinding, WelcomeViewModel> {
    /**
     * true once the user agreed to the user agreement and the privacy policy.
     */
    public static final String KEY_PRIVACY_AGREED = "quec_privacy_agreed";

    private final String tag = WelcomeActivity.class.getSimpleName();

    private AlertDialog privacyDialog;

    @Override
    public ViewBinding createBinding() {
        // No layout of its own: an empty root lets the welcome page show through.
        FrameLayout root = new FrameLayout(this);
        // ViewBinding needs only getRoot, so a lambda returning the empty frame serves as the
        // binding.
        return () -> root;
    }

    @Override
    protected Class<WelcomeViewModel> getViewModelClass() {
        return WelcomeViewModel.class;
    }

    @Override
    public void observeData() {
    }

    @Override
    public void initData() {
        // The cast unboxes the cached value; the default false makes a first launch, with no key
        // written yet, show the dialog.
        if ((boolean) CacheConfigManager.getInstance().get(KEY_PRIVACY_AGREED, false)) {
            openNextPage();
        } else {
            showPrivacyDialog();
        }
    }

    private void showPrivacyDialog() {
        // The message reads: first text, space, user-agreement link, space, "and" text, space,
        // privacy link, space, closing text.
        SpannableStringBuilder content = new SpannableStringBuilder(getString(R.string.quec_warning_content1));
        content.append(' ');
        appendLink(content, getString(R.string.quec_login_user_privacy), OemConfigHelper.INSTANCE.getUserPrivacy2(this));
        content.append(' ').append(getString(R.string.quec_warning_and)).append(' ');
        appendLink(content, getString(R.string.quec_login_privacy), OemConfigHelper.INSTANCE.getAppPrivacy2(this));
        content.append(' ').append(getString(R.string.quec_warning_content2));

        // Not cancelable, so back and outside taps do nothing and only the two buttons close it.
        privacyDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.quec_important_tip)
                .setMessage(content)
                .setCancelable(false)
                .setPositiveButton(R.string.quec_agree, (dialog, which) -> {
                    CacheConfigManager.getInstance().put(KEY_PRIVACY_AGREED, true);
                    openNextPage();
                })
                .setNegativeButton(R.string.quec_disagree, (dialog, which) -> finishAffinity())
                .show();
        // The links only take taps with a movement method on the message view.
        TextView message = privacyDialog.findViewById(android.R.id.message);
        // Looked up after show(), when the dialog's views exist; a null result leaves the links
        // untappable rather than crashing.
        if (message != null) {
            message.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private void appendLink(SpannableStringBuilder content, String title, String url) {
        // start is read before the append so the span covers exactly the title;
        // EXCLUSIVE_EXCLUSIVE keeps the space appended after it out of the link.
        int start = content.length();
        content.append(title);
        content.setSpan(new ClickableSpan(this, url, title), start, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Login when not logged in, else the main page.
     */
    private void openNextPage() {
        // A missing isLogin value defaults to false, so the user goes to login.
        boolean isLogin = (boolean) CacheConfigManager.getInstance().get("isLogin", false);
        String path = isLogin ? "QUEC_MAIN_MAIN_ACTIVITY" : "login_activity";
        startActivity(new Intent(this, RouteManager.getInstance().getActivityClass(path)));
        // Finishing removes the launcher from the back stack, so back from the next page does not
        // return here.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super so the dialog is not left attached to a window that is going
        // away.
        if (privacyDialog != null && privacyDialog.isShowing()) {
            privacyDialog.dismiss();
        }
        super.onDestroy();
    }
}
