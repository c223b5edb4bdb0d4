/*
 * Handles a long press on a song or video row by opening the options popup, anchored at that row,
 * and running the chosen action on the row's MediaFile. Properties reads width and height with
 * MediaMetadataRetriever and then opens a dialog. Rename and delete change the file on disk first.
 * Only on success do they update the media store row found by its path, and then the adapter. Both
 * lists use this class, and only mMediaUri, the audio or video table, differs.
 */
package hd.movie.video.playr.view_controllers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListPopupWindow;

import hd.movie.video.playr.data.MediaFile;
import hd.movie.video.playr.data.PropertiesModel;
import hd.movie.video.playr.dialogs.MediaFilePropertiesDialog;
import hd.movie.video.playr.helperClasses.FileDataHelper;

import java.io.File;

/**
 * Long press on a song or video row: the file options popup at the row, and its choices carried out
 * on storage, in the media store table of mMediaUri and in the list.
 */
public class FileOptionsListener implements AdapterView.OnItemLongClickListener {

    private Activity context;
    private Uri mMediaUri;

    public FileOptionsListener(Activity context, Uri mediaUri) {
        this.context = context;
        this.mMediaUri = mediaUri;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View row, int position, long id) {
        // The list's adapter must be an ArrayAdapter of MediaFile, because rename and delete
        // change it so the list redraws.
        final ArrayAdapter<MediaFile> adapter = (ArrayAdapter<MediaFile>) parent.getAdapter();
        final MediaFile file = adapter.getItem(position);
        final ListPopupWindow popup = new FileDataHelper().createFileSelectionOptions(context, row);
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> menu, View item, int choice, long choiceId) {
                popup.dismiss();
                // The popup lists Properties, Rename and Delete in this order.
                if (choice == 0) {
                    showProperties(file);
                } else if (choice == 1) {
                    rename(file, adapter);
                } else {
                    // Every index past 1 lands here, which is Delete in the three-entry popup.
                    delete(file, adapter);
                }
            }
        });
        popup.show();
        // Returning true consumes the long press, so no normal click follows it.
        return true;
    }

    private void showProperties(MediaFile file) {
        MediaMetadataRetriever metaRetriver = new MediaMetadataRetriever();
        String width = null, height = null;
        try {
            // A path the retriever cannot read throws here. Width and height then stay null, and
            // the dialog shows no resolution.
            metaRetriver.setDataSource(file.getPath());
            width = metaRetriver.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            height = metaRetriver.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Releasing in finally frees the retriever whether or not reading failed.
            FileDataHelper.release(metaRetriver);
        }

        // A file with no video track has no resolution to show.
        new MediaFilePropertiesDialog(context, new PropertiesModel(file.getFileName(),
                new File(file.getPath()).getParent(),
                FileDataHelper.getFileDurationFormated(file.getDuration()),
                FileDataHelper.getFileSize(file.getSize()),
                width == null ? "" : width + "x" + height));
    }

    private void rename(final MediaFile file, final ArrayAdapter<MediaFile> adapter) {
        final EditText input = new EditText(context);
        final AlertDialog dialog = new FileDataHelper().createRenameDialog(context, file.getFileName(), input);
        dialog.show();
        // Ok exists once the dialog shows. Cancel only dismisses.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener set on the button itself replaces the dialog's own handler, which
                // would have dismissed it, so the dialog is dismissed here.
                dialog.dismiss();
                String newName = input.getText().toString();
                File from = new File(file.getPath());
                File to = new File(from.getParent(), newName);
                // Short-circuit order matters here. An empty name or an existing target stops
                // before any disk change, and a failed renameTo leaves the store and the list
                // untouched. No message is shown in any of these cases.
                if (!newName.isEmpty() && !to.exists() && from.renameTo(to)) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.MediaColumns.DATA, to.getPath());
                    values.put(MediaStore.MediaColumns.DISPLAY_NAME, newName);
                    // The store row is still found by the old path, so this update must run before
                    // the MediaFile's path changes below.
                    context.getContentResolver().update(mMediaUri, values,
                            MediaStore.MediaColumns.DATA + "=?", new String[]{file.getPath()});
                    file.setPath(to.getPath());
                    file.setFileName(newName);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void delete(MediaFile file, ArrayAdapter<MediaFile> adapter) {
        // The store row and the list row go only when the disk delete succeeds.
        // ArrayAdapter.remove also takes the file out of the list the adapter was built on, and
        // redraws.
        if (new File(file.getPath()).delete()) {
            context.getContentResolver().delete(mMediaUri,
                    MediaStore.MediaColumns.DATA + "=?", new String[]{file.getPath()});
            adapter.remove(file);
        }
    }
}
