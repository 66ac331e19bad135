/*
 * Shows a full-width dialog pinned to the bottom of the screen. It has a close button and a button
 * that opens this app's system settings page; either button dismisses the dialog. The style is set
 * in onCreate, before the dialog exists. The content is inflated and wired in onCreateView. The
 * window size and gravity are applied in onStart, once the dialog window has been created.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.module.location;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.galrenex.smart.rnplugin.quecrnmapcomponent.R;

/**
 * 定位权限说明弹窗：定位权限未授予时由 QGeolocationModule.start 弹出，可跳转到应用设置页开启权限
 */
public class PermissionDialog extends DialogFragment {

    public static PermissionDialog newInstance() {
        return new PermissionDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect if it is called before the dialog is created, which is why it
        // runs in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.MapBottomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.map_pemission_dialog, container, false);
        view.findViewById(R.id.img_close).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.btn_to_setting).setOnClickListener(v -> {
            // The package URI opens the details screen of this app rather than the general list of
            // apps.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", requireContext().getPackageName(), null));
            startActivity(intent);
            dismiss();
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is not shown as a dialog; in that case sizing and
        // gravity are skipped.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }
}
