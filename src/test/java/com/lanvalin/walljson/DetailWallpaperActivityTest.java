/*
 * Drives DetailWallpaperActivity through real taps on MainActivity's grid, with a WallpaperServer
 * on the shared WWW folder. Native graphics mode gives bitmaps real pixels, so the wallpaper that
 * is shown or set is identified by the colour of its pixel (0, 0). Favorites go through
 * FavoriteDatabase in the application's preferences, and downloads are checked inside
 * MainActivity.appFolder.
 */
package com.lanvalin.walljson;

import static com.lanvalin.walljson.AppTestSupport.idleUntil;
import static com.lanvalin.walljson.AppTestSupport.startMain;
import static com.lanvalin.walljson.AppTestSupport.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import app.model.Wallpaper;
import com.querty12345.basketball_nba_wallpaper.R;
import java.io.File;
import java.time.Duration;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import server.WallpaperServer;
import util.FavoriteDatabase;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetailWallpaperActivityTest {
    private static final int SHOWTIME_LOGO = 0xFF3A1A5E; // the colour of feed position 2's image
    private WallpaperServer server;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        // The server must be up before startMain, because MainActivity requests its document in
        // onCreate.
        server = new WallpaperServer(WallpaperServer.WWW);
        main = startMain();
    }

    @After
    public void stop() {
        server.close();
    }

    private DetailWallpaperActivity open(Intent intent, Bundle savedState) throws InterruptedException {
        ActivityController<DetailWallpaperActivity> controller = Robolectric.buildActivity(DetailWallpaperActivity.class, intent);
        // A non-null savedState goes through setup(Bundle), as when the system recreates the
        // activity.
        DetailWallpaperActivity detail = (savedState == null ? controller.setup() : controller.setup(savedState)).get();
        ImageView image = detail.findViewById(R.id.imgWallDetail);
        // Waits until the image has a drawable and a non-zero width, so callers read an image that
        // is loaded and laid out.
        idleUntil(() -> image.getDrawable() != null && image.getWidth() > 0);
        return detail;
    }

    private DetailWallpaperActivity openFromList(int position) throws InterruptedException {
        // tap returns the Intent that the row click started; Robolectric only records it, so it is
        // launched here by hand.
        return open(tap(main, main.findViewById(R.id.recMain), position), null);
    }

    private static int shownColor(DetailWallpaperActivity detail) {
        ImageView image = detail.findViewById(R.id.imgWallDetail);
        // The top-left pixel stands for the whole image in these checks.
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0);
    }

    private static List<Wallpaper> favorites() {
        return new FavoriteDatabase().getFavorites(RuntimeEnvironment.getApplication());
    }

    @Test
    public void showsTheTappedWallpaperOrTheSavedPosition() throws Exception {
        assertEquals(SHOWTIME_LOGO, shownColor(openFromList(2)));
        Bundle saved = new Bundle();
        saved.putInt("position", 3);
        // This Intent carries no position, so the saved Bundle's position 3 decides what is shown.
        assertEquals(0xFF007A33, shownColor(open(new Intent(main, DetailWallpaperActivity.class), saved)));
    }

    @Test
    public void setWallpaperAfterTheAdCountdown() throws Exception {
        DetailWallpaperActivity detail = openFromList(2);
        // The click first shows the ad layout; advancing the main looper 2100 ms must be enough
        // for the countdown to end and the wallpaper to be set.
        detail.findViewById(R.id.setwallpaper).performClick();
        View adLayout = detail.findViewById(R.id.loadAds);
        assertEquals(View.VISIBLE, adLayout.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(View.GONE, adLayout.getVisibility());
        assertEquals("Successful Set wallpaper", ShadowToast.getTextOfLatestToast());
        WallpaperManager manager = WallpaperManager.getInstance(detail);
        // The system wallpaper must carry the tapped image's colour, which proves that the bitmap
        // set is the one shown.
        assertEquals(SHOWTIME_LOGO, shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
    }

    @Test
    public void favoriteIsStoredAndShownAgainUntilRemoved() throws Exception {
        Intent intent = tap(main, main.findViewById(R.id.recMain), 2);
        DetailWallpaperActivity detail = open(intent, null);
        View favorite = detail.findViewById(R.id.favorite);
        // The button's tag holds its state: gray means not stored, red means stored.
        assertEquals("gray", favorite.getTag());
        favorite.performClick();
        assertEquals("red", favorite.getTag());
        assertEquals(List.of("Showtime Logo"), favorites().stream().map(Wallpaper::getTitle).toList());

        // The same Intent opens a fresh activity, which must read the stored favorite back and
        // show red.
        View reopened = open(intent, null).findViewById(R.id.favorite);
        assertEquals("red", reopened.getTag());
        reopened.performClick();
        assertEquals("gray", reopened.getTag());
        assertTrue(favorites().isEmpty());
    }

    @Test
    public void downloadSavesTitleJpgIntoAppFolder() throws Exception {
        DetailWallpaperActivity detail = openFromList(2);
        detail.findViewById(R.id.download).performClick();
        // The file is named after the title plus .jpg.
        File saved = new File(MainActivity.appFolder, "Showtime Logo.jpg");
        assertTrue(saved.length() > 0);
        assertEquals("Saved successfully Showtime Logo", ShadowToast.getTextOfLatestToast());
        // The first broadcast must be a media-scanner request for the saved file's path.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(saved.getAbsolutePath(), scan.getData().getPath());
    }

    @Test
    public void fromFavoritesActsOnTheShownWallpaperAndKeepsFilesInAppFolder() throws Exception {
        FavoriteDatabase db = new FavoriteDatabase();
        // Feed position 1 is also Gold Jersey, but favorites position 1 is the second entry, so
        // the colour check proves the detail read the favorites list.
        db.addFavorite(main, new Wallpaper(2, "Lakers", "Gold Jersey", "http://wallpapers.example/images/lakers_jersey.png"));
        db.addFavorite(main, new Wallpaper(9, "Celtics", "../x", "http://wallpapers.example/images/celtics_logo.png"));
        main.findViewById(R.id.btnFavorites).performClick();
        // After the favorites button, a row tap sets pendingFlag to 2, so the detail reads
        // WallpaperAdapter's list.
        DetailWallpaperActivity detail = openFromList(1);
        assertEquals(0xFF0B4D26, shownColor(detail));

        detail.findViewById(R.id.download).performClick();
        // The title "../x" holds a parent-directory step: the download must not create x.jpg
        // beside appFolder, must leave appFolder empty and must show the failure toast.
        assertFalse(new File(MainActivity.appFolder.getParentFile(), "x.jpg").exists());
        assertArrayEquals(new String[0], MainActivity.appFolder.list());
        assertEquals("There is a mistake.", ShadowToast.getTextOfLatestToast());

        View favorite = detail.findViewById(R.id.favorite);
        assertEquals("red", favorite.getTag());
        // Removal goes by id, so only id 9 leaves and Gold Jersey stays.
        favorite.performClick();
        assertEquals(List.of("Gold Jersey"), favorites().stream().map(Wallpaper::getTitle).toList());
    }
}
