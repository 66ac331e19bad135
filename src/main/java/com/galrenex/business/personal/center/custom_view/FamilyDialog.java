/*
 * A bottom-anchored dialog promoting family mode, with artwork, a quit button, a go-to-family
 * action and an optional learn-more link. onCreate sets up the window and inflates the view
 * binding. applyTheme then picks images by dark mode and language, sizes the window, and builds a
 * rounded gradient background. Finally bindClicks wires the three buttons. Each click is forwarded
 * to its listener if one is set, and nothing here dismisses the dialog, so listeners decide that.
 * The setters ignore null, so a listener once set cannot be cleared through them.
 */
package com.galrenex.business.personal.center.custom_view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.basic.common.utils.DensityUtils;
import com.galrenex.business.personal.center.R;
import com.galrenex.business.personal.center.databinding.QuecPersonalCenterOpenFamilyDialogBinding;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;

import java.util.Locale;

import oem.appconfig.GradientHelper;

public class FamilyDialog extends Dialog {
    public interface GoFamilyListener {
        void onGoFamily();
    }

    private GoFamilyListener goFamilyListener;

    public interface LearnMoreListener {
        void onLearnMore();
    }

    private LearnMoreListener learnMoreListener;
    public interface QuitListener {
        void onQuit();
    }

    private QuitListener quitListener;

    private QuecPersonalCenterOpenFamilyDialogBinding binding;

    public FamilyDialog(@NonNull Context context) {
        this(context, R.style.quec_personal_center_BottomDialog);
    }

    public FamilyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires requestFeature before any content is set, so it has to come before
        // setContentView below.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.quec_personal_center_BottomAnim);

        binding = QuecPersonalCenterOpenFamilyDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Both steps use binding, so they must run after inflation.
        applyTheme();
        bindClicks();
    }

    public void setOnGoFamilyClickListener(GoFamilyListener goFamilyListener) {
        if (goFamilyListener!=null) {
            this.goFamilyListener = goFamilyListener;
        }
    }

    public void setOnLearnMoreClickListener(LearnMoreListener learnMoreListener) {
        if (learnMoreListener != null) {
            this.learnMoreListener = learnMoreListener;
        }
    }

    public void setOnQuitClickListener(QuitListener quitListener) {
        if (quitListener != null) {
            this.quitListener = quitListener;
        }
    }

    private void applyTheme() {
       // Any default language other than Chinese selects the English artwork. For example, "en" or
       // "de" both pick it, and only "zh" keeps the Chinese images.
       boolean isEnVersion = !"zh".equals(Locale.getDefault().getLanguage());
       // The learn-more link is shown only when the helper string has at least four characters.
       // Otherwise it is made INVISIBLE, which keeps its layout space so surrounding views do not
       // shift.
       boolean isShowLearnMore = getContext().getString(R.string.quec_business_family_helper).length()>=4;

        boolean isDarkMode = QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance());
        if (isDarkMode) {
            binding.image.setImageResource(isEnVersion ? R.mipmap.quec_personal_center_family_bg_en_dark : R.mipmap.quec_personal_center_family_bg_dark);
            binding.quitButton.setImageResource(R.mipmap.quec_personal_center_quit_dark);
        } else {
            binding.image.setImageResource(isEnVersion ?R.mipmap.quec_personal_center_family_bg_en:R.mipmap.quec_personal_center_family_bg);
            binding.quitButton.setImageResource(R.mipmap.quec_personal_center_quit);
        }
        int startColor = ContextCompat.getColor(getContext(), R.color.M1);
        int endColor = ContextCompat.getColor(getContext(), R.color.M1);

        binding.learnMoreText.setVisibility(isShowLearnMore?View.VISIBLE:View.INVISIBLE);

        // 调整位置大小
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Full display width makes the sheet span the screen edge to edge.
        lp.width = windowManager.getDefaultDisplay().getWidth();
        getWindow().setAttributes(lp);

        Drawable gradientBg = GradientHelper.createGradient(startColor, 0.3f, endColor, 0f);
        // Corner radii come in x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left. Only the top two corners are rounded by 20 dp, and the bottom edge stays
        // square against the screen.
        int parsedRadius = DensityUtils.dpToPxRounded(20f);
        ((GradientDrawable) gradientBg).setCornerRadii(new float[] { parsedRadius, parsedRadius, parsedRadius, parsedRadius, 0f, 0f, 0f, 0f });
        binding.background.setBackground(gradientBg);
    }

    private void bindClicks() {
        binding.quitButton.setOnClickListener(this::onQuitClick);
        binding.goFamilyText.setOnClickListener(this::onGoFamilyClick);
        binding.learnMoreText.setOnClickListener(this::onLearnMoreClick);
    }

    private void onQuitClick(View v) {
        if (quitListener != null) {
            quitListener.onQuit();
        }
    }

    private void onGoFamilyClick(View v) {
        if (goFamilyListener != null) {
            goFamilyListener.onGoFamily();
        }
    }
    private void onLearnMoreClick(View v) {
        if (learnMoreListener != null) {
            learnMoreListener.onLearnMore();
        }
    }
}
