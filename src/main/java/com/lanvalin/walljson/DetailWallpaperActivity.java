/*
 * Shows one wallpaper full screen and lets the user set it as the device wallpaper, save it to
 * MainActivity.appFolder, or mark it as a favorite. The wallpaper comes from the list chosen by
 * MainActivity.pendingFlag (1 is the feed adapter's, 2 is WallpaperAdapter's) at the index held in
 * position. Picasso loads the image into wallpaperView, and setWallpaper and saveWallpaper both
 * take their bitmap back from that view. The favorite state starts from FavoriteDatabase and then
 * lives in the button's tag, which is flipped on each click together with the database entry.
 */
package com.lanvalin.walljson;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.querty12345.basketball_nba_wallpaper.R;
import com.squareup.picasso.Picasso;
import com.unity3d.ads.UnityAds;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import app.adapter.WallpaperAdapter;
import app.adapter.WallpaperFeedAdapter;
import app.model.Wallpaper;
import app.config.AdConfig;
import util.FavoriteDatabase;

public class DetailWallpaperActivity extends AppCompatActivity {

    FavoriteDatabase favoriteDb;
    private ImageView wallpaperView;
    RelativeLayout adLayout;
    int position = 0;

    private void setWallpaper() {
        // Requires the view to hold a BitmapDrawable, which it does once Picasso has delivered the
        // image.
        Bitmap bitmap=((BitmapDrawable)wallpaperView.getDrawable()).getBitmap();
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
        try {
            wallpaperManager.setBitmap(bitmap);
            Toast.makeText(this,"Successful Set wallpaper",Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(this,"There is a mistake.",Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links. Appending the separator stops a sibling
     * folder sharing the prefix from passing: for folder /sd/App, base is "/sd/App/", so
     * /sd/AppX/a.jpg fails, and a title of "../x" resolves to /sd/x.jpg and fails too.
     */
    private static boolean isInsideFolder(File file, File folder) throws IOException {
        String base = folder.getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }

    private static void scanMediaFile(Context context, Uri uri) {
        // Asks the media scanner to index the new file so gallery apps can list it.
        final Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanFileIntent.setData(uri);
        context.sendBroadcast(scanFileIntent);
    }
    /**
     * Linear search using Wallpaper.equals; a null list counts as no favorites.
     */
    public boolean isFavorite(Wallpaper wallpaper) {
        List<Wallpaper> favorites = favoriteDb.getFavorites(this);
        if (favorites != null) {
            for (Wallpaper favorite : favorites) {
                if (favorite.equals(wallpaper)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The wallpaper at position in the list that pendingFlag picks: 2 is WallpaperAdapter's, else
     * the feed's.
     */
    private Wallpaper shownWallpaper() {
        // Any pendingFlag other than 2 reads the feed list.
        return (MainActivity.pendingFlag == 2 ? WallpaperAdapter.filteredWallpapers
                : WallpaperFeedAdapter.filteredWallpapers).get(position);
    }

    public void saveWallpaper()
    {
        int source = MainActivity.pendingFlag;
        if(source == 1)
        {
            Picasso.get().load(WallpaperFeedAdapter.filteredWallpapers.get(position).getImageUrl()).into(wallpaperView);
        }
        else if(source == 2)
        {
            Picasso.get().load(WallpaperAdapter.filteredWallpapers.get(position).getImageUrl()).into(wallpaperView);
        }

        // The saved bitmap is the view's rendered content at the view's size, not the downloaded
        // file.
        wallpaperView.buildDrawingCache();
        Bitmap bitmap = wallpaperView.getDrawingCache();
        // The name is the title plus ".jpg", so two wallpapers with the same title write to the
        // same file.
        File file = new File(MainActivity.appFolder, shownWallpaper().getTitle() + ".jpg");
        try {
            // The "." child canonicalizes to appFolder itself.
            if (!isInsideFolder(file, new File(MainActivity.appFolder, "."))) {
                throw new IOException("Invalid file name: " + file.getName());
            }
            // Try-with-resources closes the stream even when compress throws. Quality 100 is
            // JPEG's highest setting.
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            scanMediaFile(this,Uri.fromFile(file));
            Toast.makeText(this, "Saved successfully " + shownWallpaper().getTitle(), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(this,"There is a mistake.",Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets the layout draw behind the status bar, which is then tinted a translucent black
        // (ARGB alpha 0x44).
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(0x44000000);
        setContentView(R.layout.activity_detail_wallpaper);

        adLayout = findViewById(R.id.loadAds);
        // Hidden until the set-wallpaper button starts its countdown.
        adLayout.setVisibility(View.GONE);

        favoriteDb = new FavoriteDatabase();

        // position comes from the intent extras first, then saved state, and falls back to 1.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            position = extras.getInt("position");
        } else if (savedInstanceState != null) {
            position = savedInstanceState.getInt("position");
        }
        else{
            position = 1;
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.SET_WALLPAPER) != PackageManager.PERMISSION_GRANTED) {
            // The request code 124 identifies this request in any result callback.
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.SET_WALLPAPER}, 124);
        }

        wallpaperView = findViewById(R.id.imgWallDetail);

        int source = MainActivity.pendingFlag;
        if(source == 1)
        {
            Picasso.get().load(WallpaperFeedAdapter.filteredWallpapers.get(position).getImageUrl()).into(wallpaperView);
        }
        else if(source == 2)
        {
            Picasso.get().load(WallpaperAdapter.filteredWallpapers.get(position).getImageUrl()).into(wallpaperView);
        }

        final ImageButton setwallpaper = findViewById(R.id.setwallpaper);
        setwallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adLayout.setVisibility(View.VISIBLE);
                // With a 2000 ms total and 1000 ms ticks, the overlay stays up about two seconds.
                // onFinish then hides it, shows the ad and sets the wallpaper, with no wait
                // between the ad and setWallpaper.
                new CountDownTimer(2000,1000){
                    @Override
                    public void onTick(long millisUntilFinished){
                    }
                    public void onFinish(){
                        adLayout.setVisibility(View.GONE);
                        UnityAds.show(DetailWallpaperActivity.this, AdConfig.placementId);
                        setWallpaper();
                    }
                }.start();
            }
        });

        // Get Button
        final ImageButton favoriteButton = findViewById(R.id.favorite);
        // The tag "red" or "gray" records the current state, so clicks read the tag instead of
        // querying the database again.
        if (isFavorite(shownWallpaper()) ) {
            favoriteButton.setImageResource(R.drawable.ic_baseline_favorite_24);
            favoriteButton.setTag("red");
        } else {
            favoriteButton.setImageResource(R.drawable.ic_baseline_favorite_border_24);
            favoriteButton.setTag("gray");
        }
        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comparison ignores case. Each branch updates the database before flipping
                // the tag and icon.
                if ( favoriteButton.getTag().toString().equalsIgnoreCase("gray")) { //the star is gray
                    favoriteDb.addFavorite(DetailWallpaperActivity.this, shownWallpaper());
                    favoriteButton.setTag("red");
                    favoriteButton.setImageResource(R.drawable.ic_baseline_favorite_24);
                } else {    //the star is red
                    favoriteDb.removeFavorite(DetailWallpaperActivity.this, shownWallpaper());
                    favoriteButton.setTag("gray");
                    favoriteButton.setImageResource(R.drawable.ic_baseline_favorite_border_24);
                }
            }
        });

        ImageButton downButton = findViewById(R.id.download);
        downButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad is shown and the save runs right after, with no wait for the ad to
                // finish.
                UnityAds.show(DetailWallpaperActivity.this, AdConfig.placementId);
                saveWallpaper();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Uses the same "position" key that onCreate reads back from savedInstanceState.
        savedInstanceState.putInt("position", position);
    }

}
