/*
 * Lists the wallpapers of the category named in CategoryAdapter.selectedCategoryName in a
 * two-column grid. onCreate shows that name as the title, sets up the grid, and calls
 * loadWallpapers only when a network connection is up. loadWallpapers fetches a JSON document,
 * keeps the entries of that category, and attaches a WallpaperFeedAdapter over them. With no
 * network, no request is made and the grid stays empty without a message.
 */
package com.lanvalin.walljson;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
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

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.CategoryAdapter;
import app.adapter.WallpaperFeedAdapter;
import app.model.Wallpaper;

public class CategoryActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private WallpaperFeedAdapter adapter;
    private ArrayList<Wallpaper> wallpapers;
    private TextView titleView;

    private  boolean isNetworkAvailable(){
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, so the null check
        // must come first.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        titleView = findViewById(R.id.txtTitleCat);
        titleView.setText(CategoryAdapter.selectedCategoryName);

        recyclerView = findViewById(R.id.recWall);
        // Declares that item changes never resize the RecyclerView itself, which lets it skip
        // relayout of its own bounds.
        recyclerView.setHasFixedSize(true);

        // Initialize the layout manager with 2 columns
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);

        // Filled only by the response callback; the adapter is created once the whole response has
        // been parsed.
        wallpapers = new ArrayList<>();

        if(isNetworkAvailable()){
            loadWallpapers();
        }
    }

    /**
     * Public with a single View parameter, the signature a layout onClick handler needs. It closes
     * the screen.
     */
    public void exit(View view) {
        finish();
    }

    private void loadWallpapers() {
        final ProgressDialog loading = new ProgressDialog(this);
        loading.setMessage("Loading...");
        loading.show();

        // Volley runs both listeners on the main thread, so they can dismiss the dialog and touch
        // views directly.
        StringRequest requestStringRequest = new StringRequest(Request.Method.GET,
                "http://wallpapers.example/update/wallpaper_nba_basketball_db.json",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismissed before parsing, so the dialog also closes when the JSON turns
                        // out to be malformed.
                        loading.dismiss();
                        JSONArray array = null;
                        try {
                            // Expects an object with a "Data" array of objects that carry id,
                            // name_category, title and image.
                            array = new JSONObject(response).getJSONArray("Data");

                            for (int i = 0; i < array.length(); i++) {
                                JSONObject o = array.getJSONObject(i);
                                // Exact, case-sensitive match. For example, if 3 of 10 entries
                                // carry the selected name, 3 wallpapers are added.
                                if (o.getString("name_category").equals(CategoryAdapter.selectedCategoryName)){
                                    Wallpaper wallpaper = new Wallpaper(
                                            o.getInt("id"),
                                            o.getString("name_category"),
                                            o.getString("title"),
                                            o.getString("image")
                                    );
                                    wallpapers.add(wallpaper);
                                }
                            }

                            // Reached only if every entry parsed. A JSONException part-way through
                            // skips this, leaving the grid empty even though some wallpapers were
                            // already added.
                            adapter = new WallpaperFeedAdapter(wallpapers, CategoryActivity.this);
                            recyclerView.setAdapter(adapter);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loading.dismiss();
                        // The error text follows "Error" with no separator.
                        Toast.makeText(CategoryActivity.this, "Error" + error.toString(), Toast.LENGTH_SHORT).show();
                    }
                }
        );

        // Each call creates a new request queue.
        Volley.newRequestQueue(this).add(requestStringRequest);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
