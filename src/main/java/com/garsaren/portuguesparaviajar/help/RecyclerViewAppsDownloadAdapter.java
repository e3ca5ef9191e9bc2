package com.garsaren.portuguesparaviajar.help;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.garsaren.portuguesparaviajar.R;

import java.util.List;

/**
 * Lists other apps to download; each entry is {drawable id as text, label, app key} and a tap
 * opens the store page of that app.
 */
public class RecyclerViewAppsDownloadAdapter extends RecyclerView.Adapter<RecyclerViewAppsDownloadAdapter.ViewHolder> {

    /**
     * Each entry has three strings: drawable id as decimal text, label, app key.
     */
    private List<String[]> mData;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private Context context;

    // data is passed into the constructor
    public RecyclerViewAppsDownloadAdapter(Context context, List<String[]> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.context = context;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_item_apps, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String[] app = mData.get(position);
        // app[0] must be the decimal text of a drawable resource id; any other text throws
        // NumberFormatException.
        holder.image.setImageResource(Integer.parseInt(app[0]));
        holder.text.setText(app[1]);
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Opens the store page of com.garsaren.<key>; without a store app a toast is shown instead.
     */
    private void openStore(String key) {
        Uri uri = Uri.parse("market://details?id=com.garsaren." + key);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // Only a store app handles the market scheme. Without one, startActivity throws
        // ActivityNotFoundException and the toast is shown.
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView image;
        TextView text;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image_app);
            text = itemView.findViewById(R.id.txt_app);
            // The whole row reacts to taps, not just the image or label.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // NO_POSITION while the row is being removed or rebound.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION)
                return;

            // The store opens first; the listener then gets the adapter position of the row.
            openStore(mData.get(position)[2]);
            if (mClickListener != null) mClickListener.onItemClick(view, position);
        }
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // receives clicks on rows
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
