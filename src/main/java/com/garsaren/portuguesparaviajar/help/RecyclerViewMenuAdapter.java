/*
 * Builds the menu grid of study categories for a RecyclerView. Each row holds two cards, and each
 * card shows a title, an image and a progress bar filled from the stars stored for its category. A
 * card opens when its index (row times two, plus one for the right card) is below a threshold read
 * once from StarsController when the adapter is built. An open card adds a study fragment on the
 * back stack; a locked card is dimmed and its dialog says how many stars are missing. Row 25 is a
 * rate card whose click runs a chain of dialogs that store in shared preferences whether the
 * rating prompt is finished, and getItemViewType chooses the layout each row is inflated with.
 */
package com.garsaren.portuguesparaviajar.help;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.garsaren.portuguesparaviajar.R;
import com.garsaren.portuguesparaviajar.bd.FeedReaderStarsContract;
import com.garsaren.portuguesparaviajar.controller.PreferencesController;
import com.garsaren.portuguesparaviajar.controller.StarsController;
import com.garsaren.portuguesparaviajar.model.ItemMenu;
import com.garsaren.portuguesparaviajar.model.SubCategory;
import com.garsaren.portuguesparaviajar.study.StudyListsAlphaFragment;
import com.garsaren.portuguesparaviajar.study.StudyListsFragment;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.Serializable;
import java.util.List;

/**
 * The Context passed in must be an AppCompatActivity, because card clicks cast it to reach the
 * fragment manager. The list is read by position, so the rate row at index 25 only appears when
 * the list has at least 26 items.
 */
public class RecyclerViewMenuAdapter extends RecyclerView.Adapter<RecyclerViewMenuAdapter.ViewHolder> {

    private List<ItemMenu> mData;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private Context context;
    /**
     * Card threshold: card k is open when k < indexToClose. A value of 5 opens both cards of rows
     * 0 and 1 and the left card (index 4) of row 2, while the right card of row 2 (index 5) stays
     * locked.
     */
    private int indexToClose;
    /**
     * Holds one boolean stored under the same key, PreferencesController.rate. It is read on each
     * rate-card click and written by the dialog buttons: true means the prompt is finished, false
     * means ask again.
     */
    private SharedPreferences preferencesRate;



    public RecyclerViewMenuAdapter(Context context, List<ItemMenu> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.context = context;
        // PreferencesController.rate serves as both the preferences file name and the boolean key
        // read and written below.
        preferencesRate = context.getSharedPreferences(PreferencesController.rate, Context.MODE_PRIVATE);
        // Assigned only here, so stars earned while this adapter lives do not change which cards
        // are open until a new adapter is built.
        indexToClose = StarsController.layoutController(context);
    }


    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;

