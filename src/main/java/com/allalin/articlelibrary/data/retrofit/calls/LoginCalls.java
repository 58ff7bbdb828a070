/*
 * Submits a sign-in form's fields to its entitlements server and keeps the token that comes back.
 * signIn splits the submitted URI into a form-encoded field map and a target URL without the
 * query. It builds a Retrofit service rooted at that URI's scheme and authority and posts
 * asynchronously, with callbacks on the main thread. On success it sets the token on the project
 * and saves the project through TWXDatabaseHelper on a background thread, and only after that does
 * it call onResponse on the main thread.
 */
package com.allalin.articlelibrary.data.retrofit.calls;

import android.app.Activity;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.allalin.articlelibrary.data.retrofit.base.TWXRetroCallback;
import com.allalin.articlelibrary.data.room.TWXDatabaseHelper;
import com.allalin.articlelibrary.data.room.RoomCallback;
import com.allalin.articlelibrary.data.room.TWXDatabase;
import com.allalin.articlelibrary.data.room.models.TWXCollection;
import com.allalin.articlelibrary.data.room.models.TWXProject;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import needle.Needle;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Signs in at the project's entitlements server with the fields of its sign-in form.
 */
public final class LoginCalls {

  interface Entitlements {
    @FormUrlEncoded
    @POST
    Call<ResponseBody> signIn(@Url String url, @FieldMap Map<String, String> fields);
  }

  private LoginCalls() {
  }

  /**
   * Posts the form's fields (the query of the submitted URI) to the URI's server. The answer is a
   * JSON object: its "token" is stored on the project and in the database before onResponse; its
   * "error", or the failure, goes to onFailure.
   */
  public static void signIn(Activity activity, TWXProject project, TWXCollection collection, Uri uri, TWXRetroCallback<Object> callback) {
    // A repeated query name keeps only its first value, since getQueryParameter returns the first;
    // ?a=1&a=2 posts a=1.
    Map<String, String> fields = new HashMap<>();
    for (String name : uri.getQueryParameterNames()) {
      fields.put(name, uri.getQueryParameter(name));
    }
    String url = uri.buildUpon().clearQuery().fragment(null).build().toString();
    Entitlements entitlements = new Retrofit.Builder().baseUrl(uri.getScheme() + "://" + uri.getAuthority() + "/")
        .callbackExecutor(Needle.onMainThread()).build().create(Entitlements.class);
    entitlements.signIn(url, fields).enqueue(new Callback<ResponseBody>() {
      @Override
      public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
        try {
          // Error answers are parsed as well, so a server message under "error" can reach
          // onFailure.
          ResponseBody body = response.isSuccessful() ? response.body() : response.errorBody();
          // A missing body parses as an empty object, which gives an empty token and so a failure.
          JSONObject answer = new JSONObject(body == null ? "{}" : body.string());
          String token = answer.optString("token");
          // A 2xx answer is still a failure when its token is empty, and optString returns "" when
          // the key is absent.
          if (!response.isSuccessful() || token.isEmpty()) {
            callback.onFailure(new IOException(answer.optString("error", "HTTP " + response.code())));
            return;
          }
          // The project is changed and saved inside executeQuery, on the background thread, before
          // onResponse runs.
          TWXDatabaseHelper.executeTask(activity, new RoomCallback() {
            @Override
            public Object executeQuery(TWXDatabase database) {
              project.setEntitlementToken(token);
              database.projectsDao().insert(project);
              return null;
            }

            @Override
            public void onResult(Object result) {
              // The caller receives the token string as the body, not the parsed JSON.
              callback.onResponse(response.code(), token);
            }
          });
        } catch (IOException | JSONException e) {
          // body.string() can throw IOException and malformed JSON throws JSONException; both are
          // reported through onFailure.
          callback.onFailure(e);
        }
      }

      @Override
      public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable throwable) {
        callback.onFailure(throwable);
      }
    });
  }
}
