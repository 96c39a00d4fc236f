// Stand-in for Firebase Messaging (com.google.firebase:firebase-messaging, left out of the build): its token comes
// from Firebase's servers through Google Play services, which do not run here. Only what the app calls:
// getInstance() and getToken(), a registration token made once and kept in the app's preferences.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.security.SecureRandom;
import java.util.Base64;

public class FirebaseMessaging {
  private static FirebaseMessaging instance;
  private final Context context;

  private FirebaseMessaging(Context context) {
    this.context = context;
  }

  /** Needs the default FirebaseApp, as the real one does. */
  public static synchronized FirebaseMessaging getInstance() {
    if (instance == null) instance = new FirebaseMessaging(FirebaseApp.getInstance().getApplicationContext());
    return instance;
  }

  public Task<String> getToken() {
    SharedPreferences preferences = context.getSharedPreferences("firebase_messaging", Context.MODE_PRIVATE);
    String token = preferences.getString("token", null);
    if (token == null) {
      byte[] bytes = new byte[105];
      new SecureRandom().nextBytes(bytes);
      token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
      preferences.edit().putString("token", token).apply();
    }
    return Tasks.forResult(token);
  }
}
