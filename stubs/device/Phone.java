package device;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.graphics.*;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

import hd.movie.video.playr.MainActivity;
import hd.movie.video.playr.R;
import hd.movie.video.playr.data.*;
import hd.movie.video.playr.helperClasses.FileDataHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import java.io.*;
import java.nio.file.*;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Stand-in for the phone, not a real device: mvn test -Dtest=Phone -Dmedia=FILE puts FILE's media
 * (see README) in the media store, starts MainActivity, prints its lists, saves target/phone.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Phone {

    /** The media store, a plain bitmap as every thumbnail, and the storage permission granted. */
    public static void boot() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // Thumbnails come back as this one 96x54 grey bitmap, rather than a frame of each video as
        // on a device.
        Bitmap thumbnail = Bitmap.createBitmap(96, 54, Bitmap.Config.ARGB_8888);
        thumbnail.eraseColor(0xFF444444);
        ShadowMediaStore.setStubBitmapForThumbnails(thumbnail);
        // The permission is granted up front, so MainActivity never shows the request a device
        // would.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Puts a file in the media store, its size read from disk, and its tags in the retriever. */
    public static void addMedia(String... fields) {
        File file = new File(fields[1]).getAbsoluteFile();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.DATA, file.getPath());
        values.put(MediaStore.MediaColumns.DURATION, Integer.parseInt(fields[2]));
        // The size is read from the file on disk, but the duration is taken as given and never
        // checked against the file.
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        RuntimeEnvironment.getApplication().getContentResolver().insert(fields[0].equals("audio")
                ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        int[] keys = {MediaMetadataRetriever.METADATA_KEY_ARTIST, MediaMetadataRetriever.METADATA_KEY_ALBUM,
                MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT};
        for (int i = 0; i < keys.length && 3 + i < fields.length; i++) {
            // Empty tag fields are skipped, so the retriever has no value for that key.
            if (!fields[3 + i].isEmpty()) {
                ShadowMediaMetadataRetriever.addMetadata(file.getPath(), keys[i], fields[3 + i]);
            }
        }
    }

    /** Waits for the app's AsyncTasks, then runs what they posted to the main thread. */
    public static void settle() throws InterruptedException {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void run() throws Exception {
        boot();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("media")))) {
            addMedia(line.split("\t"));
        }
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        settle();

        ListView list = activity.findViewById(R.id.folder_list);
        for (int i = 0; i < list.getCount(); i++) {
            MediaFolder folder = (MediaFolder) list.getItemAtPosition(i);
            System.out.println("folder: " + folder.getDisplayName() + ", " + folder.getNumberOfMediaFiles() + " files");
        }
        list = activity.findViewById(R.id.music_list);
        for (int i = 0; i < list.getCount(); i++) {
            MediaFile song = (MediaFile) list.getItemAtPosition(i);
            System.out.println("song: " + song.getFileName() + ", " + song.getMusicInfoString() + ", "
                    + FileDataHelper.getFileDurationFormated(song.getDuration()));
        }

        View screen = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        shot.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/phone.png"));
        System.out.println("screen: target/phone.png");
    }
}
