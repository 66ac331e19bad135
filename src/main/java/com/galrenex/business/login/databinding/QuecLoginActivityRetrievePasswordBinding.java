/*
 * Gives typed access to the views of the retrieve-password layout. The inflate overloads create
 * that layout and pass its root to bind. bind looks up each required child by ID and stores it in
 * a final field of a new binding. Callers then read the root from getRoot and the children from
 * the public fields. bind either returns a fully populated binding or throws, so no instance holds
 * a null view. The layout's top view must be a RelativeLayout because bind casts it to one.
 */
package com.galrenex.business.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.login.R;
import com.galrenex.business.login.custom.VerificationCodeView;

/**
 * A view binding for the {@code quec_login_activity_retrieve_password.xml} layout file.
 */
public final class QuecLoginActivityRetrievePasswordBinding implements ViewBinding {
    /**
     * The same view that was passed to bind, cast to RelativeLayout; getRoot returns it unchanged.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button loginButton;

    @NonNull
    public final EditText userInput;

    @NonNull
    public final FrameLayout backContainer;

    @NonNull
    public final ImageView backArrow;

    @NonNull
    public final ImageView backArrow2;

    @NonNull
    public final FrameLayout closeContainer;

    @NonNull
    public final ImageView closeEditIcon;

    @NonNull
    public final RelativeLayout firstStepLayout;

    @NonNull
    public final RelativeLayout secondStepLayout;

    @NonNull
    public final RelativeLayout userContainer;

    @NonNull
    public final RelativeLayout userLine;

    @NonNull
    public final TextView codeLoginText;

    @NonNull
    public final TextView inputDescribeText;

    @NonNull
    public final TextView sendText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView titleTipText;

    @NonNull
    public final VerificationCodeView verificationCodeView;

    /**
     * Private, so instances come only from bind, which has already checked every argument for null
     * before calling it.
     */
    private QuecLoginActivityRetrievePasswordBinding(@NonNull RelativeLayout rootView,
                                                     @NonNull Button loginButton, @NonNull EditText userInput,
                                                     @NonNull FrameLayout backContainer, @NonNull ImageView backArrow,
                                                     @NonNull ImageView backArrow2, @NonNull FrameLayout closeContainer,
                                                     @NonNull ImageView closeEditIcon,
                                                     @NonNull RelativeLayout firstStepLayout,
                                                     @NonNull RelativeLayout secondStepLayout,
                                                     @NonNull RelativeLayout userContainer,
                                                     @NonNull RelativeLayout userLine, @NonNull TextView codeLoginText,
                                                     @NonNull TextView inputDescribeText, @NonNull TextView sendText,
                                                     @NonNull TextView titleText, @NonNull TextView titleTipText,
                                                     @NonNull VerificationCodeView verificationCodeView) {
        this.rootView = rootView;
        this.loginButton = loginButton;
        this.userInput = userInput;
        this.backContainer = backContainer;
        this.backArrow = backArrow;
        this.backArrow2 = backArrow2;
        this.closeContainer = closeContainer;
        this.closeEditIcon = closeEditIcon;
        this.firstStepLayout = firstStepLayout;
        this.secondStepLayout = secondStepLayout;
        this.userContainer = userContainer;
        this.userLine = userLine;
        this.codeLoginText = codeLoginText;
        this.inputDescribeText = inputDescribeText;
        this.sendText = sendText;
        this.titleText = titleText;
        this.titleTipText = titleTipText;
        this.verificationCodeView = verificationCodeView;
    }

