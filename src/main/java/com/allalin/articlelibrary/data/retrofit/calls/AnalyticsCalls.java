/*
 * Sends analytics batches and test-device registrations to the platform server through Retrofit.
 * Each call builds a fresh Platform service, with its base URL from
 * TWXReaderSettings.platformUrl() and its callbacks delivered on the main thread through Needle.
 * analyticsCall is asynchronous and turns a non-2xx status into an IOException for
 * TWXRetroCallback.onFailure. registerTestDevice runs synchronously and reports only whether the
 * status was successful.
 */
package com.allalin.articlelibrary.data.retrofit.calls;

import android.content.Context;

import androidx.annotation.NonNull;

import com.allalin.articlelibrary.data.retrofit.base.TWXRetroCallback;
import com.allalin.articlelibrary.data.userSettings.TWXReaderSettings;

import org.json.JSONObject;

import java.io.IOException;

import needle.Needle;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Calls to the platform named by the settings' platform URL.
 */
public final class AnalyticsCalls {

  /**
   * The path parts are filled from the arguments, so applicationId "abc" posts to analytics/abc
   * under the base URL.
   */
  interface Platform {
    @POST("analytics/{applicationId}")
    Call<ResponseBody> analytics(@Path("applicationId") String applicationId, @Body RequestBody batch);

    @POST("devices/{applicationId}/{uuid}")
    Call<ResponseBody> registerTestDevice(@Path("applicationId") String applicationId, @Path("uuid") String uuid, @Body RequestBody empty);
  }

  private AnalyticsCalls() {
  }

  private static Platform platform() {
    // No converter is added, so the endpoints can only take RequestBody and return ResponseBody.
    return new Retrofit.Builder().baseUrl(TWXReaderSettings.platformUrl()).callbackExecutor(Needle.onMainThread()).build().create(Platform.class);
  }

  /** Posts a batch of events, grouped by event name, for the application. */
  public static void analyticsCall(Context context, String applicationId, JSONObject batch, TWXRetroCallback<Object> callback) {
    RequestBody body = RequestBody.create(MediaType.parse("application/json"), batch.toString());
    platform().analytics(applicationId, body).enqueue(new Callback<ResponseBody>() {
      @Override
      public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
        if (response.isSuccessful()) {
          callback.onResponse(response.code(), response.body());
        } else {
          // A non-2xx answer fails with only its status, for example "HTTP 500"; the error body is
          // not read.
          callback.onFailure(new IOException("HTTP " + response.code()));
        }
      }

      @Override
      public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable throwable) {
        callback.onFailure(throwable);
      }
    });
  }

  /** Registers a device as the app's test device; blocks, so it runs off the main thread. */
  public static boolean registerTestDevice(String uuid) throws IOException {
    // A null media type sends the zero-length body without a Content-Type.
    RequestBody empty = RequestBody.create(null, new byte[0]);
    // execute() blocks the calling thread and throws IOException on a network failure, while a
    // non-2xx status returns false.
    return platform().registerTestDevice(TWXReaderSettings.applicationId(), uuid, empty).execute().isSuccessful();
  }
}
