/*
 * Tests the library and player against a content provider registered as MediaStore, reaching each
 * screen the way a user would: through the splash and both main screens via Host. Helpers read the
 * adapter's shown list, drive rows through their view holders, and invoke the popup-menu and
 * action-mode callbacks directly. Most tests turn the network off first; the interstitial test
 * serves the config instead.
 */
package com.calvito.scndbbplayer.scndvidplay.activity;

import static com.calvito.scndbbplayer.scndvidplay.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import app.adapters.VideoAdapter;
import app.adapters.VideoFilter;
import app.models.PlaylistItem;

import com.calvito.scndbbplayer.scndvidplay.R;
import com.calvito.scndbbplayer.scndvidplay.localad.scndbb_plus_Splash_Screen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoLibraryTest {
    /**
     * Path prefix of every provider row, so expected paths are DIR plus the name.
     */
    private static final String DIR = "/storage/emulated/0/Movies/";

    /** The device's media table, the host's part: four videos, in name order. */
    public static class Media extends ContentProvider {
        /**
         * Each row holds DATA, DISPLAY_NAME, DURATION, SIZE and DATE_MODIFIED as strings, in that
         * order.
         */
        final List<String[]> rows = new ArrayList<>();
        /**
         * Paths passed to delete, in call order, for tests to assert on.
         */
        final List<String> deleted = new ArrayList<>();

        @Override
        public boolean onCreate() {
            for (String name : new String[]{"Alpha.mp4", "Beta.mp4", "Gamma.mp4", "Zalpha.mp4"}) {
                // Every video is 65000 ms and 1048576 bytes with the same modified time, so rows
                // differ only by name and path.
                rows.add(new String[]{DIR + name, name, "65000", "1048576", "1700000000"});
            }
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            List<String> columns = Arrays.asList(MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME,
                    MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DATE_MODIFIED);
            MatrixCursor cursor = new MatrixCursor(projection);
            // Selection and sort order are ignored; rows are already stored in name order.
            for (String[] row : rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // Maps each requested column to its slot in a row, so the cursor follows the
                    // caller's projection order; a column not in the list gives index -1 and
                    // fails.
                    values[i] = row[columns.indexOf(projection[i])];
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            deleted.add(selectionArgs[0]);
            // Matches on the path column only; 1 when a row was removed, 0 otherwise.
            return rows.removeIf(row -> row[0].equals(selectionArgs[0])) ? 1 : 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private Media media;

    @Before
    public void setUp() {
        // The config cache is static on the splash, so it is cleared for each test to start from
        // nothing.
        scndbb_plus_Splash_Screen.adConfigs.clear();
        // Registered under MediaStore.AUTHORITY, so the app's content resolver queries reach this
        // provider.
        media = Robolectric.buildContentProvider(Media.class).create(MediaStore.AUTHORITY).get();
    }

    /** The second main screen's Start opens the library. */
    private static scndbb_FolderlistActivity library() {
        // Goes through splash, first and second main screens before the library opens.
        secondMainScreen().startButton.performClick();
        return (scndbb_FolderlistActivity) start(nextStarted());
    }

    private static VideoAdapter.VideoHolder holder(scndbb_FolderlistActivity library, int position) {
        // Runs pending looper work so the RecyclerView has laid out rows; a holder for an unbound
        // position is null.
        run(0);
        return (VideoAdapter.VideoHolder) library.recyclerView.findViewHolderForAdapterPosition(position);
    }

    private static List<String> names(scndbb_FolderlistActivity library) {
        List<String> names = new ArrayList<>();
        for (PlaylistItem item : library.adapter.displayedVideos) {
            names.add(item.name);
        }
        return names;
    }

    private static void search(scndbb_FolderlistActivity library, String text, String... expected) {
        library.searchField.setText(text);
        // Filtering is asynchronous, so it waits until the shown names match; the assert then
        // reports a mismatch after the 10 s timeout.
        waitFor(() -> names(library).equals(Arrays.asList(expected)));
        assertEquals(Arrays.asList(expected), names(library));
    }

    private static Intent played(int position, String... names) {
        Intent intent = nextStarted();
        assertEquals(scndbb_VideoplayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(position, intent.getIntExtra("position", -1));
        List<String> played = new ArrayList<>();
        for (Object item : (List<?>) intent.getSerializableExtra("list")) {
            played.add(((PlaylistItem) item).name);
        }
        assertEquals(Arrays.asList(names), played);
        return intent;
    }

    private static void menu(scndbb_FolderlistActivity library, int position, int item) {
        holder(library, position).menuButton.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener directly with the chosen menu item, as a user's tap would.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    private static void action(scndbb_FolderlistActivity library, int item) {
        VideoAdapter adapter = library.adapter;
        // Invokes the action-mode callback with the current mode and item, so actionMode must be
        // active.
        adapter.actionModeCallback.onActionItemClicked(adapter.actionMode, adapter.actionMode.getMenu().findItem(item));
    }

    private static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Runs the looper so work posted by the button's handler has happened before the test
        // checks.
        run(0);
    }

    @Test
    public void libraryListsTheDeviceVideosAsRowsOrTiles() {
        networkOff();
        scndbb_FolderlistActivity library = library();
        assertEquals(4, library.adapter.getItemCount());
        VideoAdapter.VideoHolder row = holder(library, 0);
        assertEquals("Alpha.mp4", row.nameView.getText().toString());
        // 65000 ms comes out as 1:05, and the size row adds the "Size: " prefix.
        assertEquals("1:05", row.durationView.getText().toString());
        assertEquals("Size: " + Formatter.formatFileSize(library, 1048576), row.sizeView.getText().toString());

        // Switching mode rebuilds the adapter, so library.adapter is read again below.
        library.findViewById(R.id.mode).performClick();
        assertFalse(library.adapter.listMode);
        assertTrue(library.recyclerView.getLayoutManager() instanceof GridLayoutManager);
        VideoAdapter.VideoHolder tile = holder(library, 0);
        // Tiles have no size view; a 1080 px screen would pass 540 to the adapter and expect a 270
        // px thumbnail height, a quarter of the width.
        assertNull(tile.sizeView);
        assertEquals(library.getResources().getDisplayMetrics().widthPixels / 4, tile.thumbnail.getLayoutParams().height);
    }

    @Test
    public void searchFiltersByNameAndClearingItShowsAll() {
        networkOff();
        scndbb_FolderlistActivity library = library();
        // Matching ignores case and finds the text anywhere in the name, so "ALPHA" matches both
        // Alpha.mp4 and Zalpha.mp4.
        search(library, "ALPHA", "Alpha.mp4", "Zalpha.mp4");
        library.findViewById(R.id.mode).performClick();
        // After the mode switch the new adapter keeps filtering, and empty text shows all four
        // again.
        search(library, "alpha", "Alpha.mp4", "Zalpha.mp4");
        search(library, "", "Alpha.mp4", "Beta.mp4", "Gamma.mp4", "Zalpha.mp4");

        // Filtering runs off the UI thread; the shown list changes only when the results are published.
        int[] shownAtPublish = new int[1];
        new VideoFilter(library.adapter) {
            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                shownAtPublish[0] = adapter.getItemCount();
                super.publishResults(constraint, results);
            }
        }.filter("beta");
        waitFor(() -> shownAtPublish[0] != 0);
        // 4 is the full list, so the shown count still held all videos when results were
        // published.
        assertEquals(4, shownAtPublish[0]);
        assertEquals(Arrays.asList("Beta.mp4"), names(library));
    }

    @Test
    public void tapPlaysTheShownListFromTheTappedVideo() {
        networkOff();
        scndbb_FolderlistActivity library = library();
        search(library, "alpha", "Alpha.mp4", "Zalpha.mp4");
        // Position 1 of the filtered list is Zalpha.mp4, and the player gets only the shown list,
        // starting there.
        holder(library, 1).itemView.performClick();
        played(1, "Alpha.mp4", "Zalpha.mp4");
    }

    @Test
    public void tapShowsTheInterstitialFirstOnlyWhenTheVideolistFlagIsOn() throws Exception {
        // The unchanged data file has the videolist interstitial switch on, so a tap shows the ad
        // dialog before the player starts.
        serve();
        scndbb_FolderlistActivity library = library();
        holder(library, 2).itemView.performClick();
        assertTrue(library.adapter.adDialog.isShowing());
        played(2, "Alpha.mp4", "Beta.mp4", "Gamma.mp4", "Zalpha.mp4");
        // The dialog is closed once the player has been started.
        assertFalse(library.adapter.adDialog.isShowing());

        // Switched off, a tap starts the player straight away with no dialog.
        serve("check_ad_videolist_inter", "off");
        // Each library() call relaunches the app, so the splash fetches the new config.
        library = library();
        holder(library, 2).itemView.performClick();
        assertFalse(library.adapter.adDialog.isShowing());
        assertNotNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void longPressSelectsFilteredVideosToPlayOrDelete() {
        networkOff();
        scndbb_FolderlistActivity library = library();
        search(library, "alpha", "Alpha.mp4", "Zalpha.mp4");
        // A long press on Zalpha.mp4 selects it and shows checkboxes on every row, including
        // Alpha.mp4.
        holder(library, 1).itemView.performLongClick();
        assertTrue(holder(library, 0).checkBox.isShown());
        action(library, R.id.play);
        // Play with a selection sends only the selected videos, from position 0, and ends the
        // action mode.
        played(0, "Zalpha.mp4");
        assertNull(library.adapter.actionMode);

        holder(library, 0).itemView.performLongClick();
        // In selection mode a plain tap adds a row, so both shown videos are selected.
        holder(library, 1).itemView.performClick();
        action(library, R.id.delete);
        answer(DialogInterface.BUTTON_POSITIVE);
        // Both deleted paths reach the provider in shown order, and the filtered list is emptied.
        assertEquals(Arrays.asList(DIR + "Alpha.mp4", DIR + "Zalpha.mp4"), media.deleted);
        assertEquals(0, library.adapter.getItemCount());
        // Clearing the search shows that the full list lost them too.
        search(library, "", "Beta.mp4", "Gamma.mp4");
    }

    @Test
    public void rowMenuSharesShowsPropertiesAndDeletesOnlyWhenConfirmed() {
        networkOff();
        scndbb_FolderlistActivity library = library();
        search(library, "alpha", "Alpha.mp4", "Zalpha.mp4");
        menu(library, 1, R.id.share);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share intent carries the path parsed as a Uri, wrapped in a chooser.
        assertEquals(Uri.parse(DIR + "Zalpha.mp4"), share.getParcelableExtra(Intent.EXTRA_STREAM));

        menu(library, 1, R.id.properties);
        AlertDialog properties = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Zalpha.mp4", ((TextView) properties.findViewById(R.id.name)).getText().toString());
        assertEquals("1:05", ((TextView) properties.findViewById(R.id.duration)).getText().toString());
        assertEquals(Formatter.formatFileSize(library, 1048576), ((TextView) properties.findViewById(R.id.fsize)).getText().toString());
        assertEquals(DIR + "Zalpha.mp4", ((TextView) properties.findViewById(R.id.location)).getText().toString());
        // The date text depends on the device's locale, so only its presence is checked.
        assertFalse(((TextView) properties.findViewById(R.id.date)).getText().toString().isEmpty());

        menu(library, 1, R.id.delete);
        // Cancel leaves both rows and deletes nothing on the provider.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, library.adapter.getItemCount());
        assertTrue(media.deleted.isEmpty());
        menu(library, 1, R.id.delete);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList(DIR + "Zalpha.mp4"), media.deleted);
        // A confirmed delete removes the row from the shown list and from the full list, as the
        // cleared search shows.
        assertEquals(Arrays.asList("Alpha.mp4"), names(library));
        search(library, "", "Alpha.mp4", "Beta.mp4", "Gamma.mp4");
    }

    @Test
    public void playerPlaysFromThePositionGoesOnAndClosesAfterTheLast() {
        networkOff();
        scndbb_FolderlistActivity library = library();
        holder(library, 2).itemView.performClick();
        scndbb_VideoplayerActivity player = (scndbb_VideoplayerActivity) start(played(2, "Alpha.mp4", "Beta.mp4", "Gamma.mp4", "Zalpha.mp4"));
        ShadowVideoView video = shadowOf(player.videoView);
        // Starting at position 2 plays Gamma.mp4 at once.
        assertEquals(DIR + "Gamma.mp4", video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // The listener never reads its MediaPlayer argument, so null is enough to trigger the next
        // step.
        video.getOnCompletionListener().onCompletion(null);
        assertEquals(DIR + "Zalpha.mp4", video.getVideoPath());
        assertFalse(player.isFinishing());
        video.getOnCompletionListener().onCompletion(null);
        // The second completion makes position 4, equal to the list size, so the player finishes.
        assertTrue(player.isFinishing());
    }
}
