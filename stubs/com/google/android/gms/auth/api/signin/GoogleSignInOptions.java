// Stand-in for Play services' GoogleSignInOptions: what a sign-in asks the user for.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInOptions {

    /**
     * This default asks for neither email nor profile, unlike Play services, whose DEFAULT_SIGN_IN
     * asks for the user's ID and basic profile.
     */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new Builder().build();

    final String serverClientId;
    final boolean email;
    final boolean profile;

    private GoogleSignInOptions(Builder builder) {
        serverClientId = builder.serverClientId;
        email = builder.email;
        profile = builder.profile;
    }

    public static final class Builder {

        private String serverClientId;
        private boolean email;
        private boolean profile;

        private Builder() {
        }

        public Builder(GoogleSignInOptions options) {
            serverClientId = options.serverClientId;
            email = options.email;
            profile = options.profile;
        }

        public Builder requestIdToken(String serverClientId) {
            this.serverClientId = serverClientId;
            return this;
        }

        public Builder requestEmail() {
            email = true;
            return this;
        }

        public Builder requestProfile() {
            profile = true;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(this);
        }
    }
}
