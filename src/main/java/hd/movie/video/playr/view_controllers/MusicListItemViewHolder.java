/*
 * Caches a music row's title, duration, info and thumbnail views so that binding avoids repeated
 * findViewById calls. It also records which adapter position the row currently shows, which
 * background tasks compare with the position they captured before writing into the row.
 */
package hd.movie.video.playr.view_controllers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hd.movie.video.playr.R;

public class MusicListItemViewHolder {
    TextView txtTitle, txtduration, musicInfo;
    ImageView thumbImage;
    /**
     * This value is mutable: it is set here for a new row and overwritten by the adapter each time
     * the row is reused.
     */
    int position;

    MusicListItemViewHolder(View convertView, int position){
        txtTitle = convertView.findViewById(R.id.txtTitle);
        musicInfo = convertView.findViewById(R.id.txt_music_info);
        txtduration =  convertView.findViewById(R.id.txtduration);
        thumbImage = convertView.findViewById(R.id.imgIcon);
        this.position = position;
    }
}
