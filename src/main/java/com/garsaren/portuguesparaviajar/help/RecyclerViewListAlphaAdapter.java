/*
 * Shows a list of rows where each row is a two-element SubCategoryItem array, drawn as a left card
 * (column 0) and a right card (column 1). Each card shows its text, a play area and an expandable
 * options panel with close, copy and report buttons. Clicks go to an ItemClickListener supplied by
 * the caller, together with the row position and the column. When an item is flagged as playing,
 * its icon is replaced by a progress bar. A background thread fills that bar over about the length
 * of an audio resource picked from the saved language and the text's first letter. The shared
 * volatile flag isPlayingNomal lets setPlayingNormal(false) stop those threads.
 */
package com.garsaren.portuguesparaviajar.help;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garsaren.portuguesparaviajar.R;
import com.garsaren.portuguesparaviajar.controller.PreferencesController;
import com.garsaren.portuguesparaviajar.model.SubCategoryItem;

import java.util.List;

public class RecyclerViewListAlphaAdapter extends RecyclerView.Adapter<RecyclerViewListAlphaAdapter.ViewHolder> {

    /**
     * Shared by every progress thread. While it is true each loop keeps stepping, and once it is
     * false each loop breaks at its next check. onBindViewHolder sets it to true whenever it binds
     * a playing item.
     */
    private volatile boolean isPlayingNomal = false;
    /**
     * Holds only the most recently started thread; earlier threads keep running without a
     * reference until they finish or the flag turns false.
     */
    private Thread threadNormal;

    /**
     * One array per row; onBindViewHolder reads indexes 0 and 1, so every array needs at least two
     * items.
     */
    private List<SubCategoryItem[]> mData;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private Context context;
    /**
     * Language prefix that getAudio puts at the start of raw resource names.
     */
    private String langSelected;


