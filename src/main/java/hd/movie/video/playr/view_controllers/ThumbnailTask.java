/*
 * Fetches a video's MediaStore mini thumbnail on a background thread. The file path is first
 * looked up in the video table to get the row id that the thumbnail call needs. If the list row
 * still shows the same item when the task finishes, the bitmap is displayed and cached on the
 * MediaFile.
 */
package hd.movie.video.playr.view_controllers;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.provider.MediaStore;

import hd.movie.video.playr.data.MediaFile;

public class ThumbnailTask extends AsyncTask<Void, Void, Bitmap> {

    private MediaFile videoFile;
    private VideoListItemViewHolder holder;
    private int mPosition;
    private Activity context;


    public ThumbnailTask(VideoListItemViewHolder holder, MediaFile videoFile, Activity context) {
        mPosition = holder.position;
        this.holder = holder;
        this.videoFile = videoFile;
        this.context = context;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        String[] proj = {MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATA};
        // Matches the exact DATA path. The Images constants in the projection carry the same
        // column names as the Video ones.
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj,
                MediaStore.Video.Media.DATA + "=?",
                new String[]{videoFile.getPath()}, null);
        // The file may not be indexed by the media store
        if (cursor == null || !cursor.moveToFirst()) {
            if (cursor != null) cursor.close();
            return null;
        }
        // If several rows match the path, the first one is used.
        long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media._ID));
        cursor.close();
        //id now contains the id of the file, so u can retrieve it like this:
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 1 decodes the mini thumbnail at full size with no downscaling.
        options.inSampleSize = 1;
        return MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(), id, MediaStore.Video.Thumbnails.MINI_KIND, options);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        try {
            // A null result, for a file that is not indexed, clears the image view and leaves the
            // cached thumbnail null.
            if (holder.position == mPosition) {
                holder.thumbImage.setImageBitmap(bitmap);
                videoFile.setThumbnailBitmap(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
