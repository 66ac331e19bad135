// Stand-in for Google Places' FindAutocompletePredictionsRequest (places 2.x not served): the query and session token of one request.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;

public class FindAutocompletePredictionsRequest {
    private final String query;
    private final AutocompleteSessionToken sessionToken;

    private FindAutocompletePredictionsRequest(Builder builder) {
        this.query = builder.query;
        this.sessionToken = builder.sessionToken;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String query;
        private AutocompleteSessionToken sessionToken;
        private com.google.android.gms.maps.model.LatLng origin;

        public Builder setOrigin(com.google.android.gms.maps.model.LatLng origin) {
            this.origin = origin;
            return this;
        }

        public Builder setSessionToken(AutocompleteSessionToken sessionToken) {
            this.sessionToken = sessionToken;
            return this;
        }

        public Builder setQuery(String query) {
            this.query = query;
            return this;
        }

        /**
         * The origin stays in the builder and build drops it, whereas Google Places keeps it in
         * the request for distances.
         */
        public FindAutocompletePredictionsRequest build() {
            return new FindAutocompletePredictionsRequest(this);
        }
    }
}
