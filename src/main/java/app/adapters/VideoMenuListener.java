/*
 * Handles the three actions of a row's popup menu for the video at the holder's current position
 * in displayedVideos: share, delete and properties. Share hands the file path and name to a system
 * chooser. Delete opens a confirmation whose DELETE button uses DeleteClickListener. Properties
 * shows the item's details in a dialog closed by OkClickListener.
 */
package app.adapters;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.calvito.scndbbplayer.scndvidplay.R;

public class VideoMenuListener implements PopupMenu.OnMenuItemClickListener
{
    public final VideoAdapter.VideoHolder holder;

    public VideoMenuListener(VideoAdapter.VideoHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item)
    {
        // Each case reads holder.position at click time, so it acts on whatever row the holder is
        // bound to then.
        switch (item.getItemId())
        {
            case R.id.share:
                // EXTRA_STREAM carries the file path parsed as a Uri, with the video name as both
                // text and subject; createChooser makes the user pick the target app each time.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("video/*");
                share.putExtra(Intent.EXTRA_STREAM, Uri.parse(holder.getAdapter().displayedVideos.get(holder.position).path));
                share.putExtra(Intent.EXTRA_TEXT, holder.getAdapter().displayedVideos.get(holder.position).name);
                share.putExtra(Intent.EXTRA_SUBJECT, holder.getAdapter().displayedVideos.get(holder.position).name);
                holder.getAdapter().context.startActivity(Intent.createChooser(share, "Share Video"));
                return true;
            // Nothing is removed here; removal happens only if the user confirms with DELETE.
            case R.id.delete:
                AlertDialog.Builder dialog = new AlertDialog.Builder(holder.getAdapter().context);
                dialog.setTitle("Delete video from device?");
                dialog.setMessage("Video will be deleted permanently from device.");

                dialog.setPositiveButton("DELETE", new DeleteClickListener(holder));
                dialog.setNegativeButton("CANCEL", new CancelClickListener(holder));

                dialog.show();
                return true;
            case R.id.properties:
                AlertDialog.Builder propertiesDialog = new AlertDialog.Builder(holder.getAdapter().context);
                LayoutInflater inflater = LayoutInflater.from(holder.getAdapter().context);
                propertiesDialog.setTitle("Properties");

                // Inflating with a null root leaves the view without a parent so the dialog can
                // host it; the five fields are filled from the item's name, duration, size, path
                // and date.
                View view = inflater.inflate(R.layout.scndbb_properties_dialog, null);
                ((TextView)view.findViewById(R.id.name)).setText(holder.getAdapter().displayedVideos.get(holder.position).name);
                ((TextView)view.findViewById(R.id.duration)).setText(holder.getAdapter().displayedVideos.get(holder.position).duration);
                ((TextView)view.findViewById(R.id.fsize)).setText(holder.getAdapter().displayedVideos.get(holder.position).size);
                ((TextView)view.findViewById(R.id.location)).setText(holder.getAdapter().displayedVideos.get(holder.position).path);
                ((TextView)view.findViewById(R.id.date)).setText(holder.getAdapter().displayedVideos.get(holder.position).date);

                propertiesDialog.setView(view)
                        .setPositiveButton("OK", new OkClickListener(holder));

                propertiesDialog.show();
                return true;
            // Any other item is still reported as handled.
            default:
                return true;
        }
    }
}
