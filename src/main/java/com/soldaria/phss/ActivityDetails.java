/*
 * Shows one shop's details, passed in as Intent extras: name, address, landmark, distance, phone,
 * opening hours and, for the shop kinds that have them, a downloaded photo, likes and reviews.
 * onCreate reads the extras into the fields and fills the views that init found. It works out an
 * open or closed label from the "open-close" hours and the day set, and builds the share text.
 * Petrol pumps and garages get a bundled image; any other kind starts UploadReceipt, which
 * downloads the photo off the main thread into shopimg. Like and review taps POST JSON through a
 * Volley queue. A successful review is appended to the two parallel comment lists that MyAdapter
 * shows, and onResume rebinds those lists.
 */
package com.soldaria.phss;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.soldaria.phss.adapter.MyAdapter;
import com.soldaria.phss.application.ParseApplication;
import com.soldaria.phss.util.CustomProgressDialog;
import com.soldaria.phss.util.FontUtil;
import com.soldaria.phss.util.FontUtil.FontType;
import com.soldaria.phss.util.FontsOverride;
import com.soldaria.phss.util.JSONParser;
import com.soldaria.phss.util.NetworkCheck;
import com.soldaria.puncture.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONObject;

@SuppressLint("DefaultLocale")
public class ActivityDetails extends Activity {

	RequestQueue requestQueue;

	/**
	 * Mostly filled from Intent extras in onCreate. whichShop decides which icons, images and
	 * review features apply, and whichShopImg is handed to the full-image screen.
	 */
	String namestr, addressstr, landmarkstr, timestr, datstr, phstr, shopimgstr, objectid, like, distance, whichShop, commentnumber, likenumber, reviewstring,
			whichShopImg;
	ImageView shopimg, addimg, commimg, likeimg, editIV, callimgIV, share_icon;
	TextView name, address, landmark, time, distanceTv, noreview, review;
	RelativeLayout linbtnlayout;
	/**
	 * Share text assembled once in onCreate and read by the share icon's listener.
	 */
	StringBuffer sb;
	ListView reviewlist;
	
	/**
	 * Set by UploadReceipt.onPostExecute only when the photo download returns a bitmap.
	 */
	Bitmap bitmapForShare;
	
	/**
	 * Comes from the "visiblechk" extra and shows or hides the buttons layout.
	 */
	boolean visiblechk;

	ImageView reviewimg;
	/**
	 * Parsed from string extras, then used for the directions intent and passed on to the edit
	 * screen.
	 */
	Double lat, lng;

	CustomProgressDialog customProgressDialog;

	NetworkCheck networkCheck;

	MyAdapter adapter;
	/**
	 * Starts false; while it is true, a like tap only shows a toast and sends no request.
	 */
	boolean alreadyLiked = false;

	ArrayList<Long> times = new ArrayList<Long>();
	ArrayList<String> user = new ArrayList<String>();
	ArrayList<String> revtext = new ArrayList<String>();

	/**
	 * Parallel lists: entry i of commentsList belongs with entry i of commentTimesList. addReview
	 * appends to both together and MyAdapter reads both, so they must keep the same length.
	 */
	ArrayList<String> commentsList = new ArrayList<String>();
	ArrayList<String> commentTimesList = new ArrayList<String>();

