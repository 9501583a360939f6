/*
 * Shows the signed-in user's name, email and round profile picture from the "user" preferences,
 * and signs the user out on request. onCreate fills the views and builds an auto-managed
 * GoogleApiClient, and the sign-out button reaches logout through onClick. logout shows a progress
 * dialog and signs out of Google when the client is connected. In either case the same callback
 * clears the "user", "docsAdded" and "puncture" preferences and returns to LoginActivity, which
 * starts a new sign-in on opening when the network is up.
 */
package com.soldaria.phss;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.soldaria.phss.util.CircleTransform;
import com.soldaria.phss.util.CustomProgressDialog;
import com.soldaria.phss.util.DBHelper;
import com.soldaria.phss.util.FontUtil;
import com.soldaria.phss.util.FontsOverride;
import com.soldaria.phss.util.NetworkCheck;
import com.soldaria.puncture.R;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.squareup.picasso.Picasso;

public class LogoutActivity extends FragmentActivity implements
        View.OnClickListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener{
    boolean finish = true;
    /**
     * Points to the "user" preferences after onCreate, but the sign-out callback reassigns it file
     * by file and leaves it on "puncture".
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    GoogleApiClient mGoogleApiClient;
    DBHelper dbHelper;
    private TextView txtName;
    private TextView txtEmail;
    private Button btnSignOut;
    private ImageView imgProfilePic;

    /**
     * Created anew on each logout call and dismissed in the sign-out callback.
     */
    CustomProgressDialog customProgressDialog;

    // Consists information about signed in user's account.
    private GoogleSignInOptions gso;

    NetworkCheck networkCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_logout);
        FontsOverride.setDefaultFont(this, "DEFAULT", "fonts/proxima-nova-regular.ttf");

        btnSignOut = (Button) findViewById(R.id.btn_sign_out);

        imgProfilePic = (ImageView) findViewById(R.id.imgProfilePic);
        txtName = (TextView) findViewById(R.id.txtName);
        txtEmail = (TextView) findViewById(R.id.txtEmail);

        btnSignOut.setTypeface(FontUtil.getTypeface(this, FontUtil.FontType.CONTENT_FONT));
        txtName.setTypeface(FontUtil.getTypeface(this, FontUtil.FontType.CONTENT_FONT));
        txtEmail.setTypeface(FontUtil.getTypeface(this, FontUtil.FontType.CONTENT_FONT));
        /* Instantiate Network check class */
        networkCheck = new NetworkCheck();

        btnSignOut.setOnClickListener(this);
        pref = getSharedPreferences("user", Context.MODE_PRIVATE);

        // These keys are written by LoginActivity.handleSignInResult, and the defaults show when
        // sign-in never stored them.
        txtName.setText(pref.getString("userName", "No name"));
        txtEmail.setText(pref.getString("userEmail", "No email"));

        String profilrUrl = pref.getString("userPhotoURL", "");
        // An empty value or the "noURL" marker set by LoginActivity leaves the image view
        // unchanged. Any other value is loaded through Picasso and cropped by CircleTransform.
        if(profilrUrl != null && !profilrUrl.equalsIgnoreCase("") && !profilrUrl.equalsIgnoreCase("noURL"))
            Picasso.with(this).load(profilrUrl)
                    .transform(new CircleTransform())
                    .into(imgProfilePic);

        // Only email is requested here; these options build the client that performs the sign-out.
        gso = new GoogleSignInOptions.Builder(
                GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();

        // enableAutoManage ties connecting and disconnecting to this activity's lifecycle.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso).build();
    }

    /**
     * The three connection callbacks are required by the interfaces but do nothing; logout checks
     * isConnected itself.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_sign_out:
                // The network is checked here and again inside logout, so either entry point only
                // toasts when offline.
                if (networkCheck.isNetworkAvailable(LogoutActivity.this)) {
                    logout();
                } else {
                    Toast.makeText(this, "Please connect to internet",Toast.LENGTH_SHORT).show();
                }
                break;

        }

    }

    /**
     * When offline this method only shows a toast. When online it shows the progress dialog, which
     * the callback below dismisses.
     */
    public void logout() {
        if (networkCheck.isNetworkAvailable(LogoutActivity.this)) {
            Log.d("LogoutActivity", "logout if condition working....");
            customProgressDialog = new CustomProgressDialog(LogoutActivity.this);
            customProgressDialog.show();
            // The callback ignores the Status it receives, so local data is cleared whether or not
            // Google sign-out succeeded.
            ResultCallback<Status> signedOut =
                    new ResultCallback<Status>() {
                        @Override
                        public void onResult(Status status) {

                            // Userenrollment pref deleted.
                            pref = getSharedPreferences("user",
                                    Context.MODE_PRIVATE);
                            editor = pref.edit();
                            // clear followed by commit empties each file synchronously; the same
                            // pref and editor fields are reused for all three files.
                            editor.clear();
                            editor.commit();

                            // SharedPreferences for on boarding activity in
                            // application instance
                            pref = getSharedPreferences("docsAdded",
                                    Context.MODE_PRIVATE);
                            editor = pref.edit();
                            editor.clear();
                            editor.commit();

                            // Other preferences for this application
                            pref = getSharedPreferences("puncture",
                                    Context.MODE_PRIVATE);
                            editor = pref.edit();
                            editor.clear();
                            editor.commit();
                            // Dismissed only after all three files have been cleared.
                            customProgressDialog.dismiss();

                            Toast.makeText(LogoutActivity.this,
                                    "You are logged out", Toast.LENGTH_SHORT)
                                    .show();
                            Intent intent = new Intent(LogoutActivity.this,
                                    LoginActivity.class);
                            // finish is called before startActivity, so this screen is not left on
                            // the back stack behind the login screen.
                            finish();
                            startActivity(intent);
                        }
                    };
            // A client that has not connected (yet, or at all) cannot sign out of Google; the
            // local session is cleared all the same.
            if (mGoogleApiClient.isConnected()) {
                Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(signedOut);
            } else {
                signedOut.onResult(new Status(CommonStatusCodes.API_NOT_CONNECTED));
            }
        }else {
            Toast.makeText(this,"Please connect to internet",Toast.LENGTH_SHORT).show();
        }
    }

}
