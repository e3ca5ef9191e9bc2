/*
 * Shows a study list of phrases in a RecyclerView, where each entry is a section header, a phrase
 * row showing the learned-language text with its translation in the device language, or an empty
 * placeholder. Both language codes are read once from shared preferences in the constructor and
 * prefixed to each item's text to find string and raw audio resources by name. Row taps and the
 * play, copy and report actions go to one ItemClickListener, while the check mark writes the
 * learned state straight to FeedReaderLearnContract. While a clip is marked as playing, a
 * background thread fills that row's progress bar over the clip's duration until the shared
 * volatile flag is cleared through setPlayingNormal or setPlayingSlug.
 */
package com.garsaren.portuguesparaviajar.help;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garsaren.portuguesparaviajar.R;
import com.garsaren.portuguesparaviajar.bd.FeedReaderLearnContract;
import com.garsaren.portuguesparaviajar.controller.PreferencesController;
import com.garsaren.portuguesparaviajar.model.SubCategoryItem;

import java.util.List;

public class RecyclerViewListStudyAdapter extends RecyclerView.Adapter<RecyclerViewListStudyAdapter.ViewHolder> {

    /**
     * The list passed to the constructor; getItemViewType, onBindViewHolder, getItemCount and the
     * positions sent to onRemoveItem all index into it.
     */
    private List<SubCategoryItem> bigList;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    /**
     * Read by the progress threads and written from setPlayingNormal, setPlayingSlug and
     * onBindViewHolder; volatile so a change made on another thread is seen by the running loop,
     * which stops it.
     */
    private volatile boolean isPlayingNomal = false;
    private volatile boolean isPlayingSlug = false;
    /**
     * Code of the language being learned, used as the prefix for phrase text and audio; falls back
     * to PreferencesController.lang when nothing is stored.
     */
    private String langSelected;
    /**
     * Code of the device language, used as the prefix for the translation line, with the same
     * fallback.
     */
    private String langCell;
    /**
     * Compared with "Done" and "NotDone" when the check mark is toggled, to decide whether the row
     * no longer belongs in the current list.
     */
    private String filter;

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView layout_text_header;
        LinearLayout layout_text;
        TextView text1;
        TextView text1_translate;
        ImageView image_check;
        RelativeLayout layout_button;
        LinearLayout layout_more;
        ImageView image_more;
        LinearLayout layout_more_options;
        ImageView copy;
        ImageView report;
        ImageView x;
        ImageView play_normal;
        ImageView play_slug;
        ProgressBar progress_normal;
        ProgressBar progress_slug;
        View divider;

