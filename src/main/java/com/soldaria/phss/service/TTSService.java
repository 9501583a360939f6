/*
 * Fetches recent tweets from a city's traffic account, picks out those posted after the last
 * stored check time, shows the newest in a dialog and reads them aloud. onHandleIntent picks the
 * account and builds the Basic credential, getAuthToken trades it for a bearer token, and
 * getTweets downloads and parses the timeline. These steps share state through fields:
 * base64Encoded must be set before getAuthToken runs, and getTweets sends the receivedToken that
 * getAuthToken leaves behind. The check time is kept as "tweetCount" in the "Tweets" preferences.
 * speak hands the joined text to an engine that shuts itself down afterwards, which onDestroy
 * respects through the speaking flag.
 */
package com.soldaria.phss.service;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Base64;
import android.util.Log;

import com.soldaria.phss.TweetDialogActivity;
import com.soldaria.phss.util.NetworkCheck;
import com.soldaria.phss.util.TweetsHandlingClass;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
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

public class TTSService extends IntentService {
	static final String OAUTH_URL = "https://api.twitter.com/oauth2/token";
	/**
	 * Asks for at most 11 of the account's tweets without retweets, with entities included so
	 * media links are present; the screen name is appended as the last query value.
	 */
	static final String USER_TIME_LINE_URL = "https://api.twitter.com/1.1/statuses/user_timeline.json?count=11&include_entities=true&include_rts=false&screen_name=";
	static final String CONSUMER_KEY = "YOUR_CONSUMER_KEY";
	static final String CONSUMER_SECRET = "YOUR_CONSUMER_SECRET";
	/**
	 * tweetsList holds every parsed tweet in timeline order, while newTweetList holds only the
	 * texts newer than the stored time; both are refilled on each intent.
	 */
	ArrayList<TweetsHandlingClass> tweetsList;
	TweetsHandlingClass tweetsHandlingClass;
	ArrayList<String> newTweetList;
	String twitter_response;
	String twitter_id = "blrcitytraffic";
	String city;
	String encodedConsumerKey;
	String base64Encoded;
	String receivedToken;
	String user_profile_pic_url;
	String tweetImageUrl = "";
	SimpleDateFormat simpleDateFormat;
	Date date;
	String time;
	String id;
	TextToSpeech tts;
	// True from speak() until its text is spoken; onDestroy leaves such an engine running.
	volatile boolean speaking;
	String speechText = "";
	NetworkCheck networkCheck;
	SharedPreferences sharedPreferences;

