/*
 * Shows recent traffic posts for the city named in the launching intent. onCreate maps the city
 * name to a timeline screen name, builds Basic credentials from the consumer key and secret, and
 * starts GetAuthToken. That task's onPostExecute starts GetTweets, so the token request always
 * comes before the timeline request. Both tasks share state through fields of the activity:
 * receivedToken, twitter_id, tweetsList, the progress dialog and the date formatter. GetTweets
 * fills tweetsList in the background, then binds it to the list or shows the empty-state text, and
 * onDestroy cancels whichever task is still pending or running.
 */
package com.soldaria.phss;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.soldaria.phss.adapter.TweetsAdapter;
import com.soldaria.phss.application.ParseApplication;
import com.soldaria.phss.util.Constants;
import com.soldaria.phss.util.CustomProgressDialog;
import com.soldaria.phss.util.FontUtil;
import com.soldaria.phss.util.FontsOverride;
import com.soldaria.phss.util.GPSTracker;
import com.soldaria.phss.util.NetworkCheck;
import com.soldaria.phss.util.TweetsHandlingClass;
import com.soldaria.puncture.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint({ "SimpleDateFormat", "InflateParams" })
public class TrafficTweetsActivity extends Activity {

    // From twitter API
    static final String CONSUMER_KEY = "YOUR_CONSUMER_KEY";
    static final String CONSUMER_SECRET = "YOUR_CONSUMER_SECRET";
    // URL-encoded consumer key, set in onCreate and joined with the encoded secret to build
    // base64Encoded.
    String encodedConsumerKey ;

    // Base64 of "key:secret", sent by GetAuthToken as Basic credentials; it stays null if encoding
    // in onCreate fails.
    String base64Encoded;
    static final String OAUTH_URL = "https://api.twitter.com/oauth2/token";
    // The screen name is appended directly to this URL; the query asks for up to 30 posts with
    // entities included and replies excluded, so media URLs can be read from each post's entities.
    static final String USER_TIME_LINE_URL = "https://api.twitter.com/1.1/statuses/user_timeline.json?count=30&include_entities=true&exclude_replies=true&screen_name=";

