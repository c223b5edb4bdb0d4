package hd.movie.video.playr.view_controllers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hd.movie.video.playr.R;

/**
 * Cached video row views plus the position that ThumbnailTask compares before it writes.
 */
public class VideoListItemViewHolder {
    TextView txtTitle, txtduration;
    ImageView thumbImage;
    /**
     * VideoListAdapter sets this again each time the row is reused for another item.
     */
    int position;

    VideoListItemViewHolder(View convertView, int position) {
        txtTitle = convertView.findViewById(R.id.txtTitle);
        txtduration = convertView.findViewById(R.id.txtduration);
        thumbImage = convertView.findViewById(R.id.imgIcon);
        this.position = position;
    }
}
