package com.torrirel.caps.pushnotification;

import android.content.Context;
import android.content.Intent;

/**
 * Helper class used to communicate data between activities.
 */
public final class CommonUtilities {

    public static final String SENDER_ID = "YOUR_GCM_SENDER_ID"; // Google project id used for GCM
    static final String TAG = "AndroidHive GCM";
    
    // server registration url
    static final String SERVER_URL = "http://portal.example/app/admin/gcm_server_php/register.php";

    /**
     * Intent used to display a message in the screen.
     */
    public static final String DISPLAY_MESSAGE_ACTION =
            "com.torrirel.caps";

    /**
     * Intent's extra that contains the message to be displayed.
     */
    public static final String EXTRA_MESSAGE = "message";
    
    
    
    /**
     * Notifies UI to display a message.
     *
     * @param context application's context.
     * @param message message to be displayed.
     */
    public static void displayMessage(Context context, String message) {
        // The intent names no component. Only receivers registered for DISPLAY_MESSAGE_ACTION get
        // it, and they read the text from EXTRA_MESSAGE.
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        intent.putExtra(EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }
}
