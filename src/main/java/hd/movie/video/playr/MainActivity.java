/*
 * Builds the launcher's two lists from the media store. onResume reads every video row, groups the
 * rows by parent directory into MediaFolder objects, and reads every audio row for the song list.
 * onCreate wires the listeners once: a folder tap starts FolderActivity with that folder's name
 * and files, a folder long press opens its properties dialog, and a song long press opens the file
 * options for the audio table. Nothing is read until the storage permission is granted.
 */
package hd.movie.video.playr;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import hd.movie.video.playr.data.MediaFile;
import hd.movie.video.playr.data.MediaFolder;
import hd.movie.video.playr.dialogs.MediaFolderPropertiesDialog;
import hd.movie.video.playr.utils.AppConstants;
import hd.movie.video.playr.view_controllers.FileOptionsListener;
import hd.movie.video.playr.view_controllers.MusicListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Launcher screen: the video folders and the songs that the media store knows, read again on each
 * resume so that they follow what the folder screen changed.
 */
public class MainActivity extends Activity {

    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private ListView mFolderList, mMusicList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mFolderList = findViewById(R.id.folder_list);
        mMusicList = findViewById(R.id.music_list);

        mFolderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MediaFolder folder = (MediaFolder) parent.getItemAtPosition(position);
                Intent intent = new Intent(MainActivity.this, FolderActivity.class);
                intent.putExtra(AppConstants.INTENT_FOLDER_NAME, folder.getDisplayName());
                // getMediaFiles is an ArrayList of Serializable MediaFile objects, so it travels
                // as a serializable extra that FolderActivity casts back.
                intent.putExtra(AppConstants.INTENT_FOLDER_ITEMS, folder.getMediaFiles());
                startActivity(intent);
            }
        });
        mFolderList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                new MediaFolderPropertiesDialog(MainActivity.this, (MediaFolder) parent.getItemAtPosition(position));
                // Returning true consumes the long press, so the tap handler does not also open
                // the folder.
                return true;
            }
        });
        mMusicList.setOnItemLongClickListener(new FileOptionsListener(this, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI));

        // Without a grant the lists stay empty, because onResume returns early. Only a resume
        // after the grant fills them, such as the one that follows the permission dialog closing.
        if (checkSelfPermission(STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{STORAGE}, 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (checkSelfPermission(STORAGE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Insertion order keeps folders in the order in which their first video comes back from
        // the store. Rows Movies/a, Camera/b, Movies/c give Movies holding a and c, then Camera
        // holding b.
        LinkedHashMap<String, MediaFolder> folders = new LinkedHashMap<>();
        for (MediaFile video : readMediaFiles(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{
                AppConstants.VIDEO_ID, AppConstants.VIDEO_DISPLAY_NAME, AppConstants.VIDEO_DATA,
                AppConstants.VIDEO_DURATION, AppConstants.VIDEO_SIZE})) {
            String folderPath = new File(video.getPath()).getParent();
            if (!folders.containsKey(folderPath)) {
                folders.put(folderPath, new MediaFolder(folderPath));
            }
            folders.get(folderPath).getMediaFiles().add(video);
        }
        // The plain row layout shows each MediaFolder's toString, which is its display name.
        mFolderList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>(folders.values())));

        mMusicList.setAdapter(new MusicListAdapter(this, R.layout.music_list_item, readMediaFiles(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{
                        AppConstants.AUDIO_ID, AppConstants.AUDIO_DISPLAY_NAME, AppConstants.AUDIO_DATA,
                        AppConstants.AUDIO_DURATION, AppConstants.AUDIO_SIZE})));
    }

    /** One MediaFile a row. The projection gives id, display name, data, duration and size. */
    private ArrayList<MediaFile> readMediaFiles(Uri uri, String[] projection) {
        ArrayList<MediaFile> files = new ArrayList<>();
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        while (cursor.moveToNext()) {
            // Columns are read by index, so every projection must keep the order id, name, data,
            // duration, size. Index 0, the id, is not read, and index 2, the data path, becomes
            // the MediaFile's path.
            files.add(new MediaFile(cursor.getString(2), cursor.getString(1), cursor.getInt(3), cursor.getLong(4)));
        }
        cursor.close();
        return files;
    }
}
