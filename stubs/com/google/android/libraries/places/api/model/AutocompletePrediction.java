// Stand-in for Google Places' AutocompletePrediction (places 2.x not served): one suggested place.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

public abstract class AutocompletePrediction {
    public abstract String getPlaceId();

    public abstract SpannableString getPrimaryText(CharacterStyle style);

    public abstract SpannableString getSecondaryText(CharacterStyle style);

    /** Straight-line distance from the request's origin, null without an origin. */
    public abstract Integer getDistanceMeters();
}
