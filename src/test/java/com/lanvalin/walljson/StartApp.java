/*
 * Starts MainActivity with the wallpaper server running, waits, prints each visible list row's
 * title or an ad marker, then draws the whole window into a PNG file.
 */
package com.lanvalin.walljson;

import static com.lanvalin.walljson.AppTestSupport.idleUntil;
import static com.lanvalin.walljson.AppTestSupport.startMain;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.querty12345.basketball_nba_wallpaper.R;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import server.WallpaperServer;

/**
 * The start command (README): launches the app as the launcher does, on the wallpaper server's
 * stand-in, prints what the home screen lists and writes target/screen.png. Not part of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Closing the server at the end of this block also clears the proxy properties it set.
        try (WallpaperServer server = new WallpaperServer(WallpaperServer.WWW)) {
            MainActivity main = startMain();
            RecyclerView list = main.findViewById(R.id.recMain);
            // The condition is never true, so this waits as long as idleUntil permits rather than
            // stopping once some state is reached.
            idleUntil(() -> false); // lets the images and the native ad arrive
            // Only the rows the RecyclerView has attached as child views are counted, not every
            // item its adapter holds.
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView title = list.getChildAt(i).findViewById(R.id.txtWall);
                // A row without a txtWall view is taken to be the ad row.
                System.out.println(title != null ? title.getText() : "[native ad]");
            }
            View screen = main.getWindow().getDecorView();
            // Measuring and laying out at the window's current size with EXACTLY fixes the bounds
            // that the bitmap below is drawn at.
            screen.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, screen.getWidth(), screen.getHeight());
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            // FileOutputStream throws if the target folder does not exist.
            try (OutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen written to target/screen.png");
        }
    }
}
