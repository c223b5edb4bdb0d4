/*
 * Shows one folder's videos as a plain ListView. The title and the file list come from the extras
 * MainActivity puts in the Intent. VideoListAdapter draws the rows and loads missing thumbnails,
 * and a long press opens the options for the video table.
 */
package hd.movie.video.playr;

import android.app.Activity;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ListView;

import hd.movie.video.playr.data.MediaFile;
import hd.movie.video.playr.utils.AppConstants;
import hd.movie.video.playr.view_controllers.FileOptionsListener;
import hd.movie.video.playr.view_controllers.VideoListAdapter;

import java.util.ArrayList;

/**
 * Folder screen: the videos of the folder tapped on the main screen, each with its thumbnail.
 */
public class FolderActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(AppConstants.INTENT_FOLDER_NAME));

        ListView videoList = new ListView(this);
        // The cast assumes the extra holds an ArrayList of MediaFile. The adapter later removes
        // deleted files from this same list.
        videoList.setAdapter(new VideoListAdapter(this, R.layout.video_list_item,
                (ArrayList<MediaFile>) getIntent().getSerializableExtra(AppConstants.INTENT_FOLDER_ITEMS)));
        videoList.setOnItemLongClickListener(new FileOptionsListener(this, MediaStore.Video.Media.EXTERNAL_CONTENT_URI));
        setContentView(videoList);
    }
}
