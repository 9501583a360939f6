/*
 * Reports whether the top activity of the most recent running task is one of a fixed list of
 * activity class names. checkingActivities asks ActivityManager for at most one running task. It
 * records that task's top activity class name in activityName and matches it against the list
 * case-insensitively. It returns false when no task is returned.
 */
package com.soldaria.phss.util;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import java.util.List;

public class CheckForActivities {

    Context context;
    /**
     * Overwritten by each call: it holds the last top activity class name, or null when no task
     * was returned.
     */
    String activityName;

    public CheckForActivities(Context context) {
        this.context = context;
    }

    public boolean checkingActivities() {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asking for one task means the list holds zero or one entries, so get(0) is the only
        // element.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        if (!runningTaskInfos.isEmpty()) {
            activityName = runningTaskInfos.get(0).topActivity.getClassName();
            Log.d("From CheckForActivity Class", "runningTaskInfos.get(0).topActivity.getClassName(): " + runningTaskInfos.get(0).topActivity.getClassName());
            Log.d("From CheckForActivity Class", "activityName: " + activityName);
        } else {
            activityName = null;
            Log.d("From CheckForActivity Class","runningTaskInfos is empty " + runningTaskInfos);
        }

        // Matches the whole fully qualified name ignoring case, so
        // "com.soldaria.puncture.homeactivity" still gives true; a null name or any name not
        // listed gives false.
        return activityName != null && ("com.soldaria.puncture.AboutAppActivity".equalsIgnoreCase(activityName)
                || "com.soldaria.puncture.ActivityAddVehicle".equalsIgnoreCase(activityName)
                || "com.soldaria.puncture.ActivityDetails".equalsIgnoreCase(activityName)
                || "com.soldaria.puncture.ActivityDocView".equalsIgnoreCase(activityName)
                || "com.soldaria.puncture.ActivityVehicleCheck".equalsIgnoreCase(activityName)
                || "com.soldaria.puncture.AddPuncture".equalsIgnoreCase(activityName)
                || "com.soldaria.puncture.DashBoardActivity".equalsIgnoreCase(activityName)
                || "com.soldaria.puncture.HomeActivity".equalsIgnoreCase(activityName)
                || "com.soldaria.puncture.LocationinMap".equalsIgnoreCase(activityName)
                || "com.soldaria.puncture.LocationPickerActivity".equalsIgnoreCase(activityName)
                || "com.soldaria.puncture.MainActivity".equalsIgnoreCase(activityName)
                || "com.soldaria.puncture.MyVehilcles".equalsIgnoreCase(activityName)
                || "com.soldaria.puncture.UserProfileActivity".equalsIgnoreCase(activityName)
                || "com.soldaria.puncture.ViewNoteActivity".equalsIgnoreCase(activityName)
                || "com.soldaria.puncture.ViewReminderActivity".equalsIgnoreCase(activityName));
    }
}
