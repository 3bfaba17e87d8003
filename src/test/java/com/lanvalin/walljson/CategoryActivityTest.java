/*
 * Starts CategoryActivity with a fixed category against a WallpaperServer rooted in a fresh
 * temporary folder. It then watches the progress dialog, the toast and the grid's adapter to tell
 * which failure branch ran. Try-with-resources closes each test's server before the next test
 * starts its own.
 */
package com.lanvalin.walljson;

import static com.lanvalin.walljson.AppTestSupport.idleUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import androidx.recyclerview.widget.RecyclerView;
import app.adapter.CategoryAdapter;
import com.querty12345.basketball_nba_wallpaper.R;
import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.WallpaperServer;

/** CategoryActivity's failure paths: the server's error, a malformed document, no network. */
@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {
    @Rule
    public TemporaryFolder www = new TemporaryFolder();

    private CategoryActivity open() {
        // The category is set through a static field before setup runs onCreate; static state
        // outlives each test, so every test sets it again.
        CategoryAdapter.selectedCategoryName = "Lakers";
        return Robolectric.buildActivity(CategoryActivity.class).setup().get();
    }

    @Test
    public void serverErrorShowsErrorToast() throws Exception {
        try (WallpaperServer server = new WallpaperServer(www.getRoot())) {
            // The root is left empty; the test expects an error toast and a dialog that is already
            // dismissed.
            open();
            idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error"));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void malformedDocumentLeavesGridEmpty() throws Exception {
        // The file sits at the same path MainActivity requests, so a response does arrive, but its
        // JSON breaks off in the middle of an object.
        File json = new File(www.newFolder("update"), "wallpaper_nba_basketball_db.json");
        Files.writeString(json.toPath(), "{\"Data\": [{\"id\": 1,");
        try (WallpaperServer server = new WallpaperServer(www.getRoot())) {
            CategoryActivity category = open();
            // The test waits on the dialog rather than on an adapter, since a parse failure is
            // expected to hide the dialog while setting no adapter and showing no toast.
            idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertNull(((RecyclerView) category.findViewById(R.id.recWall)).getAdapter());
            assertNull(ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void noNetworkMakesNoRequest() {
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the activity is expected to skip the request entirely, so no
        // dialog is ever created and getLatestDialog stays null.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        open();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
