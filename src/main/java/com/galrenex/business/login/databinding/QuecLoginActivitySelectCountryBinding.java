/*
 * Binds the country-selection layout by inflating it and resolving seven required child views,
 * including a RecyclerView and a SideBar, into final fields. bind checks each ID in order and
 * throws on the first one absent, so a returned binding always has every field set. The layout's
 * top view is cast to RelativeLayout and exposed through getRoot.
 */
package com.galrenex.business.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.login.R;
import com.galrenex.business.login.custom.SideBar;

/**
 * A view binding for the {@code quec_login_activity_select_country.xml} layout file.
 */
public final class QuecLoginActivitySelectCountryBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final RelativeLayout searchLayout;

    @NonNull
    public final RecyclerView countryList;

    @NonNull
    public final SideBar sideBar;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView titleText;

    private QuecLoginActivitySelectCountryBinding(@NonNull RelativeLayout rootView,
                                                  @NonNull EditText searchInput, @NonNull ImageView closeIcon,
                                                  @NonNull RelativeLayout searchLayout,
                                                  @NonNull RecyclerView countryList, @NonNull SideBar sideBar,
                                                  @NonNull ImageView icon, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.closeIcon = closeIcon;
        this.searchLayout = searchLayout;
        this.countryList = countryList;
        this.sideBar = sideBar;
        this.icon = icon;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuecLoginActivitySelectCountryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuecLoginActivitySelectCountryBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root, not parent; parent, if given,
        // only supplies layout params at this step.
        View root = inflater.inflate(R.layout.quec_login_activity_select_country, parent, false);
        // parent must be non-null when attachToParent is true, since it is dereferenced to add the
        // root.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up etSearch, ivClose, rlSearch, rv_country, sideBar, tvIcon and tvTitle in that order;
     * reordering the steps changes which ID is reported when several are missing.
     */
    @NonNull
    public static QuecLoginActivitySelectCountryBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.etSearch;
            EditText searchInput = rootView.findViewById(id);
            if (searchInput == null) {
                break missingId;
            }

            // The generic findViewById casts to the declared type, so the view with this ID must
            // be an ImageView in this layout, or the assignment throws ClassCastException instead
            // of breaking to the error path.
            id = R.id.ivClose;
            ImageView closeIcon = rootView.findViewById(id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.rlSearch;
            RelativeLayout searchLayout = rootView.findViewById(id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.rv_country;
            RecyclerView countryList = rootView.findViewById(id);
            if (countryList == null) {
                break missingId;
            }

            id = R.id.sideBar;
            SideBar sideBar = rootView.findViewById(id);
            if (sideBar == null) {
                break missingId;
            }

            id = R.id.tvIcon;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only with all seven views found; casting the root requires the layout's top
            // view to be a RelativeLayout.
            return new QuecLoginActivitySelectCountryBinding((RelativeLayout) rootView, searchInput,
                    closeIcon, searchLayout, countryList, sideBar, icon, titleText);
        }
        // id still holds the ID of the lookup that failed, e.g. R.id.rv_country if the list is
        // absent, and its resource name goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
