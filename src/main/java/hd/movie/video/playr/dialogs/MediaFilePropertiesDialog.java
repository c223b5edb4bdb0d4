/*
 * Shows a centered dialog with no title bar that lists a media file's name, location, duration,
 * size and resolution, all taken from a PropertiesModel. The constructor stores the activity and
 * the model, then calls show(), which runs onCreate. onCreate inflates the layout, fills the text
 * views through setView and sets the window width through setDialogPosition. The OK button
 * dismisses the dialog, and because it is cancelable the back key closes it as well.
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
import hd.movie.video.playr.data.PropertiesModel;

public class MediaFilePropertiesDialog extends Dialog implements
        View.OnClickListener {
    public Activity context;

    PropertiesModel propertiesModel;

    public MediaFilePropertiesDialog(Activity context, PropertiesModel model) {
        super(context);
        this.context = context;
        this.propertiesModel = model;
        // show() runs onCreate, which reads propertiesModel, so both fields must be assigned
        // before this call.
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content; after that point
        // the request throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.media_file_properties_dialog);
        findViewById(R.id.ok_button).setOnClickListener(this);

        setView(propertiesModel);

        setDialogPosition();
        setCancelable(true);

    }

    public void setView(PropertiesModel propertiesModel) {
        TextView tv = findViewById(R.id.dialog_title);
        String fileName = propertiesModel.getFileName();
        // For "clip.final.mp4" the last dot is the one before "mp4", so the title becomes
        // "clip.final". A name with no dot gives -1 and is shown whole, and ".nomedia" gives index
        // 0 and so an empty title.
        int extensionIndex = fileName.lastIndexOf(".");
        // Title shows the file name without its extension
        tv.setText(extensionIndex >= 0 ? fileName.substring(0, extensionIndex) : fileName);

        tv = findViewById(R.id.file_name);
        tv.setText(propertiesModel.getFileName());

        tv = findViewById(R.id.file_location);
        tv.setText(propertiesModel.getLocation());

        tv = findViewById(R.id.file_duration);
        tv.setText(propertiesModel.getDuration());

        tv = findViewById(R.id.file_size);
        tv.setText(propertiesModel.getSize());

        tv = findViewById(R.id.file_resolution);
        tv.setText(propertiesModel.getResolution());
    }

    public void setDialogPosition() {
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wlp = window.getAttributes();
        // The width is 92% of the screen width in integer pixels. For example, 1080 - 1080*8/100 =
        // 1080 - 86 = 994 px.
        wlp.width = context.getResources().getDisplayMetrics().widthPixels - context.getResources().getDisplayMetrics().widthPixels * 8 / 100;
        window.setAttributes(wlp);
    }

    @Override
    public void onClick(View v) {
        // The switch has no cases, so any click on a registered view simply dismisses the dialog;
        // only the OK button is registered.
        switch (v.getId()) {

        }
        dismiss();
    }
}
