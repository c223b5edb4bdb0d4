/*
 * Reads the artist and album tags of one audio file on a background thread and caches a combined
 * info line on the MediaFile. When the task finishes, it writes that line into a list row's info
 * view. The row position captured at construction is checked at completion, so a row that was
 * recycled for another item is left untouched.
 */
package hd.movie.video.playr.view_controllers;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;

import hd.movie.video.playr.data.MediaFile;
import hd.movie.video.playr.helperClasses.FileDataHelper;

public class MusicInfoTask extends AsyncTask<Void, Void, String> {

    private MediaFile audioFile;
    private MusicListItemViewHolder holder;
    private int mPosition;
    private Activity context;


    public MusicInfoTask(MusicListItemViewHolder holder, MediaFile audioFile, Activity context) {
        // The adapter overwrites holder.position when the row is reused, so a different value at
        // completion means the row now shows another file.
        mPosition = holder.position;
        this.holder = holder;
        this.audioFile = audioFile;
        this.context = context;
    }

    @Override
    protected String doInBackground(Void... params) {
        MediaMetadataRetriever metaRetriver = new MediaMetadataRetriever();
        try {
            // Any failure, such as a missing file or an unreadable format, is only logged and
            // leaves the tags as they were. The retriever is still released in finally.
            metaRetriver.setDataSource(audioFile.getPath());

            audioFile.setArtist(metaRetriver.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST));
            audioFile.setAlbum(metaRetriver.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FileDataHelper.release(metaRetriver);
        }

        // Tags that are null or empty become "Unknown", so the comparison below never sees null.
        if(audioFile.getArtist() == null || audioFile.getArtist().isEmpty())
            audioFile.setArtist("Unknown");
        if(audioFile.getAlbum() == null || audioFile.getAlbum().isEmpty())
            audioFile.setAlbum("Unknown");

        // Artist "A" with album "B" gives "A | B". Two missing tags both become "Unknown", so the
        // line is a single "Unknown".
        if(audioFile.getAlbum().equals(audioFile.getArtist()))
            audioFile.setMusicInfoString(audioFile.getArtist());
        else
            audioFile.setMusicInfoString(audioFile.getArtist() + " | " + audioFile.getAlbum());

        return audioFile.getMusicInfoString();
    }

    @Override
    protected void onPostExecute(String musicInfo) {
        try {
            if (holder.position == mPosition) {
                holder.musicInfo.setText(audioFile.getMusicInfoString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
