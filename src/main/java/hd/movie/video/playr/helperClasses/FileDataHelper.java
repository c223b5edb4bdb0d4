/*
 * Static formatters turn byte counts and millisecond durations into display strings, and a static
 * helper releases a MediaMetadataRetriever, logging any error instead of throwing it. Two instance
 * methods build UI pieces: a popup anchored to a view that lists Properties, Rename and Delete,
 * and a rename AlertDialog around a caller-supplied EditText. Both builders return their window
 * without showing it and set no item or button handlers of their own.
 */
package hd.movie.video.playr.helperClasses;

import android.app.AlertDialog;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.SimpleAdapter;

import hd.movie.video.playr.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FileDataHelper {

    public static String getFileSize(long size) {
        String hrSize = "";
        if (size <= 0) {
            // Zero and negative sizes are shown as a bare "0" with no unit.
            hrSize = "0";
        } else {
            final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
            // This is floor(log base 1024 of size). For 1,500,000 bytes it is 2, and
            // 1500000/1048576 = 1.43 formats as "1.4 MB". For 1023 it is 0, giving "1,023 B". A
            // size of 1024^5 bytes or more indexes past "TB" and throws.
            int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
            hrSize = new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
        }
        return hrSize;
    }

    public static String getFileDurationFormated(int durationMills) {
        // Example: 3,725,000 ms gives 1 h, then 125,000 ms left gives 2 min, then 5 s, so
        // "01:02:05". 65,000 ms gives "01:05". Leftover milliseconds are truncated.
        int hrs = (durationMills / (1000 * 60 * 60));
        int mns = (durationMills % (1000 * 60 * 60)) / (1000 * 60);
        int scs = ((durationMills % (1000 * 60 * 60)) % (1000 * 60)) / 1000;

        String songTime;
        if (hrs > 0) {
            songTime = String.format("%02d:%02d:%02d", hrs, mns, scs);
        } else {
            songTime = String.format("%02d:%02d", mns, scs);
        }
        return songTime;
    }

    /**
     * Frees the retriever's native resources. release() may throw, and that is only logged.
     */
    public static void release(MediaMetadataRetriever metaRetriver) {
        try {
            metaRetriver.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ListPopupWindow createFileSelectionOptions(Context context, View anchor) {
        ListPopupWindow popup_menu = new ListPopupWindow(context);
        List<HashMap<String, Object>> item_list = new ArrayList<HashMap<String, Object>>();
        if (item_list.isEmpty()) {
            item_list.clear();
            HashMap<String, Object> item_map = new HashMap<String, Object>();
            item_map.put("item_title", "Properties");
            item_list.add(item_map);

            item_map = new HashMap<String, Object>();
            item_map.put("item_title", "Rename");
            item_list.add(item_map);

            item_map = new HashMap<String, Object>();
            item_map.put("item_title", "Delete");
            item_list.add(item_map);
        }

        ListAdapter adapter = new SimpleAdapter(
                context, item_list, R.layout.media_menu_item,
                new String[]{"item_title"}, new int[]{R.id.item_text});

        popup_menu.setAnchorView(anchor);
        popup_menu.setAdapter(adapter);

        float density = context.getApplicationContext().getResources().getDisplayMetrics().density;
        // Converts 130 dp to pixels with rounding: at density 2.0, 130*2 + 0.5 = 260.5, which
        // truncates to 260 px.
        int pixel = (int) (130 * density + 0.5f);
        popup_menu.setWidth(pixel);
        // Lines up the popup's right edge with the anchor's right edge. For example, a 400 px
        // anchor and a 260 px popup give an offset of 140.
        popup_menu.setHorizontalOffset(anchor.getWidth() - popup_menu.getWidth());

        return popup_menu;
    }

    public AlertDialog createRenameDialog(Context context, String fileName, EditText input) {
        AlertDialog.Builder fileDialog;
        fileDialog = new AlertDialog.Builder(context);
        fileDialog.setTitle("Rename file");
        // The caller keeps the EditText, prefilled with the current name, so it can read the
        // edited name back out of it.
        input.setText(fileName);
        fileDialog.setView(input);

        // With null listeners both buttons only close the dialog, unless the caller attaches its
        // own handlers after create().
        fileDialog.setPositiveButton("Ok", null);
        fileDialog.setNegativeButton("Cancel", null);

        return fileDialog.create();
    }
}
