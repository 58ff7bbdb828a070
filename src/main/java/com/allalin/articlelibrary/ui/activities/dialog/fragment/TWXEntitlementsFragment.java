/*
 * Shows the entitlements sign-in page in a web view and intercepts every navigation by its URI
 * scheme. Mail and phone links go to TWXUrlNavigator. Custom schemes reload the form, close the
 * activity, or answer JavaScript requests for custom vars, the token or device info. Set-token and
 * clear-token schemes save the project in a Room transaction and then load a result page or
 * finish. Other URLs load in the same view unless the query has do=signin, which goes through
 * LoginCalls.signIn. Page titles are forwarded to the switcher.
 */
package com.allalin.articlelibrary.ui.activities.dialog.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allalin.articlelibrary.data.retrofit.base.TWXRetroCallback;
import com.allalin.articlelibrary.data.retrofit.calls.LoginCalls;
import com.allalin.articlelibrary.data.room.RoomCallback;
import com.allalin.articlelibrary.data.room.TWXDatabase;
import com.allalin.articlelibrary.data.room.TWXDatabaseHelper;
import com.allalin.articlelibrary.data.userSettings.TWXReaderSettings;
import com.allalin.articlelibrary.databinding.LayoutEntitlementsBinding;
import com.allalin.articlelibrary.kits.TWXActivityKit;
import com.allalin.articlelibrary.kits.TWXDeviceKit;
import com.allalin.articlelibrary.kits.TWXJavaScriptKit;
import com.allalin.articlelibrary.kits.core.TWXLogger;
import com.allalin.articlelibrary.ui.TWXUrlNavigator;
import com.allalin.articlelibrary.ui.entitlements.TWXEntitlementsUtil;
import com.allalin.articlelibrary.util.analytics.TWXAnalyticsService;
import com.allalin.pageslibrary.views.webview.TWXWebView;

public class TWXEntitlementsFragment extends TWXBaseFragment {

