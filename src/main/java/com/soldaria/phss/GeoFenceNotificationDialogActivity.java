/*
 * Dialog-styled screen shown with a geofence message. It displays the intent's message2 extra
 * followed by a question about adding an expense. OK just closes the screen. Add Expense closes it
 * and opens AddVehicleExpense with the key extra set to geofence.
 */
package com.soldaria.phss;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.soldaria.phss.util.FontUtil;
import com.soldaria.puncture.R;

public class GeoFenceNotificationDialogActivity extends Activity {

    TextView geofenceNotificationTextTV;
    Button geofenceNotificationOkBtn,geofenceNotificationAddExpenseBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_geo_fence_notification_dialog);

        // Must run before the text and listeners below, which use the fields it assigns.
        initViews();

        if(getIntent()!=null){
            // The message extra is only logged; only message2 is shown.
            Log.d("GeoFenceNotificationDialogActivity","message: "+getIntent().getStringExtra("message"));
            Log.d("GeoFenceNotificationDialogActivity","message2: "+getIntent().getStringExtra("message2"));

            // A missing message2 extra comes back null, and string concatenation renders it as the
            // text null before the question.
            geofenceNotificationTextTV.setText(getIntent().getStringExtra("message2")+"\n\nDo you want to add expense?");
        }

        geofenceNotificationOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("GeoFenceNotificationDialogActivity",".......geofenceNotificationOkBtn........");
                finish();
            }
        });

        geofenceNotificationAddExpenseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("GeoFenceNotificationDialogActivity",".......geofenceNotificationAddExpenseBtn........");

                Intent intent = new Intent(GeoFenceNotificationDialogActivity.this,AddVehicleExpense.class);
                // geofence tells AddVehicleExpense where the request came from.
                intent.putExtra("key", "geofence");
                // finish only marks this screen to close, so startActivity still runs from it; the
                // dialog then does not remain behind the expense screen.
                finish();
                startActivity(intent);
            }
        });
    }

    /**
     * Applies the content typeface to the text and both buttons.
     */
    private void initViews(){
        geofenceNotificationTextTV = (TextView) findViewById(R.id.geofenceNotificationTextTV);
        geofenceNotificationOkBtn = (Button) findViewById(R.id.geofenceNotificationOkBtn);
        geofenceNotificationAddExpenseBtn = (Button) findViewById(R.id.geofenceNotificationAddExpenseBtn);

        geofenceNotificationTextTV.setTypeface(FontUtil.getTypeface(
                GeoFenceNotificationDialogActivity.this, FontUtil.FontType.CONTENT_FONT));
        geofenceNotificationOkBtn.setTypeface(FontUtil.getTypeface(
                GeoFenceNotificationDialogActivity.this, FontUtil.FontType.CONTENT_FONT));
        geofenceNotificationAddExpenseBtn.setTypeface(FontUtil.getTypeface(
                GeoFenceNotificationDialogActivity.this, FontUtil.FontType.CONTENT_FONT));
    }

}
