// Stand-in for the Pushy SDK (me.pushy:sdk, left out of the build): its registration needs Pushy's own servers and,
// with FCM on, Google Play services, and neither runs here. Only what the app calls: toggleFCM, register (a device
// token made once and kept in the app's preferences) and setNotificationChannel (the "pushy" channel).
package me.pushy.sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import androidx.core.app.NotificationCompat;
import java.security.SecureRandom;
import me.pushy.sdk.util.exceptions.PushyException;

public class Pushy {
  private static final String PREFERENCES = "pushy";
  private static final String CHANNEL_ID = "pushy";

  private static SharedPreferences preferences(Context context) {
    return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
  }

  public static void toggleFCM(boolean enabled, Context context) {
    preferences(context).edit().putBoolean("pushyFCMEnabled", enabled).apply();
  }

  /** The device token: made on the first call, the same one afterwards. */
  public static String register(Context context) throws PushyException {
    SharedPreferences preferences = preferences(context);
    String token = preferences.getString("pushyToken", null);
    if (token == null) {
      byte[] bytes = new byte[11];
      new SecureRandom().nextBytes(bytes);
      StringBuilder hex = new StringBuilder();
      for (byte b : bytes) hex.append(String.format("%02x", b));
      token = hex.toString();
      preferences.edit().putString("pushyToken", token).apply();
    }
    return token;
  }

  /** Puts the notification on the "pushy" channel, creating the channel when needed. */
  public static void setNotificationChannel(Object builder, Context context) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    manager.createNotificationChannel(
        new NotificationChannel(CHANNEL_ID, "Push Notifications", NotificationManager.IMPORTANCE_DEFAULT));
    if (builder instanceof NotificationCompat.Builder) {
      ((NotificationCompat.Builder) builder).setChannelId(CHANNEL_ID);
    } else if (builder instanceof Notification.Builder) {
      ((Notification.Builder) builder).setChannelId(CHANNEL_ID);
    }
  }
}
