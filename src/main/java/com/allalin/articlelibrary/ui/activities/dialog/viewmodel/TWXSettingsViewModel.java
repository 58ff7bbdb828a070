/*
 * Getters read live values on every call, and setters write the preference and then call
 * notifyPropertyChanged so bound views read again. Slow actions go through runInBackground. It
 * sets isLoading, runs a task on a Needle background thread, then on the main thread clears
 * isLoading and shows the task's returned text as a long toast. The recursive helpers size, delete
 * and zip walk folders, and export uses size and zip to write a zip into external files.
 */
package com.allalin.articlelibrary.ui.activities.dialog.viewmodel;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.UiModeManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.Fragment;

import com.allalin.articlelibrary.BR;
import com.allalin.articlelibrary.data.retrofit.calls.AnalyticsCalls;
import com.allalin.articlelibrary.data.room.TWXDatabase;
import com.allalin.articlelibrary.data.room.models.TWXCollection;
import com.allalin.articlelibrary.data.room.models.TWXContentItem;
import com.allalin.articlelibrary.data.room.models.TWXProject;
import com.allalin.articlelibrary.data.userSettings.TWXPreferences;
import com.allalin.articlelibrary.data.userSettings.TWXReaderSettings;
import com.allalin.articlelibrary.kits.TWXDeviceKit;
import com.allalin.articlelibrary.ui.viewmodel.TWXBaseViewModel;
import com.allalin.articlelibrary.ui.viewmodel.TWXFragmentSwitcher;
import com.allalin.articlelibrary.util.analytics.TWXAnalyticsService;
import com.android.billingclient.api.BillingClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.function.Supplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import needle.Needle;

/**
 * The settings screen: its rows' values come from the app's settings and the user's preferences,
 * and each row's action is here. Slow actions run off the main thread while isLoading is set.
 */
public class TWXSettingsViewModel extends TWXBaseViewModel {

  /**
   * File name of the search database in the app's database folder, exported by
   * exportSearchDatabase.
   */
  public static final String SEARCH_DATABASE_NAME = "twx_search.db";
  /**
   * Log in the app's files folder; its existence drives getHasAdvancedFilterLog, and
   * showAdvancedFilterLog reads it.
   */
  public static final String ADVANCED_FILTER_LOG = "advanced_filter.log";

  /**
   * True from the start of a runInBackground task until its message is shown on the main thread.
   */
  public final ObservableBoolean isLoading = new ObservableBoolean();
  /**
   * Set only by restorePreviousPurchases, from whether any owned purchase was found, and written
   * on the background thread.
   */
  public final ObservableBoolean hasPurchases = new ObservableBoolean();

  private final TWXProject project;
  private final Activity activity;

  public TWXSettingsViewModel(TWXProject project, TWXCollection collection, TWXContentItem contentItem, Activity activity,
                              Fragment fragment, TWXFragmentSwitcher switcher) {
    this.project = project;
    this.activity = activity;
  }

  public interface OnLongTapListener {
    void onLongTap();
  }

  @BindingAdapter("onLongTap")
  public static void setOnLongTapListener(View view, OnLongTapListener listener) {
    // A null listener clears the long-click handler; otherwise the handler returns true, marking
    // the long click consumed so no ordinary click follows on release.
    view.setOnLongClickListener(listener == null ? null : v -> {
      listener.onLongTap();
      return true;
    });
  }

  @Bindable
  public boolean getShouldSimulateAppPurchases() {
    return TWXReaderSettings.shouldSimulateAppPurchases();
  }

  @Bindable
  public boolean isReviewer() {
    return TWXReaderSettings.isReviewer();
  }

  @Bindable
  public boolean isNotificationEnabled() {
    return TWXReaderSettings.notificationsEnabled();
  }

  @Bindable
  public boolean getHasAdvancedFilterLog() {
    // Checks the filesystem on each read, so the answer reflects the file at binding time.
    return new File(activity.getFilesDir(), ADVANCED_FILTER_LOG).exists();
  }

  @Bindable
  public String getPrivacyPolicyTitle() {
    return TWXReaderSettings.privacyPolicyTitle();
  }

  @Bindable
  public boolean getAnalyticsEnabled() {
    return TWXPreferences.isAnalyticsEnabled(activity);
  }

  @Bindable
  public boolean isDebug() {
    return TWXPreferences.isDebug(activity);
  }

