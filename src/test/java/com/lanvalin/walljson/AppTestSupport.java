package com.lanvalin.walljson;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.querty12345.basketball_nba_wallpaper.R;
import com.squareup.picasso.PicassoProvider;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;

/** The host's part in tests: starts the app as the launcher does and waits for network results. */
final class AppTestSupport {
    private AppTestSupport() {
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) { // at most ~10 s
            // The real sleep gives network and decode threads time to finish.
            Thread.sleep(20);
            // also advances the fake clock: Picasso holds its results 200 ms
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Launches MainActivity and waits for its home feed. */
    static MainActivity startMain() throws InterruptedException {
        // Set up before the activity, which loads images through Picasso.
        Robolectric.setupContentProvider(PicassoProvider.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recMain);
        // The adapter appears only once the server's response is handled.
        idleUntil(() -> list.getAdapter() != null);
        return main;
    }

    /** Lays the list out tall enough for every row and returns the row at position. */
    static View row(RecyclerView list, int position) {
        // 8000 px tall so every row gets bound and findViewHolderForAdapterPosition returns a
        // holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row's card or container and returns the activity it started. */
    static Intent tap(MainActivity main, RecyclerView list, int position) {
        View row = row(list, position);
        // Which view exists depends on the row's layout.
        View target = row.findViewById(R.id.cdWall) != null ? row.findViewById(R.id.cdWall) : row.findViewById(R.id.linearLayout);
        target.performClick();
        // Null if the click started no activity.
        return shadowOf(main).getNextStartedActivity();
    }
}
