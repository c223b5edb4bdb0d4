/*
 * Holds shared string keys: Intent extra names for a folder's path, name and items and for a
 * selected position, a key for the last played media, and aliases of the MediaStore column names
 * for the video and audio tables.
 */
package hd.movie.video.playr.utils;

import android.provider.MediaStore;

public class AppConstants {
    public final static String INTENT_FOLDER_PATH = "FOLDER_PATH";
    public final static String INTENT_FOLDER_NAME = "FOLDER_NAME";
    public final static String INTENT_FOLDER_ITEMS = "FOLDER_ITEMS";
    public final static String INTENT_ITEM_POSITION = "ITEM_POSITION";

    public final static String LAST_PLAYED_MEDIA = "last_played_media";

    /**
     * These equal the platform's MediaStore column names, so a cursor column can be looked up by
     * them directly. The DATA columns hold each file's path.
     */
    public final static String VIDEO_ID = MediaStore.Video.VideoColumns._ID;
    public final static String VIDEO_DISPLAY_NAME = MediaStore.Video.VideoColumns.DISPLAY_NAME;
    public final static String VIDEO_DATA = MediaStore.Video.VideoColumns.DATA;
    public final static String VIDEO_DURATION = MediaStore.Video.VideoColumns.DURATION;
    public final static String VIDEO_SIZE = MediaStore.Video.VideoColumns.SIZE;

    public final static String AUDIO_ID = MediaStore.Audio.AudioColumns._ID;
    public final static String AUDIO_DISPLAY_NAME = MediaStore.Audio.AudioColumns.DISPLAY_NAME;
    public final static String AUDIO_DATA = MediaStore.Audio.AudioColumns.DATA;
    public final static String AUDIO_DURATION = MediaStore.Audio.AudioColumns.DURATION;
    public final static String AUDIO_SIZE = MediaStore.Audio.AudioColumns.SIZE;


}
