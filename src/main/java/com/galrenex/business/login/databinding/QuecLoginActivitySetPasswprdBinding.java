/*
 * Binds the set-password layout. inflate creates the view tree, and bind resolves fourteen
 * required children into final fields. These cover two password inputs with their eye icons, lines
 * and containers. A binding exists only after every lookup succeeds; otherwise bind throws with
 * the missing ID's name. The layout root is cast to RelativeLayout and exposed through getRoot.
 */
package com.galrenex.business.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.login.R;

/**
 * A view binding for the {@code quec_login_activity_set_passwprd.xml} layout file.
 */
public final class QuecLoginActivitySetPasswprdBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button loginButton;

    @NonNull
    public final EditText passwordInput;

    @NonNull
    public final EditText passwordConfirmInput;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final ImageView closeEyeIcon;

    @NonNull
    public final ImageView closeEyeIcon2;

    @NonNull
    public final ImageView eyeIcon;

    @NonNull
    public final ImageView eyeIcon2;

    @NonNull
    public final RelativeLayout passwordLine;

    @NonNull
    public final RelativeLayout passwordLine2;

    @NonNull
    public final RelativeLayout passwordContainer;

    @NonNull
    public final RelativeLayout passwordContainer2;

    @NonNull
    public final TextView codeLoginText;

    @NonNull
    public final TextView inputDescribeText;

    private QuecLoginActivitySetPasswprdBinding(@NonNull RelativeLayout rootView, @NonNull Button loginButton,
                                                @NonNull EditText passwordInput,
                                                @NonNull EditText passwordConfirmInput,
                                                @NonNull ImageView closeIcon, @NonNull ImageView closeEyeIcon,
                                                @NonNull ImageView closeEyeIcon2, @NonNull ImageView eyeIcon,
                                                @NonNull ImageView eyeIcon2,
                                                @NonNull RelativeLayout passwordLine,
                                                @NonNull RelativeLayout passwordLine2,
                                                @NonNull RelativeLayout passwordContainer,
                                                @NonNull RelativeLayout passwordContainer2,
                                                @NonNull TextView codeLoginText,
                                                @NonNull TextView inputDescribeText) {
        this.rootView = rootView;
        this.loginButton = loginButton;
        this.passwordInput = passwordInput;
        this.passwordConfirmInput = passwordConfirmInput;
        this.closeIcon = closeIcon;
        this.closeEyeIcon = closeEyeIcon;
        this.closeEyeIcon2 = closeEyeIcon2;
        this.eyeIcon = eyeIcon;
        this.eyeIcon2 = eyeIcon2;
        this.passwordLine = passwordLine;
        this.passwordLine2 = passwordLine2;
        this.passwordContainer = passwordContainer;
        this.passwordContainer2 = passwordContainer2;
        this.codeLoginText = codeLoginText;
        this.inputDescribeText = inputDescribeText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached from any parent; the caller is responsible for placing the returned root.
     */
    @NonNull
    public static QuecLoginActivitySetPasswprdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuecLoginActivitySetPasswprdBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so inflate returns the layout root itself. Attaching, if
        // requested, happens by hand below, which keeps bind's argument the layout root.
        View root = inflater.inflate(R.layout.quec_login_activity_set_passwprd, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves each required child in declaration order; the first absent ID stops the search, so
     * later IDs are not checked.
     */
    @NonNull
    public static QuecLoginActivitySetPasswprdBinding bind(@NonNull View rootView) {
        int id;
        // A break from any step jumps past the return to the error path, carrying the failed ID in
        // id.
        missingId:
        {
            id = R.id.btLogin;
            Button loginButton = rootView.findViewById(id);
            if (loginButton == null) {
                break missingId;
            }

            id = R.id.etPassword;
            EditText passwordInput = rootView.findViewById(id);
            if (passwordInput == null) {
                break missingId;
            }

            // The second EditText is exposed as passwordConfirmInput; a layout with only one
            // password field fails here, with et_password2 named in the exception.
            id = R.id.et_password2;
            EditText passwordConfirmInput = rootView.findViewById(id);
            if (passwordConfirmInput == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView closeIcon = rootView.findViewById(id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.iv_close_eye;
            ImageView closeEyeIcon = rootView.findViewById(id);
            if (closeEyeIcon == null) {
                break missingId;
            }

            id = R.id.iv_close_eye2;
            ImageView closeEyeIcon2 = rootView.findViewById(id);
            if (closeEyeIcon2 == null) {
                break missingId;
            }

            // Each lookup relies on findViewById's inferred cast, so a view with this ID but of
            // another type throws ClassCastException rather than breaking to the error path.
            id = R.id.iv_eye;
            ImageView eyeIcon = rootView.findViewById(id);
            if (eyeIcon == null) {
                break missingId;
            }

            id = R.id.iv_eye2;
            ImageView eyeIcon2 = rootView.findViewById(id);
            if (eyeIcon2 == null) {
                break missingId;
            }

            id = R.id.rlPasswordLine;
            RelativeLayout passwordLine = rootView.findViewById(id);
            if (passwordLine == null) {
                break missingId;
            }

            id = R.id.rl_password_line2;
            RelativeLayout passwordLine2 = rootView.findViewById(id);
            if (passwordLine2 == null) {
                break missingId;
            }

            id = R.id.tl_password;
            RelativeLayout passwordContainer = rootView.findViewById(id);
            if (passwordContainer == null) {
                break missingId;
            }

            id = R.id.tl_password2;
            RelativeLayout passwordContainer2 = rootView.findViewById(id);
            if (passwordContainer2 == null) {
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

            // Reached only with all fourteen views found; the root cast throws ClassCastException
            // if the layout's top view is not a RelativeLayout.
            return new QuecLoginActivitySetPasswprdBinding((RelativeLayout) rootView, loginButton, passwordInput,
                    passwordConfirmInput, closeIcon, closeEyeIcon, closeEyeIcon2, eyeIcon, eyeIcon2, passwordLine,
                    passwordLine2, passwordContainer, passwordContainer2, codeLoginText, inputDescribeText);
        }
        // getResourceName turns the numeric id into its full name, e.g. a missing
        // tv_input_describe yields a message ending in its id/tv_input_describe entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
