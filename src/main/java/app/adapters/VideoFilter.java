/*
 * Keeps the items of allVideos whose name contains the query, ignoring case, and hands the result
 * to the adapter as displayedVideos. An empty query restores allVideos itself rather than a copy.
 * After each result the whole list is redrawn.
 */
package app.adapters;

import android.widget.Filter;

import app.models.PlaylistItem;

import java.util.ArrayList;
import java.util.List;

public class VideoFilter extends Filter
{
    public final VideoAdapter adapter;

    public VideoFilter(VideoAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint)
    {
        // The query must be non-null; for example "Cat" keeps an item named "concat.mp4".
        String queryString = constraint.toString();
        List<PlaylistItem> filterList = new ArrayList<>();
        if (queryString.isEmpty())
        {
            filterList = adapter.allVideos;
        } else
        {
            for (PlaylistItem item : adapter.allVideos)
            {
                if (item.name.toLowerCase().contains(queryString.toLowerCase()))
                {
                    filterList.add(item);
                }
            }
        }
        FilterResults filterResults = new FilterResults();
        filterResults.values = filterList;
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results)
    {
        adapter.displayedVideos = (List) results.values;
        adapter.notifyDataSetChanged();
    }
}
