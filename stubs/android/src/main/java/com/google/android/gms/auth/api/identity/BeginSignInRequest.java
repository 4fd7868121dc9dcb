// Stand-in for Google Play services' sign-in (com.google.android.gms.auth.api.identity.BeginSignInRequest):
// with no account to choose from, the options change nothing.
package com.google.android.gms.auth.api.identity;

public final class BeginSignInRequest {
    private BeginSignInRequest() {}

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Ignores the options, unlike Play services, whose request keeps them.
         */
        public Builder setGoogleIdTokenRequestOptions(GoogleIdTokenRequestOptions options) {
            return this;
        }

        public BeginSignInRequest build() {
            return new BeginSignInRequest();
        }
    }

    public static final class GoogleIdTokenRequestOptions {
        private GoogleIdTokenRequestOptions() {}

        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {
            /**
             * These setters ignore their values, unlike Play services, which keeps them.
             */
            public Builder setSupported(boolean supported) {
                return this;
            }

            public Builder setServerClientId(String serverClientId) {
                return this;
            }

            public Builder setFilterByAuthorizedAccounts(boolean filterByAuthorizedAccounts) {
                return this;
            }

            public GoogleIdTokenRequestOptions build() {
                return new GoogleIdTokenRequestOptions();
            }
        }
    }
}