  @Bindable
  public String getVersionInfo() {
    // The app version comes first and the reader version follows in brackets, e.g. app version 2.1
    // and reader 640 give "Version 2.1 (reader 640)".
    return "Version " + TWXReaderSettings.appVersion(activity) + " (reader " + TWXReaderSettings.twixlVersionAsInt() + ")";
  }

  /** A long tap on the version switches debug mode. */
  @Bindable
  public OnLongTapListener getVersionLongTapListener() {
    // Reads the current flag through isDebug, stores its inverse, then notifies BR.debug so views
    // bound to isDebug refresh; e.g. off becomes on.
    return () -> {
      TWXPreferences.setDebug(activity, !isDebug());
      notifyPropertyChanged(BR.debug);
    };
  }

  public void setAnalyticsEnabled(boolean enabled) {
    // The old value is read before the write so the provider is told both the previous and the new
    // choice.
    boolean oldValue = getAnalyticsEnabled();
    TWXPreferences.setAnalyticsEnabled(activity, enabled);
    // getInstance is called with the activity but keeps the application context, so the service
    // outlives this screen.
    TWXAnalyticsService.getInstance(activity).setAnalyticsCollectionEnabled(enabled, oldValue);
    notifyPropertyChanged(BR.analyticsEnabled);
  }

  /** Stores the mode (2 follows the system, 0 light, 1 dark) and applies it to the app. */
  public void switchUIMode(int mode) {
    TWXPreferences.setUIMode(activity, mode);
    // Maps 2 to MODE_NIGHT_AUTO, 1 to MODE_NIGHT_YES, and 0 or any other value to MODE_NIGHT_NO.
    int nightMode = mode == 2 ? UiModeManager.MODE_NIGHT_AUTO : mode == 1 ? UiModeManager.MODE_NIGHT_YES : UiModeManager.MODE_NIGHT_NO;
    activity.getSystemService(UiModeManager.class).setApplicationNightMode(nightMode);
  }

  public void goToSubscriptions() {
    // The Play Store subscriptions page for this app's package name.
    open("https://play.google.com/store/account/subscriptions?package=" + activity.getPackageName());
  }

  public void goToSupportSite() {
    open(TWXReaderSettings.supportUrl());
  }

  public void goToPrivacyPolicy() {
    open(TWXReaderSettings.privacyPolicyUrl());
  }

