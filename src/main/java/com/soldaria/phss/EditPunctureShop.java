/*
 * Fills the inherited add-shop form with an existing shop's values from the launching intent's
 * extras, then relabels the form for editing. Hours arrive as one "open-close" string and are
 * split, reformatted for display and kept as H:mm for the form's own time fields. createShopJSON
 * and shopURL are overridden, so any AddPuncture code that calls them gets a body carrying shopID
 * and the edit URL.
 */
package com.soldaria.phss;

import android.content.Intent;
import android.os.Bundle;

import com.soldaria.puncture.R;
import com.squareup.picasso.Picasso;

import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Edits a puncture shop on the add-shop form, filled from the details screen's extras; the shop's
 * changes go to the server under its id.
 */
public class EditPunctureShop extends AddPuncture {

    /**
     * Server id of the shop being edited, taken from the "shopID" extra; createShopJSON puts it in
     * the body so the server knows which shop to change.
     */
    String shopID;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run first: super.onCreate sets up the add form whose views and fields are filled
        // below.
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        shopID = intent.getStringExtra("shopID");
        title_text.setText("Edit puncture shop");
        addbtn.setText("Save");
        placename.setText(intent.getStringExtra("shopName"));
        address.setText(intent.getStringExtra("shopAddress"));
        landmark.setText(intent.getStringExtra("shopLandmark"));
        String phoneNumber = intent.getStringExtra("shopPhone");
        // The literal "null" is skipped as well as a missing extra, so the field is not filled
        // with that word.
        if (phoneNumber != null && !"null".equals(phoneNumber)) {
            phone.setText(phoneNumber);
        }
        day.setText(intent.getStringExtra("shopDays"));

        // The details screen hands on the hours as "open-close", both H:mm.
        String[] times = ("" + intent.getStringExtra("shopOpenTime")).split("-");
        // A missing extra becomes the string "null", which splits into one part and leaves the
        // times untouched. For example, "9:00-18:30" shows "09:00 AM" and "06:30 PM", with
        // openHour 9 and openMinute 0.
        try {
            if (times.length == 2) {
                opentime.setText(shown(times[0]));
                closetime.setText(shown(times[1]));
                openTime = times[0];
                closeTime = times[1];
                openHour = Integer.parseInt(times[0].split(":")[0]);
                openMinute = Integer.parseInt(times[0].split(":")[1]);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        lat = intent.getDoubleExtra("shopLat", 0);
        lng = intent.getDoubleExtra("shopLng", 0);
        addloclayout.setBackgroundResource(R.drawable.map);

        String shopImg = intent.getStringExtra("shopImg");
        // Picasso loads only a trimmed value longer than 7 characters; otherwise cameraImage stays
        // as the add form left it.
        if (shopImg != null && shopImg.trim().length() > 7) {
            Picasso.with(this).load(shopImg.trim()).into(cameraImage);
        }
    }

    /** An H:mm time as the form shows it, e.g. 18:30 as "06:30 PM". */
    private static String shown(String time) throws ParseException {
        return new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(new SimpleDateFormat("H:mm", Locale.ENGLISH).parse(time));
    }

    @Override
    JSONObject createShopJSON(String shopName, String address, String landmark, String phoneNum, String daysOpen,
                              String openTime, String closeTime, String lat, String lng, String shopImg) {
        return jsonParser.createJSONForEditPunctureShop(shopID, shopName, address, landmark, phoneNum, daysOpen, openTime,
                closeTime, lat, lng, shopImg);
    }

    @Override
    String shopURL() {
        return "https://api.server.example/editPunctureShop";
    }
}
