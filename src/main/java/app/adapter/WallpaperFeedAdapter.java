/*
 * Feeds a list of wallpapers mixed with native ad rows into a list, searches it by title or tag,
 * and shows an interstitial ad before some detail screens open. Each Wallpaper's type picks its
 * row: 0 a wallpaper card, 1 a native ad placeholder that loads its own ad when the holder is
 * created, anything else a progress row. A tap stores the position in clickedPosition and either
 * shows the loaded interstitial, whose dismiss or failure callback later calls openDetail, or
 * calls openDetail at once. The full list, the filtered list and the last detail intent are static
 * and shared with other classes.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.lanvalin.walljson.DetailWallpaperActivity;
import com.lanvalin.walljson.MainActivity;
import com.querty12345.basketball_nba_wallpaper.R;
import com.squareup.picasso.Picasso;

import app.config.AdConfig;
import app.model.Wallpaper;

import java.util.ArrayList;

public class WallpaperFeedAdapter extends RecyclerView.Adapter {

    /**
     * These values match Wallpaper.getType(), which getItemViewType returns directly.
     */
    private final int TYPE_ITEM = 0;
    private final int TYPE_AD = 1;
    public static ArrayList<Wallpaper> wallpapers;
    /**
     * Starts as the same list as wallpapers and is replaced only by publishResults; positions sent
     * to the detail screen index this list.
     */
    public static ArrayList<Wallpaper> filteredWallpapers;
    public Context context;
    public static Intent detailIntent;
    /**
     * Built from the adapter's context and used to inflate the native ad view that goes into each
     * ad placeholder.
     */
    private final LayoutInflater inflater;

    /**
     * Null until a load succeeds, and set back to null when a load fails or once the ad has been
     * shown, so a given ad is shown at most once.
     */
    private InterstitialAd interstitialAd;
    /**
     * Counts every wallpaper tap, whether or not an ad was shown; it starts at 0 and is never
     * reset.
     */
    private int adCounter;
    /**
     * Kept in a field because openDetail may run later from an ad callback, after the click
     * handler has returned.
     */
    int clickedPosition;


    public WallpaperFeedAdapter(ArrayList<Wallpaper> wallpapers, Context context) {
        this.wallpapers = wallpapers;
        this.filteredWallpapers = wallpapers;
        this.context = context;
        this.inflater =LayoutInflater.from(context);
        // Starting the first load here gives the ad time to be ready by the first tap that allows
        // one.
        loadInterstitial();
    }

    private void openDetail(){
        detailIntent = new Intent(context, DetailWallpaperActivity.class);
        // Reads the field at call time, so an ad callback opens the position of the latest tap.
        detailIntent.putExtra("position", clickedPosition);
        context.startActivity(detailIntent);
    }

    /**
     * Requests one interstitial; on success it stores the ad and attaches callbacks that open the
     * detail screen once the ad closes or cannot show.
     */
    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context,
                AdConfig.interstitialUnitId,
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("myApp", loadAdError.getMessage());
                        interstitialAd = null;
                    }
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The parameter of the same name shadows the field, so the qualified name
                        // is needed to store the ad in the adapter.
                        WallpaperFeedAdapter.this.interstitialAd = interstitialAd;
                        Log.i("myApp", "onAdLoaded");

                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent(){
                                Log.d("myApp", "The ad was dismissed.");
                                // The detail opens only after the ad closes, and then a new
                                // interstitial is requested for the next eligible tap.
                                openDetail();
                                loadInterstitial();
                            }
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError){
                                Log.d("myApp", "The ad failed to show.");
                                // The detail still opens here, so the tap leads to the detail
                                // screen even when the ad cannot appear.
                                openDetail();
                            }
                            @Override
                            public void onAdShowedFullScreenContent(){
                                // Cleared as soon as the ad is on screen, so the next click cannot
                                // show the same ad again.
                                WallpaperFeedAdapter.this.interstitialAd = null;
                                Log.d("myApp", "The ad was shown.");
                            }
                        });
                    }
                });
    }

    /**
     * Returns a new Filter on each call; as with android.widget.Filter, performFiltering runs on a
     * worker thread and publishResults on the UI thread.
     */
    public Filter getFilter(){
        return new Filter(){
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // A null constraint would throw here. Titles, tags and the query are lowercased.
                String searchQuery = constraint.toString().toLowerCase();
                FilterResults filterResults = new FilterResults();
                if (searchQuery.isEmpty()){
                    // An empty query restores the full list itself, not a copy.
                    filterResults.values = wallpapers;
                }
                else{
                    ArrayList<Wallpaper> filteredList = new ArrayList<>();
                    for (Wallpaper wallpaper: wallpapers){
                        String title = wallpaper.getTitle().toLowerCase();
                        // A wallpaper matches when the query appears anywhere in its title or its
                        // tag; for example, the query "dunk" keeps a wallpaper tagged "Slam Dunk".
                        if(title.contains(searchQuery) || wallpaper.getTag().toLowerCase().contains(searchQuery)){
                            filteredList.add(wallpaper);
                        }
                    }
                    // Only publishResults, on the UI thread, replaces the shown list.
                    filterResults.values = filteredList;
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The unchecked cast holds because performFiltering stores only
                // ArrayList<Wallpaper> values.
                filteredWallpapers = (ArrayList<Wallpaper>) results.values;
                // The whole list is redrawn, since any number of rows may have appeared or
                // vanished.
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Indexes the filtered list, so positions match what is on screen.
     */
    public Wallpaper getItem(int position) { return filteredWallpapers.get(position);}

    @Override
    public int getItemCount() {
        return filteredWallpapers == null ? 0 : filteredWallpapers.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The stored type is used as the view type; a value other than TYPE_ITEM or TYPE_AD makes
        // onCreateViewHolder build a progress row.
        return filteredWallpapers.get(position).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        int viewType;
        // Ad and progress rows have nothing to bind here; an ad row fills its content from its own
        // holder's constructor.
        viewType = getItem(position).getType();
        if (viewType == TYPE_ITEM) {
            if (viewHolder instanceof FeedViewHolder) {
                final Wallpaper wallpaper = filteredWallpapers.get(position);
                FeedViewHolder feedViewHolder = (FeedViewHolder) viewHolder;
                feedViewHolder.title.setText(wallpaper.getTitle());
                Picasso.get().load(wallpaper.getImageUrl()).into(feedViewHolder.image);
                feedViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d("myApp", "Counter = "+adCounter);
                        // Records the position for openDetail, which may run later from an ad
                        // callback.
                        clickedPosition = position;
                        MainActivity.pendingFlag = 1;
                        // show the interstitial on every fourth click when one is loaded
                        if (interstitialAd != null && adCounter%4 == 1) {
                            // The context is cast to Activity, so this call needs the adapter to
                            // have been built with an Activity.
                            interstitialAd.show((Activity) context);
                        } else {
                            // This line also logs on taps where the counter, not readiness, ruled
                            // the ad out.
                            Log.d("myApp", "The interstitial ad wasn't ready yet.");
                            openDetail();
                        }
                        // With adCounter starting at 0, taps one to six see 0 to 5, so the ad is
                        // eligible on the second and sixth taps; the counter rises even when the
                        // ad is not ready.
                        adCounter++;
                    }
                });
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_wallpaper, parent, false);
            return new FeedViewHolder(itemView);
        } else if (viewType == TYPE_AD){
            // Creating this holder starts a native ad request for it.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_native_admob, parent, false);
            return new NativeAdViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_progressbar, parent, false);
            return new FeedProgressHolder(itemView);
        }
    }

    public class FeedViewHolder extends RecyclerView.ViewHolder{

        public TextView title;
        public ImageView image;
        public CardView cardView;

        public FeedViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.txtWall);
            image = view.findViewById(R.id.imgWall);
            cardView = view.findViewById(R.id.cdWall);
        }
    }

    private static class FeedProgressHolder extends RecyclerView.ViewHolder{

        private ProgressBar progressBar;

        private FeedProgressHolder(View v){
            super(v);
            progressBar = v.findViewById(R.id.progressBar);
        }
    }

    public class NativeAdViewHolder extends RecyclerView.ViewHolder{
        /**
         * The ad currently shown in this holder, kept so it can be destroyed when a newer ad
         * replaces it.
         */
        private NativeAd nativeAd;

        public NativeAdViewHolder(View view){
            super(view);
            // Loading in the constructor means one request per created holder; when RecyclerView
            // reuses the holder for another ad position, it keeps the ad it already has.
            loadNativeAd(view);
        }

        /**
         * Registers each child view with the NativeAdView first, so the getters below return them,
         * then fills them from the ad and finally attaches the ad.
         */
        private void populateAdView (NativeAd nativeAd, NativeAdView adView){
            adView.setMediaView(adView.findViewById(R.id.ad_media));
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setStoreView(adView.findViewById(R.id.ad_store));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

            ((TextView)adView.getHeadlineView()).setText(nativeAd.getHeadline());
            // Headline and media are set unconditionally; each field below is hidden when the ad
            // leaves it null.
            adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

            if (nativeAd.getBody() == null){
                // INVISIBLE keeps the body's space in the layout, while the icon and advertiser
                // views use GONE and collapse.
                adView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            }
            if (nativeAd.getCallToAction() == null){
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }

            if (nativeAd.getIcon() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.getPrice() == null) {
                adView.getPriceView().setVisibility(View.INVISIBLE);
            } else {
                adView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
            }

            if (nativeAd.getStore() == null) {
                adView.getStoreView().setVisibility(View.INVISIBLE);
            } else {
                adView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
            }

            if (nativeAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) adView.getStarRatingView())
                        .setRating(nativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.GONE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }
            // Comes after every asset view is filled; it ties this ad to the populated view.
            adView.setNativeAd(nativeAd);
        }

        /**
         * Loads one native ad into this row's placeholder. The ad is kept in this row's field, so
         * a newer load in another row leaves it shown.
         */
        private void loadNativeAd(final View itemView) {
            // The builder uses the adapter's context and the native unit id from AdConfig.
            AdLoader.Builder builder =
                    new AdLoader.Builder(context,
                            AdConfig.nativeUnitId);

            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    Log.d("myApp", "Native Ad Loaded");
                    // release the previously loaded ad before keeping the new one
                    if (NativeAdViewHolder.this.nativeAd != null){
                        NativeAdViewHolder.this.nativeAd.destroy();
                    }
                    NativeAdViewHolder.this.nativeAd = nativeAd;
                    // The placeholder is looked up in the row view that the constructor passed in.
                    RelativeLayout contentView = itemView.findViewById(R.id.fl_adplaceholder);
                    // AdConfig.nativeBackgroundColor must be a string that Color.parseColor
                    // accepts, such as one in the #RRGGBB form, or this line throws.
                    contentView.setBackgroundColor(Color.parseColor(AdConfig.nativeBackgroundColor));
                    // Inflated with no parent; it takes layout params when it is added to the
                    // placeholder below.
                    NativeAdView adView = (NativeAdView) inflater.inflate(R.layout.admob_big_native_non_stroke, null);
                    populateAdView(nativeAd, adView);
                    // Clearing first keeps only one ad view in the placeholder when a later ad
                    // arrives.
                    contentView.removeAllViews();
                    contentView.addView(adView);
                }
            });
            VideoOptions videoOptions = new VideoOptions.Builder().build();
            NativeAdOptions nativeAdOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
            builder.withNativeAdOptions(nativeAdOptions);
            AdRequest adRequest = new AdRequest.Builder().build();
            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.d("myApp", "Native Ad Failed To Load");
                    // A failed load only logs, and the placeholder keeps whatever its layout
                    // already holds.
                    super.onAdFailedToLoad(loadAdError);
                }
            }).build();
            // Starts the request; the listener above runs when an ad arrives.
            adLoader.loadAd(adRequest);
        }
    }
}
