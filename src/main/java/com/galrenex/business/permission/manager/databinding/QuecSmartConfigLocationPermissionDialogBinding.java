/*
 * Binds the views of the quec_smart_config_location_permission_dialog layout to typed fields.
 * Either inflate method inflates that layout and hands the root to bind. bind checks eleven
 * required views in a fixed order, starting with content, and stops with an exception at the first
 * one it cannot find. The instance it returns keeps the root and a final reference to each found
 * view. Some field names here mention Bluetooth because they are bound through the same
 * tv_bluetooth_permission and tv_system_bluetooth ids that the Bluetooth dialog binding uses.
 */
package com.galrenex.business.permission.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.permission.manager.R;

public final class QuecSmartConfigLocationPermissionDialogBinding implements ViewBinding {
    /**
     * Top of the inflated hierarchy and the value of getRoot; bind located every public view field
     * by searching from this view.
     */
    @NonNull
    private final LinearLayout rootView;
    
    @NonNull
    public final TextView title;
    
    @NonNull
    public final TextView bluetoothPermissionText;
    
    @NonNull
    public final ImageView appLocationIcon;
    
    @NonNull
    public final TextView systemBluetoothText;
    
    @NonNull
    public final ImageView systemLocationIcon;
    
    @NonNull
    public final ImageView quitIcon;
    
    @NonNull
    public final TextView contentText;
    
    @NonNull
    public final TextView goSettingText;
    
    @NonNull
    public final TextView goOpenText;
    
    @NonNull
    public final RelativeLayout appLocationRow;
    
    @NonNull
    public final RelativeLayout systemLocationRow;
    
    /**
     * Reachable only through bind, once all eleven lookups have returned non-null views.
     * contentText comes second here, unlike its place among the field declarations, so the call in
     * bind must keep this exact argument order.
     */
    private QuecSmartConfigLocationPermissionDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView contentText, @NonNull ImageView appLocationIcon, @NonNull ImageView quitIcon, @NonNull ImageView systemLocationIcon, @NonNull RelativeLayout appLocationRow, @NonNull RelativeLayout systemLocationRow, @NonNull TextView title, @NonNull TextView bluetoothPermissionText, @NonNull TextView goOpenText, @NonNull TextView goSettingText, @NonNull TextView systemBluetoothText) {
        this.rootView = rootView;
        this.contentText = contentText;
        this.appLocationIcon = appLocationIcon;
        this.quitIcon = quitIcon;
        this.systemLocationIcon = systemLocationIcon;
        this.appLocationRow = appLocationRow;
        this.systemLocationRow = systemLocationRow;
        this.title = title;
        this.bluetoothPermissionText = bluetoothPermissionText;
        this.goOpenText = goOpenText;
        this.goSettingText = goSettingText;
        this.systemBluetoothText = systemBluetoothText;
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
    
    /**
     * Shorthand for inflating with a null parent and no attachment; the returned root belongs to
     * no view group until the caller adds it.
     */
    @NonNull
    public static QuecSmartConfigLocationPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }
    
    @NonNull
    public static QuecSmartConfigLocationPermissionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching is asked for. A parent, if present, only
        // shapes the root's layout params, and addView below attaches it, so bind is handed the
        // inflated root itself rather than the parent.
        View root = inflater.inflate(R.layout.quec_smart_config_location_permission_dialog, parent, false);
        // Passing true with a null parent fails here with NullPointerException, so attaching
        // requires a parent.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
    
    @NonNull
    public static QuecSmartConfigLocationPermissionDialogBinding bind(@NonNull View rootView) {
        // id is set before every lookup, so if one fails the method drops to the end with id
        // naming the absent view. For example, with content present but ivAppLocation missing, the
        // message reports R.id.ivAppLocation and no later view is checked.
        int id = R.id.content;
        TextView contentText = rootView.findViewById(id);
        if (contentText != null) {
            id = R.id.ivAppLocation;
            ImageView appLocationIcon = rootView.findViewById(id);
            if (appLocationIcon != null) {
                id = R.id.iv_quit;
                ImageView quitIcon = rootView.findViewById(id);
                if (quitIcon != null) {
                    id = R.id.ivSysLocation;
                    ImageView systemLocationIcon = rootView.findViewById(id);
                    if (systemLocationIcon != null) {
                        id = R.id.rl_go_app_location;
                        RelativeLayout appLocationRow = rootView.findViewById(id);
                        if (appLocationRow != null) {
                            id = R.id.rl_go_system_location;
                            RelativeLayout systemLocationRow = rootView.findViewById(id);
                            if (systemLocationRow != null) {
                                id = R.id.title;
                                TextView title = rootView.findViewById(id);
                                if (title != null) {
                                    // These two lookups feed fields named after Bluetooth text,
                                    // and they share their ids with the Bluetooth dialog binding.
                                    id = R.id.tv_bluetooth_permission;
                                    TextView bluetoothPermissionText = rootView.findViewById(id);
                                    if (bluetoothPermissionText != null) {
                                        id = R.id.tv_go_open;
                                        TextView goOpenText = rootView.findViewById(id);
                                        if (goOpenText != null) {
                                            // The settings text here is found by tv_go_setting,
                                            // not by the tvGoSetting id that the Bluetooth binding
                                            // uses.
                                            id = R.id.tv_go_setting;
                                            TextView goSettingText = rootView.findViewById(id);
                                            if (goSettingText != null) {
                                                id = R.id.tv_system_bluetooth;
                                                TextView systemBluetoothText = rootView.findViewById(id);
                                                if (systemBluetoothText != null) {
                                                    // The cast requires the layout's root to be a
                                                    // LinearLayout; any other root type raises
                                                    // ClassCastException here instead of the
                                                    // missing-view error.
                                                    return new QuecSmartConfigLocationPermissionDialogBinding((LinearLayout)rootView, contentText, appLocationIcon, quitIcon, systemLocationIcon, appLocationRow, systemLocationRow, title, bluetoothPermissionText, goOpenText, goSettingText, systemBluetoothText);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Runs only after some lookup came back null; the id kept at that step is converted to its
        // resource name so the exception says which view was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
