/*
 * Wraps the views of the group create layout so that callers reach them through typed final fields
 * instead of calling findViewById again. inflate builds the view tree from
 * R.layout.quec_group_activity_group_create and passes its root to bind. bind looks up 25 child
 * views by ID, checks each for null, and only then calls the private constructor. The root must be
 * a ConstraintLayout, and getRoot returns that same object. Each field is assigned once in the
 * constructor and cannot change afterward.
 */
package com.galrenex.business.group.databinding;

import android.view.LayoutInflater;
import com.galrenex.business.group.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.kyleduo.switchbutton.SwitchButton;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Meets the ViewBinding getRoot contract by returning the ConstraintLayout that was passed to
 * bind.
 */
public final class QuecGroupActivityGroupCreateBinding implements ViewBinding {
    /**
     * It is bound to R.id.clBaseSetting, the first ID that bind checks.
     */
    @NonNull
    public final ConstraintLayout baseSettingLayout;
    /**
     * It is bound to R.id.clCommonUse as a RelativeLayout; if the layout declares another class
     * there, the cast in bind throws ClassCastException.
     */
    @NonNull
    public final RelativeLayout commonUseLayout;
    /**
     * It is bound to R.id.switchCommonUse as a SwitchButton from com.kyleduo.switchbutton.
     */
    @NonNull
    public final SwitchButton commonUseSwitch;
    /**
     * It is bound to R.id.tvCommonUseTitle.
     */
    @NonNull
    public final TextView commonUseTitle;
    /**
     * It is bound to R.id.tvCreateGroupNotice.
     */
    @NonNull
    public final TextView createGroupNotice;
    /**
     * It keeps the same name as its ID, R.id.tvDismissGroup.
     */
    @NonNull
    public final TextView tvDismissGroup;
    /**
     * It is bound to R.id.rvDeviceList; the layout must declare a SwipeRecyclerView or a subclass
     * of it for the cast to succeed.
     */
    @NonNull
    public final SwipeRecyclerView deviceList;
    /**
     * It keeps the same name as its ID, R.id.clEditName.
     */
    @NonNull
    public final ConstraintLayout clEditName;
    /**
     * It keeps the same name as its ID, R.id.clGroupDeviceCreate.
     */
    @NonNull
    public final ConstraintLayout clGroupDeviceCreate;
    /**
     * It is bound to R.id.ivGroupDeviceTitle.
     */
    @NonNull
    public final ImageView groupDeviceTitleIcon;
    /**
     * It is bound to R.id.tvGroupDeviceNum.
     */
    @NonNull
    public final TextView groupDeviceNum;
    /**
     * It is bound to R.id.tvGroupDeviceTitle.
     */
    @NonNull
    public final TextView groupDeviceTitle;
    /**
     * It is bound to R.id.tvGroupName.
     */
    @NonNull
    public final TextView groupName;
    /**
     * It is bound to R.id.tvGroupNameTitle.
     */
    @NonNull
    public final TextView groupNameTitle;
    /**
     * It is bound to R.id.tvGroupNotice.
     */
    @NonNull
    public final TextView groupNotice;
    /**
     * It is bound to R.id.ivNameRight.
     */
    @NonNull
    public final ImageView nameRightIcon;
    /**
     * It is private and reachable only through getRoot; it holds rootView itself rather than a
     * child found by ID, so bind does no null check for it.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * It keeps the same name as its ID, R.id.clRoomName.
     */
    @NonNull
    public final ConstraintLayout clRoomName;
    /**
     * It is bound to R.id.ivRoomNameRight.
     */
    @NonNull
    public final ImageView roomNameRightIcon;
    /**
     * It is bound to R.id.tvRoomName.
     */
    @NonNull
    public final TextView roomName;
    /**
     * It is bound to R.id.tvRoomNameTitle.
     */
    @NonNull
    public final TextView roomNameTitle;
    /**
     * It keeps the same name as its ID, R.id.tvSave.
     */
    @NonNull
    public final TextView tvSave;
    /**
     * It keeps the same name as its ID, R.id.clShareManager.
     */
    @NonNull
    public final ConstraintLayout clShareManager;
    /**
     * It is bound to R.id.ivShare.
     */
    @NonNull
    public final ImageView shareIcon;
    /**
     * It is bound to R.id.tvShareTitle.
     */
    @NonNull
    public final TextView shareTitle;
    /**
     * It is bound to R.id.toolbar and must be a MaterialToolbar or a subclass of it.
     */
    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * The constructor is private, so the only way to get an instance is through bind, which has
     * already checked that every argument is non-null. After rootView, the parameters follow the
     * alphabetical order of their view IDs, which is also the order in which bind looks them up. A
     * new view must therefore go in the same position in this parameter list and in the
     * constructor call inside bind.
     */
    private QuecGroupActivityGroupCreateBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout baseSettingLayout, @NonNull RelativeLayout commonUseLayout, @NonNull ConstraintLayout clEditName, @NonNull ConstraintLayout clGroupDeviceCreate, @NonNull ConstraintLayout clRoomName, @NonNull ConstraintLayout clShareManager, @NonNull ImageView groupDeviceTitleIcon, @NonNull ImageView nameRightIcon, @NonNull ImageView roomNameRightIcon, @NonNull ImageView shareIcon, @NonNull SwipeRecyclerView deviceList, @NonNull SwitchButton commonUseSwitch, @NonNull MaterialToolbar toolbar, @NonNull TextView commonUseTitle, @NonNull TextView createGroupNotice, @NonNull TextView tvDismissGroup, @NonNull TextView groupDeviceNum, @NonNull TextView groupDeviceTitle, @NonNull TextView groupName, @NonNull TextView groupNameTitle, @NonNull TextView groupNotice, @NonNull TextView roomName, @NonNull TextView roomNameTitle, @NonNull TextView tvSave, @NonNull TextView shareTitle) {
        // rootView is stored as rootLayout; every other assignment copies a parameter into the
        // field of the same name.
        this.rootLayout = rootView;
        this.baseSettingLayout = baseSettingLayout;
        this.commonUseLayout = commonUseLayout;
        this.clEditName = clEditName;
        this.clGroupDeviceCreate = clGroupDeviceCreate;
        this.clRoomName = clRoomName;
        this.clShareManager = clShareManager;
        this.groupDeviceTitleIcon = groupDeviceTitleIcon;
        this.nameRightIcon = nameRightIcon;
        this.roomNameRightIcon = roomNameRightIcon;
        this.shareIcon = shareIcon;
        this.deviceList = deviceList;
        this.commonUseSwitch = commonUseSwitch;
        this.toolbar = toolbar;
        this.commonUseTitle = commonUseTitle;
        this.createGroupNotice = createGroupNotice;
        this.tvDismissGroup = tvDismissGroup;
        this.groupDeviceNum = groupDeviceNum;
        this.groupDeviceTitle = groupDeviceTitle;
        this.groupName = groupName;
        this.groupNameTitle = groupNameTitle;
        this.groupNotice = groupNotice;
        this.roomName = roomName;
        this.roomNameTitle = roomNameTitle;
        this.tvSave = tvSave;
        this.shareTitle = shareTitle;
    }

    /**
     * It inflates with a null parent, so the layout root gets no layout params from a container
     * and is not attached anywhere.
     */
    @NonNull
    public static QuecGroupActivityGroupCreateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * parent may be null only when attachToParent is false; if attachToParent is true and parent
     * is null, the addView call throws NullPointerException.
     */
    @NonNull
    public static QuecGroupActivityGroupCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // It passes false so the inflater uses parent only to build layout params and returns the
        // layout root. Passing true would make inflate return parent instead of the root, and bind
        // would then cast and search the wrong view.
        View root = inflater.inflate(R.layout.quec_group_activity_group_create, parent, false);
        // Attaching happens here, after inflation, so the root is added to parent exactly once and
        // only when asked.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks each child in the fixed order below and returns a binding only if all 25 are found;
     * the first missing view ends the chain and falls through to the exception. For example, if
     * the layout lacks tvGroupName, every check through tvGroupDeviceTitle passes, id is left at
     * R.id.tvGroupName, and the message names that resource. A view that is found under the right
     * ID but has another class fails the cast with ClassCastException instead.
     */
    @NonNull
    public static QuecGroupActivityGroupCreateBinding bind(@NonNull View rootView) {
        // id always holds the ID currently being checked, so after a failed check it names the
        // missing view for the exception message.
        int id = R.id.clBaseSetting;
        // findViewById searches rootView and its whole subtree, so these views may sit at any
        // depth of the layout.
        ConstraintLayout baseSettingLayout = (ConstraintLayout) rootView.findViewById(id);
        if (baseSettingLayout != null) {
            id = R.id.clCommonUse;
            RelativeLayout commonUseLayout = (RelativeLayout) rootView.findViewById(id);
            if (commonUseLayout != null) {
                id = R.id.clEditName;
                ConstraintLayout clEditName = (ConstraintLayout) rootView.findViewById(id);
                if (clEditName != null) {
                    id = R.id.clGroupDeviceCreate;
                    ConstraintLayout clGroupDeviceCreate = (ConstraintLayout) rootView.findViewById(id);
                    if (clGroupDeviceCreate != null) {
                        id = R.id.clRoomName;
                        ConstraintLayout clRoomName = (ConstraintLayout) rootView.findViewById(id);
                        if (clRoomName != null) {
                            id = R.id.clShareManager;
                            ConstraintLayout clShareManager = (ConstraintLayout) rootView.findViewById(id);
                            if (clShareManager != null) {
                                id = R.id.ivGroupDeviceTitle;
                                ImageView groupDeviceTitleIcon = (ImageView) rootView.findViewById(id);
                                if (groupDeviceTitleIcon != null) {
                                    id = R.id.ivNameRight;
                                    ImageView nameRightIcon = (ImageView) rootView.findViewById(id);
                                    if (nameRightIcon != null) {
                                        id = R.id.ivRoomNameRight;
                                        ImageView roomNameRightIcon = (ImageView) rootView.findViewById(id);
                                        if (roomNameRightIcon != null) {
                                            id = R.id.ivShare;
                                            ImageView shareIcon = (ImageView) rootView.findViewById(id);
                                            if (shareIcon != null) {
                                                id = R.id.rvDeviceList;
                                                SwipeRecyclerView deviceList = (SwipeRecyclerView) rootView.findViewById(id);
                                                if (deviceList != null) {
                                                    id = R.id.switchCommonUse;
                                                    SwitchButton commonUseSwitch = (SwitchButton) rootView.findViewById(id);
                                                    if (commonUseSwitch != null) {
                                                        id = R.id.toolbar;
                                                        MaterialToolbar toolbar = (MaterialToolbar) rootView.findViewById(id);
                                                        if (toolbar != null) {
                                                            id = R.id.tvCommonUseTitle;
                                                            TextView commonUseTitle = (TextView) rootView.findViewById(id);
                                                            if (commonUseTitle != null) {
                                                                id = R.id.tvCreateGroupNotice;
                                                                TextView createGroupNotice = (TextView) rootView.findViewById(id);
                                                                if (createGroupNotice != null) {
                                                                    id = R.id.tvDismissGroup;
                                                                    TextView tvDismissGroup = (TextView) rootView.findViewById(id);
                                                                    if (tvDismissGroup != null) {
                                                                        id = R.id.tvGroupDeviceNum;
                                                                        TextView groupDeviceNum = (TextView) rootView.findViewById(id);
                                                                        if (groupDeviceNum != null) {
                                                                            id = R.id.tvGroupDeviceTitle;
                                                                            TextView groupDeviceTitle = (TextView) rootView.findViewById(id);
                                                                            if (groupDeviceTitle != null) {
                                                                                id = R.id.tvGroupName;
                                                                                TextView groupName = (TextView) rootView.findViewById(id);
                                                                                if (groupName != null) {
                                                                                    id = R.id.tvGroupNameTitle;
                                                                                    TextView groupNameTitle = (TextView) rootView.findViewById(id);
                                                                                    if (groupNameTitle != null) {
                                                                                        id = R.id.tvGroupNotice;
                                                                                        TextView groupNotice = (TextView) rootView.findViewById(id);
                                                                                        if (groupNotice != null) {
                                                                                            id = R.id.tvRoomName;
                                                                                            TextView roomName = (TextView) rootView.findViewById(id);
                                                                                            if (roomName != null) {
                                                                                                id = R.id.tvRoomNameTitle;
                                                                                                TextView roomNameTitle = (TextView) rootView.findViewById(id);
                                                                                                if (roomNameTitle != null) {
                                                                                                    id = R.id.tvSave;
                                                                                                    TextView tvSave = (TextView) rootView.findViewById(id);
                                                                                                    if (tvSave != null) {
                                                                                                        id = R.id.tvShareTitle;
                                                                                                        TextView shareTitle = (TextView) rootView.findViewById(id);
                                                                                                        if (shareTitle != null) {
                                                                                                            // rootView is cast only here, so a layout whose root
                                                                                                            // is not a ConstraintLayout fails with
                                                                                                            // ClassCastException only after all 25 lookups have
                                                                                                            // succeeded.
                                                                                                            return new QuecGroupActivityGroupCreateBinding((ConstraintLayout) rootView, baseSettingLayout, commonUseLayout, clEditName, clGroupDeviceCreate, clRoomName, clShareManager, groupDeviceTitleIcon, nameRightIcon, roomNameRightIcon, shareIcon, deviceList, commonUseSwitch, toolbar, commonUseTitle, createGroupNotice, tvDismissGroup, groupDeviceNum, groupDeviceTitle, groupName, groupNameTitle, groupNotice, roomName, roomNameTitle, tvSave, shareTitle);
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
                }
            }
        }
        // This is reached only when a lookup returned null. getResourceName turns id into its full
        // resource name and throws Resources.NotFoundException if id is not a valid resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same rootView object that was passed to bind, not a copy.
        return this.rootLayout;
    }
}
