/*
 * Lists wallpapers as cards with a title and image and opens DetailWallpaperActivity with the
 * tapped position. The full list, the shown list and the last detail intent are static so other
 * screens can reach them; the constructor makes both lists the same object, and nothing in this
 * adapter changes filteredWallpapers afterwards. Before starting the detail screen it sets
 * MainActivity.pendingFlag to 2, while WallpaperFeedAdapter writes 1 to the same field.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Wallpaper;
import com.lanvalin.walljson.DetailWallpaperActivity;
import com.lanvalin.walljson.MainActivity;
import com.querty12345.basketball_nba_wallpaper.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int itemType = 0;
    public static ArrayList<Wallpaper> wallpapers;
    /**
     * Same reference as wallpapers after construction; counting and binding read this one.
     */
    public static ArrayList<Wallpaper> filteredWallpapers;
    public Context context;
    /**
     * Replaced on every tap, so it holds the intent most recently started from this adapter.
     */
    public static Intent detailIntent;

    public WallpaperAdapter(ArrayList<Wallpaper> data, Context context) {
        this.wallpapers = data;
        this.filteredWallpapers = wallpapers;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return filteredWallpapers == null ? 0 : filteredWallpapers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {

        if (viewHolder instanceof WallpaperViewHolder) {
            // Captured as final so the listener below refers to this card's wallpaper.
            final Wallpaper wallpaper = filteredWallpapers.get(position);
            WallpaperViewHolder wallpaperViewHolder = (WallpaperViewHolder) viewHolder;
            wallpaperViewHolder.title.setText(wallpaper.getTitle());
            Picasso.get()
                    .load(wallpaper.getImageUrl())
                    .into(wallpaperViewHolder.image);
            wallpaperViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before startActivity, so the flag is already in place when the detail
                    // screen starts.
                    MainActivity.pendingFlag = 2;
                    detailIntent = new Intent(context, DetailWallpaperActivity.class);
                    // position is the index into filteredWallpapers at bind time; for example, the
                    // fifth card sends 4.
                    detailIntent.putExtra("position", position);
                    context.startActivity(detailIntent);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == itemType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_wallpaper, parent, false);
            return new WallpaperViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_progressbar, parent, false);
            return new WallpaperProgressHolder(itemView);
        }
    }

    public class WallpaperViewHolder extends RecyclerView.ViewHolder{

        public TextView title;
        public ImageView image;
        public CardView cardView;

        public WallpaperViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.txtWall);
            image = view.findViewById(R.id.imgWall);
            // The click listener is set on this card view, so the whole card responds to taps.
            cardView = view.findViewById(R.id.cdWall);
        }
    }

    private static class WallpaperProgressHolder extends RecyclerView.ViewHolder{

        private static ProgressBar progressBar;

        private WallpaperProgressHolder(View v){
            super(v);
            // progressBar is static, so each new holder replaces the value every progress holder
            // sees.
            progressBar = v.findViewById(R.id.progressBar);
        }
    }
}
