/*
 * Shows videos in a RecyclerView, either as detailed rows or as tiles, and lets the user play,
 * filter, select and delete them. displayedVideos is what the rows show, and every position the
 * adapter hands out indexes it. It is the same list object as allVideos until VideoFilter swaps in
 * a filtered list. A tap plays the video, possibly after a Facebook interstitial gated by a flag
 * in the first entry of scndbb_plus_Splash_Screen.adConfigs. A long press starts an action mode
 * whose selection lives in selectedItems, and its menu plays or deletes the selected videos. The
 * per-row popup menu is handled by VideoMenuListener and its dialog listeners, which reach back
 * into this adapter through VideoHolder.getAdapter().
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.RecyclerView;

import c.d.b.c.a.n;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.calvito.scndbbplayer.scndvidplay.R;
import com.calvito.scndbbplayer.scndvidplay.activity.scndbb_VideoplayerActivity;
import com.calvito.scndbbplayer.scndvidplay.localad.scndbb_plus_Splash_Screen;
import app.models.PlaylistItem;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter implements Filterable
{


    /**
     * Holds the interstitial built by the latest tap; the listener's onAdLoaded shows whatever
     * this field holds when it fires.
     */
    public InterstitialAd interstitialAd;
    public n adMobInterstitial;
    /**
     * Position of the last tapped row, kept so the ad callbacks, which run later, open the player
     * at that item.
     */
    public int clickedPosition;
    /**
     * True from the first long press until the action mode is destroyed; while true, taps toggle
     * selection instead of playing, and rows show checkboxes instead of the menu button.
     */
    public boolean inSelectionMode = false;
    /**
     * Non-null only while the contextual action bar is up; the long-press handler checks for null
     * to decide whether to start one.
     */
    public ActionMode actionMode;
    public final Context context;
    /**
     * Selected positions in displayedVideos, each mapped to true; deselecting deletes the key
     * rather than storing false, so size() is the selected count and keyAt walks the keys in
     * ascending position order.
     */
    public final SparseBooleanArray selectedItems = new SparseBooleanArray();
    public final List<PlaylistItem> allVideos;
    /**
     * True for detailed rows with size and date, false for tiles whose thumbnail height comes from
     * thumbSize.
     */
    public final Boolean listMode;
    public final int thumbSize;
    /**
     * Replaced by VideoFilter.publishResults; it is the allVideos object itself whenever the
     * filter text is empty.
     */
    public List<PlaylistItem> displayedVideos;
    /**
     * Drives the contextual action bar started by a long press: its menu offers delete and play
     * for the selected items, and tearing it down resets the selection state.
     */
    public final ActionMode.Callback actionModeCallback = new ActionMode.Callback()
    {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu)
        {
            mode.getMenuInflater().inflate(R.menu.context_menu, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu)
        {
            // Returning false tells the framework the menu was not changed, so the menu inflated
            // at creation stays as it is.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item)
        {
            switch (item.getItemId())
            {
                // Asks for confirmation first, so nothing is removed unless DELETE is pressed; the
                // count shown is the number of selected positions.
                case R.id.delete:
                    AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                    dialog.setTitle("Delete videos from device?");
                    dialog.setMessage(selectedItems.size() + " videos will be deleted permanently from device.");

                    dialog.setPositiveButton("DELETE", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // Removes each selected file's row from the external MediaStore files
                            // table, matching its absolute path in the DATA column. The file
                            // itself is deleted if it still exists after that.
                            for (int i = 0; i < selectedItems.size(); i++)
                            {
                                File videoFile = new File(displayedVideos.get(selectedItems.keyAt(i)).path);
                                String[] args = {videoFile.getAbsolutePath()};
                                context.getContentResolver().delete(MediaStore.Files.getContentUri("external"), MediaStore.Images.Media.DATA + "=?", args);
                                if (videoFile.exists())
                                {
                                    videoFile.delete();
                                }
                            }
                            // Walks backwards so that removing an index does not shift the indices
                            // still to be checked. Positions are in displayedVideos; each removed
                            // item leaves allVideos too, when a filter made them two lists.
                            for (int i = (displayedVideos.size() - 1); i > -1; i--)
                            {
                                // Example: with positions 1 and 3 selected in five items, index 3
                                // is removed first, so index 1 still names the right item
                                // afterwards.
                                if (selectedItems.get(i))
                                {
                                    allVideos.remove(displayedVideos.remove(i));
                                }
                            }
                            // Rebinds every row because several positions may have shifted;
                            // finishing the action mode then clears selectedItems and leaves
                            // selection mode through onDestroyActionMode.
                            notifyDataSetChanged();
                            actionMode.finish();
                        }
                    });
                    dialog.setNegativeButton("CANCEL", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                    return true;
                // Plays only the selected videos, in position order, as a new playlist.
                case R.id.play:
                    playFiles();
                    return true;
                default:
                    return false;
            }
        }

        @Override
        public void onDestroyActionMode(ActionMode mode)
        {
            // Runs on finish() or when the user closes the bar; clearing the state and rebinding
            // brings back each row's menu button and hides its checkbox.
            inSelectionMode = false;
            actionMode = null;
            selectedItems.clear();
            notifyDataSetChanged();
        }
    };
    public Dialog adDialog;

    /**
     * Builds the playlist from selectedItems.keyAt, which yields keys in ascending order, so
     * selecting rows 5 and then 2 gives [item 2, item 5]. The player starts at index 0 of that
     * list, and the action mode is finished, which clears the selection.
     */
    private void playFiles()
    {
        List<PlaylistItem> newPlayList = new ArrayList<>();
        for (int i = 0; i < selectedItems.size(); i++)
        {
            newPlayList.add(displayedVideos.get(selectedItems.keyAt(i)));
        }
        Intent intent = new Intent(context, scndbb_VideoplayerActivity.class);
        intent.putExtra("list", ((Serializable) newPlayList));
        intent.putExtra("position", 0);
        context.startActivity(intent);
        actionMode.finish();
    }

    /**
     * displayedVideos starts as the very same list as allVideos, so a removal through one shows in
     * the other until a filter replaces it; thumbSize is only read in tile mode.
     */
    public VideoAdapter(Context context, List<PlaylistItem> allVideos, int thumbSize, boolean listMode)
    {
        this.context = context;
        this.allVideos = allVideos;
        this.thumbSize = thumbSize;
        this.displayedVideos = allVideos;
        this.listMode = listMode;
    }

    @Override
    public int getItemCount()
    {
        return displayedVideos.size();
    }

    /**
     * The row layout depends on listMode; in tile mode the thumbnail height is half of thumbSize
     * with integer division, so 301 gives 150.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view;
        LayoutInflater inflater = LayoutInflater.from(context);

        if (listMode)
        {
            view = inflater.inflate(R.layout.scndbb_video_list, parent, false);
        } else
        {
            view = inflater.inflate(R.layout.scndbb_video_tile, parent, false);
            ImageView thumbnail = view.findViewById(R.id.thumb);
            ViewGroup.LayoutParams layoutParams = thumbnail.getLayoutParams();
            layoutParams.height = thumbSize / 2;
            thumbnail.setLayoutParams(layoutParams);
        }
        // Each new holder replaces the shared adDialog with a freshly built one, so taps show the
        // most recently created dialog.
        adDialog = new Dialog(context, R.style.Custom);
        prepareAd_dialog();
        return new VideoHolder(view);
    }

    /**
     * Makes adDialog a title-less, transparent overlay with its own layout; because it is not
     * cancelable, back cannot close it, and it stays up until an ad callback dismisses it.
     */
    private void prepareAd_dialog()
    {
        adDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        adDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        adDialog.setCancelable(false);
        adDialog.setContentView(R.layout.scndbb_showingad_activity);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder myViewHolder, int position)
    {
        // Storing position on the holder matters: the click, long-click and popup listeners read
        // this field when they fire, not the value from when they were attached.
        VideoHolder holder = (VideoHolder) myViewHolder;
        holder.position = position;
        holder.nameView.setText(displayedVideos.get(position).name);
        holder.durationView.setText(displayedVideos.get(position).duration);

        // sizeView and dateView are only looked up in list mode, matching the holder's
        // constructor.
        if (listMode)
        {
            holder.sizeView.setText(String.format("Size: %s", displayedVideos.get(position).size));
            holder.dateView.setText(String.format("Modified: %s", displayedVideos.get(position).date));
        }

        // Glide loads the thumbnail from the file path into the ImageView asynchronously.
        Glide
                .with(context)
                .load(displayedVideos.get(position).path)
                .into(holder.thumbnail);

        // Visibility follows the adapter-wide mode, so a change to inSelectionMode only appears
        // after rows are rebound, which is why the notifyDataSetChanged calls surround it.
        if (inSelectionMode)
        {
            holder.menuButton.setVisibility(View.INVISIBLE);
            holder.checkBox.setVisibility(View.VISIBLE);
        } else
        {
            holder.menuButton.setVisibility(View.VISIBLE);
            holder.checkBox.setVisibility(View.INVISIBLE);
        }
        // The checked state is reset on every bind because holders are recycled and may still
        // carry another row's state.
        if (selectedItems.get(position))
        {
            holder.itemView.setSelected(true);
            holder.checkBox.setChecked(true);
        } else
        {
            holder.itemView.setSelected(false);
            holder.checkBox.setChecked(false);
        }
    }

    /**
     * Returns a new VideoFilter on each call; its results replace displayedVideos.
     */
    @Override
    public Filter getFilter()
    {
        return new VideoFilter(this);
    }

    /**
     * An inner class, so its listeners read and change the adapter's selection and ad state
     * directly; position is the field they consult.
     */
    public class VideoHolder extends RecyclerView.ViewHolder
    {

        public int position;
        public final ImageView thumbnail;
        public final ImageView menuButton;
        public final TextView nameView;
        public final TextView durationView;
        public final CheckBox checkBox;
        public TextView sizeView;
        public TextView dateView;

        @SuppressLint("DefaultLocale")
        public VideoHolder(View view)
        {
            super(view);
            thumbnail = view.findViewById(R.id.thumb);
            menuButton = view.findViewById(R.id.extra);
            nameView = view.findViewById(R.id.name);
            durationView = view.findViewById(R.id.duration);
            checkBox = view.findViewById(R.id.delete);

            if (listMode)
            {
                sizeView = view.findViewById(R.id.size);
                dateView = view.findViewById(R.id.date);
            }

            view.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Outside selection mode a tap plays the whole displayed list starting at this
                    // row; inside it, a tap toggles this row's selection.
                    if (!inSelectionMode)
                    {
                        clickedPosition = position;
                        // The ad path runs only when adConfigs has at least one entry and the
                        // first entry's checkAdVideolistInter equals "on"; in every other case the
                        // player starts at once.
                        if (scndbb_plus_Splash_Screen.adConfigs != null && scndbb_plus_Splash_Screen.adConfigs.size() > 0)
                        {
                            if (scndbb_plus_Splash_Screen.adConfigs.get(0).checkAdVideolistInter.equals("on"))
                            {
                                // The overlay covers the screen while the ad loads;
                                // onInterstitialDismissed and onError both close it and open the
                                // player, so the video starts whether or not an ad is shown.
                                adDialog.show();
                                interstitialAd = new InterstitialAd(context, scndbb_plus_Splash_Screen.adConfigs.get(0).fbInterId);
                                InterstitialAdListener interstitialAdListener = new InterstitialAdListener()
                                {
                                    @Override
                                    public void onInterstitialDisplayed(Ad ad)
                                    {
                                    }

                                    @Override
                                    public void onInterstitialDismissed(Ad ad)
                                    {
                                        adDialog.dismiss();
                                        Intent intent = new Intent(context, scndbb_VideoplayerActivity.class);
                                        // Passes the whole displayed list, so the player gets the
                                        // filtered list when a filter is active.
                                        intent.putExtra("list", ((Serializable) displayedVideos));
                                        intent.putExtra("position", clickedPosition);
                                        context.startActivity(intent);
                                    }

                                    @Override
                                    public void onError(Ad ad, AdError adError)
                                    {
                                        adDialog.dismiss();
                                        Intent intent = new Intent(context, scndbb_VideoplayerActivity.class);
                                        intent.putExtra("list", ((Serializable) displayedVideos));
                                        intent.putExtra("position", clickedPosition);
                                        context.startActivity(intent);
                                    }

                                    @Override
                                    public void onAdLoaded(Ad ad)
                                    {
                                        // Shows the ad as soon as it loads; playback then waits
                                        // for onInterstitialDismissed.
                                        interstitialAd.show();
                                    }
                                    @Override
                                    public void onAdClicked(Ad ad)
                                    {
                                    }
                                    @Override
                                    public void onLoggingImpression(Ad ad)
                                    {
                                    }
                                };
                                // Loading with this config is what starts the callback chain
                                // above; nothing is shown until onAdLoaded fires.
                                InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build();
                                interstitialAd.loadAd(loadAdConfig);
                            } else
                                {
                                    Intent intent = new Intent(context, scndbb_VideoplayerActivity.class);
                                    intent.putExtra("list", ((Serializable) displayedVideos));
                                    intent.putExtra("position", position);
                                    context.startActivity(intent);
                                }
                        } else {
                            Intent intent = new Intent(context, scndbb_VideoplayerActivity.class);
                            intent.putExtra("list", ((Serializable) displayedVideos));
                            intent.putExtra("position", position);
                            context.startActivity(intent);
                        }


                    } else
                    {
                        // Deselecting removes the key. When the last key goes, the action mode is
                        // finished, which clears the selection, and the early return skips
                        // retitling a finished mode.
                        if (selectedItems.get(position))
                        {
                            v.setSelected(false);
                            checkBox.setChecked(false);
                            selectedItems.delete(position);
                            if (selectedItems.size() == 0)
                            {
                                actionMode.finish();
                                notifyDataSetChanged();
                                return;
                            }
                        } else
                        {
                            v.setSelected(true);
                            checkBox.setChecked(true);
                            selectedItems.put(position, true);
                        }
                        // The title shows the count, for example "3 selected".
                        actionMode.setTitle(String.format("%d selected", selectedItems.size()));
                    }
                }
            });

            // The popup's items are handled by VideoMenuListener for this holder, which reads
            // position when an item is picked.
            menuButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    PopupMenu extra = new PopupMenu(getAdapter().context, menuButton);
                    extra.getMenuInflater().inflate(R.menu.popup, extra.getMenu());

                    extra.setOnMenuItemClickListener(new VideoMenuListener(VideoHolder.this));

                    extra.show();
                }
            });

            // A long press starts the action mode if none is active and rebinds all rows so
            // checkboxes appear, then toggles this row as a tap does in selection mode. The cast
            // requires context to be an AppCompatActivity.
            view.setOnLongClickListener(new View.OnLongClickListener()
            {
                @Override
                public boolean onLongClick(View v)
                {
                    if (actionMode == null)
                    {
                        actionMode = ((AppCompatActivity) context).getDelegate().startSupportActionMode(actionModeCallback);
                        notifyDataSetChanged();
                    }
                    inSelectionMode = true;
                    if (selectedItems.get(position))
                    {
                        checkBox.setChecked(false);
                        v.setSelected(false);
                        selectedItems.delete(position);
                        if (selectedItems.size() == 0)
                        {
                            // Finishing runs onDestroyActionMode, which clears the selection and
                            // rebinds the rows.
                            actionMode.finish();
                            return true;
                        }
                    } else
                    {
                        checkBox.setChecked(true);
                        v.setSelected(true);
                        selectedItems.put(position, true);
                    }
                    actionMode.setTitle(String.format("%d selected", selectedItems.size()));
                    return true;
                }
            });
        }

        /**
         * Gives the separate listener classes access to the outer adapter's lists, context and
         * notify methods.
         */
        final VideoAdapter getAdapter()
        {
            return VideoAdapter.this;
        }
    }
}