        ViewHolder(View itemView) {
            super(itemView);
            layout_text_header = itemView.findViewById(R.id.text_view_header);
            layout_text = itemView.findViewById(R.id.text_group);
            text1 = itemView.findViewById(R.id.text_view);
            text1_translate = itemView.findViewById(R.id.default_text_view);
            image_check = itemView.findViewById(R.id.image_check);
            layout_button = itemView.findViewById(R.id.item_custom_buttons);
            layout_more = itemView.findViewById(R.id.layout_more);
            image_more = itemView.findViewById(R.id.options);
            layout_more_options = itemView.findViewById(R.id.layout_more_options);
            copy = itemView.findViewById(R.id.copy);
            report = itemView.findViewById(R.id.report);
            x = itemView.findViewById(R.id.x);
            play_normal = itemView.findViewById(R.id.image_sound);
            play_slug = itemView.findViewById(R.id.image_slug);
            progress_normal = itemView.findViewById(R.id.progressBarNormal);
            progress_slug = itemView.findViewById(R.id.progressBarSlug);
            divider = itemView.findViewById(R.id.view_divider);
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the holder's current position, which is
            // RecyclerView.NO_POSITION (-1) if the holder is no longer bound to an item.
            if (mClickListener != null) mClickListener.onItemClick(getAdapterPosition());
        }
    }


    public RecyclerViewListStudyAdapter(Context context, List<SubCategoryItem> bigList, String filter) {
        this.context = context;
        this.bigList = bigList;
        this.mInflater = LayoutInflater.from(context);

        this.filter = filter;

        // Each language code is kept in its own preferences file, whose name equals the key read
        // from it.
        SharedPreferences langNative = context.getSharedPreferences(PreferencesController.lang_cel, Context.MODE_PRIVATE);
        SharedPreferences langLearn = context.getSharedPreferences(PreferencesController.lang_selected, Context.MODE_PRIVATE);

        langCell = langNative.getString(PreferencesController.lang_cel, PreferencesController.lang);
        langSelected = langLearn.getString(PreferencesController.lang_selected, PreferencesController.lang);
    }

    private Context context;

    @Override
    public int getItemViewType(int position) {

        SubCategoryItem item = bigList.get(position);

        // Type 1 is a header with text, type 2 a phrase with text, and type 3 any item with empty
        // text, header or not.
        if(item.isHeader() && !item.getText().isEmpty()) {
            return 1;
        }else if(!item.getText().isEmpty()){
            return 2;
        }
        else{
            return 3;
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        View view;
        if(viewType == 1){
            view = mInflater.inflate(R.layout.list_header_custom, parent, false);
        }else if(viewType == 2){
            view = mInflater.inflate(R.layout.list_item_custom, parent, false);
        }else{
            // Empty-text items get a bare FrameLayout, so every lookup in the ViewHolder
            // constructor finds nothing and those fields stay null.
            view = new FrameLayout(context);
        }

        return new ViewHolder(view);

    }

    /**
     * True when the previous item is a header; position 0 has no previous item, so it returns
     * false.
     */
    private boolean afterHead(int position){
        if(position != 0) {
            SubCategoryItem item = bigList.get(position - 1);
            return item.isHeader();
        }
        return false;
    }

    // binds the data to the view in each cell
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final SubCategoryItem item = bigList.get(position);

        if(item.isHeader() && !item.getText().isEmpty()) {

            // Header text is itself the name of a string resource, looked up with no language
            // prefix.
            int resId = context.getResources().getIdentifier(item.getText(), "string",  context.getPackageName());

            holder.layout_text_header.setText(context.getResources().getString(resId));
        }else{
            if(!item.getText().isEmpty()) {
                // Holders are recycled, so the action row and divider are reset on every bind; the
                // action row is shown again further down only when the item is expanded.
                holder.layout_button.setVisibility(View.GONE);
                holder.divider.setVisibility(View.VISIBLE);

                // The first phrase under a header hides its divider; afterHead already returns
                // false at position 0.
                if(afterHead(position) && position != 0)
                    holder.divider.setVisibility(View.GONE);

                // Resource names are language code, underscore, item text: text "hello" with
                // learned code "xx" resolves "xx_hello", and the translation uses the device code
                // the same way.
                int resId = context.getResources().getIdentifier(langSelected + "_" + item.getText(), "string", context.getPackageName());
                int resIdTrans = context.getResources().getIdentifier(langCell + "_" + item.getText(), "string", context.getPackageName());

                holder.text1.setText(context.getResources().getString(resId));
                holder.text1_translate.setText(context.getResources().getString(resIdTrans));
                holder.layout_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mClickListener != null)
                            mClickListener.onPlayNormal(item.getText());
                    }
                });

                // A new helper is made on each bind, and the check mark listener below keeps it to
                // re-read and flip the stored state.
                final FeedReaderLearnContract dbHandler = new FeedReaderLearnContract(context);
                boolean exist = dbHandler.getAlreadyExists(item.getText());
                holder.image_check.setVisibility(View.VISIBLE);
                // Learned items show a full, opaque check; the rest show an empty check at 20%
                // opacity.
                if(exist) {
                    holder.image_check.setImageResource(R.drawable.checkfull);
                    holder.image_check.setAlpha(1f);
                }else{
                    holder.image_check.setImageResource(R.drawable.checkempty);
                    holder.image_check.setAlpha(0.2f);
                }

                holder.image_check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The state is read again from the database on each click instead of
                        // reusing exist, so repeated taps keep alternating between insert and
                        // delete.
                        if(dbHandler.getAlreadyExists(item.getText())) {
                            holder.image_check.setImageResource(R.drawable.checkempty);
                            holder.image_check.setAlpha(0.2f);
                            dbHandler.delete(item.getText());
                            // Unchecking under the Done filter, or checking under NotDone, makes
                            // the row stop matching, so the listener is asked to remove it at the
                            // position captured when the row was bound.
                            if(filter.equals("Done") && mClickListener != null)
                                mClickListener.onRemoveItem(position);
                        }
                        else {
                            holder.image_check.setImageResource(R.drawable.checkfull);
                            holder.image_check.setAlpha(1f);
                            dbHandler.insert(item.getText());
                            if(filter.equals("NotDone") && mClickListener != null)
                                mClickListener.onRemoveItem(position);
                        }
                    }
                });
            }
        }

        // An open options panel replaces the more button; when the panel is closed only phrase
        // rows with text reset the button, so header views are left as inflated.
        if (item.isMoreOpened()) {
            holder.layout_more_options.setVisibility(View.VISIBLE);
            holder.layout_more.setVisibility(View.GONE);
        } else if (!item.isHeader() && !item.getText().isEmpty()) {
            holder.layout_more_options.setVisibility(View.GONE);
            holder.layout_more.setVisibility(View.VISIBLE);
        }

        if(!item.isHeader())
            if (item.isExpanded()) {
                holder.layout_button.setVisibility(View.VISIBLE);

                // Play state is stored on the item, so a row that is rebound while its clip is
                // still playing shows the spinner again and restarts its progress thread.
                final boolean playingNormal = item.isPlayingNormal();
                final boolean playingSlug = item.isPlayingSlug();

                if (!playingSlug && !playingNormal) {
                    holder.play_normal.setVisibility(View.VISIBLE);
                    holder.progress_normal.setVisibility(View.GONE);
                    holder.play_slug.setVisibility(View.VISIBLE);
                    holder.progress_slug.setVisibility(View.GONE);
                }

                if (playingNormal) {
                    holder.play_normal.setVisibility(View.GONE);
                    holder.progress_normal.setVisibility(View.VISIBLE);
                    holder.play_slug.setVisibility(View.VISIBLE);
                    holder.progress_slug.setVisibility(View.GONE);
                    // The shared flag is set before the thread starts so its loop condition holds;
                    // the loop ends as soon as the flag is cleared.
                    isPlayingNomal = true;
                    progressNormalRun(getDuration(getAudio(item.getText())), holder);
                }
                if (playingSlug) {
                    holder.play_normal.setVisibility(View.VISIBLE);
                    holder.progress_normal.setVisibility(View.GONE);
                    holder.play_slug.setVisibility(View.GONE);
                    holder.progress_slug.setVisibility(View.VISIBLE);
                    isPlayingSlug = true;
                    // The slow recording is the raw resource named with "_2" appended to the item
                    // text.
                    progressSlugRun(getDuration(getAudio(item.getText() + "_2")), holder);
                }

                holder.play_slug.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mClickListener != null)
                            mClickListener.onPlaySlug(item.getText());
                    }
                });

                // Menu listeners are attached only for expanded non-header rows.
                setupMoreOptions(holder, item);

                holder.play_normal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mClickListener != null)
                            mClickListener.onPlayNormal(item.getText());
                    }
                });
            }
    }

    /**
     * Callbacks get either the adapter position or the item's text key, never the displayed
     * translation.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
        void onCopy(String item);
        void onPlayNormal(String item);
        void onPlaySlug(String item);
        void onReport(String item);
        void onRemoveItem(int position);
    }

    /**
     * Raw resource name is learned code, underscore, lowercased text; MediaPlayer.create returns
     * null when the resource cannot be prepared.
     */
    private MediaPlayer getAudio(String name){
        int resId = context.getResources().getIdentifier(langSelected + "_" + name.toLowerCase(), "raw", context.getPackageName());

        return MediaPlayer.create(context, resId);
    }

    /**
     * Reads a clip's length in milliseconds and releases the player at once, since it is used only
     * for its length; a null player throws inside the try, giving the 600 ms fallback.
     */
    private int getDuration(MediaPlayer m){
        try{
            int duration = m.getDuration();
            m.release();
            return duration;
        }catch (Exception e){
            return 600;
        }
    }

    private void setupMoreOptions(final ViewHolder holder, final SubCategoryItem item) {

        holder.image_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored on the item so onBindViewHolder keeps the panel open after the row is
                // recycled and rebound.
                item.setMoreOpened(true);
                holder.layout_more.setVisibility(View.GONE);
                Animation a = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
                holder.layout_more_options.startAnimation(a);
                holder.layout_more_options.setVisibility(View.VISIBLE);
            }
        });

        holder.x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setMoreOpened(false);
                holder.layout_more_options.setVisibility(View.GONE);
                Animation a = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
                holder.layout_more.startAnimation(a);
                holder.layout_more.setVisibility(View.VISIBLE);
            }
        });

        holder.copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mClickListener != null){
                    mClickListener.onCopy(item.getText());
                }
            }
        });

        holder.report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mClickListener != null){
                    mClickListener.onReport(item.getText());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Placeholder and header items are counted too, since each is one entry in the list.
        return bigList.size();
    }

    /**
     * References to the most recently started progress threads.
     */
    private Thread threadNormal;
    private Thread threadSlug;

    /**
     * The bar advances one step per sleep of at least 1 ms, so it fills over about the clip length
     * minus 300 ms. For a 1000 ms clip: max 700, steps 0 to 699, then setProgress(1000) is clamped
     * to a full bar. For a 200 ms clip the max is 200 and the loop bound is -100, so the bar fills
     * at once. The 600 ms fallback gives a max of 300.
     */
    private void progressNormalRun(final int time, final ViewHolder holder){
        threadNormal = new Thread(new Runnable() {
            int progressStatus = 0;

            @Override
            public void run() {

                if(time >= 300)
                    holder.progress_normal.setMax(time-300);
                else
                    holder.progress_normal.setMax(time);

                // Ends early once isPlayingNomal is cleared, and the setProgress after the loop
                // then fills the bar.
                while(progressStatus < time-300 && isPlayingNomal == true)
                {
                    // Update the progress status
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    holder.progress_normal.setProgress(progressStatus);
                    progressStatus++;
                }
                holder.progress_normal.setProgress(time);
        }
        });
        threadNormal.start();
    }

    /**
     * Same timing as progressNormalRun, driven by isPlayingSlug and the slow clip's progress bar.
     */
    private void progressSlugRun(final int time, final ViewHolder holder){
        threadSlug = new Thread(new Runnable() {
            int progressStatus = 0;

            @Override
            public void run() {

                if(time >= 300)
                    holder.progress_slug.setMax(time-300);
                else
                    holder.progress_slug.setMax(time);
                while(progressStatus < time-300 && isPlayingSlug == true)
                {
                    // Update the progress status
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    holder.progress_slug.setProgress(progressStatus);
                    progressStatus++;
                }
                holder.progress_slug.setProgress(time);
            }
        });
        threadSlug.start();
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    /**
     * Always leaves the two flags opposite: passing true stops any slow-bar loop, and passing
     * false sets isPlayingSlug to true.
     */
    public void setPlayingNormal(boolean playingNormal){
        isPlayingNomal = playingNormal;
        isPlayingSlug = !playingNormal;
    }

    /**
     * Mirror of setPlayingNormal: passing true stops any normal-bar loop, and passing false sets
     * isPlayingNomal to true.
     */
    public void setPlayingSlug(boolean playingSlug){
        isPlayingSlug = playingSlug;
        isPlayingNomal = !playingSlug;
    }
}
