/*
 * Holds one media store row as the app uses it: path, display name, duration in milliseconds and
 * size in bytes, plus artist, album, music info and a thumbnail that other code may set later.
 * Path and name have setters because a rename updates the object in place, so its row shows the
 * new name. Duration and size are fixed at construction.
 */
package hd.movie.video.playr.data;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * A song or video of the media store. It goes to the folder screen in an Intent, without its thumbnail.
 */
public class MediaFile implements Serializable {
    private String path, fileName, artist, album, musicInfoString;
    private int duration;
    private long size;
    /**
     * Being transient, the bitmap is left out of serialization. VideoListAdapter takes null to
     * mean the thumbnail is not loaded yet.
     */
    private transient Bitmap thumbnailBitmap;

    public MediaFile(String path, String fileName, int duration, long size) {
        this.path = path;
        this.fileName = fileName;
        this.duration = duration;
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getDuration() {
        return duration;
    }

    public long getSize() {
        return size;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getMusicInfoString() {
        return musicInfoString;
    }

    public void setMusicInfoString(String musicInfoString) {
        this.musicInfoString = musicInfoString;
    }

    public Bitmap getThumbnailBitmap() {
        return thumbnailBitmap;
    }

    public void setThumbnailBitmap(Bitmap thumbnailBitmap) {
        this.thumbnailBitmap = thumbnailBitmap;
    }
}