        // The view types come from getItemViewType: 1 for ordinary rows, 2 for the rate row at
        // position 25 and 3 for the final row of a 25-item list. Any value other than 1 or 2 also
        // gets the last-row layout.
        if (viewType==1){
            view = mInflater.inflate(R.layout.list_item_menu, parent, false);
        } else if (viewType==2){
            view = mInflater.inflate(R.layout.list_item_menu_stars, parent, false);
        } else {
            view = mInflater.inflate(R.layout.list_item_menu_last, parent, false);
        }
        return new ViewHolder(view);
    }

    // binds the data to each row
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        /* row 25 - rate the app */
        if (position == 25) {

            // Only the image and the first card are bound for the rate row. The other holder views
            // are left as the stars layout inflates them.
            final ItemMenu item = mData.get(position);

            holder.image1.setImageResource(item.getIdImage1());

            holder.cardView1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    // The default is false, so the first tap opens dialogMain. After a dialog
                    // stores true, taps only show the thanks message.
                    if(!preferencesRate.getBoolean(PreferencesController.rate,false)) {
                        dialogMain();
                    } else {
                        dialogMainThanks();
                    }
                }
            });

        }

        /* all other rows except the first */
        else if (position != 0) {

            // Position 0 is excluded from this branch and bound in the block further down, because
            // its left card uses the alphabet total and opens a different fragment.
            final ItemMenu item = mData.get(position);
            // A new contract object is created on every bind, and both cards of the row query it.
            final FeedReaderStarsContract feedReaderStarsContract = new FeedReaderStarsContract(context);

            holder.image1.setImageResource(item.getIdImage1());
            holder.txt1.setText(context.getResources().getString(item.getIdText1()));

            int stars1 = feedReaderStarsContract.getAllStarsByCategory(item.getIdText1());
            // Negative star counts are clamped to 0 before the percentage is taken, so the bar
            // never receives a negative value.
            double progress1 = getProgess(stars1>0 ? stars1 : 0,  FeedReaderStarsContract.totalStars);
            holder.progressBar1.setProgress((int)progress1);

            // The card index is row times two. For example, row 3 gives index 6 for the left card
            // and 7 for the right card, and each is compared with indexToClose on its own.
            if ((position*2) < indexToClose) {

                // Both branches set alpha and a click listener because holders are recycled.
                // Without this, a holder dimmed for a locked card would keep alpha 0.5 and the
                // locked dialog when rebound to an open card.
                holder.cardView1.setAlpha(1);
                holder.txt1.setAlpha(1);
                holder.progressLayout1.setAlpha(1);
                holder.progressBar1.setAlpha(1);

                holder.cardView1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        setupIntent(item.getIdText1(), item.getIdImage1(), item.getList1(), item.getCategory1());
                    }
                });


            }
            else {
                holder.cardView1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Passes the same card index that was compared with indexToClose, so the
                        // dialog counts stars for this exact card.
                        dialogStarsMissing(position*2);
                    }
                });
                // Half alpha on the card, the text and both progress views marks the card as
                // locked.
                holder.cardView1.setAlpha((float) 0.5);
                holder.txt1.setAlpha((float) 0.5);
                holder.progressLayout1.setAlpha((float) 0.5);
                holder.progressBar1.setAlpha((float) 0.5);
            }

            holder.image2.setImageResource(item.getIdImage2());
            holder.txt2.setText(context.getResources().getString(item.getIdText2()));

            int stars2 = feedReaderStarsContract.getAllStarsByCategory(item.getIdText2());
            double progress2 = getProgess(stars2>0 ? stars2 : 0,  FeedReaderStarsContract.totalStars);
            holder.progressBar2.setProgress((int)progress2);

            // The right card uses index position*2+1, so the two cards of a row can unlock
            // separately.
            if ((position*2+1) < indexToClose) {

                holder.cardView2.setAlpha(1);
                holder.txt2.setAlpha(1);
                holder.progressLayout2.setAlpha(1);
                holder.progressBar2.setAlpha(1);

                holder.cardView2.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        setupIntent(item.getIdText2(), item.getIdImage2(), item.getList2(), item.getCategory2());
                    }
                });


            }
            else {
                holder.cardView2.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        dialogStarsMissing(position*2+1);
                    }
                });
                holder.cardView2.setAlpha((float) 0.5);
                holder.txt2.setAlpha((float) 0.5);
                holder.progressLayout2.setAlpha((float) 0.5);
                holder.progressBar2.setAlpha((float) 0.5);
            }
        }


        /* first row - the first card opens the alphabet list */
        if (position==0) {

            // Row 0 goes through the same steps as the other rows. The difference is that its left
            // card opens the alphabet fragment and measures progress against totalStarsAlpha.
            final ItemMenu item = mData.get(position);
            final FeedReaderStarsContract feedReaderStarsContract = new FeedReaderStarsContract(context);

            holder.image1.setImageResource(item.getIdImage1());
            holder.txt1.setText(context.getResources().getString(item.getIdText1()));

            int stars1 = feedReaderStarsContract.getAllStarsByCategory(item.getIdText1());
            // totalStarsAlpha replaces totalStars here, so the first card's bar is scaled to the
            // alphabet list's own maximum.
            double progress1 = getProgess(stars1>0 ? stars1 : 0,  FeedReaderStarsContract.totalStarsAlpha);
            holder.progressBar1.setProgress((int)progress1);

            if ((position*2) < indexToClose)  {
                holder.cardView1.setAlpha(1);
                holder.txt1.setAlpha(1);
                holder.progressLayout1.setAlpha(1);
                holder.progressBar1.setAlpha(1);

                holder.cardView1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        // The bundle is the same as the one setupIntent builds, except that it has
                        // no category entry.
                        StudyListsAlphaFragment studyListFragment = new StudyListsAlphaFragment();

                        FragmentTransaction fragmentTransaction = ((AppCompatActivity)context).getSupportFragmentManager().beginTransaction();

                        Bundle bundle = new Bundle();
                        // The cast throws ClassCastException if the list's implementation is not
                        // Serializable.
                        bundle.putSerializable("list", (Serializable) item.getList1());
                        bundle.putInt("titleId", item.getIdText1());
                        bundle.putInt("imageId", item.getIdImage1());

                        studyListFragment.setArguments(bundle);

                        // add keeps the menu fragment under the new one. The back-stack entry
                        // named "menu" lets Back pop the study fragment and show the menu again.
                        fragmentTransaction.add(R.id.fragment_main, studyListFragment);
                        fragmentTransaction.addToBackStack("menu");
                        fragmentTransaction.commit();

                    }
                });

            }
            else {
                holder.cardView1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        dialogStarsMissing(position*2);
                    }
                });
                holder.cardView1.setAlpha((float) 0.5);
                holder.txt1.setAlpha((float) 0.5);
                holder.progressLayout1.setAlpha((float) 0.5);
                holder.progressBar1.setAlpha((float) 0.5);
            }

            holder.image2.setImageResource(item.getIdImage2());
            holder.txt2.setText(context.getResources().getString(item.getIdText2()));

            int stars2 = feedReaderStarsContract.getAllStarsByCategory(item.getIdText2());
            double progress2 = getProgess(stars2>0 ? stars2 : 0,  FeedReaderStarsContract.totalStars);
            holder.progressBar2.setProgress((int)progress2);

            if ((position*2+1) < indexToClose) {

                holder.cardView2.setAlpha(1);
                holder.txt2.setAlpha(1);
                holder.progressLayout2.setAlpha(1);
                holder.progressBar2.setAlpha(1);

                holder.cardView2.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        setupIntent(item.getIdText2(), item.getIdImage2(), item.getList2(), item.getCategory2());
                    }
                });


            }
            else {
                holder.cardView2.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        dialogStarsMissing(position*2+1);
                    }
                });
                holder.cardView2.setAlpha((float) 0.5);
                holder.txt2.setAlpha((float) 0.5);
                holder.progressLayout2.setAlpha((float) 0.5);
                holder.progressBar2.setAlpha((float) 0.5);
            }
        }
    }

    /**
     * Opens StudyListsFragment for one category over the menu in R.id.fragment_main. The title,
     * image, list and category are passed as fragment arguments.
     */
    private void setupIntent(int txt, int image, List<SubCategory> list, String category) {

        StudyListsFragment studyListFragment = new StudyListsFragment();

        // The cast throws ClassCastException on click if the adapter was built with a Context that
        // is not an AppCompatActivity.
        FragmentTransaction fragmentTransaction = ((AppCompatActivity)context).getSupportFragmentManager().beginTransaction();

        Bundle bundle = new Bundle();
        // The list is cast to Serializable, so a non-serializable List implementation fails here
        // at runtime.
        bundle.putSerializable("list", (Serializable) list);
        bundle.putInt("titleId", txt);
        bundle.putInt("imageId", image);
        bundle.putString("category", category);

        studyListFragment.setArguments(bundle);

        // add with a back-stack entry, as for the alphabet card, lets Back return to the menu.
        fragmentTransaction.add(R.id.fragment_main, studyListFragment);
        fragmentTransaction.addToBackStack("menu");
        fragmentTransaction.commit();

    }

    // total number of rows
    @Override
    public int getItemCount() {
        // The count includes the rate row, because the rate card is an ordinary entry in mData.
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * findViewById returns null for ids missing from the inflated layout. That is why the
         * progress bars are checked for null before setMax.
         */
        LinearLayout cardView1;
        ImageView image1;
        TextView txt1;
        ConstraintLayout progressLayout1;
        ProgressBar progressBar1;
        LinearLayout cardView2;
        ImageView image2;
        TextView txt2;
        ConstraintLayout progressLayout2;
        ProgressBar progressBar2;

        ViewHolder(View itemView) {
            super(itemView);
            cardView1 = itemView.findViewById(R.id.card1);
            image1 = itemView.findViewById(R.id.image1);
            txt1 = itemView.findViewById(R.id.txt1);
            progressLayout1 = itemView.findViewById(R.id.progress_layout1);
            progressBar1 = itemView.findViewById(R.id.progress_bar1);
            if(progressBar1 != null) {
                // A maximum of 100 matches the percentage from getProgess, so a value of 35 fills
                // 35% of the bar.
                progressBar1.setMax(100);
            }
            cardView2 = itemView.findViewById(R.id.card2);
            image2 = itemView.findViewById(R.id.image2);
            txt2 = itemView.findViewById(R.id.txt2);
            progressLayout2 = itemView.findViewById(R.id.progress_layout2);
            progressBar2 = itemView.findViewById(R.id.progress_bar2);
            if(progressBar2 != null) {
                progressBar2.setMax(100);
            }
            // Clicks on the whole row go to the listener set through setClickListener. Card clicks
            // are handled separately by the listeners set in onBindViewHolder.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // If no listener has been set, row clicks are ignored.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }

    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        // Only one listener is kept, and each call replaces the previous one.
        this.mClickListener = itemClickListener;
    }


    // receives clicks on rows
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public int getItemViewType(int position) {

        // The position 25 check runs first. A list of 25 items ends at index 24, so its last row
        // gets type 3; in a list of 26 items, index 24 gets type 1 and index 25 gets type 2.
        if (position == 25) {
            // rate row
            return 2;
        } else if (position == 24 && getItemCount() == 25) {
            // last row of a 25-row list
            return 3;
        } else {
            // all others
            return 1;
        }
    }

    /**
     * First step of the rating chain. Yes leads to the store prompt, No leads to the feedback
     * prompt, and Maybe stores false so the next tap on the rate card asks again.
     */
    private void dialogMain() {

        new MaterialAlertDialogBuilder(context, R.style.Body_ThemeOverlay_MaterialComponents_MaterialAlertDialog)
                .setMessage(context.getResources().getString(R.string.like_app))
                .setPositiveButton(context.getResources().getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {

                                // The next dialog is shown before this one is dismissed; each
                                // builder shows its own dialog, so this order only affects which
                                // call runs first.
                                dialogStars();

                                dialog.dismiss();
                            }
                        })
                .setNegativeButton(context.getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        dialogFeedback();

                        dialog.dismiss();

                    }
                }).setNeutralButton(context.getResources().getString(R.string.maybe), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // Maybe stores false, which keeps the rate card opening dialogMain.
                preferencesRate.edit().putBoolean(PreferencesController.rate,false).apply();

                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Shown once the flag is true. It only confirms and changes no state.
     */
    private void dialogMainThanks() {

        new MaterialAlertDialogBuilder(context, R.style.Body_ThemeOverlay_MaterialComponents_MaterialAlertDialog)
                .setMessage(context.getResources().getString(R.string.rate_thanks))
                .setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                }).show();
    }

    /**
     * Offers the store page. Rate now stores true whether or not the store opens; Later stores
     * false.
     */
    private void dialogStars() {

        new MaterialAlertDialogBuilder(context, R.style.Body_ThemeOverlay_MaterialComponents_MaterialAlertDialog)
                .setMessage(context.getResources().getString(R.string.rate_us))
                .setPositiveButton(context.getResources().getString(R.string.rate_now), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Builds a market URI from this app's package name, so the store opens on
                        // this app's own page.
                        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        // startActivity throws ActivityNotFoundException when nothing handles the
                        // URI. The catch shows a toast instead of ending the app.
                        try {
                            context.startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(context, " unable to find market app", Toast.LENGTH_LONG).show();
                        }

                        // Runs after the try, so the prompt counts as done even when no store app
                        // was found.
                        preferencesRate.edit().putBoolean(PreferencesController.rate,true).apply();


                        dialog.dismiss();
                    }
                }).setNegativeButton(context.getResources().getString(R.string.rate_later),new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Later stores false, so the next tap on the rate card starts again at dialogMain.
                preferencesRate.edit().putBoolean(PreferencesController.rate,false).apply();
            }
        }).show();
    }

    /**
     * Asks a user who answered No for feedback. Both buttons store true, so the rate card
     * afterwards shows only the thanks dialog.
     */
    private void dialogFeedback() {

        new MaterialAlertDialogBuilder(context, R.style.Body_ThemeOverlay_MaterialComponents_MaterialAlertDialog)
                .setMessage(context.getResources().getString(R.string.please_feedback))
                .setPositiveButton(context.getResources().getString(R.string.feedback), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // This mailto intent is used only as a selector, so that the send intent
                        // below resolves to email apps.
                        Intent intent = new Intent(Intent.ACTION_SENDTO);
                        intent.setData(Uri.parse("mailto:"));

                        // ACTION_SEND carries the recipient and subject extras, while the selector
                        // set below decides which apps may handle it.
                        Intent emailIntent = new Intent(Intent.ACTION_SEND);
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@app-feedback.example"});

                        //Email Subject
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.contact));

                        emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        emailIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                        // setSelector makes Android match apps against the mailto intent instead
                        // of every app that accepts ACTION_SEND.
                        emailIntent.setSelector( intent );

                        // If no email app exists, the exception is caught and nothing is shown.
                        // The flag is still set to true on the next line.
                        try {
                            context.startActivity(emailIntent);
                        } catch (ActivityNotFoundException e) {
                        }

                        preferencesRate.edit().putBoolean(PreferencesController.rate,true).apply();

                        dialog.dismiss();

                    }
                }).setNegativeButton(context.getResources().getString(R.string.no_thank), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

                // No thanks also stores true, so declining feedback ends the rating prompt as
                // well.
                preferencesRate.edit().putBoolean(PreferencesController.rate,true).apply();

                dialog.dismiss();
            }
        }).show();

    }

    /**
     * index is the card index, position*2 or position*2+1, from the locked card that was clicked.
     */
    private void dialogStarsMissing(int index) {

        // A null parent is passed because the dialog supplies the container that this view is
        // placed in.
        View dialogView = mInflater.inflate(R.layout.dialog_stars_missing, null);

        TextView stars = dialogView.findViewById(R.id.stars);

        // The count of missing stars fills the format argument of R.string.stars_missing.
        stars.setText(context.getResources().getString(R.string.stars_missing, StarsController.howManyStarsMissing(index)));

        new MaterialAlertDialogBuilder(context, R.style.Body_ThemeOverlay_MaterialComponents_MaterialAlertDialog)
                .setView(dialogView)
                .setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                        dialog.dismiss();

                    }
                }).show();
    }

    /**
     * Returns score as a percentage of totalScore. Doubles avoid integer division: 7 of 20 gives
     * 35.0, and 3 of 8 gives 37.5, which the caller's int cast truncates to 37.
     */
    private double getProgess(double score, double totalScore) {
        return (score/totalScore) * 100;
    }
}
