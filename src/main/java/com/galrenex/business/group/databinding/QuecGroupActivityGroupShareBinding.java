/*
 * Gives typed access to the twenty-three child views of the quec_group_activity_group_share layout
 * plus its ConstraintLayout root. The two inflate overloads create the view tree and hand it to
 * bind; callers holding an inflated view can call bind directly. bind checks the ids one after
 * another and either returns an instance holding every view or throws with the name of the first
 * id it could not find. The fields are final and set once by the private constructor, so an
 * instance never changes after bind returns it. Several field names differ from the ids they are
 * read from, so the id used in bind is the reliable link to the layout.
 */
package com.galrenex.business.group.databinding;

import android.view.LayoutInflater;
import com.galrenex.business.group.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.kyleduo.switchbutton.SwitchButton;

public final class QuecGroupActivityGroupShareBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout baseSetting;

    @NonNull
    public final ConstraintLayout commonUse;

    @NonNull
    public final SwitchButton commonUseSwitch;

    @NonNull
    public final TextView commonUseTitle;

    @NonNull
    public final TextView tvDismissGroup;

    @NonNull
    public final ConstraintLayout editName;

    @NonNull
    public final ConstraintLayout groupDevice;

    @NonNull
    public final ImageView groupDeviceIcon;

    @NonNull
    public final TextView groupDeviceNum;

    @NonNull
    public final TextView groupDeviceTitle;

    @NonNull
    public final TextView groupName;

    @NonNull
    public final TextView groupNameTitle;

    @NonNull
    public final TextView groupNotice;

    @NonNull
    public final ImageView nameArrow;

    @NonNull
    public final TextView roomName;

    @NonNull
    public final ConstraintLayout roomNameText;

    @NonNull
    public final ImageView roomNameArrow;

    @NonNull
    public final TextView roomNameTitle;

    @NonNull
    public final TextView saveButton;

    @NonNull
    public final ImageView shareIcon;

    @NonNull
    public final ConstraintLayout shareManager;

    @NonNull
    public final TextView shareTitle;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * The parameters are grouped by widget type and do not follow the field declaration order.
     * Many share a type, so a swapped argument in the call from bind still compiles, and each name
     * must be matched by hand when views are added or removed.
     */
    private QuecGroupActivityGroupShareBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout baseSetting, @NonNull ConstraintLayout commonUse,
            @NonNull ConstraintLayout editName, @NonNull ConstraintLayout groupDevice,
            @NonNull ConstraintLayout roomNameText, @NonNull ConstraintLayout shareManager,
            @NonNull ImageView groupDeviceIcon, @NonNull ImageView nameArrow,
            @NonNull ImageView roomNameArrow, @NonNull ImageView shareIcon,
            @NonNull SwitchButton commonUseSwitch, @NonNull MaterialToolbar toolbar,
            @NonNull TextView commonUseTitle, @NonNull TextView tvDismissGroup,
            @NonNull TextView groupDeviceNum, @NonNull TextView groupDeviceTitle,
            @NonNull TextView groupName, @NonNull TextView groupNameTitle,
            @NonNull TextView groupNotice, @NonNull TextView roomName,
            @NonNull TextView roomNameTitle, @NonNull TextView saveButton,
            @NonNull TextView shareTitle) {
        this.rootView = rootView;
        this.baseSetting = baseSetting;
        this.commonUse = commonUse;
        this.editName = editName;
        this.groupDevice = groupDevice;
        this.roomNameText = roomNameText;
        this.shareManager = shareManager;
        this.groupDeviceIcon = groupDeviceIcon;
        this.nameArrow = nameArrow;
        this.roomNameArrow = roomNameArrow;
        this.shareIcon = shareIcon;
        this.commonUseSwitch = commonUseSwitch;
        this.toolbar = toolbar;
        this.commonUseTitle = commonUseTitle;
        this.tvDismissGroup = tvDismissGroup;
        this.groupDeviceNum = groupDeviceNum;
        this.groupDeviceTitle = groupDeviceTitle;
        this.groupName = groupName;
        this.groupNameTitle = groupNameTitle;
        this.groupNotice = groupNotice;
        this.roomName = roomName;
        this.roomNameTitle = roomNameTitle;
        this.saveButton = saveButton;
        this.shareTitle = shareTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuecGroupActivityGroupShareBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, layout parameters on the root element are not resolved and the
        // returned root is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuecGroupActivityGroupShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; attachment is done explicitly below so that bind
        // always receives the layout's own root, not the parent.
        View root = inflater.inflate(R.layout.quec_group_activity_group_share, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, otherwise this call
            // throws a NullPointerException.
            parent.addView(root);
        }
        // If bind throws, the root has already been added to parent on the attach path and stays
        // there.
        return bind(root);
    }

    @NonNull
    public static QuecGroupActivityGroupShareBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be named in the exception.
        int id;
        // The lookups below run in a fixed order: containers, then images, the switch, the toolbar
        // and finally texts. For example, with both clShareManager and tvSave absent, the message
        // names only clShareManager.
        missingId: {
            id = R.id.clBaseSetting;
            ConstraintLayout baseSetting = rootView.findViewById(id);
            if (baseSetting == null) {
                break missingId;
            }

            id = R.id.clCommonUse;
            ConstraintLayout commonUse = rootView.findViewById(id);
            if (commonUse == null) {
                break missingId;
            }

            id = R.id.clEditName;
            ConstraintLayout editName = rootView.findViewById(id);
            if (editName == null) {
                break missingId;
            }

            id = R.id.clGroupDevice;
            ConstraintLayout groupDevice = rootView.findViewById(id);
            if (groupDevice == null) {
                break missingId;
            }

            id = R.id.clRoomName;
            ConstraintLayout roomNameText = rootView.findViewById(id);
            if (roomNameText == null) {
                break missingId;
            }

            id = R.id.clShareManager;
            ConstraintLayout shareManager = rootView.findViewById(id);
            if (shareManager == null) {
                break missingId;
            }

            // From here the ImageView lookups start. The order of these blocks only decides which
            // absent id is reported first, not what a successful result holds.
            id = R.id.ivGroupDeviceTitle;
            ImageView groupDeviceIcon = rootView.findViewById(id);
            if (groupDeviceIcon == null) {
                break missingId;
            }

            id = R.id.ivNameRight;
            ImageView nameArrow = rootView.findViewById(id);
            if (nameArrow == null) {
                break missingId;
            }

            id = R.id.ivRoomNameRight;
            ImageView roomNameArrow = rootView.findViewById(id);
            if (roomNameArrow == null) {
                break missingId;
            }

            id = R.id.ivShare;
            ImageView shareIcon = rootView.findViewById(id);
            if (shareIcon == null) {
                break missingId;
            }

            // findViewById infers SwitchButton from the variable, so this step also depends on the
            // layout using that widget class.
            id = R.id.switchCommonUse;
            SwitchButton commonUseSwitch = rootView.findViewById(id);
            if (commonUseSwitch == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvCommonUseTitle;
            TextView commonUseTitle = rootView.findViewById(id);
            if (commonUseTitle == null) {
                break missingId;
            }

            // The local keeps the id's own name, matching the public field tvDismissGroup.
            id = R.id.tvDismissGroup;
            TextView tvDismissGroup = rootView.findViewById(id);
            if (tvDismissGroup == null) {
                break missingId;
            }

            id = R.id.tvGroupDeviceNum;
            TextView groupDeviceNum = rootView.findViewById(id);
            if (groupDeviceNum == null) {
                break missingId;
            }

            id = R.id.tvGroupDeviceTitle;
            TextView groupDeviceTitle = rootView.findViewById(id);
            if (groupDeviceTitle == null) {
                break missingId;
            }

            id = R.id.tvGroupName;
            TextView groupName = rootView.findViewById(id);
            if (groupName == null) {
                break missingId;
            }

            id = R.id.tvGroupNameTitle;
            TextView groupNameTitle = rootView.findViewById(id);
            if (groupNameTitle == null) {
                break missingId;
            }

            id = R.id.tvGroupNotice;
            TextView groupNotice = rootView.findViewById(id);
            if (groupNotice == null) {
                break missingId;
            }

            id = R.id.tvRoomName;
            TextView roomName = rootView.findViewById(id);
            if (roomName == null) {
                break missingId;
            }

            id = R.id.tvRoomNameTitle;
            TextView roomNameTitle = rootView.findViewById(id);
            if (roomNameTitle == null) {
                break missingId;
            }

            id = R.id.tvSave;
            TextView saveButton = rootView.findViewById(id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.tvShareTitle;
            TextView shareTitle = rootView.findViewById(id);
            if (shareTitle == null) {
                break missingId;
            }

            // Runs only after all twenty-three lookups found a view. The cast requires the layout
            // root itself to be a ConstraintLayout, and the argument order must follow the
            // constructor's type-grouped order.
            return new QuecGroupActivityGroupShareBinding((ConstraintLayout) rootView, baseSetting,
                    commonUse, editName, groupDevice, roomNameText, shareManager, groupDeviceIcon,
                    nameArrow, roomNameArrow, shareIcon, commonUseSwitch, toolbar, commonUseTitle,
                    tvDismissGroup, groupDeviceNum, groupDeviceTitle, groupName, groupNameTitle,
                    groupNotice, roomName, roomNameTitle, saveButton, shareTitle);
        }
        // Reached only through a break, with id still holding the lookup that failed.
        // getResourceName gives its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException here signals a layout that lacks a required id, not a null
        // argument passed by the caller.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