    // data is passed into the constructor
    public RecyclerViewListAlphaAdapter(Context context, List<SubCategoryItem[]> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.context = context;
        // The preferences file and the key share the same name; PreferencesController.lang is used
        // when nothing is stored. The value is read only here, so a later language change needs a
        // new adapter.
        SharedPreferences prefsLI = context.getSharedPreferences(PreferencesController.lang_selected, Context.MODE_PRIVATE);
        this.langSelected = prefsLI.getString(PreferencesController.lang_selected,PreferencesController.lang);
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_item_alpha, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // Final so the click listeners can capture it; they change the same item objects held in
        // mData, so the open or closed state survives rebinding.
        final SubCategoryItem subcat[] = mData.get(position);

        holder.text1.setText(subcat[0].getText());
        // Reset to visible first because a recycled holder may still carry GONE from row 0; only
        // the first row hides its divider.
        holder.view.setVisibility(View.VISIBLE);
        if(position==0){
            holder.view.setVisibility(View.GONE);
        }

        // Both columns are reset to the idle icon because a recycled holder may still show a
        // progress bar from an earlier playing row.
        holder.image1.setVisibility(View.VISIBLE);
        holder.progressBar1.setVisibility(View.GONE);
        holder.image2.setVisibility(View.VISIBLE);
        holder.progressBar2.setVisibility(View.GONE);


        /*    Column 1      */

        if (subcat[0].isPlayingNormal()) {
            holder.image1.setVisibility(View.GONE);
            holder.progressBar1.setVisibility(View.VISIBLE);
            isPlayingNomal = true;
            // getAudio creates a player, getDuration reads its length and releases it, and the
            // thread then fills the bar. For example, 2000 ms gives a max of 1700 and about 1700
            // one-millisecond steps.
            progressNormalRun(getDuration(getAudio(subcat[0].getText())), holder.progressBar1);
        }

        holder.layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null) {
                    // Uses the position captured at bind time, with column 0 for the left card.
                    mClickListener.onPlay(position,0);
                }
            }
        });

        // The panel state is rebuilt from the model on every bind, so a recycled row never shows
        // another row's open panel.
        if(subcat[0].isMoreOpened()){
            holder.layout_more_options1.setVisibility(View.VISIBLE);
            holder.layout_more1.setVisibility(View.GONE);
        }else{
            holder.layout_more_options1.setVisibility(View.GONE);
            holder.layout_more1.setVisibility(View.VISIBLE);
        }

        holder.image_more1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Saved on the model before the view changes, so scrolling away and back keeps the
                // panel open.
                subcat[0].setMoreOpened(true);

                holder.layout_more1.setVisibility(View.GONE);
                Animation ani = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
                holder.layout_more_options1.startAnimation(ani);
                holder.layout_more_options1.setVisibility(View.VISIBLE);

                if (mClickListener != null) {
                    // Lets the caller react to the opened panel, for example by closing others;
                    // the adapter itself does nothing more here.
                    mClickListener.updateMore(position,0);
                }

            }
        });

        // Closing updates only the model and the view; unlike opening, it makes no listener
        // callback.
        holder.x1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                subcat[0].setMoreOpened(false);

                holder.layout_more_options1.setVisibility(View.GONE);
                Animation ani = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
                holder.layout_more1.startAnimation(ani);
                holder.layout_more1.setVisibility(View.VISIBLE);
            }
        });

        holder.copy1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null) {
                    mClickListener.onCopy(subcat[0].getText());
                }
            }
        });

        holder.report1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null) {
                    mClickListener.onReport(subcat[0].getText());
                }
            }
        });






        /*    Column 2      */

        holder.text2.setText(subcat[1].getText());

        // Same progress handling as column 1, applied to the right card's views.
        if (subcat[1].isPlayingNormal()) {
            holder.image2.setVisibility(View.GONE);
            holder.progressBar2.setVisibility(View.VISIBLE);
            isPlayingNomal = true;
            progressNormalRun(getDuration(getAudio(subcat[1].getText())), holder.progressBar2);
        }

        holder.layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null) {
                    // Column 1 identifies the right card.
                    mClickListener.onPlay(position,1);
                }
            }
        });

        if(subcat[1].isMoreOpened()){
            holder.layout_more_options2.setVisibility(View.VISIBLE);
            holder.layout_more2.setVisibility(View.GONE);
        }else{
            holder.layout_more_options2.setVisibility(View.GONE);
            holder.layout_more2.setVisibility(View.VISIBLE);
        }

        holder.image_more2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                subcat[1].setMoreOpened(true);

                holder.layout_more2.setVisibility(View.GONE);
                Animation ani = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
                holder.layout_more_options2.startAnimation(ani);
                holder.layout_more_options2.setVisibility(View.VISIBLE);

                if (mClickListener != null) {
                    mClickListener.updateMore(position,1);
                }
            }
        });

        holder.x2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                subcat[1].setMoreOpened(false);

                holder.layout_more_options2.setVisibility(View.GONE);
                Animation ani = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
                holder.layout_more2.startAnimation(ani);
                holder.layout_more2.setVisibility(View.VISIBLE);
            }
        });

        holder.copy2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null) {
                    mClickListener.onCopy(subcat[1].getText());
                }
            }
        });

        holder.report2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null) {
                    mClickListener.onReport(subcat[1].getText());
                }
            }
        });








    }

    /**
     * Builds a name such as "<lang>_alpha_b" from the text "Bravo". getIdentifier returns 0 when
     * no such raw resource exists, and MediaPlayer.create then returns null. Empty text throws on
     * substring(0,1).
     */
    private MediaPlayer getAudio(String tts) {

        int resID;
        resID = context.getResources().getIdentifier(langSelected+"_alpha_" + tts.substring(0,1).toLowerCase(), "raw", context.getPackageName());
        MediaPlayer mediaPlayer = MediaPlayer.create(context, resID);

        return mediaPlayer;
    }

    /**
     * Falls back to 600 ms when the player is null or getDuration throws. The exception is
     * swallowed and release is skipped in that path.
     */
    private int getDuration(MediaPlayer mediaPlayer) {
        int duration = 600;

        try {
            duration = mediaPlayer.getDuration();
            mediaPlayer.release();
        } catch (Exception e) {
        }

        return duration;
    }

    /**
     * Called by the owner to allow or stop progress; false ends every running progress loop at its
     * next check.
     */
    public void setPlayingNormal(boolean playingNormal) {
        isPlayingNomal = playingNormal;
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // One row per array, so the count is half the number of items when every array holds two.
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Divider shown above every row except the first.
         */
        View view;

        LinearLayout layout1, layout2;
        TextView text1, text2;
        ImageView image1, image2;
        ProgressBar progressBar1, progressBar2;

        LinearLayout layout_more_options1, layout_more_options2;
        LinearLayout layout_more1, layout_more2;
        ImageView image_more1, image_more2;
        ImageView x1, copy1, report1;
        ImageView x2, copy2, report2;


        /**
         * Views are looked up once per holder. IDs ending in 1 belong to the left card and IDs
         * ending in 2 to the right card.
         */
        ViewHolder(View itemView) {
            super(itemView);

            view = (View) itemView.findViewById(R.id.view_divider);


            layout1 = itemView.findViewById(R.id.card1);
            text1 = itemView.findViewById(R.id.txt1);
            image1 = itemView.findViewById(R.id.image1);
            progressBar1 = itemView.findViewById(R.id.progressBarNormal1);
            layout_more1 = itemView.findViewById(R.id.layout_more1);
            image_more1 = itemView.findViewById(R.id.options1);
            layout_more_options1 = itemView.findViewById(R.id.layout_more_options1);
            copy1 = itemView.findViewById(R.id.copy1);
            report1 = itemView.findViewById(R.id.report1);
            x1 = itemView.findViewById(R.id.x1);

            layout2 = itemView.findViewById(R.id.card2);
            text2 = itemView.findViewById(R.id.txt2);
            image2 = itemView.findViewById(R.id.image2);
            progressBar2 = itemView.findViewById(R.id.progressBarNormal2);
            layout_more2 = itemView.findViewById(R.id.layout_more2);
            image_more2 = itemView.findViewById(R.id.options2);
            layout_more_options2 = itemView.findViewById(R.id.layout_more_options2);
            copy2 = itemView.findViewById(R.id.copy2);
            report2 = itemView.findViewById(R.id.report2);
            x2 = itemView.findViewById(R.id.x2);


            // Catches taps on the row outside the views that get their own listeners in
            // onBindViewHolder.
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be NO_POSITION (-1) while the holder is being removed, and it
            // is passed on unchanged.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // implemented by the caller to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
        /**
         * column is 0 for the left card and 1 for the right card, matching the array index.
         */
        void onPlay(int position,int column);
        void updateMore(int position, int column);
        void onCopy(String txt);
        void onReport(String txt);
    }

    /**
     * Starts a new thread on every call, so rebinding a playing row starts another thread for the
     * same bar.
     */
    private void progressNormalRun(int duration, ProgressBar progressBar) {
        // Start long running operation in a background thread

        threadNormal = new Thread(new Runnable() {
            // Each thread has its own counter, starting at zero.
            int progressStatus = 0;

            @Override
            public void run() {

                    // The max is set 300 below the duration so the bar is full about 300 ms before
                    // the audio ends. Below 300 the max is the duration itself.
                    if (duration >=300){
                        progressBar.setMax(duration - 300);
                    }else{
                        progressBar.setMax(duration);
                    }

                // Each step sleeps about 1 ms, so filling takes at least duration minus 300 ms.
                // For a duration under 300 the bound is negative and the loop never runs.
                while (progressStatus < (duration - 300)) {

                    if (isPlayingNomal) {

                        // Try to sleep the thread for 1 milliseconds
                        try {
                            // An interrupt is only printed, and the loop carries on.
                            Thread.sleep(1);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        // Update the progress bar
                        progressBar.setProgress(progressStatus);
                        progressStatus += 1;

                    } else {
                        // playback was stopped
                        break;
                    }
                }
                // ProgressBar clamps this value to its max, so the bar shows full whether the loop
                // finished or was stopped early.
                progressBar.setProgress(duration);
            }
        });
        threadNormal.start();
    }
}
