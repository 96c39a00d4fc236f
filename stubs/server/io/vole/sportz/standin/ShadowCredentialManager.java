// Stands in for the device's credential service behind Credential Manager (Google Play services' account picker),
// which does not run under Robolectric: a Google ID request is answered with the ID token of the fixed test account
// in stubs/standin-data.json, which the stand-in backend's auth/google accepts. Registered for every test in
// src/test/resources/robolectric.properties; the app's androidx.credentials and googleid code runs as it is.
package io.vole.sportz.standin;

import android.content.Context;
import android.credentials.ClearCredentialStateException;
import android.credentials.ClearCredentialStateRequest;
import android.credentials.Credential;
import android.credentials.CredentialManager;
import android.credentials.CredentialOption;
import android.credentials.GetCredentialException;
import android.credentials.GetCredentialRequest;
import android.credentials.GetCredentialResponse;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.OutcomeReceiver;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Executor;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = CredentialManager.class, minSdk = 34)
public class ShadowCredentialManager {

  @Implementation
  protected void getCredential(Context context, GetCredentialRequest request, CancellationSignal cancellationSignal,
      Executor executor, OutcomeReceiver<GetCredentialResponse, GetCredentialException> callback) {
    boolean google = false;
    for (CredentialOption option : request.getCredentialOptions()) {
      google |= GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL.equals(option.getType());
    }
    if (!google) {
      executor.execute(() -> callback.onError(new GetCredentialException(GetCredentialException.TYPE_NO_CREDENTIAL, "no account")));
      return;
    }
    JsonObject account;
    try {
      Path data = Path.of(System.getProperty("standin.dir", "stubs"), "standin-data.json");
      account = JsonParser.parseString(Files.readString(data)).getAsJsonObject().getAsJsonObject("testAccount");
    } catch (IOException e) {
      executor.execute(() -> callback.onError(new GetCredentialException(GetCredentialException.TYPE_UNKNOWN, e.toString())));
      return;
    }
    GoogleIdTokenCredential credential = new GoogleIdTokenCredential.Builder()
        .setId(World.str(account, "email"))
        .setIdToken(World.str(account, "googleIdToken"))
        .setDisplayName(World.str(account, "name"))
        .setProfilePictureUri(Uri.parse(World.str(account, "photo")))
        .build();
    GetCredentialResponse response = new GetCredentialResponse(new Credential(credential.getType(), credential.getData()));
    executor.execute(() -> callback.onResult(response));
  }

  @Implementation
  protected void clearCredentialState(ClearCredentialStateRequest request, CancellationSignal cancellationSignal,
      Executor executor, OutcomeReceiver<Void, ClearCredentialStateException> callback) {
    executor.execute(() -> callback.onResult(null));
  }
}
