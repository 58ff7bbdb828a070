package com.allalin.articlelibrary.util.analytics;

import static com.allalin.articlelibrary.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.DatabaseUtils;

import com.allalin.articlelibrary.Screens;
import com.allalin.articlelibrary.data.room.TWXDatabase;
import com.allalin.articlelibrary.data.room.models.TWXCollection;
import com.allalin.articlelibrary.data.room.models.TWXContentItem;
import com.allalin.articlelibrary.data.room.models.TWXProject;
import com.allalin.articlelibrary.data.userSettings.TWXPreferences;
import com.allalin.articlelibrary.data.userSettings.TWXReaderSettings;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.util.Date;

import standins.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class TWXAnalyticsServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final TWXProject project = Screens.project("", null);
    private final TWXCollection collection = new TWXCollection("collection-1", "Spring issue", null);
    private PlatformServer platform;
    private TWXAnalyticsService service;

    @Before
    public void setUp() throws Exception {
        platform = startPlatform();
        service = TWXAnalyticsService.getInstance(app);
        service.startSessionForProject(new Date(), project);
    }

    @After
    public void tearDown() {
        platform.stop();
    }

    private static PlatformServer startPlatform() throws Exception {
        return (PlatformServer) new PlatformServer(URI.create(TWXReaderSettings.platformUrl()).getPort()).start();
    }

    private long rows(String where) {
        return DatabaseUtils.queryNumEntries(TWXDatabase.getInstance(app).getReadableDatabase(), "analytics_data", where);
    }

    private JSONObject batch(int index) throws Exception {
        String batch = platform.batches.get(index);
        assertTrue(batch.startsWith(TWXReaderSettings.applicationId() + " "));
        return new JSONObject(batch.substring(batch.indexOf(' ') + 1));
    }

    @Test
    public void theTwentiethQueuedViewUploadsTheBatchAndDeletesIt() throws Exception {
        service.trackCollectionIdView(collection, project, "grid");
        for (int page = 1; page < 19; page++) {
            service.trackContentItemIdView(project, collection, new TWXContentItem("item-" + page, "Item", null), page);
        }
        assertEquals(19, rows(null));
        assertTrue(platform.batches.isEmpty());

        service.trackContentItemIdView(project, collection, new TWXContentItem("item-19", "Item", null), 19);
        waitFor(() -> rows(null) == 0);
        assertEquals(1, platform.batches.size());
        assertEquals(20, batch(0).getJSONArray("views").length());
        assertEquals("collection", batch(0).getJSONArray("views").getJSONObject(0).getString("view_type"));
    }

    @Test
    public void aFailedUploadRequeuesItsRowsForTheNextSession() throws Exception {
        platform.stop();
        service.trackCollectionIdView(collection, project, "grid");
        service.stopSessionForProject(new Date(1_700_000_000_123L), new Date(1_700_000_060_000L));
        waitFor(() -> rows("session_id IS NULL") == 2);

        platform = startPlatform();
        service.stopSessionForProject(new Date(1_700_000_000_123L), new Date(1_700_000_060_000L));
        waitFor(() -> rows(null) == 0);
        JSONObject batch = batch(0);
        assertEquals(1, batch.getJSONArray("views").length());
        assertEquals(2, batch.getJSONArray("sessions").length());
        assertEquals(1_700_000_000L, batch.getJSONArray("sessions").getJSONObject(0).getLong("start_time"));
    }

    @Test
    public void signingInAndOutRelogsTheLastViewWithTheToken() throws Exception {
        service.signinWithEntitlementToken("token-1", project);
        TWXPreferences.setAnalyticsEnabled(app, false);
        service.trackCollectionIdView(collection, project, "grid");
        assertEquals(0, rows(null));
        TWXPreferences.setAnalyticsEnabled(app, true);

        service.trackCollectionIdView(collection, project, "grid");
        service.signinWithEntitlementToken("token-1", project);
        service.signoutFromProject(project);
        service.setAnalyticsCollectionEnabled(false, true);
        waitFor(() -> rows(null) == 0);
        assertEquals("token-1", batch(0).getJSONArray("views").getJSONObject(1).getString("entitlement_token"));
        assertEquals("", batch(0).getJSONArray("views").getJSONObject(2).getString("entitlement_token"));

        service.setAnalyticsCollectionEnabled(false, true);
        Screens.idle();
        assertEquals(1, platform.batches.size());
    }
}