	JSONParser jsonParser;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_details);

		FontsOverride.setDefaultFont(this, "DEFAULT", "fonts/proxima-nova-regular.ttf");

		// init calls findViewById, so it has to run after setContentView has inflated the layout.
		init();

		networkCheck = new NetworkCheck();
		customProgressDialog = new CustomProgressDialog(this);

		Bundle bundle = getIntent().getExtras();
		// Without extras, only the image and call listeners below are attached, and every string
		// field stays null.
		if (bundle != null) {
			namestr = bundle.getString("placename");
			addressstr = bundle.getString("address");
			landmarkstr = bundle.getString("landmark");
			timestr = bundle.getString("time");
			datstr = bundle.getString("day");
			shopimgstr = bundle.getString("profilepic");
			phstr = bundle.getString("number");

			shopimg = (ImageView) findViewById(R.id.shopimg);

			String latValue = bundle.getString("lat");
			String longValue = bundle.getString("lng");

			// Concatenating with "" turns a missing extra into the text "null" rather than a null
			// reference.
			objectid = "" + bundle.getString("objectid");
			like = "" + bundle.getString("like");
			visiblechk = bundle.getBoolean("visiblechk");
			distance = bundle.getString("distance");
			whichShop = bundle.getString("whichShop");

			// getStringArrayList returns null when the extra is missing; the lists then start
			// empty, so a new review can still be added to them.
			commentsList = bundle.getStringArrayList("comments");
			commentTimesList = bundle.getStringArrayList("commentTimes");
			// If either list is missing, both are replaced so the two stay the same length.
			if (commentsList == null || commentTimesList == null) {
				commentsList = new ArrayList<String>();
				commentTimesList = new ArrayList<String>();
			}

			Log.e("From ActivityDetails", "Distance: " + distance);
			Log.e("From ActivityDetails", "phstr: " + phstr);
			Log.e("From ActivityDetails", "timestr: " + timestr);
			Log.e("From ActivityDetails", "landmarkstr: " + landmarkstr);
			Log.e("From ActivityDetails", "whichShop: " + whichShop);
			Log.e("From ActivityDetails", "pppp lati : " + latValue);
			Log.e("From ActivityDetails", "pppp longi : " + longValue);

			// The lat and lng extras must be present and numeric, because Double.parseDouble
			// throws on null or on text that is not a number.
			lat = Double.parseDouble(latValue);
			lng = Double.parseDouble(longValue);

			Log.e("From ActivityDetails", "pppp lat : " + lat);
			Log.e("From ActivityDetails", "pppp lng : " + lng);

			// Edit and share are offered only for "Puncture Shops"; a null whichShop hides both.
			if (!"Puncture Shops".equals(whichShop)) {
				editIV.setVisibility(View.INVISIBLE);
			}

			if (!"Puncture Shops".equals(whichShop)) {
				share_icon.setVisibility(View.INVISIBLE);
			}

			// A phone number counts as missing when it is null, empty or the literal text "null",
			// the same test the call listener uses.
			if (phstr == null || phstr.equals("") || phstr.equals("null")) {
				callimgIV.setImageResource(R.drawable.helplinenograyicon);
			} else {
				callimgIV.setImageResource(R.drawable.helplinenogreenicon);

			}

			if (visiblechk) {
				linbtnlayout.setVisibility(View.VISIBLE);
			} else {
				linbtnlayout.setVisibility(View.GONE);
			}

			// namestr must be non-null here, since it is lower-cased directly.
			name.setText(namestr.toLowerCase());
			address.setText(addressstr);
			time.setText(timestr);
			// A landmark is shown as "Near X" unless it is null, empty or "Not Provided" in any
			// letter case.
			if (landmarkstr != null && !landmarkstr.equals("") && !"Not Provided".equalsIgnoreCase(landmarkstr)) {
				landmark.setText("Near " + landmarkstr);
			} else {
				landmark.setText("");
			}
			distanceTv.setText(distance + " mtrs");

			// Opening hours come as "open-close" with H:mm times; work out whether the shop is open now
			String ti = timestr;
			String dy = datstr;
			if (ti.contains("-") && ti.length() > 1) {
				String sp[] = ti.split("-");
				// Accepts an hour 0–23 with an optional leading zero and a minute of "0" or two
				// digits 00–59. So "9:30-21:00" passes, while "9:5-21:00" falls through to "Time
				// and Date not provided".
				Pattern sPattern = Pattern.compile("(0?[0-9]|1[0-9]|2[0-3]):(0|[0-5][0-9])");
				Log.e("until", "sp leng: " + sp.length);
				// A string with more than one "-" splits into more than two parts and is treated
				// as not provided.
				if (sp.length == 2) {
					if (sPattern.matcher(sp[0]).matches() && sPattern.matcher(sp[1]).matches()) {
						Log.e("until", "RE Compare True");
						String oe[] = sp[0].split(":");
						int oh = Integer.parseInt(oe[0]);
						int om = Integer.parseInt(oe[1]);

						String ce[] = sp[1].split(":");
						int ch = Integer.parseInt(ce[0]);
						int cm = Integer.parseInt(ce[1]);

						Calendar now = Calendar.getInstance();
						int h = now.get(Calendar.HOUR_OF_DAY);
						int m = now.get(Calendar.MINUTE);
						int dow = now.get(Calendar.DAY_OF_WEEK);

						Log.e("until","ch: "+ch+" cm: "+cm+" oh: "+oh+" om: "+om+" h: "+h+" m: "+m);
						int daynum;

						// daynum is the last opening day in a Monday=1 numbering: a day string
						// containing "+" gives 6, "Week Days" gives 5 and anything else gives 7.
						if (dy.contains("+")) {
							daynum = 6;
						} else if (dy.compareTo("Week Days") == 0) {
							daynum = 5;
						} else {
							daynum = 7;
						}
						// Remaps Calendar's Sunday=1…Saturday=7 to Monday=1…Sunday=7. Monday 2
						// becomes 1, Saturday 7 becomes 6 and Sunday 1 becomes 7, so with daynum 5
						// both Saturday (6) and Sunday (7) fail the check below.
						if (dow != Calendar.SUNDAY) {
							--dow;
						} else {
							dow = dow + 6;
						}
						Log.e("until", "until dow:" + dow + "daynum" + daynum);
						if (dow <= daynum) {
							// Builds the closing time in 12-hour form from today's date. A close
							// of 21:05 gives HOUR 9, MINUTE 5 and PM, so the text reads "09:05
							// PM". Calendar.HOUR is 0 at noon and midnight, so a close of 12:30
							// reads "00:30 PM".
							Calendar calendar = Calendar.getInstance();
							calendar.set(Calendar.MINUTE, cm);
							calendar.set(Calendar.HOUR_OF_DAY, ch);

							int hour = calendar.get(Calendar.HOUR);
							int minute = calendar.get(Calendar.MINUTE);

							String ht, mt;
							if (hour < 10) {
								ht = "0" + hour;
							} else {
								ht = "" + hour;
							}
							if (minute < 10) {
								mt = "0" + minute;
							} else {
								mt = "" + minute;
							}
							String ap;
							if (calendar.get(Calendar.AM_PM) == Calendar.AM) {
								ap = "AM";
							} else {
								ap = "PM";
							}
							String nd = ht + ":" + mt + " " + ap;
							time.setVisibility(View.VISIBLE);
							Log.e("until", "until inside dow cond");
							Log.e("until", "until " + "ch: " + ch + " cm: " + cm + " oh: " + oh + " om: " + om + " h: " + h + " m: " + m);
							if (h == (ch - 1) && h == ch && h == oh) {
								Log.e("until", "until inside min cond");
								if ((om < m && m < cm)) {
									Log.e("until", "until inside min true");
									time.setText("Open till " + nd);
									time.setTextColor(Color.parseColor("#000000"));
								} else {
									Log.e("until", "until inside min false");
									time.setText("Closed now");
									time.setTextColor(Color.parseColor("#FF0000"));
								}
							} else {
								// Example: hours "9:30-21:00" compare 570 <= now < 1260 in
								// minutes. At 21:00 now is 1260, which is not below 1260, so the
								// label reads "Closed now".
								Log.e("until", "until inside hour cond");
								// Open means open time <= now < close time, in hours and
								// minutes, as in the shops list.
								if ((oh * 60 + om <= h * 60 + m && h * 60 + m < ch * 60 + cm)) {
									Log.e("until", "until inside hour true");
									time.setText("Open till " + nd);
								} else {
									Log.e("until", "until inside hour false");
									time.setText("Closed now");
									time.setTextColor(Color.parseColor("#FF0000"));
								}
							}
						} else {
							// A day past daynum shows closed whatever the hours are.
							time.setText("Closed now");
						}
					} else {
						Log.e("until", "RE Compare False");
						time.setText("Time and Date not provided");
					}
				} else {
					Log.e("until", "RE Compare False");
					time.setText("Time and Date not provided");
				}
			} else {
				Log.e("until", "RE Compare False");
				time.setText("Time and Date not provided");
			}

			String map = "http://maps.google.co.in/maps?q=";
			// Lines run header, name, address, landmark, phone, hours, map prefix and store link.
			// StringBuffer appends a null String as the text "null".
			sb = new StringBuffer();
			sb.append("Share via Phss App");
			sb.append('\n');
			sb.append(namestr);
			sb.append('\n');
			sb.append(addressstr);
			sb.append('\n');
			sb.append(landmarkstr);
			sb.append('\n');
			sb.append(phstr);
			sb.append('\n');
			sb.append(timestr);
			sb.append('\n');
			sb.append(map);
			sb.append('\n');
			sb.append("Download Phss from here: https://play.google.com/store/apps/details?id=com.soldaria.puncture \n\n");
			sb.append('\n');


			share_icon.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ParseApplication.getInstance().trackEvent("share_iconImgView", "OnClick", "In Details Activity");

					// Creating the share intent
					Log.d("bitmapForShare", "bitmapForShare: " + bitmapForShare);
					// getLocalBitmapUri gives null when the image view holds no BitmapDrawable or
					// the PNG could not be written, and in that case nothing is shared.
					Uri bmpUri = getLocalBitmapUri(shopimg);
					if (bmpUri != null) {

						Intent shareIntent = new Intent();
						shareIntent.setAction(Intent.ACTION_SEND);
						shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
						shareIntent.putExtra(Intent.EXTRA_TEXT, sb.toString());
						shareIntent.setType("text/plain");
						shareIntent.setType("image/*");
						// Lets the receiving app read the file URI carried in EXTRA_STREAM.
						shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						startActivity(Intent.createChooser(shareIntent, "Share Image"));
					}

				}
			});

			addimg.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ParseApplication.getInstance().trackEvent("AddImgView", "OnClick", "To LocaitoninMap");
					// Locale.ENGLISH keeps the decimal point a dot in "%f". Going through Float
					// limits the coordinates to float precision, printed with six decimals, and
					// the name in parentheses labels the destination.
					String uri = String.format(Locale.ENGLISH, "http://maps.google.com/maps?daddr=%f,%f (%s)", Float.parseFloat("" + lat),
							Float.parseFloat("" + lng), namestr);
					Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
					// Pins the intent to one maps activity class, so only that app can handle it.
					intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
					startActivity(intent);

				}
			});

			// Bundled drawables serve petrol pumps and garages. Every other value, null included,
			// is treated as a puncture shop whose photo is downloaded when the network is up.
			if ("Petrol Pumps".equals(whichShop)) {

				shopimg.setImageResource(R.drawable.petrolpumpimg);
				whichShopImg = "Petrol Pumps";
			} else if ("Garages".equals(whichShop)) {

				shopimg.setImageResource(R.drawable.garageimg);
				whichShopImg = "Garages";
			} else {
				whichShopImg = "Puncture Shops";

				if (networkCheck.isNetworkAvailable(this)) {

					UploadReceipt receipt = new UploadReceipt(this);
					receipt.execute();
				} else {
					Toast.makeText(this, "Please connect to internet !!", Toast.LENGTH_SHORT).show();
				}
			}
		}

		// Attached whether or not extras existed; null strings reach the next screen as "null"
		// because of the "" prefix.
		shopimg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Log.i("shopimgstr", "shopimgstr is: " + shopimgstr);
				Log.i("shopimgstr", "whichShopImg is: " + whichShopImg);
				Log.i("shopimgstr", "shopName is: " + name);

				ParseApplication.getInstance().trackEvent("ShopImgView", "OnClick", "To ShowImageInFull_Activity");

				Intent intent = new Intent(ActivityDetails.this, ShowImageInFull_Activity.class);
				intent.putExtra("whichShopImg", whichShopImg);
				intent.putExtra("shopImgStr", "" + shopimgstr);
				intent.putExtra("shopName", "" + namestr);
				startActivity(intent);
			}
		});

		// ACTION_CALL dials straight away, which on Android needs the CALL_PHONE permission.
		// ActivityNotFoundException is thrown when no app handles the tel: URI and is reported
		// with a toast.
		callimgIV.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				ParseApplication.getInstance().trackEvent("callImgView", "OnClick", "In Details Activity");

				Log.d("From ActivityDetails, call image is clicked",
						"phone number is: " + phstr);

				if (phstr == null || phstr.equals("") || phstr.equals("null")) {
					Toast.makeText(ActivityDetails.this, "Phone number is not present", Toast.LENGTH_SHORT).show();
				} else {

					Intent phoneIntent = new Intent(Intent.ACTION_CALL);
					phoneIntent.setData(Uri.parse("tel:" + phstr));
					phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					try {
						startActivity(phoneIntent);
						Log.i("From ActivityDetails", "Finished making a call...");
					} catch (ActivityNotFoundException ex) {

						Toast.makeText(ActivityDetails.this, "Call failed, please try again later.", Toast.LENGTH_SHORT).show();

					}
				}

			}
		});

	}

	private void init() {
		// This parser and queue serve the like request; addReview creates its own fresh pair.
		jsonParser = new JSONParser(this);
		requestQueue = Volley.newRequestQueue(this);

		// Every id looked up here must exist in activity_details, or the later setTypeface and
		// listener calls fail on null.
		linbtnlayout = (RelativeLayout) findViewById(R.id.buttonslayout);
		reviewlist = (ListView) findViewById(R.id.reviewlist);

		shopimg = (ImageView) findViewById(R.id.shopimg);
		name = (TextView) findViewById(R.id.name);
		address = (TextView) findViewById(R.id.address);
		time = (TextView) findViewById(R.id.time);

		addimg = (ImageView) findViewById(R.id.addimg);
		editIV = (ImageView) findViewById(R.id.punctureEditIV);
		likeimg = (ImageView) findViewById(R.id.likeimg);

		callimgIV = (ImageView) findViewById(R.id.callimgIV);
		reviewimg = (ImageView) findViewById(R.id.commimg);

		landmark = (TextView) findViewById(R.id.landmark);
		distanceTv = (TextView) findViewById(R.id.distanceTv);

		review = (TextView) findViewById(R.id.review);
		share_icon = (ImageView) findViewById(R.id.share);

		name.setTypeface(FontUtil.getTypeface(this, FontType.CONTENT_FONT));
		address.setTypeface(FontUtil.getTypeface(this, FontType.CONTENT_FONT));
		time.setTypeface(FontUtil.getTypeface(this, FontType.CONTENT_FONT));
		landmark.setTypeface(FontUtil.getTypeface(this, FontType.CONTENT_FONT));
		distanceTv.setTypeface(FontUtil.getTypeface(this, FontType.CONTENT_FONT));
		review.setTypeface(FontUtil.getTypeface(this, FontType.CONTENT_FONT));

		// Posts the shop's objectid to the like endpoint. readLikePunctureShopJSONResponse yields
		// a code and a message, and the progress dialog is dismissed only when it is actually
		// showing.
		likeimg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.d("onClick of likeimg", "alreadyLiked is: " + alreadyLiked);

				ParseApplication.getInstance().trackEvent("likeImgView", "OnClick", "In DetailsActivity");

				if (alreadyLiked) {
					Toast.makeText(ActivityDetails.this, "Already liked", Toast.LENGTH_SHORT).show();
				} else {

					if (networkCheck.isNetworkAvailable(ActivityDetails.this)) {

						JSONObject jsonObject = jsonParser.createJSONForPunctureShopLike(objectid);
						Log.d("Like punctureShop", "jsonObejct for request is: " + jsonObject.toString());

						JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "http://backend.example/likePunctureshop", jsonObject,
								new Response.Listener<JSONObject>() {
									@Override
									public void onResponse(JSONObject jsonObject) {
										if (customProgressDialog != null && customProgressDialog.isShowing()) {
											customProgressDialog.dismiss();
										}

										Log.d("Like punctureShop", "json response is: " + jsonObject.toString());

										String[] jsonResponse = jsonParser.readLikePunctureShopJSONResponse(jsonObject);

										Log.d("Like punctureShop", "code is: " + jsonResponse[0]);
										Log.d("Like punctureShop", "message is: " + jsonResponse[1]);

										// A code of 0 is success and shows the server's message;
										// any other code shows it as an error.
										if (jsonResponse != null && Integer.parseInt(jsonResponse[0]) == 0) {
											Toast.makeText(ActivityDetails.this, jsonResponse[1], Toast.LENGTH_SHORT).show();
										} else {
											Toast.makeText(ActivityDetails.this, "Error while liking puncture shop: " + jsonResponse[1],
													Toast.LENGTH_SHORT).show();
										}

									}
								}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError volleyError) {
								if (customProgressDialog != null && customProgressDialog.isShowing()) {
									customProgressDialog.dismiss();
								}

								Log.w("Like punctureShop", "volleyError.getMessage(): " + volleyError.getMessage());
								volleyError.printStackTrace();

								Toast.makeText(ActivityDetails.this, "Server Error. Try again", Toast.LENGTH_SHORT).show();

							}
						});
						requestQueue.add(jsonObjectRequest);
					} else {
						Toast.makeText(ActivityDetails.this, "Please connect to internet", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});

		// A fresh dialog is built on every tap. Its local EditText named revtext hides the field
		// of the same name inside this listener.
		reviewimg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				ParseApplication.getInstance().trackEvent("reviewImgView", "OnClick", "In Details Activity");

				final Dialog revdialog = new Dialog(ActivityDetails.this);
				revdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				revdialog.setContentView(R.layout.dialog_review);

				final Button revokbtn = (Button) revdialog.findViewById(R.id.revbtnok);
				Button revcanbtn = (Button) revdialog.findViewById(R.id.revbtncancel);

				final EditText revtext = (EditText) revdialog.findViewById(R.id.revtext);

				revokbtn.setTypeface(FontUtil.getTypeface(getBaseContext(), FontType.CONTENT_FONT));
				revcanbtn.setTypeface(FontUtil.getTypeface(getBaseContext(), FontType.CONTENT_FONT));
				revtext.setTypeface(FontUtil.getTypeface(getBaseContext(), FontType.CONTENT_FONT));

				revokbtn.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						ParseApplication.getInstance().trackEvent("revokbtn", "OnClick", "to add review");

						if (!networkCheck.isNetworkAvailable(ActivityDetails.this)) {
							Toast.makeText(ActivityDetails.this, "Please Connect to internet !!", Toast.LENGTH_LONG).show();
						} else if (revtext.getText().toString() == null || (revtext.getText().toString().isEmpty())) {
							Toast.makeText(ActivityDetails.this, "No review written", Toast.LENGTH_LONG).show();
						} else {
							// reviewstring must be set before addReview runs, because addReview
							// reads the text from this field rather than taking a parameter.
							reviewstring = revtext.getText().toString().trim();

							Log.e("review", "text to be uploadedis :" + reviewstring);

							// The dialog is closed before the request is sent, so the reply
							// arrives as a toast on the details screen.
							revdialog.dismiss();

							addReview();
						}

					}
				});

				revcanbtn.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						ParseApplication.getInstance().trackEvent("revcanBtn", "OnClick", "In Details Activity");

						revdialog.dismiss();
					}
				});
				revdialog.show();
			}
		});

		editIV.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				ParseApplication.getInstance().trackEvent("EditImgView", "OnClick", "To EditPunctureShop");

				// The address is taken from the TextView's current text; the other values come
				// from the fields filled in onCreate.
				Intent intent = new Intent(ActivityDetails.this, EditPunctureShop.class);
				intent.putExtra("shopName", namestr);
				intent.putExtra("shopAddress", address.getText().toString());
				intent.putExtra("shopLandmark", landmarkstr);
				intent.putExtra("shopPhone", phstr);
				intent.putExtra("shopDays", datstr);
				intent.putExtra("shopOpenTime", timestr);
				intent.putExtra("shopImg", shopimgstr);
				intent.putExtra("shopID", objectid);
				intent.putExtra("shopLat", lat);
				intent.putExtra("shopLng", lng);
				startActivity(intent);

			}
		});
	}

	/**
	 * Posts objectid and reviewstring to the comment endpoint. On code 0, the third and fourth
	 * entries of the parsed reply, the comment and its time, are appended to the parallel lists.
	 * The adapter is created on the first success and updated on later ones.
	 */
	private void addReview() {
		requestQueue = Volley.newRequestQueue(this);
		jsonParser = new JSONParser(this);

		JSONObject jsonObject = jsonParser.createJSONForPunctureShopComment(objectid, reviewstring);
		Log.d("comment on punctureShop", "jsonObejct for request is: " + jsonObject.toString());

		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "http://backend.example/commentOnPunctureshop", jsonObject,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject jsonObject) {
						if (customProgressDialog != null && customProgressDialog.isShowing()) {
							customProgressDialog.dismiss();
						}

						Log.d("Comment punctureShop", "json response is: " + jsonObject.toString());

						String[] jsonResponse = jsonParser.readCommentPunctureShopJSONResponse(jsonObject);

						Log.d("Comment punctureShop", "code is: " + jsonResponse[0]);
						Log.d("Comment punctureShop", "message is: " + jsonResponse[1]);

						if (jsonResponse != null && Integer.parseInt(jsonResponse[0]) == 0) {
							Toast.makeText(ActivityDetails.this, "Commented on Puncture shop.", Toast.LENGTH_SHORT).show();

							commentsList.add(jsonResponse[2]);
							commentTimesList.add(jsonResponse[3]);

							if (adapter == null) {
								adapter = new MyAdapter(ActivityDetails.this, commentsList, commentTimesList);
								reviewlist.setAdapter(adapter);
							} else {
								adapter.updateAdapter(ActivityDetails.this, commentsList, commentTimesList);
							}
						} else {
							Toast.makeText(ActivityDetails.this, "Error while liking puncture shop: " + jsonResponse[1], Toast.LENGTH_SHORT).show();
						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				if (customProgressDialog != null && customProgressDialog.isShowing()) {
					customProgressDialog.dismiss();
				}

				Log.w("Comment punctureShop", "volleyError.getMessage(): " + volleyError.getMessage());
				volleyError.printStackTrace();

				Toast.makeText(ActivityDetails.this, "Server Error. Try again", Toast.LENGTH_SHORT).show();

			}
		});
		requestQueue.add(jsonObjectRequest);
	}

	/**
	 * Draws text on a transparent ARGB_8888 bitmap sized to fit it. The width is the measured text
	 * width and the height is ascent plus descent, each rounded. With an ascent of -20.3 and a
	 * descent of 5.1, the baseline is 20.3 and the height is (int) 25.9, which is 25. Empty text
	 * measures 0 wide, and Bitmap.createBitmap rejects a zero width.
	 */
	public Bitmap textAsBitmap(String text, float textSize, int textColor) {
		Paint paint = new Paint();
		paint.setTextSize(textSize);
		paint.setColor(textColor);
		paint.setTextAlign(Paint.Align.LEFT);
		float baseline = -paint.ascent(); // ascent() is negative
		int width = (int) (paint.measureText(text) + 0.5f); // round
		int height = (int) (baseline + paint.descent() + 0.5f);
		Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(image);
		canvas.drawText(text, 0, baseline, paint);
		return image;
	}

	@Override
	protected void onDestroy() {
		// These calls only ask the VM to run finalizers and collect garbage before the activity is
		// torn down.
		System.runFinalization();
		Runtime.getRuntime().gc();
		System.gc();
		super.onDestroy();
	}

	@Override
	protected void onResume() {

		super.onResume();
		ParseApplication.getInstance().trackScreenView("From shops details screen.");
		// Views are looked up again on each resume. For puncture shops that are online and have at
		// least one comment, a new adapter is bound over the current lists.
		reviewlist = (ListView) findViewById(R.id.reviewlist);
		noreview = (TextView) findViewById(R.id.noreview);

		if ("Puncture Shops".equals(whichShop)) {
			if (!networkCheck.isNetworkAvailable(this)) {
				Toast.makeText(this, "Please Connect to internet !!", Toast.LENGTH_LONG).show();
			} else {
				reviewlist.setVerticalScrollBarEnabled(false);

				if (commentsList != null && commentTimesList != null && commentsList.size() > 0 && commentTimesList.size() > 0) {

					adapter = new MyAdapter(this, commentsList, commentTimesList);
					reviewlist.setAdapter(adapter);
				}
			}
		}
		// ListView shows noreview whenever it has no adapter or the adapter is empty.
		reviewlist.setEmptyView(noreview);
	}

	/**
	 * Downloads the shop photo from shopimgstr in the background. It shows the activity's progress
	 * dialog before the work starts and dismisses it after. The activity's customProgressDialog
	 * and networkCheck must be created first, which onCreate does before calling execute.
	 */
	static class UploadReceipt extends AsyncTask<Void, Void, Bitmap> {
		Bitmap myBitmap;
		WeakReference<ActivityDetails> weakReference; // Weak reference to the details activity

		ActivityDetails mAct;

		String sResponse;
		StringBuffer sb = new StringBuffer();

		public UploadReceipt(ActivityDetails activity) {
			weakReference = new WeakReference<ActivityDetails>(activity);
			mAct = weakReference.get();
		}

		protected void onPreExecute() {
			super.onPreExecute();
			// Runs on the main thread before doInBackground.
			mAct.customProgressDialog.show();
		}

		/**
		 * Runs on the main thread. Only a non-null bitmap replaces the image and sets
		 * bitmapForShare; on a null result the current image stays.
		 */
		protected void onPostExecute(Bitmap result) {
			mAct.customProgressDialog.dismiss();

			if (result != null) {
				Log.d("bitmapForShare", "onPostExecute(), bitmapForShare, result: " + (result));
				mAct.shopimg.setImageBitmap(result);
				
				mAct.bitmapForShare = result;
				Log.d("bitmapForShare", "onPostExecute(), bitmapForShare, mAct.bitmapForShare: " + (mAct.bitmapForShare));
			}

		}

		@Override
		protected Bitmap doInBackground(Void... params) {

			Bitmap bmp = null;
			if (mAct.networkCheck.isNetworkAvailable(mAct)) {
				if (!mAct.shopimgstr.equalsIgnoreCase("-")) {
					try {
						Log.d("bitmapForShare", "onPostExecute(), bitmapForShare, mAct.shopimgstr: " + (mAct.shopimgstr));
						URL url = new URL(mAct.shopimgstr);
						HttpURLConnection connection;
						try {
							connection = (HttpURLConnection) url.openConnection();
							connection.setDoInput(true);
							connection.connect();
							InputStream input = connection.getInputStream();

							myBitmap = BitmapFactory.decodeStream(input);

							Log.d("bitmapForShare", "onPostExecute(), bitmapForShare, myBitmap: " + (myBitmap));
							
							bmp = myBitmap;
						} catch (IOException e) {
							e.printStackTrace();
						}
					} catch (MalformedURLException e) {
						e.printStackTrace();
					}
				}

			}
			return bmp;
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}
	}

	/**
	 * Makes sure a DCIM/Camera folder exists under the external storage root. mkdirs creates any
	 * missing parents, and its result is not checked.
	 */
	void fixMediaDir() {
		File sdcard = Environment.getExternalStorageDirectory();

		Log.d("fixMediaDir", "fixMediaDir(), bitmapForShare, sdcard: " + sdcard.getAbsolutePath());

		if (sdcard != null) {
			File mediaDir = new File(sdcard, "DCIM/Camera");
			Log.d("fixMediaDir", "fixMediaDir(), bitmapForShare, mediaDir.exists(): " + mediaDir.exists() + ", mediaDir.getAbsolutePath(): "
					+ mediaDir.getAbsolutePath());
			if (!mediaDir.exists()) {
				mediaDir.mkdirs();
			}
		}
	}

	public Uri getLocalBitmapUri(ImageView imageView) {
		// Extract Bitmap from ImageView drawable
		Drawable drawable = imageView.getDrawable();
		Bitmap bmp = null;
		if (drawable instanceof BitmapDrawable) {
			bmp = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
		} else {
			return null;
		}
		// Store image to default external storage directory
		Uri bmpUri = null;
		try {
			File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath().toString() + "/Phss",
					"shareImage_" + System.currentTimeMillis() + ".png");

			// Creates the Phss folder if it is missing, so the FileOutputStream can open the file.
			file.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			// PNG is lossless, so Android ignores the quality value of 90.
			bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
			out.close();
			bmpUri = Uri.fromFile(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bmpUri;
	}

}