  public void goToReportAProblem() {
    // ACTION_SENDTO with a mailto URI is answered only by mail apps; the body collects app,
    // reader, project, device and install id for support.
    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + TWXReaderSettings.supportEmail()));
    intent.putExtra(Intent.EXTRA_SUBJECT, "Problem report");
    intent.putExtra(Intent.EXTRA_TEXT, "App: " + TWXReaderSettings.appIdentifier(activity) + " " + TWXReaderSettings.appVersion(activity)
        + "\nReader: " + TWXReaderSettings.twixlVersionAsInt()
        + "\nProject: " + project.getId()
        + "\nDevice: " + TWXDeviceKit.twxDeviceModel() + ", Android " + Build.VERSION.RELEASE
        + "\nDevice id: " + TWXDeviceKit.getUUID(activity));
    activity.startActivity(intent);
  }

  public void restorePreviousPurchases() {
    runInBackground(() -> {
      // Runs on the background thread; the toast reports the count, e.g. 3 purchases give
      // "Restored 3 purchases", and none gives the no-purchases text.
      List<String> purchases = BillingClient.queryOwnedPurchases();
      hasPurchases.set(!purchases.isEmpty());
      return purchases.isEmpty() ? "No previous purchases to restore" : "Restored " + purchases.size() + " purchases";
    });
  }

  public void registerTestDevice() {
    // The id is read on the calling thread before the task starts, so any first-time creation and
    // storing happens there and the lambda captures a fixed value.
    String uuid = TWXDeviceKit.getUUID(activity);
    runInBackground(() -> {
      try {
        // A true result means the device was registered; an IOException becomes the toast text
        // instead of leaving the background thread.
        return AnalyticsCalls.registerTestDevice(uuid) ? "Registered as test device: " + uuid : "The platform refused to register this device";
      } catch (IOException e) {
        return "Could not register this device: " + e.getMessage();
      }
    });
  }

  public void showAdvancedFilterLog() {
    String log;
    try {
      // Runs on the calling thread and decodes with the platform default charset; if the read
      // fails, the dialog shows the exception's message in place of the log.
      log = new String(Files.readAllBytes(new File(activity.getFilesDir(), ADVANCED_FILTER_LOG).toPath()));
    } catch (IOException e) {
      log = e.getMessage();
    }
    new AlertDialog.Builder(activity).setTitle("Advanced filter log").setMessage(log).setPositiveButton(android.R.string.ok, null).show();
  }

  public void calculateDiskUsage() {
    // Caches counts only the cache folder; files adds the app files folder and the folder that
    // holds the main database.
    runInBackground(() -> "Caches: " + format(size(activity.getCacheDir()))
        + ", files: " + format(size(activity.getFilesDir()) + size(activity.getDatabasePath(TWXDatabase.NAME).getParentFile())));
  }

  public void cleanUpCache() {
    runInBackground(() -> {
      // The size before minus the size after gives the freed bytes, e.g. 10 MB before and 2 MB
      // left undeleted report 8 MB.
      long size = size(activity.getCacheDir());
      File[] files = activity.getCacheDir().listFiles();
      // listFiles returns null for a missing or unreadable folder; an empty array then skips the
      // loop.
      for (File file : files == null ? new File[0] : files) {
        // Only the cache folder's contents are deleted; the folder itself stays.
        delete(file);
      }
      return "Cleaned up " + format(size - size(activity.getCacheDir()));
    });
  }

  public void crashTheApp() {
    // The exception is not caught here, so when this runs from a click it ends the app.
    throw new RuntimeException("Crash requested in the debug settings");
  }

  public void exportDatabase() {
    // Exports only the main database file, found by TWXDatabase.NAME in the app's database folder.
    runInBackground(() -> export(activity.getDatabasePath(TWXDatabase.NAME), "database"));
  }

  public void exportSearchDatabase() {
    runInBackground(() -> export(activity.getDatabasePath(SEARCH_DATABASE_NAME), "search-database"));
  }

  public void exportCache() {
    runInBackground(() -> export(activity.getCacheDir(), "cache"));
  }

  private void open(String url) {
    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
  }

  /**
   * isLoading is set on the calling thread, which is where bound views expect changes; the task's
   * return value becomes the toast text.
   */
  private void runInBackground(Supplier<String> task) {
    isLoading.set(true);
    Needle.onBackgroundThread().execute(() -> {
      String message = task.get();
      Needle.onMainThread().execute(() -> {
        isLoading.set(false);
        // The toast uses the activity as its context, so the activity is held until the task
        // finishes.
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
      });
    });
  }

  private String format(long bytes) {
    return Formatter.formatShortFileSize(activity, bytes);
  }

  private static long size(File file) {
    // listFiles returns null for a plain file and for a missing or unreadable path, so that case
    // counts file.length(), which is 0 for a missing file.
    File[] children = file.listFiles();
    if (children == null) {
      return file.length();
    }
    // Folders add nothing themselves, e.g. files of 3 and 5 bytes plus a subfolder holding 2 bytes
    // sum to 10.
    long size = 0;
    for (File child : children) {
      size += size(child);
    }
    return size;
  }

  private static void delete(File file) {
    // Children go first because File.delete fails on a folder that is not empty; the result of
    // each delete is ignored.
    File[] children = file.listFiles();
    if (children != null) {
      for (File child : children) {
        delete(child);
      }
    }
    file.delete();
  }

  /** Zips a file or folder into the app's external files, where another app can read it. */
  private String export(File source, String name) {
    // A missing source, or one whose files total 0 bytes such as an empty folder, gives a message
    // and writes no zip.
    if (!source.exists() || size(source) == 0) {
      return "Nothing to export";
    }
    // FileOutputStream truncates, so an export replaces the previous zip of the same name.
    File target = new File(activity.getExternalFilesDir(null), name + ".zip");
    try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(target))) {
      // Entry names start with the source's own name, e.g. exporting the cache folder gives
      // entries such as cache/img/a.png.
      zip(zip, source, source.getName());
    } catch (IOException e) {
      return "Export failed: " + e.getMessage();
    }
    // Readable by everyone, not only the owner; the result of setReadable is ignored.
    target.setReadable(true, false);
    return "Exported to " + target.getAbsolutePath();
  }

  private static void zip(ZipOutputStream zip, File file, String name) throws IOException {
    // A plain file becomes one entry at the given path; a folder adds no entry of its own, so
    // empty folders leave nothing in the zip.
    File[] children = file.listFiles();
    if (children == null) {
      zip.putNextEntry(new ZipEntry(name));
      // Streams the file into the current entry; closeEntry must follow before the next
      // putNextEntry.
      Files.copy(file.toPath(), zip);
      zip.closeEntry();
      return;
    }
    for (File child : children) {
      zip(zip, child, name + "/" + child.getName());
    }
  }
}
