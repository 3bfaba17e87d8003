/*
 * Fetches one JSON document with Volley when the activity is created, splits its Data, Category
 * and MoreApps arrays into three in-memory lists, and lets the four show methods swap the grid's
 * adapter among them. While parsing, a native-ad row is spliced into the wallpaper list, so the
 * feed adapter gets ads and wallpapers in one list. The search box filters only once the feed
 * adapter exists, which is after the first response arrives. Favorites are read from
 * FavoriteDatabase again on every showFavorites call.
 */
package com.lanvalin.walljson;

import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.querty12345.basketball_nba_wallpaper.R;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.CategoryAdapter;
import app.adapter.MoreAppsAdapter;
import app.adapter.WallpaperAdapter;
import app.adapter.WallpaperFeedAdapter;
import app.model.Category;
import app.model.MoreApp;
import app.model.Wallpaper;
import util.FavoriteDatabase;

/**
 * Home screen: loads the server's one JSON document, then its buttons switch one grid between the
 * wallpaper feed, the categories, the stored favorites and the other apps.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Which list DetailWallpaperActivity reads by position: 1 the feed's, 2 WallpaperAdapter's.
     */
    public static int pendingFlag;
    /**
     * The app's pictures folder, where DetailWallpaperActivity saves downloads.
     */
    public static File appFolder;
    /**
     * The home feed gets a native-ad row after every this many wallpapers.
     */
    private static final int AD_INTERVAL = 4;

    private RecyclerView recyclerView;
    /**
     * Null until the first response is handled; the search watcher checks for this, so typing
     * before then does nothing.
     */
    private WallpaperFeedAdapter feedAdapter;
    /**
     * Filled once by loadData and reused by every showHome call; holds wallpapers and ad rows
     * together in feed order.
     */
    private final ArrayList<Wallpaper> wallpapers = new ArrayList<>();
    private final ArrayList<Category> categories = new ArrayList<>();
    private final ArrayList<MoreApp> moreApps = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Assigned before loadData starts, so it is set before any row exists to be tapped.
        appFolder = getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        recyclerView = findViewById(R.id.recMain);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        EditText searchView = findViewById(R.id.edtSearch);
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (feedAdapter != null) {
                    // Every edit re-filters, including clearing the box; an empty query is
                    // expected to bring the full feed back, ad row included.
                    feedAdapter.getFilter().filter(s);
                }
            }
        });

        loadData();
    }

    private void loadData() {
        // Volley delivers both callbacks on the main thread, so the listeners can touch the lists
        // and the RecyclerView directly.
        StringRequest request = new StringRequest(Request.Method.GET,
                "http://wallpapers.example/update/wallpaper_nba_basketball_db.json",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject root = new JSONObject(response);
                            JSONArray data = root.getJSONArray("Data");
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject o = data.getJSONObject(i);
                                wallpapers.add(new Wallpaper(o.getInt("id"), o.getString("name_category"),
                                        o.getString("title"), o.getString("image")));
                                // An ad row follows each fourth wallpaper. With seven entries, i =
                                // 3 gives (3 + 1) % 4 == 0, so the ad lands at feed position 4,
                                // and i = 7 is never reached, giving eight rows. The ad row has id
                                // -1, type 1 and a null image.
                                if ((i + 1) % AD_INTERVAL == 0) {
                                    wallpapers.add(new Wallpaper(-1, "", "", null, 1));
                                }
                            }
                            JSONArray categoryArray = root.getJSONArray("Category");
                            for (int i = 0; i < categoryArray.length(); i++) {
                                JSONObject o = categoryArray.getJSONObject(i);
                                categories.add(new Category(o.getString("name"), o.getString("image")));
                            }
                            JSONArray appArray = root.getJSONArray("MoreApps");
                            for (int i = 0; i < appArray.length(); i++) {
                                JSONObject o = appArray.getJSONObject(i);
                                moreApps.add(new MoreApp(o.getString("title"), o.getString("image"), o.getString("url")));
                            }
                        } catch (JSONException e) {
                            // A missing key or a bad value stops parsing at that point: entries
                            // already added stay, and the arrays after it are not read.
                            e.printStackTrace();
                        }
                        // Runs whether or not parsing failed, so the feed shows whatever was
                        // parsed, which may be nothing.
                        showHome(null);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The lists stay empty and no adapter is set; loadData is called only from
                        // onCreate, so nothing retries.
                        Toast.makeText(MainActivity.this, "Error" + error.toString(), Toast.LENGTH_SHORT).show();
                    }
                }
        );
        // A new request queue is made on each call, which is once per onCreate.
        Volley.newRequestQueue(this).add(request);
    }

    /**
     * A new feed adapter each time, as CategoryActivity's feed replaces the adapter's static lists.
     */
    public void showHome(View view) {
        feedAdapter = new WallpaperFeedAdapter(wallpapers, this);
        recyclerView.setAdapter(feedAdapter);
    }

    public void showCategories(View view) {
        // Built from the list parsed at load time, so it is empty if the response has not arrived
        // or has failed.
        recyclerView.setAdapter(new CategoryAdapter(categories, this));
    }

    public void showFavorites(View view) {
        // Storage is read on each press, so favorites added on the detail screen appear the next
        // time this button is pressed.
        recyclerView.setAdapter(new WallpaperAdapter(new FavoriteDatabase().getFavorites(this), this));
    }

    public void showMoreApps(View view) {
        recyclerView.setAdapter(new MoreAppsAdapter(moreApps, this));
    }
}