    /**
     * Kept as a field so onAttach can read the web view's current title.
     */
    private LayoutEntitlementsBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = LayoutEntitlementsBinding.inflate(inflater, container, false);
        // The first page is the sign-in form, carrying the project's stored token as its "token"
        // parameter.
        String url = TWXEntitlementsUtil.urlForAction(project, collection, "signin_form", "token", project.getEntitlementToken(), getContext());
        binding.wvEntitlementsSignup.loadUrl(url);
        binding.wvEntitlementsSignup.setWebViewCallback(new TWXWebView.TWXCallbackWebViewImpl() {
            @Override
            public void onReceivedTitle(String title) {
                super.onReceivedTitle(title);
                switcher.updateTitle(title);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleUrls(url, view);
            }
        });
        return binding.getRoot();
    }

    /**
     * Returns true for every URL that has a scheme while the fragment is attached. It returns
     * false only when the activity is gone or the scheme is null. For example, a URI with scheme
     * "tp-close" finishes the activity.
     */
    private boolean handleUrls(String url, WebView webView) {
        Uri uri = Uri.parse(url);

        if (getActivity() == null) {
            return false;
        }

        // A relative or malformed URL parses with a null scheme, and the equalsIgnoreCase checks
        // below would throw on it.
        if (uri.getScheme() == null) {
            return false;
        }

        // Mail and telephone links are tried before any scheme match, so the navigator handles
        // them first.
        if (TWXUrlNavigator.onLoadUrlMailLink(uri, getActivity(), null) || TWXUrlNavigator.onLoadUrlTelephoneLink(uri, getActivity(), null)) {
            return true;
        } else if (uri.getScheme().equalsIgnoreCase("tp-entitlements-signin")) {

            loadUrl(webView, TWXEntitlementsUtil.urlForAction(project, collection, "signin_form", "token", project.getEntitlementToken(), getActivity()));
            return true;
        } else if (uri.getScheme().equalsIgnoreCase("tp-entitlements-register")) {

            // The register scheme is consumed with no action.
            return true;
        } else if (uri.getScheme().equalsIgnoreCase("tp-close")) {

            TWXActivityKit.finishWithMessage(1, getActivity());
            return true;
        } else if (uri.getScheme().equalsIgnoreCase("tp-get-custom-vars")) {

            TWXJavaScriptKit.runGetCustomVars(getActivity(), uri, webView, project);
            return true;
        } else if (uri.getScheme().equalsIgnoreCase("tp-entitlements-get-token") || uri.getScheme().equalsIgnoreCase("tp-entitlement-get-token")) {

            // The token is sent only when the current page shares the entitlements server's scheme
            // and authority.
            if (isOnEntitlementsServer(webView)) {
                TWXJavaScriptKit.runGetEntitlementToken(uri, webView, project.getEntitlementToken());
            }
            return true;
        } else if (uri.getScheme().equalsIgnoreCase("tp-device-info")) {

            if (isOnEntitlementsServer(webView)) {
                TWXJavaScriptKit.runGetDeviceInfo(uri, webView, TWXDeviceKit.getUUID(getActivity()), TWXReaderSettings.appVersion(getActivity()), TWXReaderSettings.appIdentifier(getActivity()), project.getEntitlementToken());
            }
            return true;
        } else if (uri.getScheme().equalsIgnoreCase("tp-entitlements-set-token") || uri.getScheme().equalsIgnoreCase("tp-entitlement-set-token")) {

            // The token travels as the URI host: a set-token URI whose host is abc123 stores
            // "abc123". A URI without a host yields null, which is stored as is.
            final String entitlementToken = uri.getHost();

            // The project update runs inside a transaction in executeQuery. Loading the success
            // page waits for onResult.
            TWXDatabaseHelper.executeTask(getContext(), new RoomCallback() {
                @Override
                public Object executeQuery(TWXDatabase database) {
                    database.runInTransaction(() -> {
                        project.setEntitlementToken(entitlementToken);
                        database.projectsDao().insert(project);
                    });
                    return null;
                }

                @Override
                public void onResult(Object result) {
                    TWXLogger.info(project.getId() + " | Setting entitlement token (1): " + entitlementToken);

                    // The analytics sign-in is sent only when the token reached the project and
                    // matches it, ignoring case.
                    if (project.hasEntitlementToken() && entitlementToken != null && entitlementToken.equalsIgnoreCase(project.getEntitlementToken())) {
                        TWXAnalyticsService.getInstance(getActivity()).signinWithEntitlementToken(entitlementToken, project);
                    }

                    String successUrl = TWXEntitlementsUtil.urlForAction(project, collection, "signin_succeeded", "token", entitlementToken, getActivity());
                    loadUrl(webView, successUrl);
                }
            });
            return true;
        } else if (uri.getScheme().equalsIgnoreCase("tp-entitlements-clear-token")) {

            TWXDatabaseHelper.executeTask(getContext(), new RoomCallback() {
                @Override
                public Object executeQuery(TWXDatabase database) {
                    database.runInTransaction(() -> {
                        // Clearing stores an empty string, not null.
                        project.setEntitlementToken("");
                        database.projectsDao().insert(project);
                    });
                    return null;
                }

                @Override
                public void onResult(Object result) {
                    TWXAnalyticsService.getInstance(getActivity()).signoutFromProject(project);

                    // The activity may have gone by the time the database task reports back.
                    if (getActivity() != null) {
                        TWXActivityKit.finishWithMessage(1, getActivity());
                    }
                }
            });
            return true;
        } else {

            // A missing "do" parameter counts as empty, so equalsIgnoreCase cannot throw. A URL
            // with ?do=signin goes to signIn; any other URL is loaded directly.
            String action = uri.getQueryParameter("do") == null ? "" : uri.getQueryParameter("do");
            if (!action.equalsIgnoreCase("signin")) {

                loadUrl(webView, url);
                return true;
            }

            LoginCalls.signIn(getActivity(), project, collection, uri, new TWXRetroCallback<Object>() {
                @Override
                public void onResponse(int responseCode, Object body) {
                    // The token is read from the project when the response arrives, after signIn
                    // has run.
                    loadUrl(webView, TWXEntitlementsUtil.urlForAction(project, collection, "signin_succeeded", "token", project.getEntitlementToken(), getActivity()));
                }

                @Override
                public void onFailure(Throwable throwable) {
                    // The failure's message is passed as the "error" parameter of the error page.
                    loadUrl(webView, TWXEntitlementsUtil.urlForAction(project, collection, "signin_error", "error", throwable.getMessage(), getActivity()));
                }
            });

            return true;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // On the first attach, onCreateView has not yet run, so switcher and binding are still
        // null. The title is restored only when an existing view is reattached.
        if (switcher != null && binding != null && binding.wvEntitlementsSignup != null) {
            switcher.updateTitle(binding.wvEntitlementsSignup.getTitle());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /** Only pages from the project's entitlements server get its token and the device's ids. */
    private boolean isOnEntitlementsServer(WebView webView) {
        // A null page URL becomes an empty string, which parses with a null scheme and authority.
        // Only the scheme and the authority (host and any port) are compared; paths are ignored.
        Uri page = Uri.parse(webView.getUrl() == null ? "" : webView.getUrl());
        Uri server = Uri.parse(project.getEntitlementsUrl());
        return TextUtils.equals(page.getScheme(), server.getScheme()) && TextUtils.equals(page.getAuthority(), server.getAuthority());
    }

    private void loadUrl(WebView webView, final String url) {
        // Posting queues the load on the view's message queue. This lets database and network
        // callbacks, and calls from inside shouldOverrideUrlLoading, start it after the current
        // callback returns.
        webView.post(() -> webView.loadUrl(url));
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
