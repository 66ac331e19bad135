/*
 * Binds the views of the quec_smart_config_bluetooth_permission_dialog layout to typed fields.
 * Both inflate methods inflate that layout and pass its root to bind. bind looks up ten required
 * views by id in a fixed order and throws on the first one that is absent. A finished instance
 * holds the root and a final reference to each view it found, so callers read views from fields
 * instead of searching the hierarchy again.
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

public final class QuecSmartConfigBluetoothPermissionDialogBinding implements ViewBinding {
    /**
     * Root of the inflated hierarchy, returned by getRoot; each public view field was found by
     * searching from it.
     */
    @NonNull
    private final LinearLayout rootView;
    
    @NonNull
    public final TextView title;
    
    @NonNull
    public final TextView bluetoothPermissionText;
    
    @NonNull
    public final ImageView nearByDeviceIcon;
    
    @NonNull
    public final TextView systemBluetoothText;
    
    @NonNull
    public final ImageView systemBleIcon;
    
    @NonNull
    public final ImageView quitIcon;
    
    @NonNull
    public final TextView goSettingText;
    
    @NonNull
    public final TextView goOpenText;
    
    @NonNull
    public final RelativeLayout appBluetoothRow;
    
    @NonNull
    public final RelativeLayout systemBluetoothRow;
    
    /**
     * Private, so instances come only from bind after all ten lookups succeed. The parameters
     * follow a different order than the field declarations, so any change here must be matched at
     * the call in bind.
     */
    private QuecSmartConfigBluetoothPermissionDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView nearByDeviceIcon, @NonNull ImageView quitIcon, @NonNull ImageView systemBleIcon, @NonNull RelativeLayout appBluetoothRow, @NonNull RelativeLayout systemBluetoothRow, @NonNull TextView title, @NonNull TextView bluetoothPermissionText, @NonNull TextView goOpenText, @NonNull TextView goSettingText, @NonNull TextView systemBluetoothText) {
        this.rootView = rootView;
        this.nearByDeviceIcon = nearByDeviceIcon;
        this.quitIcon = quitIcon;
        this.systemBleIcon = systemBleIcon;
        this.appBluetoothRow = appBluetoothRow;
        this.systemBluetoothRow = systemBluetoothRow;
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
     * Inflates with no parent and no attachment, leaving the root detached for the caller to
     * place.
     */
    @NonNull
    public static QuecSmartConfigBluetoothPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }
    
    @NonNull
    public static QuecSmartConfigBluetoothPermissionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. A non-null parent only supplies layout params, and
        // the explicit addView below does the attaching, so bind receives the inflated root rather
        // than the parent.
        View root = inflater.inflate(R.layout.quec_smart_config_bluetooth_permission_dialog, parent, false);
        // A true attachToParent needs a non-null parent; with null, parent.addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
    
    @NonNull
    public static QuecSmartConfigBluetoothPermissionDialogBinding bind(@NonNull View rootView) {
        // Each step stores its id before the lookup, so when a view is missing the nesting falls
        // through with id still naming that view. For example, if ivFindNearByDevice and iv_quit
        // resolve but ivSystemBle does not, id holds R.id.ivSystemBle. Only the first missing view
        // in this order is reported.
        int id = R.id.ivFindNearByDevice;
        ImageView nearByDeviceIcon = rootView.findViewById(id);
        if (nearByDeviceIcon != null) {
            id = R.id.iv_quit;
            ImageView quitIcon = rootView.findViewById(id);
            if (quitIcon != null) {
                id = R.id.ivSystemBle;
                ImageView systemBleIcon = rootView.findViewById(id);
                if (systemBleIcon != null) {
                    id = R.id.rl_go_app_bluetooth;
                    RelativeLayout appBluetoothRow = rootView.findViewById(id);
                    if (appBluetoothRow != null) {
                        id = R.id.rl_go_system_bluetooth;
                        RelativeLayout systemBluetoothRow = rootView.findViewById(id);
                        if (systemBluetoothRow != null) {
                            id = R.id.title;
                            TextView title = rootView.findViewById(id);
                            if (title != null) {
                                id = R.id.tv_bluetooth_permission;
                                TextView bluetoothPermissionText = rootView.findViewById(id);
                                if (bluetoothPermissionText != null) {
                                    id = R.id.tv_go_open;
                                    TextView goOpenText = rootView.findViewById(id);
                                    if (goOpenText != null) {
                                        // The settings text is found by tvGoSetting here, while
                                        // the location binding uses tv_go_setting.
                                        id = R.id.tvGoSetting;
                                        TextView goSettingText = rootView.findViewById(id);
                                        if (goSettingText != null) {
                                            id = R.id.tv_system_bluetooth;
                                            TextView systemBluetoothText = rootView.findViewById(id);
                                            if (systemBluetoothText != null) {
                                                // The root is cast to LinearLayout for getRoot; a
                                                // root of another type throws ClassCastException at
                                                // this point.
                                                return new QuecSmartConfigBluetoothPermissionDialogBinding((LinearLayout)rootView, nearByDeviceIcon, quitIcon, systemBleIcon, appBluetoothRow, systemBluetoothRow, title, bluetoothPermissionText, goOpenText, goSettingText, systemBluetoothText);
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

        // Reached only after a lookup returned null; getResourceName turns the stored id into its
        // full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
