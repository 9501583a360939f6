// Stand-in for Play services' Google Sign-In. No Google account service runs here: the sign-in
// intent is answered by whoever plays the user (a test, or the start command), who returns an
// intent with the account in the EXTRA_ extras below; without an email there is no account.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class GoogleSignInApi {

    /** Action of the sign-in intent. It carries what is asked in the EXTRA_REQUEST_ extras. */
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.api.signin.SIGN_IN";
    public static final String EXTRA_REQUEST_ID_TOKEN_FOR = "requestIdTokenFor";
    public static final String EXTRA_REQUEST_EMAIL = "requestEmail";
    public static final String EXTRA_REQUEST_PROFILE = "requestProfile";

    public static final String EXTRA_ID = "id";
    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_DISPLAY_NAME = "displayName";
    public static final String EXTRA_PHOTO_URL = "photoUrl";
    public static final String EXTRA_ID_TOKEN = "idToken";

    public Intent getSignInIntent(GoogleApiClient client) {
        GoogleSignInOptions options = (GoogleSignInOptions) client.getApiOptions(Auth.GOOGLE_SIGN_IN_API);
        if (options == null) {
            options = GoogleSignInOptions.DEFAULT_SIGN_IN;
        }
        return new Intent(ACTION_SIGN_IN)
                .putExtra(EXTRA_REQUEST_ID_TOKEN_FOR, options.serverClientId)
                .putExtra(EXTRA_REQUEST_EMAIL, options.email)
                .putExtra(EXTRA_REQUEST_PROFILE, options.profile);
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null || data.getStringExtra(EXTRA_EMAIL) == null) {
            return new GoogleSignInResult(null);
        }
        String photoUrl = data.getStringExtra(EXTRA_PHOTO_URL);
        return new GoogleSignInResult(new GoogleSignInAccount(
                data.getStringExtra(EXTRA_ID),
                data.getStringExtra(EXTRA_EMAIL),
                data.getStringExtra(EXTRA_DISPLAY_NAME),
                photoUrl == null ? null : Uri.parse(photoUrl),
                data.getStringExtra(EXTRA_ID_TOKEN)));
    }

    /** As in Play services, a client that is not connected can't be used and throws. */
    public PendingResult<Status> signOut(GoogleApiClient client) {
        if (!client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
        return new PendingResult<>(new Status(CommonStatusCodes.SUCCESS));
    }
}
