package app.adapters;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Confirms a single-video delete. It removes the MediaStore row matching the file path, then drops
 * the item from displayedVideos and allVideos.
 */
public class DeleteClickListener implements DialogInterface.OnClickListener
{
    public final VideoAdapter.VideoHolder holder;

    public DeleteClickListener(VideoAdapter.VideoHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        File file = new File(holder.getAdapter().displayedVideos.get(holder.position).path);
        String[] args = {file.getAbsolutePath()};
        ContentResolver contentResolver = holder.getAdapter().context.getContentResolver();
        Uri filesUri = MediaStore.Files.getContentUri("external");
        contentResolver.delete(filesUri, MediaStore.Images.Media.DATA + "=?", args);
        if (file.exists()) {
            file.delete();
        }
        // The item leaves allVideos too, when a filter made displayedVideos another list.
        holder.getAdapter().allVideos.remove(holder.getAdapter().displayedVideos.remove(holder.position));
        holder.getAdapter().notifyItemRangeRemoved(holder.position,1);
        // Rebinds every row from the removed position onward so each holder records its shifted
        // position. The count is the new list size, which covers all later rows.
        holder.getAdapter().notifyItemRangeChanged(holder.position,holder.getAdapter().displayedVideos.size());
    }
}
