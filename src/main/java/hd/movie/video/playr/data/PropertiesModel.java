/*
 * Carries the five display strings of one file's properties from
 * FileOptionsListener.showProperties to the dialog. The class only stores them, and an empty
 * resolution stands for a file with no video track.
 */
package hd.movie.video.playr.data;

/**
 * The already formatted values that MediaFilePropertiesDialog shows for one file.
 */
public class PropertiesModel {
    private String fileName, location, duration, size, resolution;

    public PropertiesModel(String fileName, String location, String duration, String size, String resolution) {
        this.fileName = fileName;
        this.location = location;
        this.duration = duration;
        this.size = size;
        this.resolution = resolution;
    }

    public String getFileName() {
        return fileName;
    }

    public String getLocation() {
        return location;
    }

    public String getDuration() {
        return duration;
    }

    public String getSize() {
        return size;
    }

    public String getResolution() {
        return resolution;
    }
}
