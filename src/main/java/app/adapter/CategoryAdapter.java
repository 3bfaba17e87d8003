/*
 * Binds a list of categories into rows, each showing a name and an image, and opens
 * CategoryActivity when a row is tapped. The list and the tapped category's name are held in
 * static fields, so the started activity can read them without the intent carrying the list.
 * Building a new adapter replaces the shared list for every other reader.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Category;
import com.lanvalin.walljson.CategoryActivity;
import com.querty12345.basketball_nba_wallpaper.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemViewType is not overridden, so it is always 0 and the progress layout is never
     * chosen.
     */
    private final int itemType = 0;
    /**
     * Written on each tap just before the activity starts, and it keeps the last tapped name until
     * the next tap.
     */
    public static String selectedCategoryName;
    /**
     * Static, so assigning it in the constructor through this still changes the one list shared by
     * all instances.
     */
    public static List<Category> categories;
    public Context context;

    public CategoryAdapter(List<Category> listdata, Context context) {
        this.categories = listdata;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return categories == null ? 0 : categories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        if (viewHolder instanceof CategoryViewHolder) {
            // Captured as final so the click listener uses the category bound at this position.
            final Category category = categories.get(position);
            CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
            holder.title.setText(category.getName());
            // Picasso loads the image asynchronously into the row's ImageView, so the title can
            // appear before the picture.
            Picasso.get().load(category.getImageUrl()).into(holder.image);
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    selectedCategoryName = category.getName();

                    Intent intent = new Intent(context, CategoryActivity.class);
                    // The extra is the adapter position at bind time; for example, tapping the
                    // third row sends 2, an index into the static categories list.
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == itemType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_category, parent, false);
            return new CategoryViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_progressbar, parent, false);
            return new CategoryProgressHolder(itemView);
        }
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder{

        public TextView title;
        public ImageView image;
        public RelativeLayout container;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txtApp);
            image = itemView.findViewById(R.id.imgApp);
            // The listener set in onBindViewHolder hangs on this view, so a tap anywhere in it
            // opens the category.
            container = itemView.findViewById(R.id.linearLayout);
        }
    }
    private static class CategoryProgressHolder extends RecyclerView.ViewHolder{
        private static ProgressBar progressBar;

        private CategoryProgressHolder(View v) {
            super(v);
            // progressBar is static, so each new progress holder overwrites the one field shared
            // by all of them.
            progressBar = v.findViewById(R.id.progressBar);
        }
    }
}
