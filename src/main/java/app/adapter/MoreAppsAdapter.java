/*
 * Shows a list of other apps as rows with a title and an image, and on tap hands the app's url to
 * the system with ACTION_VIEW. The list sits in a static field set by the constructor, so the last
 * adapter built decides what every instance shows. Only the row layout is inflated in practice,
 * since getItemViewType is not overridden and the view type stays at its default of zero.
 */
package app.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.model.MoreApp;
import com.querty12345.basketball_nba_wallpaper.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MoreAppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int itemType = 0;
    /**
     * Shared by all instances; getItemCount treats null as an empty list.
     */
    public static List<MoreApp> moreApps;
    public Context context;

    public MoreAppsAdapter(List<MoreApp> listdata, Context context) {
        this.moreApps = listdata;
        this.context = context;
    }

    @Override
    public int getItemCount() { return moreApps == null ? 0 : moreApps.size(); }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof MoreAppViewHolder) {
            // Captured as final so the click listener uses the app bound at this position, not one
            // bound later.
            final MoreApp moreApp = moreApps.get(position);
            MoreAppViewHolder holder = (MoreAppViewHolder) viewHolder;
            holder.title.setText(moreApp.getTitle());
            Picasso.get().load(moreApp.getImageUrl()).into(holder.image);
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The url is read at click time from the captured item.
                    String appUrl = moreApp.getUrl();
                    // Uri.parse accepts any string; a URI that no installed activity handles gets a
                    // message instead of a crash.
                    Intent launchBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(appUrl));
                    try {
                        context.startActivity(launchBrowser);
                    } catch (ActivityNotFoundException e) {
                        // The toast uses the same context that tried to start the activity, so the
                        // message shows on the current screen.
                        Toast.makeText(context, "There is a mistake.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == itemType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_more, parent, false);
            return new MoreAppViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_progressbar, parent, false);
            // Reached only for a view type other than zero.
            return new MoreProgressHolder(itemView);
        }
    }

    public class MoreAppViewHolder extends RecyclerView.ViewHolder{
        public TextView title;
        public ImageView image;
        public RelativeLayout container;

        public MoreAppViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txtApp);
            image = itemView.findViewById(R.id.imgApp);
            // The click listener set in onBindViewHolder is attached to this container, so the
            // whole row responds to taps.
            container = itemView.findViewById(R.id.linearLayout);
        }
    }

    private static class MoreProgressHolder extends RecyclerView.ViewHolder{

        private static ProgressBar progressBar;

        private MoreProgressHolder(View v){
            super(v);
            // progressBar is static, so each new holder overwrites the one field shared by all
            // progress holders.
            progressBar = v.findViewById(R.id.progressBar);
        }
    }
}