	public TTSService() {
		super("TTSService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// IntentService runs this on its worker thread, one intent at a time, so the blocking
		// network calls below are made off the main thread.
		tweetsList = new ArrayList<TweetsHandlingClass>();
		newTweetList = new ArrayList<String>();
		try {
			// AlarmReceiver's city picks the traffic account, as on the tweets screen.
			city = intent.getStringExtra("city");
			// A missing city extra makes contains throw, and the outer catch then ends the run
			// with nothing fetched.
			if (city.contains("Mumbai")) {
				twitter_id = "mumbaitraffic";
			} else if (city.contains("Delhi")) {
				twitter_id = "dtptraffic";
			} else {
				twitter_id = "blrcitytraffic";
			}
			networkCheck = new NetworkCheck();
			// This pattern matches Twitter's created_at form, for example "Wed Aug 27 13:08:45
			// +0000 2008". Day and month names are parsed in English, whatever the device's language.
			simpleDateFormat = new SimpleDateFormat(
					"E MMM dd HH:mm:ss Z yyyy", Locale.ENGLISH);
			date = new Date();
			try {
				// Key and secret are URL-encoded, joined by a colon and Base64-encoded for a Basic
				// Authorization header; NO_WRAP keeps the result on one line so it fits in the
				// header.
				encodedConsumerKey = URLEncoder.encode(CONSUMER_KEY, "UTF-8");
				String encodedConsumerSecret = URLEncoder.encode(
						CONSUMER_SECRET, "UTF-8");
				String combined = encodedConsumerKey + ":"
						+ encodedConsumerSecret;
				base64Encoded = Base64.encodeToString(
						combined.getBytes("UTF-8"), Base64.NO_WRAP);

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// getTweets reads the receivedToken field, so if no token was obtained it still sends
			// its request without one.
			String authToken = getAuthToken();
			getTweets(authToken);
		} catch (Exception e) {
		}
	}

	/**
	 * Posts grant_type=client_credentials with the Basic credential and returns access_token from
	 * the JSON reply, also storing it in receivedToken. The status code is only logged; a network
	 * error, a non-JSON body or a missing access_token returns null. Connecting waits up to 10 s
	 * and reading up to 15 s.
	 */
	public String getAuthToken() {
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(OAUTH_URL);
		HttpParams httpParams = httppost.getParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
		HttpConnectionParams.setSoTimeout(httpParams, 15000);
		String httpResonseStr;
		httppost.setHeader("Authorization", "Basic " + base64Encoded);
		httppost.setHeader("Content-Type",
				"application/x-www-form-urlencoded;charset=UTF-8");
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs
				.add(new BasicNameValuePair("grant_type", "client_credentials"));

		try {
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

			HttpResponse response = httpclient.execute(httppost);

			String returnedJsonStr = EntityUtils.toString(response.getEntity());
			int statusCode = response.getStatusLine().getStatusCode();
			Log.v("response", Integer.toString(statusCode));

			JSONObject jsonobject = new JSONObject(returnedJsonStr);
			receivedToken = jsonobject.getString("access_token");
			httpResonseStr = receivedToken;

		} catch (Exception e) {
			e.printStackTrace();
			httpResonseStr = null;
		}
		return httpResonseStr;
	}

	public void getTweets(String authToken) {
		tweetsList.clear();
		newTweetList.clear();

		HttpClient httpclient = new DefaultHttpClient();
		HttpGet httpget = new HttpGet(
				USER_TIME_LINE_URL + twitter_id);

		// Uses the receivedToken field rather than the authToken parameter; the two hold the same
		// value when getAuthToken succeeded.
		httpget.setHeader("Authorization", "Bearer " + receivedToken);
		try {
			HttpResponse response = httpclient.execute(httpget);

			HttpEntity entity = response.getEntity();
			if (entity != null) {
				InputStream instream = entity.getContent();

				twitter_response = convertStreamToString(instream);
				instream.close();

				// The timeline body must be a JSON array; any other body throws here and the outer
				// catch ends the run with nothing stored or spoken.
				JSONArray tweets_array = new JSONArray(twitter_response);
				Log.d("tweets_array.toString()",
						"TrafficTweetsService tweets_array.toString(): "
								+ tweets_array.toString());

				for (int i = 0; i < tweets_array.length(); i++) {
					String text;
					String createdAt;
					text = tweets_array.getJSONObject(i).getString("text");

					// id is a field, so after the loop it holds the last parsed tweet's id.
					id = tweets_array.getJSONObject(i).getString("id");
					createdAt = tweets_array.getJSONObject(i).getString(
							"created_at");

					Log.e("id", "id: " + id);
					Log.d("text", "text: " + text);
					Log.d("createdAt", "createdAt: " + createdAt);
					JSONObject c = tweets_array.getJSONObject(i);
					JSONObject user = c.getJSONObject("user");

					JSONObject entities = c.getJSONObject("entities");
					Log.e("entities.toString()",
							"TrafficTweetsService entities.toString(): "
									+ entities.toString());

					// This path needs an entities.media array; a tweet without one throws at
					// getJSONArray and is handled again in the catch below with an empty image
					// URL.
					try {
						JSONArray jsonArray = entities.getJSONArray("media");
						// With several media entries, only the last one's URL is kept.
						for (int j = 0; j < jsonArray.length(); j++) {
							JSONObject media = jsonArray.getJSONObject(j);
							tweetImageUrl = media
									.getString("media_url_https");
						}
						user_profile_pic_url = user
								.getString("profile_image_url_https");
						Log.d("user_profile_pic_url",
								"TrafficTweetsService user_profile_pic_url: "
										+ user_profile_pic_url);
						Log.d("tweetImageUrl",
								"TrafficTweetsService tweetImageUrl: "
										+ tweetImageUrl);

						// getTime gives milliseconds since the epoch, the unit stored under
						// tweetCount. For example, with 1000 stored, a tweet at 1500 counts as
						// new, while one at 1000 or earlier does not.
						date = simpleDateFormat.parse(createdAt);
						DateFormat df = new SimpleDateFormat(
								"dd-MM-yyyy HH:mm:ss");
						String forCheckingDate = df.format(date);
						Log.d("forCheckingDate",
								"TrafficTweetsService forCheckingDate: 1 "
										+ forCheckingDate);
						Log.d("date.getTime()",
								"TrafficTweetsService date.getTime(): 1 "
										+ date.getTime());

						// only tweets newer than the last stored one are spoken
						sharedPreferences = getSharedPreferences("Tweets", MODE_PRIVATE);
						// With nothing stored yet, the default 0 makes every tweet of the first
						// run new.
						long lastTime = sharedPreferences.getLong("tweetCount",
								0);

						long tweetTime = date.getTime();

						Log.e("forCheckingDate",
								"TrafficTweetsService lastTime 1 is : "
										+ lastTime);
						Log.e("forCheckingDate",
								"TrafficTweetsService tweetTime 1 is : "
										+ tweetTime);

						if (tweetTime > lastTime) {

							Log.d(" if(tweetTime > lastTime)",
									"TrafficTweetsService after spliting tweet is 1 : "
											+ text.substring(text.indexOf(" ") + 1));

							newTweetList.add(text);
						}

						// Every parsed tweet is kept, new or not, so tweetsList.get(0) below is
						// the first in timeline order.
						tweetsList.add(new TweetsHandlingClass(id, text, date
								.getTime() + "", tweetImageUrl));

					} catch (Exception e) {
						Log.d("From catch", "inside for loop");
						e.printStackTrace();
						// Repeats the steps above for a tweet with no media; a failure here, such
						// as an unparseable created_at, leaves the tweet out of both lists.
						try {
							user_profile_pic_url = user
									.getString("profile_image_url_https");
							Log.d("id", "id: " + id);

							Log.d("user_profile_pic_url",
									"TrafficTweetsService user_profile_pic_url: "
											+ user_profile_pic_url);

							date = simpleDateFormat.parse(createdAt);
							DateFormat df = new SimpleDateFormat(
									"dd-MM-yyyy HH:mm:ss");
							String forCheckingDate = df.format(date);
							Log.d("forCheckingDate", "forCheckingDate: "
									+ forCheckingDate);

							Log.d("date.getTime()",
									"TrafficTweetsService date.getTime(): 2 "
											+ date.getTime());

							sharedPreferences = getSharedPreferences("Tweets", MODE_PRIVATE);
							long lastTime = sharedPreferences.getLong(
									"tweetCount", 1);

							long tweetTime = date.getTime();

							Log.e("forCheckingDate",
									"TrafficTweetsService lastTime is 2 : "
											+ lastTime);
							Log.e("forCheckingDate",
									"TrafficTweetsService tweetTime is 2: "
											+ tweetTime);

							if (tweetTime > lastTime) {

								Log.d(" if(tweetTime > lastTime)",
										"TrafficTweetsService after  tweet 2 is : "
												+ text);

								newTweetList.add(text);
							}

							tweetsList.add(new TweetsHandlingClass(id, text, date
									.getTime() + "", ""));

						} catch (Exception e1) {
							e1.printStackTrace();

						}

					}

				}
				Log.d("From TrafficTweetsService",
						"TrafficTweetsService tweetsList.size(): "
								+ tweetsList.size());

				sharedPreferences = getSharedPreferences("Tweets", MODE_PRIVATE);
				// The first entry's time becomes the stored time, so the next run treats only
				// later tweets as new. If no tweet was parsed, get(0) throws and the outer catch
				// ends the run, leaving the stored time unchanged with no dialog and no speech.
				TweetsHandlingClass handlingClass = tweetsList.get(0);

				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.putLong("tweetCount",
						Long.parseLong(handlingClass.getTime()));
				// commit writes synchronously, so the time is saved before the dialog opens and
				// before the service can stop.
				editor.commit();

				Log.d("From TrafficTweetsService",
						"TrafficTweetsService newTweetList is : "
								+ newTweetList.size());
				// The newest new tweet is shown in the traffic message dialog, where live traffic
				// is switched on or off and the city's tweets are a tap away.
				if (newTweetList.size() > 0) {
					Intent dialogIntent = new Intent(this, TweetDialogActivity.class);
					dialogIntent.putExtra("message", newTweetList.get(0));
					dialogIntent.putExtra("cityName", city);
					// An activity started from a service context needs FLAG_ACTIVITY_NEW_TASK.
					dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(dialogIntent);
				}
				// Live traffic switched off (TweetDialogActivity or the settings) keeps the voice silent.
				boolean liveTraffic = getSharedPreferences("switch", MODE_PRIVATE)
						.getString("selection", "on").equalsIgnoreCase("on");
				// The new tweets are joined in the loop's order and spoken through one speak(), so
				// one engine says them all.
				String allSpeechText = "";
				for (int k = 0; liveTraffic && k < newTweetList.size(); k++) {

					speechText = newTweetList.get(k);

					Log.d("From TrafficTweetsService", "speechText  is : "
							+ speechText);

					// For new texts A and B the trimmed result is "Get ready for traffic update A
					// Next Tweet is B"; a single text gets only the first prefix.
					if (k > 0) {
						speechText = "Next Tweet is " + speechText;
					}
					if (k == 0) {
						speechText = "Get ready for traffic update "
								+ speechText;
					}

					allSpeechText = allSpeechText + speechText + " ";
				}
				// Empty when live traffic is off or no tweet is new, so no engine is created.
				if (allSpeechText.length() > 0) {
					speak(allSpeechText.trim());
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("TrafficTweetsService From catch", "outside for loop");
		}

	}

	/**
	 * Reads the body line by line in the platform default charset, appending a newline after each
	 * line, and closes the stream itself; on a read error it returns the text read so far.
	 */
	private String convertStreamToString(InputStream is) {

		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();

		String line = null;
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

	public void speak(final String text) {
		Log.d("From TrafficTweetsService",
				"TrafficTweetsService speechText in speak is : " + text);

		// Any earlier engine held in the field is stopped and shut down before the field is
		// replaced.
		if (tts != null) {
			tts.stop();
			tts.shutdown();
		}
		try {
			// Speech is started from onInit, which runs only after the engine finishes
			// initialising. The language is set to US English only when initialisation did not
			// fail. The engine is made on the application, so it outlives this service, and it
			// is shut down once the text is spoken.
			speaking = true;
			tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {

				public void onInit(int status) {
					if (status != TextToSpeech.ERROR) {
						tts.setLanguage(Locale.US);
					}

					Log.e("From TrafficTweetsService",
							"TrafficTweetsService 222 In speak method  is before tts : ");

					// The engine is captured in a final local so the listener shuts down this very
					// engine even if tts is later replaced.
					final TextToSpeech engine = tts;
					engine.setOnUtteranceProgressListener(new UtteranceProgressListener() {
						public void onStart(String utteranceId) {
						}

						public void onDone(String utteranceId) {
							speaking = false;
							engine.shutdown();
						}

						public void onError(String utteranceId) {
							speaking = false;
							engine.shutdown();
						}
					});
					HashMap<String, String> params = new HashMap<String, String>();
					// With this speak overload, progress callbacks are reported only for an
					// utterance that has an id, so onDone and onError depend on this key.
					params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "tweets");
					// QUEUE_FLUSH drops anything this engine still has queued, so only this text
					// is spoken. An engine that cannot speak it is shut down at once.
					if (tts.speak(text, TextToSpeech.QUEUE_FLUSH, params) == TextToSpeech.ERROR) {
						speaking = false;
						engine.shutdown();
					}
				}
			});

		} catch (Exception e) {
			// If the constructor throws, whatever engine tts still holds is stopped and shut down.
			e.printStackTrace();
			if (tts != null) {
				tts.stop();
				tts.shutdown();
			}
		}
	}

	/**
	 * Works like speak but on the service context, queued with QUEUE_ADD and with no progress
	 * listener, so the engine is not shut down after speaking and speaking is not set; onDestroy
	 * therefore shuts it down.
	 */
	public void speakAgain(final String text) {
		if (tts != null) {
			tts.stop();
			tts.shutdown();
		}
		try {
			tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {

				public void onInit(int status) {
					if (status != TextToSpeech.ERROR) {
						tts.setLanguage(Locale.US);
					}

					tts.speak(text, TextToSpeech.QUEUE_ADD, null);
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
			if (tts != null) {
				tts.stop();
				tts.shutdown();
			}
		}
	}

		@Override
		public void onDestroy() {
			Log.e("Twitter Service", "TrafficTweetsService onDestroy is calling......");
			// An engine still speaking is left to shut itself down when its text is spoken, since
			// the service stops as soon as onHandleIntent returns.
			if (tts != null && !speaking) {
				tts.stop();
				tts.shutdown();
			}
			super.onDestroy();
		}

}
