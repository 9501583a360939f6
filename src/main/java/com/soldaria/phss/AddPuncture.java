/*
 * Collects a new puncture shop's name, address, landmark, phone, open days, hours, photo and map
 * location, then POSTs them as JSON with Volley. Every tappable view routes through onClick, which
 * dispatches on the view id. The time dialogs write the shared openHour/closeHour fields and the
 * openTime/closeTime strings. The camera, gallery and location-picker results come back through
 * onActivityResult, which fills base64EncodedImageString and lat/lng. The add button validates the
 * fields in a fixed order, fills defaults, then calls addPunctureShop. That method builds the body
 * through createShopJSON and sends it to shopURL, so a location must be picked before a submit can
 * pass.
 */
package com.soldaria.phss;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.soldaria.phss.application.ParseApplication;
import com.soldaria.phss.util.CustomProgressDialog;
import com.soldaria.phss.util.FontUtil;
import com.soldaria.phss.util.FontsOverride;
import com.soldaria.phss.util.JSONParser;
import com.soldaria.phss.util.NetworkCheck;
import com.soldaria.puncture.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONObject;

/**
 * Implements View.OnClickListener so one onClick serves every tappable view. It also implements
 * LocationListener so checkForGPS can register this activity for location updates and onStop can
 * remove it.
 */
