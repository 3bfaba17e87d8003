/*
 * Keeps favorite wallpapers as one JSON array string under a single SharedPreferences key. Every
 * change reads the whole array, edits it as a list and writes all of it back. Membership goes by
 * Wallpaper.equals, which compares ids only. Adding an id that is already stored does nothing,
 * even when the title differs, and removing drops the stored entry with that id.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.model.Wallpaper;

/**
 * Favorite wallpapers kept on the device, as one JSON array in SharedPreferences.
 */
public class FavoriteDatabase {
    private static final String PREFS_NAME = "favorites";
    private static final String KEY = "wallpapers";

    public ArrayList<Wallpaper> getFavorites(Context context) {
        ArrayList<Wallpaper> favorites = new ArrayList<>();
        try {
            // On a first run nothing is stored, so "[]" is read and an empty list comes back.
            JSONArray array = new JSONArray(prefs(context).getString(KEY, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                favorites.add(new Wallpaper(o.getInt("id"), o.getString("name_category"),
                        o.getString("title"), o.getString("image")));
            }
        } catch (JSONException e) {
            // If an entry is malformed, the entries before it are returned and the rest are
            // dropped; a later add or remove then saves only those.
            e.printStackTrace();
        }
        return favorites;
    }

    public void addFavorite(Context context, Wallpaper wallpaper) {
        ArrayList<Wallpaper> favorites = getFavorites(context);
        if (!favorites.contains(wallpaper)) {
            favorites.add(wallpaper);
            save(context, favorites);
        }
    }

    public void removeFavorite(Context context, Wallpaper wallpaper) {
        ArrayList<Wallpaper> favorites = getFavorites(context);
        if (favorites.remove(wallpaper)) {
            save(context, favorites);
        }
    }

    private void save(Context context, ArrayList<Wallpaper> favorites) {
        JSONArray array = new JSONArray();
        try {
            for (Wallpaper wallpaper : favorites) {
                array.put(new JSONObject().put("id", wallpaper.getId())
                        .put("name_category", wallpaper.getTag())
                        .put("title", wallpaper.getTitle())
                        .put("image", wallpaper.getImageUrl()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // apply writes to disk later but updates the in-memory preferences at once, so a
        // getFavorites right after this sees the change.
        prefs(context).edit().putString(KEY, array.toString()).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
