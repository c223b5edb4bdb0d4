/*
 * Shows a centered dialog summarizing a MediaFolder: its display name, parent path, total media
 * duration, total size and number of media files. The constructor stores the activity and the
 * folder and then calls show(). show() runs onCreate, which inflates the layout, fills the views
 * through setView and narrows the window in setDialogPosition. Pressing OK or the back key closes
 * it.
 */
package hd.movie.video.playr.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import hd.movie.video.playr.R;
import hd.movie.video.playr.data.MediaFolder;
import hd.movie.video.playr.helperClasses.FileDataHelper;

public class MediaFolderPropertiesDialog extends Dialog implements
        View.OnClickListener {
    public Activity context;

    MediaFolder mediaFolder;

    public MediaFolderPropertiesDialog(Activity context, MediaFolder model) {
        super(context);
        this.context = context;
        this.mediaFolder = model;
        // show() runs onCreate, which reads mediaFolder, so the model must be set first.
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.media_folder_properties_dialog);
        findViewById(R.id.ok_button).setOnClickListener(this);

        setView(mediaFolder);

        setDialogPosition();
        setCancelable(true);

    }

    public void setView(MediaFolder mediaFolder) {
        TextView tv = findViewById(R.id.dialog_title);
        tv.setText(mediaFolder.getDisplayName());

        tv = findViewById(R.id.file_location);
        // Drops the last path segment, so "/storage/emulated/0/Movies/Trips" becomes
        // "/storage/emulated/0/Movies". A path with no "/" gives substring(0, -1), which throws
        // StringIndexOutOfBoundsException.
        String folderInFolderPath = mediaFolder.getPath()
                .substring(0, mediaFolder.getPath().lastIndexOf("/"));
        tv.setText(folderInFolderPath);

        tv = findViewById(R.id.file_duration);
        // The total duration in milliseconds is shown as mm:ss, or as hh:mm:ss once it reaches an
        // hour.
        tv.setText(FileDataHelper.getFileDurationFormated(
                mediaFolder.getMediaDuration()));

        tv = findViewById(R.id.file_size);
        // The byte total is scaled into B, KB, MB, GB or TB steps of 1024.
        tv.setText(FileDataHelper.getFileSize(mediaFolder.getMediaSize()));

        tv = findViewById(R.id.no_of_files);
        // Concatenating "" turns the count into text. Passing the int directly would pick the
        // setText overload that treats it as a string resource id.
        tv.setText(mediaFolder.getNumberOfMediaFiles() + "");
    }

    public void setDialogPosition() {
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wlp = window.getAttributes();
        // This gives 92% of the screen width, for example 994 px on a 1080 px display.
        wlp.width = context.getResources().getDisplayMetrics().widthPixels - context.getResources().getDisplayMetrics().widthPixels * 8 / 100;
        window.setAttributes(wlp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
        dismiss();
    }
}