    /**
     * Returns the stored root without any lookup, so repeated calls give the same view.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is not attached and the inflater builds no
     * parent-specific layout params for it; the caller must place the returned root.
     */
    @NonNull
    public static QuecLoginActivityRetrievePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and optionally attaches it; when attachToParent is true, parent must be
     * non-null because it is dereferenced to add the view.
     */
    @NonNull
    public static QuecLoginActivityRetrievePasswordBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing attachToRoot as false makes inflate return the layout's own root rather than
        // parent. A non-null parent still lets the inflater build matching layout params. bind
        // therefore always receives the layout root.
        View root = inflater.inflate(R.layout.quec_login_activity_retrieve_password, parent, false);
        // Attaching happens after inflation and before bind; the returned binding still wraps the
        // inflated root, not the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the seventeen required children of rootView in a fixed order and builds the
     * binding. The first ID not found stops the search, and its name is reported in a
     * NullPointerException.
     */
    @NonNull
    public static QuecLoginActivityRetrievePasswordBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block used as a single exit for every failed lookup: a break skips the return
        // and lands on the error code below, with id still holding the ID that was not found.
        missingId:
        {
            // Each step assigns id before calling findViewById, which searches rootView and its
            // descendants; assigning first is what lets the error path name the missing view.
            // Example: if btLogin and etUser are found but ivBack is not, the break leaves id
            // equal to R.id.ivBack.
            id = R.id.btLogin;
            Button loginButton = rootView.findViewById(id);
            if (loginButton == null) {
                break missingId;
            }

            id = R.id.etUser;
            EditText userInput = rootView.findViewById(id);
            if (userInput == null) {
                break missingId;
            }

            id = R.id.ivBack;
            FrameLayout backContainer = rootView.findViewById(id);
            if (backContainer == null) {
                break missingId;
            }

            id = R.id.ivBackArrow;
            ImageView backArrow = rootView.findViewById(id);
            if (backArrow == null) {
                break missingId;
            }

            id = R.id.ivBackArrow2;
            ImageView backArrow2 = rootView.findViewById(id);
            if (backArrow2 == null) {
                break missingId;
            }

            id = R.id.ivClose;
            FrameLayout closeContainer = rootView.findViewById(id);
            if (closeContainer == null) {
                break missingId;
            }

            id = R.id.ivCloseEdit;
            ImageView closeEditIcon = rootView.findViewById(id);
            if (closeEditIcon == null) {
                break missingId;
            }

            id = R.id.layFirstStep;
            RelativeLayout firstStepLayout = rootView.findViewById(id);
            if (firstStepLayout == null) {
                break missingId;
            }

            id = R.id.laySecondStep;
            RelativeLayout secondStepLayout = rootView.findViewById(id);
            if (secondStepLayout == null) {
                break missingId;
            }

            id = R.id.rl_user_container;
            RelativeLayout userContainer = rootView.findViewById(id);
            if (userContainer == null) {
                break missingId;
            }

            id = R.id.rlUserLine;
            RelativeLayout userLine = rootView.findViewById(id);
            if (userLine == null) {
                break missingId;
            }

            id = R.id.tv_code_login;
            TextView codeLoginText = rootView.findViewById(id);
            if (codeLoginText == null) {
                break missingId;
            }

            id = R.id.tv_input_describe;
            TextView inputDescribeText = rootView.findViewById(id);
            if (inputDescribeText == null) {
                break missingId;
            }

            id = R.id.tvSend;
            TextView sendText = rootView.findViewById(id);
            if (sendText == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tvTitleTip;
            TextView titleTipText = rootView.findViewById(id);
            if (titleTipText == null) {
                break missingId;
            }

            id = R.id.verifyView;
            VerificationCodeView verificationCodeView = rootView.findViewById(id);
            if (verificationCodeView == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups succeed; the cast throws ClassCastException
            // if the layout's top view is not a RelativeLayout.
            return new QuecLoginActivityRetrievePasswordBinding((RelativeLayout) rootView, loginButton,
                    userInput, backContainer, backArrow, backArrow2, closeContainer, closeEditIcon, firstStepLayout,
                    secondStepLayout, userContainer, userLine, codeLoginText, inputDescribeText, sendText, titleText,
                    titleTipText, verificationCodeView);
        }
        // Converts the numeric ID to its full resource name in package:type/entry form so the
        // message identifies the view, e.g. a missing tvSend is reported under its id/tvSend
        // entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
