package hd.movie.video.playr.data;

import java.io.File;
import java.util.ArrayList;

/**
 * A folder that holds videos. Its totals are summed over the files it holds.
 */
public class MediaFolder {
    private String path;
    private ArrayList<MediaFile> mediaFiles = new ArrayList<>();

    public MediaFolder(String path) {
        this.path = path;
    }

    /**
     * This is the last part of the path, e.g. Movies for /sd/Movies.
     */
    public String getDisplayName() {
        return new File(path).getName();
    }

    public String getPath() {
        return path;
    }

    public ArrayList<MediaFile> getMediaFiles() {
        return mediaFiles;
    }

    /**
     * Milliseconds are summed in an int, which holds totals up to about 596 hours. For example,
     * 60000 + 65000 gives 125000, shown as 02:05.
     */
    public int getMediaDuration() {
        int duration = 0;
        for (MediaFile file : mediaFiles) {
            duration += file.getDuration();
        }
        return duration;
    }

    /**
     * Bytes, e.g. 1024 + 512 = 1536, shown as 1.5 KB.
     */
    public long getMediaSize() {
        long size = 0;
        for (MediaFile file : mediaFiles) {
            size += file.getSize();
        }
        return size;
    }

    public int getNumberOfMediaFiles() {
        return mediaFiles.size();
    }

    /** The folder list's row shows the folder's name. */
    @Override
    public String toString() {
        return getDisplayName();
    }
}
