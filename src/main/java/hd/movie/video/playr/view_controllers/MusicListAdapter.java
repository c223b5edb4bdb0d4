/*
 * Binds MediaFile entries to recycled music list rows, reusing the view holder stored in each
 * row's tag. A thumbnail comes from the file's cached bitmap, or Glide loads it from the file
 * path. The artist and album line comes from the cached info string, or on first display from a
 * MusicInfoTask that fills that cache for later binds. The title and formatted duration are set
 * directly.
 */
package hd.movie.video.playr.view_controllers;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.bumptech.glide.Glide;

import hd.movie.video.playr.R;
import hd.movie.video.playr.data.MediaFile;
import hd.movie.video.playr.helperClasses.FileDataHelper;

import java.util.ArrayList;

public class MusicListAdapter extends ArrayAdapter<MediaFile> {

    private LayoutInflater mInflater;
    Activity context;

    public MusicListAdapter(@NonNull Activity context, @LayoutRes int resource, @NonNull ArrayList<MediaFile> objects) {
        super(context, resource, objects);
        this.context = context;
        mInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    @NonNull
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        MusicListItemViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.music_list_item, parent, false);

            // A new row gets its holder once and keeps it in the view's tag, so later binds skip
            // the view lookups.
            holder = new MusicListItemViewHolder(convertView, position);
            convertView.setTag(holder);
        } else {
            holder = (MusicListItemViewHolder) convertView.getTag();
            // Updating the position on reuse lets a task started for the row's previous item see
            // that the row has moved on and skip its write.
            holder.position = position;
        }
        MediaFile audioFile = getItem(position);

        // Glide shows the placeholder while loading and also when the path cannot be decoded into
        // an image.
        if(audioFile.getThumbnailBitmap() == null){
            Glide.with(context)
                    .load(audioFile.getPath())
                    .centerCrop()
                    .placeholder(R.drawable.ic_music_item_place_holder)
                    .crossFade()
                    .error(R.drawable.ic_music_item_place_holder)
                    .into(holder.thumbImage);
        }else{
            holder.thumbImage.setImageBitmap(audioFile.getThumbnailBitmap());
        }

        if (audioFile.getMusicInfoString() == null) {
            // Clearing the text first stops a recycled row from showing the previous item's info
            // until the task completes.
            holder.musicInfo.setText("");
            // The thread pool runs lookups for several rows in parallel, whereas plain execute()
            // would queue them one after another. Until the info string is cached, each bind of
            // the file starts another task.
            new MusicInfoTask(holder, audioFile, context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void[]) null);
        }else{
            holder.musicInfo.setText(audioFile.getMusicInfoString());
        }

        holder.txtTitle.setText(audioFile.getFileName());
        holder.txtTitle.setSelected(true);


        holder.txtduration.setText(FileDataHelper.getFileDurationFormated(audioFile.getDuration()));

        return convertView;
    }
}