    NetworkCheck networkCheck;
    ListView trafficTweetsLV;
    // Bearer token written by GetAuthToken.doInBackground and read by GetTweets when it builds its
    // request header.
    String receivedToken;
    String twitter_response;
    // Screen name chosen in onCreate; it stays empty when the city matches none of the three
    // checks.
    String twitter_id = "";
    ArrayList<TweetsHandlingClass> tweetsList;
    TweetsAdapter tweetsAdapter;
    Intent intent;
    Date date;
    SimpleDateFormat simpleDateFormat;
    CustomProgressDialog customProgressDialog;
    String id, time;
    TextView trafficTweetsTV;
    // Holds the media URL of the latest parsed post that had media; it is not reset between posts.
    String tweetImageUrl = "";
    String user_profile_pic_url;
    Constants constants;
    String cityName = "";
    // Task handles are kept so the start checks and onDestroy can cancel a task that is still
    // pending or running.
    GetTweets getTweets;
    GetAuthToken getAuthToken;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traffic_tweets);
        FontsOverride.setDefaultFont(this, "DEFAULT", "fonts/proxima-nova-regular.ttf");
        constants = new Constants(this);

        intent = getIntent();

        // The extra must be present, since contains is called on it directly below.
        cityName = intent.getStringExtra("cityName");
        Log.e("from traffic tweets ctivity", "7777 cityName is : " + cityName);
        // Matching is by substring, so a name such as "Bengaluru Urban" maps to the Bangalore
        // account, and both spellings of that city are checked; an unmatched city leaves
        // twitter_id empty and the request URL ends with screen_name=.
        if (cityName.contains("Bangalore") || cityName.contains("Bengaluru")) {
            twitter_id = "blrcitytraffic";
        } else if (cityName.contains("Mumbai")) {
            twitter_id = "mumbaitraffic";
        } else if (cityName.contains("Delhi")) {
            twitter_id = "dtptraffic";
        }
        // Replaces the default action bar with a custom view whose title is fixed and whose map
        // icon is hidden.
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        View view = LayoutInflater.from(this).inflate(R.layout.custom_actionbar_layout, null);
        TextView abTitle = (TextView) view.findViewById(R.id.actionBarTitleTV);
        abTitle.setText("Traffic Updates");
        abTitle.setTypeface(FontUtil.getTypeface(this, FontUtil.FontType.CONTENT_FONT));
        ImageView trafficMapIV = (ImageView) view.findViewById(R.id.trafficMapIV);
        trafficMapIV.setVisibility(View.GONE);
        actionBar.setCustomView(view);
        actionBar.setDisplayShowCustomEnabled(true);

        networkCheck = new NetworkCheck();
        // Parses the timeline's created_at format: English day and month names, then time, a
        // numeric zone offset and the year, whatever the device's language.
        simpleDateFormat = new SimpleDateFormat("E MMM dd HH:mm:ss Z yyyy", Locale.ENGLISH);
        // Placeholder only; GetTweets overwrites it with each post's parsed creation time.
        date = new Date();

        customProgressDialog = new CustomProgressDialog(this);
        customProgressDialog.setCanceledOnTouchOutside(false);
        tweetsList = new ArrayList<>();
        trafficTweetsLV = (ListView) findViewById(R.id.trafficTweetsLV);
        trafficTweetsTV = (TextView) findViewById(R.id.trafficTweetsTV);
        trafficTweetsTV.setTypeface(FontUtil.getTypeface(this, FontUtil.FontType.CONTENT_FONT));

        //encode the consumer key and secret
        try {
            encodedConsumerKey = URLEncoder.encode(CONSUMER_KEY, "UTF-8");
            String encodedConsumerSecret = URLEncoder.encode(CONSUMER_SECRET, "UTF-8");

            String fullKey = encodedConsumerKey + ":" + encodedConsumerSecret;
            // Each half is URL-encoded before joining with a colon, and NO_WRAP keeps the Base64
            // output on one line as a header value needs.
            base64Encoded = Base64.encodeToString(fullKey.getBytes("UTF-8"), Base64.NO_WRAP);

        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        // Without a network only a toast is shown and neither task starts, leaving the list and
        // the empty-state text as laid out.
        if (networkCheck.isNetworkAvailable(this)) {

            // On a fresh onCreate getAuthToken is null, so the else branch creates and runs a new
            // task; the cancel branch applies only when an unfinished task object already exists.
            if (getAuthToken != null && (getAuthToken.getStatus() == AsyncTask.Status.RUNNING || getAuthToken.getStatus() == AsyncTask.Status.PENDING)) {
                getAuthToken.cancel(true);
            } else {
                getAuthToken = new GetAuthToken(this);
                getAuthToken.execute();
            }
        } else {
            Toast.makeText(this, "Please connect to internet", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes a screen name to ParseApplication's trackScreenView each time the activity comes
        // to the front.
        ParseApplication.getInstance().trackScreenView("From Traffic Tweets");
    }


    // Reads the stream line by line, appending a newline after every line including the last, and
    // closes the stream in finally; an IOException mid-read returns the text read so far.
    private String convertStreamToString(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line;

        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }


    // Builds a GPSTracker for this activity and returns its location-enabled flag unchanged.
    private boolean checkForGPSOn() {

        GPSTracker gpsTracker = new GPSTracker(TrafficTweetsActivity.this);

        if (gpsTracker.isLocationEnabled()) {
            return true;
        } else {
            return false;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("From onActivityResult", "requestCode is: " + requestCode);
    }


    // Fetches the timeline, keeps posts no older than 20 minutes and shows them. Every callback
    // reaches the activity through mActivity, which is taken from the weak reference once in the
    // constructor.
    private static class GetTweets extends AsyncTask<Void, Void, Void> {

        WeakReference<TrafficTweetsActivity> weakReference;
        TrafficTweetsActivity mActivity;
        JSONArray tweets_array;
        HttpEntity entity;
        JSONObject user;
        JSONObject entities;
        String text;
        String createdAt;

        public GetTweets(TrafficTweetsActivity activity) {
            weakReference = new WeakReference<>(activity);
            mActivity = weakReference.get();

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog shown here is dismissed in onPostExecute or in onCancelled.
            mActivity.customProgressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            HttpClient httpclient = new DefaultHttpClient();

            Log.e("from traffic tweets activity","1234 twitter_id is : "+mActivity.twitter_id);

            HttpGet httpget = new HttpGet(USER_TIME_LINE_URL + mActivity.twitter_id);
            httpget.setHeader("Authorization", "Bearer"
                    + " " + mActivity.receivedToken);
            try {
                HttpResponse response = httpclient.execute(httpget);
                entity = response.getEntity();

                if (entity != null) {
                    InputStream instream = entity.getContent();
                    // The raw body is kept on the activity; the parse below expects a JSON array,
                    // so an error object from the service throws into the outer catch and leaves
                    // tweetsList unchanged.
                    mActivity.twitter_response = mActivity.convertStreamToString(instream);

                    instream.close();

                    Log.d("tweets_array.toString()", "1234 mActivity.twitter_response.toString(): " + mActivity.twitter_response.toString());

                    tweets_array = new JSONArray(mActivity.twitter_response);
                    Log.d("tweets_array.toString()", "1234 tweets_array.toString(): " + tweets_array.toString());
                    Log.d("tweets_array.toString()", "1234 tweets_array.length(): " + tweets_array.length());

                    // The field reads that follow sit outside the per-post try, so a post missing
                    // text, id, created_at, user or entities ends the whole loop through the outer
                    // catch; posts already added stay in the list.
                    for (int i = 0; i < tweets_array.length(); i++) {

                        text = tweets_array.getJSONObject(i).getString("text");
                        mActivity.id = tweets_array.getJSONObject(i).getString("id");
                        createdAt = tweets_array.getJSONObject(i).getString("created_at");

                        Log.e("id", "id: " + mActivity.id);
                        Log.d("text", "text: " + text);
                        Log.d("createdAt", "createdAt: " + createdAt);

                        JSONObject c = tweets_array.getJSONObject(i);

                        user = c.getJSONObject("user");

                        entities = c.getJSONObject("entities");

                        Log.e("entities.toString()", "entities.toString(): " + entities.toString());

                        // Only tweets from the last 20 minutes are listed
                        try {
                            Log.d("From else", "checking for media key in entities: " + entities.has("media"));

                            if (entities.has("media")) {
                                JSONArray jsonArray = entities.getJSONArray("media");

                                // When a post has several media items, the loop keeps the URL of
                                // the last one.
                                for (int j = 0; j < jsonArray.length(); j++) {
                                    JSONObject jsonObject2 = jsonArray.getJSONObject(j);
                                    mActivity.tweetImageUrl = jsonObject2.getString("media_url_https");

                                }
                                mActivity.user_profile_pic_url = user.getString("profile_image_url_https");
                                Log.d("user_profile_pic_url", "user_profile_pic_url: " + mActivity.user_profile_pic_url);
                                Log.d("tweetImageUrl", "tweetImageUrl: " + mActivity.tweetImageUrl);

                                // Uses the English formatter from onCreate; a ParseException is
                                // caught by the enclosing per-post try, which skips only this
                                // post.
                                mActivity.date = mActivity.simpleDateFormat.parse(createdAt);
                                DateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                                String forCheckingDate = df.format(mActivity.date);
                                Log.d("forCheckingDate", "forCheckingDate: " + forCheckingDate);
                                Log.d("date.getTime()", "date.getTime(): " + mActivity.date.getTime());

                                long currentTime = System.currentTimeMillis();
                                // Example: a post created 19 min 59 s ago gives 1,199,000 ms, and
                                // integer division by 60000 yields 19, so it is listed; 20 min 59
                                // s yields 20 and is still listed, while 21 min yields 21 and is
                                // dropped.
                                Long diffInMilliSeconds = currentTime - mActivity.date.getTime();
                                Long diffInMinutes = diffInMilliSeconds / 60000;
                                Log.d("TrafficTweetActivity", "TrafficTweetActivity diffInMinutes 221 : " + diffInMinutes);

                                if (diffInMinutes <= 20) {
                                    // Each list entry holds the post id, its text, the creation
                                    // time as epoch milliseconds in a string, and the media URL.
                                    mActivity.tweetsList.add(new TweetsHandlingClass(mActivity.id, text, "" + mActivity.date.getTime(), mActivity.tweetImageUrl));
                                }

                            } else {
                                // Posts without media pass through the same age check with an
                                // empty image URL; this branch has its own catch, so a failure
                                // here skips only this post.
                                try {
                                    mActivity.user_profile_pic_url = user.getString("profile_image_url_https");
                                    Log.d("id", "id: " + mActivity.id);
                                    Log.d("user_profile_pic_url", "user_profile_pic_url: " + mActivity.user_profile_pic_url);
                                    mActivity.date = mActivity.simpleDateFormat.parse(createdAt);
                                    DateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                                    String forCheckingDate = df.format(mActivity.date);
                                    Log.d("forCheckingDate", "forCheckingDate: " + forCheckingDate);
                                    Log.d("date.getTime()", "date.getTime(): " + mActivity.date.getTime());

                                    long currentTime = System.currentTimeMillis();
                                    Long diffInMilliSeconds = currentTime - mActivity.date.getTime();
                                    Long diffInMinutes = diffInMilliSeconds / 60000;
                                    Log.d("TrafficTweetActivity", "TrafficTweetActivity diffInMinutes 222 : " + diffInMinutes);

                                    if (diffInMinutes <= 20) {
                                        mActivity.tweetsList.add(new TweetsHandlingClass(mActivity.id, text, "" + mActivity.date.getTime(), ""));
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        } catch (Exception e) {
                            Log.d("From catch", "inside for loop");
                            e.printStackTrace();
                        }


                    }
                    Log.d("From TrafficTweetsActivity", "tweetsList.size() to show tweets: " + mActivity.tweetsList.size());

                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("From catch", "outside for loop");
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (mActivity.customProgressDialog != null && mActivity.customProgressDialog.isShowing()) {
                mActivity.customProgressDialog.dismiss();
            }
            // A non-empty list replaces the empty-state text; an empty one, including after any
            // network or parse failure, shows that text instead.
            if (mActivity.tweetsList.size() > 0) {
                mActivity.trafficTweetsLV.setVisibility(View.VISIBLE);
                mActivity.trafficTweetsTV.setVisibility(View.GONE);
                mActivity.tweetsAdapter = new TweetsAdapter(mActivity, mActivity.tweetsList);
                mActivity.trafficTweetsLV.setAdapter(mActivity.tweetsAdapter);
            } else {
                mActivity.trafficTweetsLV.setVisibility(View.GONE);
                mActivity.trafficTweetsTV.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            Log.d("From TrafficTweetsActivity", "GetAuthToken, onCancelled is called");
            if (mActivity.customProgressDialog != null && mActivity.customProgressDialog.isShowing()) {
                mActivity.customProgressDialog.dismiss();
            }
        }

    }

    // Requests an app-only bearer token with the client-credentials grant: a POST with Basic
    // credentials and grant_type=client_credentials, whose JSON reply holds access_token.
    private static class GetAuthToken extends AsyncTask<Void, Void, String> {

        WeakReference<TrafficTweetsActivity> weakReference;
        TrafficTweetsActivity mActivity;

        public GetAuthToken(TrafficTweetsActivity context) {
            weakReference = new WeakReference<>(context);
            mActivity = weakReference.get();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mActivity.customProgressDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {

            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(OAUTH_URL);
            HttpParams httpParams = httppost.getParams();
            // Connecting gives up after 10 s and reading after 15 s without data; a timeout throws
            // and makes doInBackground return null.
            HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
            HttpConnectionParams.setSoTimeout(httpParams, 15000);
            // Header
            httppost.setHeader("Authorization", "Basic " + mActivity.base64Encoded);
            httppost.setHeader("Content-Type",
                    "application/x-www-form-urlencoded;charset=UTF-8");
            //params
            List<NameValuePair> nameValuePairs = new ArrayList<>();
            nameValuePairs.add(new BasicNameValuePair("grant_type", "client_credentials"));
            try {
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
                HttpResponse response = httpclient.execute(httppost);

                // The body is read before the status code, and a non-200 status is only logged; if
                // the reply has no access_token, getString throws and the method returns null.
                String returnedJsonStr = EntityUtils.toString(response.getEntity());
                int statusCode = response.getStatusLine().getStatusCode();
                Log.v("response", Integer.toString(statusCode));

                JSONObject jsonObject = new JSONObject(returnedJsonStr);
                mActivity.receivedToken = jsonObject.getString("access_token");

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return mActivity.receivedToken;

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (mActivity.customProgressDialog != null && mActivity.customProgressDialog.isShowing()) {
                mActivity.customProgressDialog.dismiss();
            }

            if (mActivity.networkCheck.isNetworkAvailable(mActivity)) {

                // mActivity.getTweets is null on the first run, so a new task is created and
                // executed.
                if (mActivity.getTweets != null && (mActivity.getTweets.getStatus() == Status.RUNNING || mActivity.getTweets.getStatus() == Status.PENDING)) {
                    mActivity.getTweets.cancel(true);
                } else {
                    mActivity.getTweets = new GetTweets(mActivity);
                    mActivity.getTweets.execute();
                }
            } else {
                Toast.makeText(mActivity, "Please connect to internet", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            Log.d("From TrafficTweetsActivity", "GetAuthToken, onCancelled is called");
            if (mActivity.customProgressDialog != null && mActivity.customProgressDialog.isShowing()) {
                mActivity.customProgressDialog.dismiss();
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelled tasks get onCancelled instead of onPostExecute, which would otherwise reach
        // views of the destroyed activity.
        if (getAuthToken != null && (getAuthToken.getStatus() == AsyncTask.Status.RUNNING || getAuthToken.getStatus() == AsyncTask.Status.PENDING)) {
            getAuthToken.cancel(true);
        }
        if (getTweets != null && (getTweets.getStatus() == AsyncTask.Status.RUNNING || getTweets.getStatus() == AsyncTask.Status.PENDING)) {
            getTweets.cancel(true);
        }

        // The list view is cleared only after the cancels above, so a finishing task does not
        // reach it through onPostExecute.
        if (trafficTweetsLV != null) {
            trafficTweetsLV.removeAllViewsInLayout();
            trafficTweetsLV = null;
        }
        // Finalization and garbage collection are requested before the framework teardown in
        // super.onDestroy; both calls are only hints to the runtime.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity first; when the launch intent carried goTo equal to
        // dashBoard in any case, finishAffinity also closes the activities below it in the task
        // and the dashboard starts fresh.
        super.onBackPressed();
        if(getIntent()!=null){
            Log.e("onBackPressed", "string from intent: "+getIntent().getStringExtra("goTo"));
            if("dashBoard".equalsIgnoreCase(getIntent().getStringExtra("goTo"))){
                Intent intent = new Intent(TrafficTweetsActivity.this, NewNewDashboard.class);
                this.finishAffinity();
                startActivity(intent);
            }
        }
    }
}
