/*
 * Collects a text feedback message and optionally one image, passes both to the view model, and
 * closes the screen once the view model reports success. Each text edit refreshes a character
 * counter and enables the submit button only from 20 characters on. A picked image is copied to a
 * local file, previewed in the add slot and given a delete control. Deleting it clears the file
 * and restores the placeholder icons. initView also shows or hides the image upload area by
 * region.
 */
package com.galrenex.business.personal.center.activity;

import app.util.UriFileCopier;
import app.util.VersionUtils;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.toast.ToastUtils2;

import listener.OnSingleClickListener;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.business.personal.center.R;
import com.galrenex.business.personal.center.databinding.QuecPersonalCenterFeedbackBinding;
import com.galrenex.business.personal.center.util.PicResultContract;
import com.galrenex.business.personal.center.viewModel.FeedBackViewModel;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;
import com.galrenex.sdk.mvvm.activity.QuecBaseVMActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FeedBackActivity extends QuecBaseVMActivity<QuecPersonalCenterFeedbackBinding, FeedBackViewModel> {

    /**
     * Registered in initData. Its callback opens the system gallery only when read-storage
     * permission is granted and does nothing on denial.
     */
    private ActivityResultLauncher<String[]> permissionLauncher;
    private final int pickRequestCode = 274;
    /**
     * Local copy of the picked image, passed as it stands to the view model on submit. It is null
     * before any pick and after a delete.
     */
    File selectedImage;
    /**
     * Guards the delete handler so that it acts only while an image is attached.
     */
    boolean hasSelectedImage = false;

    /**
     * Registered as a field initializer, so registration happens while the activity is
     * constructed, before it starts, as the Activity Result API requires.
     */
    private final ActivityResultLauncher<Void> pickImageLauncher = registerForActivityResult(
            new PicResultContract.PickImage(),
            new ActivityResultCallback<Uri>() {
                @Override
                public void onActivityResult(Uri uri) {
                    // A null URI, as when the user cancels, leaves any earlier selection
                    // unchanged.
                    if (uri != null) {
                        // The submission works with a copied File rather than the content URI,
                        // while the preview still loads straight from the URI.
                        selectedImage = UriFileCopier.copyUriToFile(FeedBackActivity.this, uri);
                        binding.addIcon.setImageURI(uri);
                        binding.deleteIcon.setVisibility(View.VISIBLE);
                        hasSelectedImage = true;
                    }
                }
            }
    );

    private void openImagePicker() {
        // The pick contract takes no input, so null is passed.
        pickImageLauncher.launch(null);
    }

    private void onSubmitResult(Integer resultCode) {
        // Only the value 1 counts as success. Any other code leaves the screen open with the typed
        // text intact.
        if (resultCode == 1) {
            //提交成功
            String tips = getString(R.string.quec_submit_success);
            ToastUtils2.showVerticalToast(tips, com.galrenex.basic.ui.R.mipmap.quec_basic_ui_toast_success, QuecDarkModeUtil.INSTANCE.isDarkMode(this));
            finish();
        }
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    protected @NonNull Class<FeedBackViewModel> getViewModelClass() {
        return FeedBackViewModel.class;
    }

    @Override
    public void initData() {
        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        if (Boolean.TRUE.equals(result.get(Manifest.permission.READ_EXTERNAL_STORAGE))) {
                            openSystemPicker();
                        }
                    }
                }
        );
    }

    @Override
    public void observeData() {
        // Each result the view model posts goes through onSubmitResult, which reacts only to
        // success.
        viewModel.feedbackResult.observe(FeedBackActivity.this, this::onSubmitResult);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 274 is handled, and only its first selected
        // item is read.
        if (resultCode == RESULT_OK && requestCode == pickRequestCode) {
            List<LocalMedia> mResult = new ArrayList<>(PictureSelector.obtainSelectorList(data));
            if (!mResult.isEmpty()) {
                LocalMedia localMedia = mResult.get(0);
                File imageFile = new File(localMedia.getRealPath());
            }
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        binding.titleBar.setOnBackClickListener(this::onBackClicked).apply();
        binding.contentEdit.addTextChangedListener(new TextWatcher() {
            // Holds the length measured in onTextChanged, so the counter label shows the length
            // after each edit.
            int textCount = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // At this point textCount still holds the length from the previous edit.
                binding.tipsText.setText(textCount + "/200");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace counts toward the 20-character threshold, while the text sent on
                // submit is trimmed.
                textCount = binding.contentEdit.getText().length();
                updateSubmitState(textCount);
            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.tipsText.setText(textCount + "/200");
            }
        });

        // Sets the initial placeholder icons for the current dark-mode state.
        updatePickIcons();

        binding.addIcon.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                openImagePicker();
            }
        });

        binding.deleteIcon.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (hasSelectedImage) {
                    hasSelectedImage = false;
                    // With the reference dropped, the next submit passes null as the image.
                    selectedImage = null;
                    binding.deleteIcon.setVisibility(View.GONE);
                    // Puts the placeholder back in the add slot, replacing the preview loaded from
                    // the picked URI.
                    updatePickIcons();
                }
            }
        });

        binding.sureButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                String title="\u610f\u89c1\u53cd\u9988";
                // selectedImage may be null here when no image was picked or it was deleted.
                viewModel.submitFeedbackWithImage(title,binding.contentEdit.getText().toString().trim(),selectedImage);
            }
        });
        if (VersionUtils.isChinaArea()) {
            //国内用户可上传图片
            binding.uploadImageLayout.setVisibility(View.VISIBLE);
        }else{
            //海外用户仅反馈文字
            binding.uploadImageLayout.setVisibility(View.GONE);
        }
    }

    private void updatePickIcons() {
        // Dark mode is read from the application instance on each call, so the icons follow the
        // theme in effect at that moment.
        if (QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance())) {
            binding.addIcon.setImageResource(R.mipmap.quec_personal_center_add_pic_dark);
            binding.deleteIcon.setImageResource(R.mipmap.quec_personal_center_delete_pic_dark);
        } else {
            binding.addIcon.setImageResource(R.mipmap.quec_personal_center_add_pic);
            binding.deleteIcon.setImageResource(R.mipmap.quec_personal_center_delete_pic);
        }
    }

    private void openSystemPicker() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        // Asks the system gallery for any image type from external media storage.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 100);
    }

    private void updateSubmitState(int textCount) {
        // For example, 19 characters gives a disabled button at 0.45 alpha, and 20 gives an
        // enabled button at full opacity.
        if (textCount >= 20) {
            binding.sureButton.setAlpha(1f);
            binding.sureButton.setEnabled(true);
        } else {
            binding.sureButton.setAlpha(0.45f);
            binding.sureButton.setEnabled(false);
        }
    }

    @Override
    public @NonNull QuecPersonalCenterFeedbackBinding createBinding() {
        return QuecPersonalCenterFeedbackBinding.inflate(getLayoutInflater());
    }
}