public class AddPuncture extends Activity implements View.OnClickListener, LocationListener {
    EditText placename, address, landmark, phone;
    RelativeLayout addpiclayout, addloclayout;
    Button addbtn, cancelbtn;
    CustomProgressDialog customProgressDialog;
    NetworkCheck networkCheck;
    /**
     * Boxed so null can mean "no location picked yet". The submit path tests lat alone for this,
     * and onActivityResult sets both together.
     */
    Double lat, lng;
    AlertDialog alertDialog;
    /**
     * An empty string means no photo. Each camera or gallery result replaces it with JPEG bytes
     * (quality 70) in Base64, and the submit path sends it as is.
     */
    String base64EncodedImageString = "";
    TextView opentime, closetime, day, title_text, daysOpen, openFrom, openTill;
    JSONParser jsonParser;
    RequestQueue requestQueue;
    android.app.Dialog dialog;
    /**
     * Set to 1 by the open-time click and to 2 by the close-time click. Only mTimeSetListener
     * reads it.
     */
    int timeField = 0;
    /**
     * Hours are 24-hour values, copied from the custom time dialogs' calendars when Set is
     * pressed. They stay 0 until then, and the close-time check compares against openHour.
     */
    int openHour = 0, openMinute = 0, closeHour = 0, closeMinute = 0;
    /**
     * Ids passed to onCreateDialog. Both ids build the same kind of 12-hour picker with the shared
     * listener.
     */
    static final int TIME_DIALOG_ID = 0;
    static final int TIME_DIALOG_TWO_ID = 1;
    /**
     * Seeded with the current hour and minute in initialize, and used as the starting time of the
     * pickers built by onCreateDialog.
     */
    private int pHour;
    private int pMinute;
    TimePickerDialog.OnTimeSetListener mTimeSetListener;
    ImageView cameraImage;
    Bitmap source;
    float angle;
    LocationManager locationManager;
    AlertDialog.Builder builder;
    Bitmap retVal;
    /**
     * Strings sent to the server, built as the 24-hour hour plus a zero-padded minute, such as
     * "9:30" or "14:05". Null until set, then filled with defaults on submit.
     */
    String openTime, closeTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the platform throws. The font
        // override and initialize come after so the views exist.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_addpuncture);
        FontsOverride.setDefaultFont(this, "DEFAULT", "fonts/proxima-nova-regular.ttf");
        initialize();

    }

    /**
     * Wires the views, input filters, fonts and click listeners. It also creates the JSON parser,
     * Volley queue, progress dialog and network checker that later calls rely on. It must run
     * after setContentView, because every findViewById here reads that layout.
     */
    private void initialize() {

        jsonParser = new JSONParser(this);
        requestQueue = Volley.newRequestQueue(this);
        customProgressDialog = new CustomProgressDialog(this);
        networkCheck = new NetworkCheck();


        placename = (EditText) findViewById(R.id.placename);
        address = (EditText) findViewById(R.id.address);
        landmark = (EditText) findViewById(R.id.landmark);
        opentime = (TextView) findViewById(R.id.opentime);
        phone = (EditText) findViewById(R.id.phone);
        day = (TextView) findViewById(R.id.day);
        closetime = (TextView) findViewById(R.id.closetime);
        daysOpen = (TextView) findViewById(R.id.daysOpenTV);
        openFrom = (TextView) findViewById(R.id.openfromTV);
        openTill = (TextView) findViewById(R.id.opentillTV);


        addpiclayout = (RelativeLayout) findViewById(R.id.addpiclayout);
        addloclayout = (RelativeLayout) findViewById(R.id.addloclayout);

        addbtn = (Button) findViewById(R.id.addbtn);

        cancelbtn = (Button) findViewById(R.id.cancelbtn);

        title_text = (TextView) findViewById(R.id.title_text);

        cameraImage = (ImageView) findViewById(R.id.cameraImage);

        // The same filter instance is shared by the three free-text fields. The phone field has no
        // filter.
        placename.setFilters(new InputFilter[]{filter});
        address.setFilters(new InputFilter[]{filter});
        landmark.setFilters(new InputFilter[]{filter});

        placename.setTypeface(FontUtil.getTypeface(this, FontUtil.FontType.CONTENT_FONT));
        address.setTypeface(FontUtil.getTypeface(this, FontUtil.FontType.CONTENT_FONT));
        landmark.setTypeface(FontUtil.getTypeface(this, FontUtil.FontType.CONTENT_FONT));
        opentime.setTypeface(FontUtil.getTypeface(this, FontUtil.FontType.CONTENT_FONT));
        phone.setTypeface(FontUtil.getTypeface(this, FontUtil.FontType.CONTENT_FONT));
        day.setTypeface(FontUtil.getTypeface(this, FontUtil.FontType.CONTENT_FONT));
        closetime.setTypeface(FontUtil.getTypeface(this, FontUtil.FontType.CONTENT_FONT));
        addbtn.setTypeface(FontUtil.getTypeface(this, FontUtil.FontType.CONTENT_FONT));
        cancelbtn.setTypeface(FontUtil.getTypeface(this, FontUtil.FontType.CONTENT_FONT));
        daysOpen.setTypeface(FontUtil.getTypeface(this, FontUtil.FontType.CONTENT_FONT));
        openFrom.setTypeface(FontUtil.getTypeface(this, FontUtil.FontType.CONTENT_FONT));
        openTill.setTypeface(FontUtil.getTypeface(this, FontUtil.FontType.CONTENT_FONT));


        addbtn.setOnClickListener(this);
        cancelbtn.setOnClickListener(this);
        addpiclayout.setOnClickListener(this);
        addloclayout.setOnClickListener(this);


        opentime.setOnClickListener(this);
        closetime.setOnClickListener(this);
        day.setOnClickListener(this);

        // Seeds pHour and pMinute, the start time for the TimePickerDialogs from onCreateDialog.
        final Calendar cal = Calendar.getInstance();
        pHour = cal.get(Calendar.HOUR_OF_DAY);
        pMinute = cal.get(Calendar.MINUTE);

        // The shared callback for those TimePickerDialogs. Open time is written straight to the
        // view without zero padding, so 9:05 shows as 9:5.
        mTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // timeField tells the shared time listener which field is being set: 1 means the
                // open time and 2 means the close time. The opentime and closetime clicks set it
                // before showing their dialogs.
                if (timeField == 1) {
                    opentime.setText(hourOfDay + ":" + minute);
                } else {
                    // this is for close time
                    if ((closeHour == openHour) || ((closeHour < openHour) && (closeMinute == openMinute)) || (closeMinute < openMinute)) {
                        Toast.makeText(AddPuncture.this, "Closing time should be greater than opening time ", Toast.LENGTH_SHORT).show();
                    } else {
                        closetime.setText(hourOfDay + ":" + minute);
                    }
                }

            }
        };
    }

    /**
     * Parses both strings with a 24-hour HH:mm pattern and returns true only when the open time is
     * strictly earlier. Equal times give false. Unparseable input logs the ParseException and also
     * returns false, for example "9:30" against "18:30" gives true.
     */
    boolean checkTimings(String openTime, String closeTime) {
        String pattern = "HH:mm";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        try {
            java.util.Date date1 = sdf.parse(openTime);
            java.util.Date date2 = sdf.parse(closeTime);
            return date1.before(date2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void onClick(View v) {
        switch (v.getId()) {


            // Day dialog: OK copies the label of the checked radio button into the day view. The
            // submit path then sends that text as daysOpen.
            case R.id.day:
                ParseApplication.getInstance().trackEvent("day", "OnClick", "To add puncture shop day");
                final android.app.Dialog dialog = new Dialog(AddPuncture.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.daypicker);
                final RadioGroup radioGroupTutorials;

                radioGroupTutorials = (RadioGroup) dialog.findViewById(R.id.radioGroup2);

                Button locok = (Button) dialog.findViewById(R.id.locok);
                locok.setTypeface(FontUtil.getTypeface(AddPuncture.this, FontUtil.FontType.CONTENT_FONT));
                locok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        ParseApplication.getInstance().trackEvent("lokok", "OnClick", "To add puncture shop day, lokok");
                        int selected = radioGroupTutorials.getCheckedRadioButtonId();
                        final RadioButton radioBtn1 = (RadioButton) dialog.findViewById(selected);
                        day.setText(radioBtn1.getText().toString());
                        dialog.dismiss();
                    }

                });
                Button loccan = (Button) dialog.findViewById(R.id.loccan);
                loccan.setTypeface(FontUtil.getTypeface(AddPuncture.this,
                        FontUtil.FontType.CONTENT_FONT));
                loccan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ParseApplication.getInstance().trackEvent("loccan", "OnClick", "To add puncture shop day, loccan");
                        dialog.dismiss();

                    }
                });

                dialog.show();
                break;
            case R.id.opentime:
                ParseApplication.getInstance().trackEvent("opentime", "OnClick", "To add puncture shop opentime");
                // Set before the dialog is shown so that mTimeSetListener, if used, treats the
                // next time as the open time. The custom dialog below does not read it.
                timeField = 1;
                final android.app.Dialog dialog3 = new Dialog(AddPuncture.this);
                dialog3.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog3.setContentView(R.layout.custom_datepicker);

                final TimePicker openTimeTP = (TimePicker) dialog3.findViewById(R.id.timepick);
                // Default open time is 9:30 AM
                final Calendar openTimeCalendar = Calendar.getInstance();
                // This sets the default to 9:30 in the morning using the 12-hour HOUR field
                // together with AM. The picker is seeded from HOUR, so it shows 9:30. If Set
                // is pressed without moving the picker, the calendar still reads 9:30 AM.
                openTimeCalendar.set(Calendar.HOUR, 9);
                openTimeCalendar.set(Calendar.MINUTE, 30);
                openTimeCalendar.set(Calendar.AM_PM, Calendar.AM);
                openTimeTP.setCurrentHour(openTimeCalendar.get(Calendar.HOUR));
                openTimeTP.setCurrentMinute(openTimeCalendar.get(Calendar.MINUTE));
                // Keeps the calendar in step with the wheel. Set reads the calendar, not the
                // picker, so an untouched picker yields the 9:30 default.
                openTimeTP.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
                    @Override
                    public void onTimeChanged(TimePicker tp, int hourOfDay, int minute) {
                        openTimeCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        openTimeCalendar.set(Calendar.MINUTE, minute);
                    }
                });

                TextView title3 = (TextView) dialog3.findViewById(R.id.titletext);
                title3.setText("Set Open Time");
                Button dbtn3 = (Button) dialog3.findViewById(R.id.btnset);
                Button canbtn3 = (Button) dialog3.findViewById(R.id.btncancel);
                title3.setTypeface(FontUtil.getTypeface(AddPuncture.this, FontUtil.FontType.CONTENT_FONT));
                dbtn3.setTypeface(FontUtil.getTypeface(AddPuncture.this, FontUtil.FontType.CONTENT_FONT));
                canbtn3.setTypeface(FontUtil.getTypeface(AddPuncture.this, FontUtil.FontType.CONTENT_FONT));
                canbtn3.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog3.dismiss();
                        ParseApplication.getInstance().trackEvent("canbtn3", "OnClick", "opentime canbtn3");
                    }
                });
                dbtn3.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ParseApplication.getInstance().trackEvent("dbtn3", "OnClick", "opentime dbtn3");
                        // Worked trace: 9:30 gives hour "09", min "30", shows "09:30 AM" and
                        // stores openTime "9:30". 14:05 gives newhourOfDay 2, but the padding test
                        // uses the 24-hour value 14, so it shows "2:05 PM" and stores "14:05".
                        int hourOfDay = openTimeCalendar.get(Calendar.HOUR_OF_DAY);
                        int minute = openTimeCalendar.get(Calendar.MINUTE);
                        int am_pm_I = openTimeCalendar.get(Calendar.AM_PM);

                        Log.e("add puncture", "Open time, val of hourOfDay: 111111 " + hourOfDay);
                        // Stored before formatting so a later close-time Set can compare against
                        // it, even if this dialog is reopened and cancelled.
                        openHour = hourOfDay;
                        openMinute = minute;
                        String am_pm_S = "";
                        if (am_pm_I == Calendar.AM) am_pm_S = "AM";
                        else am_pm_S = "PM";

                        // Convert to 12-hour clock for display
                        int newhourOfDay = hourOfDay;
                        if (hourOfDay > 12) {
                            newhourOfDay = hourOfDay - 12;
                        }
                        Log.e("add puncture", "Open time, val of hourOfDay: 222222 " + newhourOfDay);

                        String hour = "";
                        if (hourOfDay < 10) {
                            hour = "0" + newhourOfDay;
                        } else {
                            hour = newhourOfDay + "";
                        }

                        String min = "";
                        if (minute < 10) {
                            min = "0" + minute;
                        } else {
                            min = minute + "";
                        }
                        System.out.println("Open time, val of hour: " + hour + " val of min: " + min + " value of am_pm: " + am_pm_S);
                        opentime.setText(hour + ":" + min + " " + am_pm_S);
                        // The stored string uses the 24-hour hour, not the 12-hour display value,
                        // and the same minute padding.
                        openTime = (hourOfDay + ":" + min).trim();
                        System.out.println("final open time is: " + openTime);

                        dialog3.dismiss();


                    }
                });


                dialog3.show();
                break;
            case R.id.closetime:
                ParseApplication.getInstance().trackEvent("closetime", "OnClick", "To add puncture shop close time");
                // Marks the close field for mTimeSetListener. The custom dialog below keeps its
                // own calendar instead.
                timeField = 2;
                final android.app.Dialog dialog2 = new Dialog(AddPuncture.this);
                dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);

                dialog2.setContentView(R.layout.custom_datepicker);

                final TimePicker closeTimeTP = (TimePicker) dialog2.findViewById(R.id.timepick);
                // Defaults the close picker to 10:30 in 24-hour terms. Set without moving the
                // wheel therefore uses hour 10 and minute 30.
                final Calendar closeTimeCalendar = Calendar.getInstance();
                closeTimeCalendar.set(Calendar.HOUR_OF_DAY, 10);
                closeTimeCalendar.set(Calendar.MINUTE, 30);
                closeTimeTP.setCurrentHour(10);
                closeTimeTP.setCurrentMinute(30);
                closeTimeTP.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
                    @Override
                    public void onTimeChanged(TimePicker tp, int hourOfDay, int minute) {

                        closeTimeCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        closeTimeCalendar.set(Calendar.MINUTE, minute);
                    }
                });

                TextView title = (TextView) dialog2.findViewById(R.id.titletext);
                title.setText("Set Close Time");
                Button dbtn = (Button) dialog2.findViewById(R.id.btnset);
                Button canbtn = (Button) dialog2.findViewById(R.id.btncancel);
                title.setTypeface(FontUtil.getTypeface(AddPuncture.this, FontUtil.FontType.CONTENT_FONT));
                dbtn.setTypeface(FontUtil.getTypeface(AddPuncture.this, FontUtil.FontType.CONTENT_FONT));
                canbtn.setTypeface(FontUtil.getTypeface(AddPuncture.this, FontUtil.FontType.CONTENT_FONT));

                canbtn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ParseApplication.getInstance().trackEvent("canbtn", "OnClick", "closetime canbtn");

                        dialog2.dismiss();

                    }
                });
                dbtn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ParseApplication.getInstance().trackEvent("dbtn", "OnClick", "closetime dbtn");

                        int hourOfDay = closeTimeCalendar.get(Calendar.HOUR_OF_DAY);
                        int minute = closeTimeCalendar.get(Calendar.MINUTE);
                        // The fields take the picked values before the check below runs. So they
                        // hold this pick even when it is rejected.
                        closeHour = hourOfDay;
                        closeMinute = minute;
                        int am_pm_I = closeTimeCalendar.get(Calendar.AM_PM);

                        String am_pm_S = "";
                        if (am_pm_I == Calendar.AM) am_pm_S = "AM";
                        else am_pm_S = "PM";
                        Log.e("add puncture", "Open time, val of hourOfDay: 111111 " + hourOfDay);

                        int newhourOfDay = hourOfDay;
                        if (hourOfDay > 12) {
                            newhourOfDay = hourOfDay - 12;
                        }
                        Log.e("add puncture", "Open time, val of hourOfDay: 222222 " + newhourOfDay);
                        String hour = "";
                        if (hourOfDay < 10) {
                            hour = "0" + newhourOfDay;
                        } else {
                            hour = newhourOfDay + "";
                        }
                        String min = "";
                        if (minute < 10) {
                            min = "0" + minute;
                        } else {
                            min = minute + "";
                        }

                        System.out.println("Close time, val of hour: " + hour + " val of min: " + min + " value of am_pm: " + am_pm_S);

                        // Accepts only when closeHour is greater than openHour. Minutes are not
                        // compared: open 9:30 with close 9:45 is rejected, while open 9:30 with
                        // close 10:00 is accepted. While no open time has been set, openHour is 0,
                        // so any close hour above 0 passes.
                        if (!((closeHour == openHour) || (closeHour < openHour))) {
                            closetime.setText(hour + ":" + min + " " + am_pm_S);
                            // Only an accepted pick replaces closeTime. After a rejection the
                            // earlier value, or null, stays and is printed below.
                            closeTime = (hourOfDay + ":" + min).trim();
                        } else {
                            Toast.makeText(AddPuncture.this, "Closing time should be greater than opening time ", Toast.LENGTH_SHORT).show();
                        }
                        System.out.println("final close time is: " + closeTime);
                        dialog2.dismiss();
                    }

                });


                dialog2.show();

                break;
            case R.id.addpiclayout:
                ParseApplication.getInstance().trackEvent("addpiclayout", "OnClick", "To add puncture shop image");

                ParseApplication.getInstance().trackEvent("cameraBtn", "OnClick", "To add puncture shop camera btn");
                // The camera writes the full-size photo to this fixed path. onActivityResult for
                // request 9 reads the same file, decodes it and then deletes it, so each capture
                // overwrites the last.
                final String fileName = "shopImg.jpg";
                String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                        .toString() + "/Puncture";
                File mFolder = new File(path);
                //If File is not present create directory
                if (mFolder.exists() && mFolder.isDirectory()) {
                    Log.e("Folder Exists", "Folder Exists: " + mFolder.getAbsolutePath());
                } else {
                    mFolder.mkdir();
                }
                String newFilePath = mFolder.getAbsolutePath() + "/" + fileName;

                Intent intent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);

                File f = new File(newFilePath);
                intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(f));
                // Request code 9 is what onActivityResult matches to decode the camera file.
                startActivityForResult(intent, 9);

                break;

            case R.id.addloclayout:
                ParseApplication.getInstance().trackEvent("addloclayout", "OnClick", "To add puncture shop location");

                // The picker opens only when checkForGPS returns true. When GPS is off, that
                // method shows a settings prompt and returns false, so nothing is launched here.
                if (checkForGPS()) {
                    Intent i = new Intent(AddPuncture.this, LocationPickerActivity.class);
                    // Request code 100 is matched in onActivityResult, which reads the Lat and Lng
                    // extras.
                    startActivityForResult(i, 100);
                }
                break;


            case R.id.addbtn:
                ParseApplication.getInstance().trackEvent("addBtn", "OnClick", "To add puncture shop");

                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(addbtn.getWindowToken(), 0);
                // Validation runs only with a network connection. Its order is name, address,
                // landmark, phone, then location, and the first failing rule shows its toast and
                // stops.
                if (networkCheck.isNetworkAvailable(AddPuncture.this)) {

                    if (placename.getText().toString().trim().length() < 1) {
                        Toast.makeText(AddPuncture.this, "Please enter puncture shop name", Toast.LENGTH_SHORT).show();
                    } else if (address.getText().toString().trim().length() < 1) {
                        Toast.makeText(AddPuncture.this, "Please enter puncture shop address", Toast.LENGTH_SHORT).show();
                    } else if (landmark.getText().toString().trim().length() < 1) {
                        Toast.makeText(AddPuncture.this, "Please enter puncture shop landmark", Toast.LENGTH_SHORT).show();
                    } else if (phone.getText().toString().trim().length() > 0 && phone.getText().toString().trim().length() < 10) {
                        Toast.makeText(AddPuncture.this, "Please enter valid phone number", Toast.LENGTH_SHORT).show();
                    } else if (lat == null) {
                        Toast.makeText(AddPuncture.this, "Please select puncture shop location", Toast.LENGTH_SHORT).show();
                    } else {
                        String daysOpen;
                        if (day.getText().toString() != null && !day.getText().toString().isEmpty()) {
                            daysOpen = day.getText().toString();
                        } else {
                            daysOpen = "EveryDay";
                        }

                        // Defaults are written into the fields themselves, so a later press sends
                        // them again unless a time is picked. The display still shows whatever the
                        // time views held.
                        if (openTime == null) {
                            openTime = "09:30";
                        }
                        if (closeTime == null) {
                            closeTime = "18:30";
                        }
                        Log.d("base64EncodedImageStr ", "base64EncodedImageString: " + base64EncodedImageString);
                        // Every text field is trimmed here. lat and lng are sent as
                        // Double.toString values, such as "12.97".
                        addPunctureShop(placename.getText().toString().trim(), address.getText().toString().trim(),
                                landmark.getText().toString().trim(), phone.getText().toString().trim(), daysOpen, openTime,
                                closeTime, String.valueOf(lat), String.valueOf(lng), base64EncodedImageString + "");
                    }
                } else {
                    Toast.makeText(AddPuncture.this, "Please connect to internet", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.cancelbtn:
                ParseApplication.getInstance().trackEvent("cancelBtn", "OnClick", "In add puncture shop");
                InputMethodManager inputMethodManager1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager1.hideSoftInputFromWindow(cancelbtn.getWindowToken(), 0);


                finish();
                break;
        }

    }

    // Rejects surrogate characters and other symbols (such as emoji)
    InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                int type = Character.getType(source.charAt(i));
                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                    return "";
                }
            }
            return null;

        }
    };

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog da = null;
        switch (id) {
            case TIME_DIALOG_ID:
                TimePicker tpicker;
                tpicker = new TimePicker(AddPuncture.this);
                da = new TimePickerDialog(AddPuncture.this, mTimeSetListener,
                        pHour, pMinute, false);
                da.setTitle("Set Open Time");
                break;
            case TIME_DIALOG_TWO_ID:
                da = new TimePickerDialog(AddPuncture.this, mTimeSetListener,
                        pHour, pMinute, false);
                da.setTitle("Set Close Time");
                break;
        }
        return da;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // getCurrentFocus returns null when no view holds focus, so the keyboard is only hidden
        // when something is focused.
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Drawable d = null;

        // The location result is taken whenever data is non-null; resultCode is not checked on
        // this path. Bundle.getDouble returns 0.0 for a missing key, so lat becomes non-null and
        // the submit check passes once any data comes back.
        if (requestCode == 100) {
            if (data != null) {
                Bundle extras = data.getExtras();
                lat = extras.getDouble("Lat");
                lng = extras.getDouble("Lng");
                addloclayout.setBackgroundResource(R.drawable.map);
            }
        } else {
            // A result code of RESULT_CANCELED means the camera or gallery was backed out of,
            // so the previous image and its base64 string are kept.
            if (resultCode != RESULT_CANCELED) {

                if (requestCode == 9) {
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                            .toString() + "/Puncture";
                    File f = new File(path, "shopImg.jpg");

                    // The 250x250 request makes the decoder subsample large photos by a power of
                    // two before compressing. This keeps the Base64 body and memory use small.
                    Bitmap bitmap = decodeSampledBitmapFromResource(f.getAbsolutePath(), 250, 250);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
                    // Base64.DEFAULT wraps its output with line breaks. The encoded image is taken
                    // before the EXIF rotation below, so only the preview is rotated.
                    base64EncodedImageString = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
                    try {
                        ExifInterface exif = new ExifInterface(f.getAbsolutePath());
                        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                        Log.e("Orientation: ", "Value is " + orientation);
                        // Only 90 and 180 degree orientations are corrected. Any other value,
                        // including 270 or flips, leaves the bitmap as decoded.
                        switch (orientation) {
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                bitmap = rotateImage(bitmap, 90);
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                bitmap = rotateImage(bitmap, 180);
                                break;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Scales the preview to the layout's current pixel size. The layout must
                    // therefore already be measured when the result arrives.
                    Bitmap resize = Bitmap.createScaledBitmap(bitmap, addpiclayout.getWidth(), addpiclayout.getHeight(), true);
                    d = new BitmapDrawable(getResources(), resize);
                    addpiclayout.setBackgroundDrawable(d);
                    // Deleting the file means the next capture starts from an empty path. The
                    // in-memory bitmap and Base64 string are kept.
                    f.delete();

                } else if (requestCode == 1) {
                    // Gallery result: the content Uri is resolved to a file path through getPath,
                    // then decoded and encoded the same way as the camera photo, without EXIF
                    // rotation or scaling to the layout.
                    final Uri selectedImage = data.getData();

                    Bitmap bitmap = decodeSampledBitmapFromResource(getPath(selectedImage), 250, 250);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
                    base64EncodedImageString = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
                    d = new BitmapDrawable(getResources(), bitmap);
                    addpiclayout.setBackground(d);

                }
            }
        }
    }

    /**
     * Builds a new bitmap through a rotation matrix with filtering. For a 90-degree turn, a
     * 200x100 source comes back as 100x200.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Reads the DATA column of the first row the content resolver returns for the Uri. That column
     * holds a file path that decodeSampledBitmapFromResource can open.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * Decodes in two passes. The first pass sets inJustDecodeBounds so only outWidth and outHeight
     * are filled, without pixels. calculateInSampleSize then picks a divisor, and the second pass
     * decodes the reduced bitmap.
     */
    public static Bitmap decodeSampledBitmapFromResource(String imagePath, int requestWidth, int requestHeight) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);

        options.inSampleSize = calculateInSampleSize(options, requestWidth, requestHeight);

        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(imagePath, options);
    }

    /**
     * Doubles the divisor while both half-dimensions divided by it stay above the request.
     * Example: 3000x4000 with 250x250 gives halfWidth 1500 and halfHeight 2000, and the loop goes
     * 1, 2, 4, 8. At 8, 1500/8 = 187 is not above 250, so the result is 8 and the decoded image is
     * about 375x500. An image already within bounds gets 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options option, int requestWidth, int requestHeight) {

        int height = option.outHeight;
        int width = option.outWidth;
        int inSampleSize = 1;

        if (height > requestHeight || width > requestWidth) {

            final int halfWidth = width / 2;
            final int halfHeight = height / 2;

            while ((halfWidth / inSampleSize) > requestWidth && (halfHeight / inSampleSize) > requestHeight) {

                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Offers camera (request 9) or gallery (request 1), both handled in onActivityResult. That
     * method reads back the fixed name shopImg.jpg, so a camera photo is only found when fileName
     * is that name.
     */
    private void showAlertDialog(String fileName) {
        Log.d("From showAlertDialog", "fileName: " + fileName);

        final android.app.Dialog dialog = new Dialog(AddPuncture.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialogforshowingselectpicturefrom);

        final Button cameraBtn = (Button) dialog.findViewById(R.id.cameraBtn);
        final Button galleryBtn = (Button) dialog.findViewById(R.id.galleryBtn);

        cameraBtn.setTypeface(FontUtil.getTypeface(AddPuncture.this,
                FontUtil.FontType.CONTENT_FONT));
        galleryBtn.setTypeface(FontUtil.getTypeface(AddPuncture.this,
                FontUtil.FontType.CONTENT_FONT));
        final String finalFileName = fileName;
        cameraBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ParseApplication.getInstance().trackEvent("cameraBtn", "OnClick", "To add puncture shop camera btn");
                String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                        .toString() + "/Puncture";
                File mFolder = new File(path);
                //If File is not present create directory
                if (mFolder.exists() && mFolder.isDirectory()) {
                    Log.e("Folder Exists", "Folder Exists: " + mFolder.getAbsolutePath());
                } else {
                    mFolder.mkdir();
                }
                String newFilePath = mFolder.getAbsolutePath() + "/" + finalFileName;

                Intent intent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);

                File f = new File(newFilePath);
                intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(f));
                startActivityForResult(
                        intent,
                        9);
                dialog.dismiss();
            }
        });

        galleryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ParseApplication.getInstance().trackEvent("galleryBtn", "OnClick", "To add puncture shop gallery");
                Intent intent = new Intent(
                        Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 1);
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Returns true only when the GPS provider is enabled and a last known fix exists, from GPS or,
     * failing that, from the network provider. If GPS is enabled but neither provider has a cached
     * fix, it returns false without a message. If GPS is off, it opens the settings prompt and
     * returns false.
     */
    private boolean checkForGPS() {
        boolean gpsSettings = false;
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);


        boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        Log.i("From Add Puncture", "is gps enabled: " + isGPSEnabled);
        Log.i("From Add Puncture", "is networkProvider enabled: " + isNetworkEnabled);

        if (isGPSEnabled) {
            // Registers this activity for updates with zero minimum time and distance. The updates
            // stay active until onStop removes them, and the result here depends only on
            // getLastKnownLocation.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
            if (locationManager != null) {
                Location l;
                l = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

                if (l != null) {
                    Log.i("From AddPuncture", "l.getLatitude(): " + l.getLatitude());
                    Log.i("From AddPuncture", "l.getLongitude(): " + l.getLongitude());
                    gpsSettings = true;

                } else {
                    Log.i("from AddPuncture", "l is: " + l);
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);

                    if (locationManager != null) {
                        Location netWorkLocation;
                        netWorkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                        if (netWorkLocation != null) {
                            Log.i("From AddPuncture", "netWorkLocation.getLatitude(): " + netWorkLocation.getLatitude());
                            Log.i("From AddPuncture", "netWorkLocation.getLongitude(): " + netWorkLocation.getLongitude());
                            gpsSettings = true;
                        } else {
                            gpsSettings = false;
                        }
                    }
                }
            }

        } else {
            showSettingsAlert(this, "GPS Settings");
        }
        return gpsSettings;
    }

    /**
     * Keeps the builder in a field. Settings opens the system location-source screen, and the user
     * must then press the location tile again to retry.
     */
    public void showSettingsAlert(Context context, String title) {
        builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage("GPS is not enabled. Do you want to go to settings menu?");
        builder.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // locationManager stays null until checkForGPS first runs, so the null test avoids
        // removing updates that were never requested.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including after the camera, gallery or location
        // picker closes.
        ParseApplication.getInstance().trackScreenView("Screen Name: Add Puncture");
        hideSoftKeyboard();
    }

    public void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Dismisses any progress dialog already showing before showing it again, so repeated submits
     * leave one visible. Every callback dismisses it before acting on the result.
     */
    private void addPunctureShop(String shopName, String address, String landmark, String phoneNum, String daysOpen,
                                 String openTime, String closeTime, String lat, String lng, final String shopImg) {
        if (customProgressDialog != null && customProgressDialog.isShowing()) {
            customProgressDialog.dismiss();
        }

        if (customProgressDialog != null) {
            customProgressDialog.show();
        }

        JSONObject jsonObject = createShopJSON(shopName, address, landmark, phoneNum, daysOpen, openTime
                , closeTime, lat, lng, shopImg);
        Log.d("addPunctureShop", "addpunctureshop, shopImg: " + shopImg);
        Log.d("addPunctureShop", "addpunctureshop, jsonobject: "+jsonObject.toString());
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, shopURL(), jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        if (customProgressDialog != null && customProgressDialog.isShowing()) {
                            customProgressDialog.dismiss();
                        }
                        Log.d("AddPunctureShop", "json response is: " + jsonObject.toString());
                        // The parser returns the code at index 0 and the message at index 1, or
                        // null for an unreadable body. Only code 0 thanks the user and closes the
                        // screen. Any other code only dismisses the dialog, so the form stays
                        // open.
                        String[] jsonResponse = jsonParser.readAddPunctureShopJSONResponse(jsonObject);
                        if (jsonResponse != null) {
                            Log.d("AddPunctureShop", "code is: " + jsonResponse[0]);
                            Log.d("AddPunctureShop", "message is: " + jsonResponse[1]);
                            if (Integer.parseInt(jsonResponse[0]) == 0) {
                                Toast.makeText(AddPuncture.this, "Thanks for entry. You can expect to see it in Phss in couple of days", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        } else {
                            Toast.makeText(AddPuncture.this, "Error while Adding puncture shop", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (customProgressDialog != null && customProgressDialog.isShowing()) {
                    customProgressDialog.dismiss();
                }
                Log.w("AddPunctureShop", "volleyError.getMessage(): " + volleyError.getMessage());
                volleyError.printStackTrace();
                // An exact class match, so only TimeoutError itself gets the timeout message.
                // Every other Volley error, including network and server errors, shows the generic
                // retry toast.
                if (volleyError.getClass().equals(TimeoutError.class)) {
                    Toast.makeText(AddPuncture.this, getResources().getString(R.string.timeOutError), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(AddPuncture.this, "Server Error. Try again", Toast.LENGTH_SHORT).show();
                }
            }
        });
        requestQueue.add(jsonObjectRequest);
    }

    /** The request that sends the shop; EditPunctureShop sends the shop's changes instead. */
    JSONObject createShopJSON(String shopName, String address, String landmark, String phoneNum, String daysOpen,
                              String openTime, String closeTime, String lat, String lng, String shopImg) {
        // Passes all ten values to the parser in the order received. Being package-private and
        // non-final, it can be overridden by a subclass to change the request body without
        // touching addPunctureShop.
        return jsonParser.createJSONForAddPunctureShop(shopName, address, landmark, phoneNum, daysOpen, openTime,
                closeTime, lat, lng, shopImg);
    }

    /**
     * The endpoint addPunctureShop posts to. Like createShopJSON, it can be overridden by a
     * subclass in the same package.
     */
    String shopURL() {
        return "https://api.server.example/addPunctureShop";
    }
}
