/*
 * Drives MainActivity and FolderActivity under Robolectric with the device package. Each test
 * writes real files in a temporary folder, registers them with addMedia, starts the screen and
 * waits with Phone.settle. Helpers tap or long-press rows and read text back from rows and from
 * the latest dialog, so the checks cover what is shown, the disk and the store.
 */
package hd.movie.video.playr;

import static device.Phone.addMedia;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import device.Phone;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public TemporaryFolder storage = new TemporaryFolder();
    private MainActivity main;

    @Before
    public void boot() {
        Phone.boot();
    }

    private String file(String name, int bytes) throws Exception {
        File file = new File(storage.getRoot(), name);
        file.getParentFile().mkdirs();
        // The file holds `bytes` zero bytes, and addMedia reads the size column from disk, so this
        // count is the size the app shows.
        Files.write(file.toPath(), new byte[bytes]);
        return file.getPath();
    }

    private static String unreadable(String path) {
        // The shadow retriever then throws for this path, so the app finds no tags and no
        // resolution for it.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(path), new IllegalArgumentException());
        return path;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String shown(int id) {
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), id);
    }

    private int storeRows(Uri uri, String selection, String path) {
        return main.getContentResolver().query(uri, null, selection, new String[]{path}, null).getCount();
    }

    private ListView start(int list) throws Exception {
        // setupActivity runs through onResume, so both lists are filled before settle lets queued
        // thumbnail tasks finish.
        main = Robolectric.setupActivity(MainActivity.class);
        Phone.settle();
        return main.findViewById(list);
    }

    /** Taps the first folder and starts the screen that the tap asks for. */
    private ListView openFirstFolder(ListView folders) throws Exception {
        folders.performItemClick(null, 0, 0);
        // Under Robolectric the tap only records the Intent. The next started activity is built
        // from it, so the extras arrive as the app put them.
        FolderActivity folder = Robolectric.buildActivity(FolderActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        Phone.settle();
        assertEquals("Movies", folder.getTitle());
        // FolderActivity's content view is the ListView itself, the only child of the content
        // frame.
        return (ListView) ((ViewGroup) folder.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Long-presses the first row and picks from its popup: 0 Properties, 1 Rename, 2 Delete. */
    private static void choose(ListView list, int choice) {
        View row = list.getChildAt(0);
        row.performLongClick();
        ListPopupWindow popup = ShadowListPopupWindow.getLatestListPopupWindow();
        assertSame(row, popup.getAnchorView());
        popup.performItemClick(choice);
        // The action runs after the popup is dismissed, and idling the main looper then runs any
        // work posted to the main thread.
        assertFalse(popup.isShowing());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void mainScreenListsFoldersAndSongRows() throws Exception {
        addMedia("video", file("Movies/a.mp4", 1), "1000");
        addMedia("video", file("Camera/b.mp4", 1), "1000");
        addMedia("audio", file("one.mp3", 1), "125000", "Artist", "Album");
        addMedia("audio", unreadable(file("two.mp3", 1)), "1000");
        addMedia("audio", file("three.mp3", 1), "1000", "Same", "Same");
        ListView songs = start(R.id.music_list);

        ListView folders = main.findViewById(R.id.folder_list);
        // Folders come in order of their first video, so Movies precedes Camera.
        assertEquals("Movies", text(folders.getChildAt(0), android.R.id.text1));
        assertEquals("Camera", text(folders.getChildAt(1), android.R.id.text1));
        assertEquals("one.mp3", text(songs.getChildAt(0), R.id.txtTitle));
        // 125000 ms is 2 minutes 5 seconds, shown as 02:05.
        assertEquals("02:05", text(songs.getChildAt(0), R.id.txtduration));
        assertEquals("Artist | Album", text(songs.getChildAt(0), R.id.txt_music_info));
        // The unreadable song has no tags and shows Unknown, and an artist equal to its album
        // shows once.
        assertEquals("Unknown", text(songs.getChildAt(1), R.id.txt_music_info));
        assertEquals("Same", text(songs.getChildAt(2), R.id.txt_music_info));
    }

    @Test
    public void folderShowsItsTotalsAndOpensWithTheThumbnailsTheStoreHas() throws Exception {
        String path = file("Movies/gone.mp4", 1024);
        addMedia("video", path, "60000");
        addMedia("video", file("Movies/known.mp4", 512), "65000");
        ListView folders = start(R.id.folder_list);

        folders.getChildAt(0).performLongClick();
        // Totals are summed over the folder. 60000 + 65000 = 125000 ms gives 02:05, 1024 + 512 =
        // 1536 bytes gives 1.5 KB, and there are two files. The location is the directory that
        // holds Movies.
        assertEquals("Movies", shown(R.id.dialog_title));
        assertEquals(storage.getRoot().getPath(), shown(R.id.file_location));
        assertEquals("02:05", shown(R.id.file_duration));
        assertEquals("1.5 KB", shown(R.id.file_size));
        assertEquals("2", shown(R.id.no_of_files));

        // The store row goes, but the folder built at resume still holds gone.mp4. Its thumbnail
        // is expected to stay empty, while known.mp4 gets the boot bitmap.
        main.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{path});
        ListView videos = openFirstFolder(folders);
        ImageView gone = videos.getChildAt(0).findViewById(R.id.imgIcon);
        ImageView known = videos.getChildAt(1).findViewById(R.id.imgIcon);
        // setImageBitmap(null) leaves a BitmapDrawable with no bitmap, so the cast holds for the
        // empty row.
        assertNull(((BitmapDrawable) gone.getDrawable()).getBitmap());
        assertNotNull(((BitmapDrawable) known.getDrawable()).getBitmap());
    }

    @Test
    public void propertiesShowTheFileAndNoResolutionWithoutVideo() throws Exception {
        // The two empty fields leave artist and album unset. 3723000 ms is 1 h 2 min 3 s, hence
        // 01:02:03, and 1536 bytes is 1.5 KB.
        addMedia("video", file("Movies/clip.mp4", 1536), "3723000", "", "", "1920", "1080");
        addMedia("audio", unreadable(file("song.mp3", 1)), "1000");
        choose(openFirstFolder(start(R.id.folder_list)), 0);

        assertEquals("clip", shown(R.id.dialog_title));
        assertEquals("clip.mp4", shown(R.id.file_name));
        assertEquals(storage.getRoot() + "/Movies", shown(R.id.file_location));
        assertEquals("01:02:03", shown(R.id.file_duration));
        assertEquals("1.5 KB", shown(R.id.file_size));
        assertEquals("1920x1080", shown(R.id.file_resolution));

        choose((ListView) main.findViewById(R.id.music_list), 0);
        // The song's path throws in the retriever, so no width comes back and the resolution is
        // empty.
        assertEquals("", shown(R.id.file_resolution));
    }

    @Test
    public void renameChangesDiskStoreAndRowButNotForAnEmptyName() throws Exception {
        String song = file("old.mp3", 1);
        String renamed = storage.getRoot() + "/new.mp3";
        addMedia("audio", song, "1000");
        ListView songs = start(R.id.music_list);
        // The empty name goes first. The check at the top of the next pass shows that it left the
        // file in place.
        for (String name : new String[]{"", "new.mp3"}) {
            assertTrue(new File(song).exists());
            choose(songs, 1);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) shadowOf(dialog).getView()).setText(name);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
        }
        assertTrue(new File(renamed).exists() && !new File(song).exists());
        // Exactly one row must carry both the new path and the new display name.
        assertEquals(1, storeRows(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_data=? AND _display_name='new.mp3'", renamed));
        assertEquals("new.mp3", text(songs.getChildAt(0), R.id.txtTitle));
    }

    @Test
    public void deleteRemovesFileStoreRowAndListRow() throws Exception {
        String clip = file("Movies/clip.mp4", 1);
        addMedia("video", clip, "1000");
        addMedia("video", file("Movies/keep.mp4", 1), "1000");
        ListView videos = openFirstFolder(start(R.id.folder_list));
        choose(videos, 2);

        assertFalse(new File(clip).exists());
        assertEquals(0, storeRows(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data=?", clip));
        assertEquals(1, videos.getCount());
        assertEquals("keep.mp4", text(videos.getChildAt(0), R.id.txtTitle));
    }
}
