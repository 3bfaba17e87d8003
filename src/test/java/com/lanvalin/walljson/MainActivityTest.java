/*
 * Runs MainActivity against a WallpaperServer on the shared WWW folder and checks its four grid
 * modes, the search and the ads. The served feed holds seven wallpapers, three of them tagged
 * Celtics, so the home grid shows eight rows with the native-ad row at position 4. Row views are
 * read after AppTestSupport.row lays the list out. Taps capture the Intent instead of starting the
 * next activity. Ad behaviour is followed through messages logged under the myApp tag.
 */
package com.lanvalin.walljson;

import static com.lanvalin.walljson.AppTestSupport.idleUntil;
import static com.lanvalin.walljson.AppTestSupport.row;
import static com.lanvalin.walljson.AppTestSupport.startMain;
import static com.lanvalin.walljson.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.adapter.WallpaperFeedAdapter;
import app.config.AdConfig;
import app.model.Wallpaper;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.querty12345.basketball_nba_wallpaper.R;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import server.WallpaperServer;
import util.FavoriteDatabase;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private WallpaperServer server;
    private MainActivity main;
    private RecyclerView list;

    @Before
    public void start() throws Exception {
        server = new WallpaperServer(WallpaperServer.WWW);
        main = startMain();
        list = main.findViewById(R.id.recMain);
    }

    @After
    public void stop() {
        server.close();
    }

    private List<String> feedTitles() {
        List<String> titles = new ArrayList<>();
        // The ad row is included here and reads as an empty title.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((WallpaperFeedAdapter) list.getAdapter()).getItem(i).getTitle());
        }
        return titles;
    }

    @Test
    public void homeFeedListsServerWallpapersWithAnAdRow() {
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // The ad row sits after the fourth wallpaper, showing as "" at position 4.
        assertEquals(List.of("Purple Court", "Gold Jersey", "Showtime Logo", "Green Court", "",
                "Parquet Floor", "Clover Logo", "Red Court"), feedTitles());
        assertEquals("Gold Jersey", ((TextView) row(list, 1).findViewById(R.id.txtWall)).getText().toString());
        // View type 1 marks the native-ad row.
        assertEquals(1, list.getAdapter().getItemViewType(4));
    }

    private void search(String text) throws InterruptedException {
        // Each filter pass is expected to publish a new filteredWallpapers list, so a change of
        // this static reference shows that publishing has happened.
        List<Wallpaper> before = WallpaperFeedAdapter.filteredWallpapers;
        EditText searchView = main.findViewById(R.id.edtSearch);
        searchView.setText(text);
        idleUntil(() -> WallpaperFeedAdapter.filteredWallpapers != before);
    }

    @Test
    public void searchFiltersByTitleOrCategoryInAnyCase() throws Exception {
        // Robolectric filters at once; here the worker thread's half runs alone, as on a device
        Filter filter = ((WallpaperFeedAdapter) list.getAdapter()).getFilter();
        // Reflection reaches the protected performFiltering so it can run without publishResults.
        Method performFiltering = filter.getClass().getDeclaredMethod("performFiltering", CharSequence.class);
        performFiltering.setAccessible(true);
        performFiltering.invoke(filter, "celtics");
        // Filtering alone must not change the rows shown; only publishing does.
        assertEquals(8, list.getAdapter().getItemCount());
        search("celtics");
        assertEquals(List.of("Green Court", "Parquet Floor", "Clover Logo"), feedTitles());
        // Matching ignores case and checks titles as well as category tags: "celtics" hits three
        // tags and "COURT" hits three titles. The filtered lists hold no ad row.
        search("COURT");
        assertEquals(List.of("Purple Court", "Green Court", "Red Court"), feedTitles());
        search("Celtics");
        assertEquals(List.of("Green Court", "Parquet Floor", "Clover Logo"), feedTitles());
        search("");
        // An empty query brings back all eight rows, the ad row with them.
        assertEquals(8, list.getAdapter().getItemCount());
    }

    @Test
    public void categoryTapOpensThatCategoryOnly() throws Exception {
        main.findViewById(R.id.btnCategories).performClick();
        // Category position 1 is Celtics.
        assertEquals("Celtics", ((TextView) row(list, 1).findViewById(R.id.txtApp)).getText().toString());
        Intent intent = tap(main, list, 1);
        CategoryActivity category = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        assertEquals("Celtics", ((TextView) category.findViewById(R.id.txtTitleCat)).getText().toString());
        RecyclerView grid = category.findViewById(R.id.recWall);
        idleUntil(() -> grid.getAdapter() != null);
        // Only the three Celtics wallpapers may appear.
        assertEquals(3, grid.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            assertEquals("Celtics", ((WallpaperFeedAdapter) grid.getAdapter()).getItem(i).getTag());
        }
        // btnExit must finish the activity.
        category.findViewById(R.id.btnExit).performClick();
        assertTrue(category.isFinishing());
    }

    @Test
    public void favoritesListShowsStoredOnesAndOpensDetail() {
        // Stored straight into preferences before the button is pressed, since showFavorites reads
        // storage on each press.
        new FavoriteDatabase().addFavorite(RuntimeEnvironment.getApplication(),
                new Wallpaper(6, "Celtics", "Clover Logo", "http://wallpapers.example/images/celtics_logo.png"));
        main.findViewById(R.id.btnFavorites).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Clover Logo", ((TextView) row(list, 0).findViewById(R.id.txtWall)).getText().toString());
        Intent intent = tap(main, list, 0);
        assertEquals(DetailWallpaperActivity.class.getName(), intent.getComponent().getClassName());
        // The position is the row's index within the favorites list, and pendingFlag 2 makes the
        // detail screen read from that list.
        assertEquals(0, intent.getIntExtra("position", -1));
        assertEquals(2, MainActivity.pendingFlag);
    }

    @Test
    public void moreAppsTapViewsItsUrl() {
        main.findViewById(R.id.btnMoreApps).performClick();
        assertEquals("Dunk Trainer", ((TextView) row(list, 1).findViewById(R.id.txtApp)).getText().toString());
        Intent intent = tap(main, list, 1);
        // The row's url goes out as the data of an ACTION_VIEW Intent.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://apps.example/dunk-trainer", intent.getDataString());
    }

    private long logged(String message) {
        // Counts exact-match messages under the myApp tag; the counts build up over a test, so
        // each check compares a running total.
        return ShadowLog.getLogsForTag("myApp").stream().filter(log -> log.msg.equals(message)).count();
    }

    @Test
    public void secondTapGoesThroughTheInterstitial() throws Exception {
        // The first interstitial must be loaded before any tap, because the second tap is expected
        // to show it.
        idleUntil(() -> logged("onAdLoaded") == 1);
        Intent first = tap(main, list, 0);
        assertEquals(0, first.getIntExtra("position", -1));
        // The first tap opens the detail directly, with no ad.
        assertEquals(0, logged("The ad was shown."));

        Intent second = tap(main, list, 3);
        // By the time the second tap's Intent is captured, the ad has been shown and dismissed
        // once each.
        assertEquals(1, logged("The ad was shown."));
        assertEquals(1, logged("The ad was dismissed."));
        assertEquals(3, second.getIntExtra("position", -1));
        // pendingFlag 1 marks a tap from the home feed.
        assertEquals(1, MainActivity.pendingFlag);
        idleUntil(() -> logged("onAdLoaded") == 2); // the next one is loaded after dismissal

        // A third tap, on position 5 just after the ad row, goes straight through, so the shown
        // count stays at 1.
        assertEquals(5, tap(main, list, 5).getIntExtra("position", -1));
        assertEquals(1, logged("The ad was shown."));
    }

    @Test
    public void nativeAdRowShowsTheLoadedAd() throws Exception {
        // Position 4 is the ad row; its placeholder fills in once the native ad has loaded.
        RelativeLayout placeholder = row(list, 4).findViewById(R.id.fl_adplaceholder);
        idleUntil(() -> placeholder.getChildCount() > 0);
        // Exactly one NativeAdView must be added to the placeholder.
        assertEquals(1, placeholder.getChildCount());
        assertTrue(placeholder.getChildAt(0) instanceof NativeAdView);
        assertEquals(Color.parseColor(AdConfig.nativeBackgroundColor), ((ColorDrawable) placeholder.getBackground()).getColor());
        // The loaded ad's headline is expected to equal the unit id.
        assertEquals(AdConfig.nativeUnitId, ((TextView) placeholder.findViewById(R.id.ad_headline)).getText().toString());
        // Body, call-to-action and stars are expected hidden while still taking space; the icon is
        // expected removed from the layout.
        assertEquals(View.INVISIBLE, placeholder.findViewById(R.id.ad_body).getVisibility());
        assertEquals(View.INVISIBLE, placeholder.findViewById(R.id.ad_call_to_action).getVisibility());
        assertEquals(View.GONE, placeholder.findViewById(R.id.ad_app_icon).getVisibility());
        assertEquals(View.INVISIBLE, placeholder.findViewById(R.id.ad_stars).getVisibility());
    }
}
