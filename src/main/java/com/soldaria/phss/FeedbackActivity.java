/*
 * Collects a feedback message and mails it. Submit rejects blank input, hides the keyboard and
 * checks the network. It then prefixes the text with a from line and the user's email taken from
 * Constants, and starts SendFeedbackMailTask. The task shows a progress dialog, sends through
 * SendFeedbackMail off the main thread, and afterwards dismisses the dialog and reports the
 * outcome. Cancel hides the keyboard and closes the screen.
 */
package com.soldaria.phss;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.soldaria.phss.util.Constants;
import com.soldaria.phss.util.CustomProgressDialog;
import com.soldaria.phss.util.FontUtil;
import com.soldaria.phss.util.NetworkCheck;
import com.soldaria.phss.util.SendFeedbackMail;
import com.soldaria.puncture.R;

public class FeedbackActivity extends Activity {
    final String TAG = "From FeedbackActivity";

    EditText feedBackET;
    Button submitBtn,cancelBtn;
    NetworkCheck networkCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard closed when the screen opens, until the user taps the text field.
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_feedback);

        initViews();

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e(TAG,"submitBtn, feedBackET.getText().toString().trim(): "+feedBackET.getText().toString().trim());
                // Whitespace-only input counts as empty: for example "   " trims to "" and goes to
                // the writeFeedback toast.
                if (!feedBackET.getText().toString().trim().isEmpty()) {
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(submitBtn.getWindowToken(), 0);

                    if (networkCheck.isNetworkAvailable(FeedbackActivity.this)) {
                        // The body becomes the feedbackFrom text, a space, the email, then a line
                        // holding a single space, then the trimmed message.
                        String feedbackText = getResources().getString(R.string.feedbackFrom) + " "+new Constants(FeedbackActivity.this).getUserEmail()+"\n \n" +
                                feedBackET.getText().toString().trim();

                        Log.e(TAG,"submitBtn, feedbackText: "+feedbackText);

                        // A new task per tap, since an AsyncTask instance can execute only once.
                        new SendFeedbackMailTask(feedbackText).execute();

                    } else {
                        Toast.makeText(FeedbackActivity.this,getResources().getString(R.string.pleaseConnectToNet), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(FeedbackActivity.this,getResources().getString(R.string.writeFeedback), Toast.LENGTH_SHORT).show();
                    // Focus returns to the field so the user can type at once.
                    feedBackET.requestFocus();
                }
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(cancelBtn.getWindowToken(), 0);
                finish();
            }
        });
    }

    private void initViews(){
        feedBackET = (EditText) findViewById(R.id.feedbackET);
        submitBtn = (Button) findViewById(R.id.submitFeedbackBtn);
        cancelBtn = (Button) findViewById(R.id.cancelFeedbackBtn);
        // Created here, before any click can reach the network check in the submit handler.
        networkCheck = new NetworkCheck();

        ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        View abView = LayoutInflater.from(this).inflate(R.layout.custom_actionbar_layout, null);
        TextView abTitle = (TextView) abView.findViewById(R.id.actionBarTitleTV);
        abTitle.setText(getResources().getText(R.string.feedbackActivity));
        abTitle.setTypeface(FontUtil.getTypeface(FeedbackActivity.this, FontUtil.FontType.CONTENT_FONT));
        ImageView trafficMapIV = (ImageView) abView.findViewById(R.id.trafficMapIV);
        trafficMapIV.setVisibility(View.GONE);
        actionBar.setCustomView(abView);
        actionBar.setDisplayShowCustomEnabled(true);
    }


    /**
     * An inner class, so it reaches the activity's resources, toasts and finish directly.
     */
    private class SendFeedbackMailTask extends AsyncTask<Void,Void,Void>{
        String feedbackText;
        public SendFeedbackMailTask(String feedbackText){
            this.feedbackText = feedbackText;
        }

        CustomProgressDialog customProgressDialog;
        /**
         * Starts false and becomes true only after sendMail returns without throwing;
         * doInBackground writes it and onPostExecute reads it after the background work ends.
         */
        boolean sent;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            customProgressDialog = new CustomProgressDialog(FeedbackActivity.this);
            customProgressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // Any exception while building the sender or sending leaves sent false and is only
            // logged.
            try {
                SendFeedbackMail sender = new SendFeedbackMail("sender@mail.example",
                        getResources().getString(R.string.feedbackMailPassword));
                sender.sendMail(getResources().getString(R.string.feedbackAboutPhss), feedbackText,
                        "sender@mail.example", "feedback@mail.example");
                sent = true;
            } catch (Exception e) {
                Log.e("FeedbackActivity", e.getMessage(), e);
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Checked before dismissing so that a dialog that is missing or already closed is
            // skipped.
            if (customProgressDialog != null && customProgressDialog.isShowing()) {
                customProgressDialog.dismiss();
            }

            // A mail that was not sent keeps the screen and its text, so the user can try again.
            if (!sent) {
                Toast.makeText(FeedbackActivity.this,getResources().getString(R.string.feedbackNotSent), Toast.LENGTH_SHORT).show();
                return;
            }
            // Only a successful send closes the screen.
            Toast.makeText(FeedbackActivity.this,getResources().getString(R.string.thankYouForYourFeedback), Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
