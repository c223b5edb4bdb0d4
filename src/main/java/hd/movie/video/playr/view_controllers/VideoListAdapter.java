/*
 * Fills video rows from a list of MediaFile, reusing row views through a VideoListItemViewHolder
 * kept in each view's tag. It starts a background ThumbnailTask for each row whose file has no
 * bitmap yet.
 */
package hd.movie.video.playr.view_controllers;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import hd.movie.video.playr.R;
import hd.movie.video.playr.data.MediaFile;
import hd.movie.video.playr.helperClasses.FileDataHelper;

import java.util.ArrayList;

/**
 * Adapter for video rows. The thumbnail comes from the file's cache, or from a ThumbnailTask.
 */
public class VideoListAdapter extends ArrayAdapter<MediaFile> {

    private LayoutInflater mInflater;
    Activity context;

    public VideoListAdapter(Activity context, int resource, ArrayList<MediaFile> objects) {
        super(context, resource, objects);
        this.context = context;
        mInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VideoListItemViewHolder holder;

        if (convertView == null) {
            // The row layout is fixed here; the resource passed to the constructor goes only to
            // the superclass.
            convertView = mInflater.inflate(R.layout.video_list_item, parent, false);

            holder = new VideoListItemViewHolder(convertView, position);
            convertView.setTag(holder);
        } else {
            holder = (VideoListItemViewHolder) convertView.getTag();
            // A recycled view now shows another item, so the holder's position is updated to
            // match.
            holder.position = position;
        }
        MediaFile videoFile = getItem(position);

        if (videoFile.getThumbnailBitmap() == null) {
            // Clearing first keeps a recycled row from showing the previous video's thumbnail
            // while the task runs.
            holder.thumbImage.setImageBitmap(null);
            // THREAD_POOL_EXECUTOR lets several thumbnails load in parallel, whereas plain execute
            // runs tasks one at a time.
            new ThumbnailTask(holder, videoFile, context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void[]) null);
        } else {
            holder.thumbImage.setImageBitmap(videoFile.getThumbnailBitmap());
        }

        holder.txtTitle.setText(videoFile.getFileName());
        holder.txtduration.setText(FileDataHelper.getFileDurationFormated(videoFile.getDuration()));

        return convertView;
    }
}
