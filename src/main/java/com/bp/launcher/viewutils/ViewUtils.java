/*
 * Builds plain AlertDialogs and reports the user's choice through a callback, either an index into
 * the launcher action list or an edited string. showItemOptions chains into showEditDialog and
 * writes the result into the item.
 */
package com.bp.launcher.viewutils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.bp.applist.LauncherActions;
import com.bp.launcher.callback.IndexCallback;
import com.bp.launcher.callback.StringCallback;
import com.bp.launcher.model.Item;

/**
 * The dialogs the item launcher opens.
 */
public class ViewUtils {

    /**
     * Lists the launcher actions; the callback gets the index picked.
     */
    public static void openIndex(Context context, final IndexCallback callback) {
        String[] names = new String[LauncherActions.actions.length];
        for (int i = 0; i < names.length; i++) {
            // Names follow the order of LauncherActions.actions, so the index passed back is a
            // position in that array.
            names[i] = LauncherActions.actions[i].type.toString();
        }
        new AlertDialog.Builder(context)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Nothing is called if the dialog is dismissed without a pick.
                        callback.onIndex(which);
                    }
                })
                .show();
    }

    /**
     * The field starts with text. The callback fires only on OK, with whatever the field then
     * holds, which may be empty; Cancel just closes the dialog.
     */
    public static void showEditDialog(String title, String text, Context context, final StringCallback callback) {
        final EditText editText = new EditText(context);
        editText.setText(text);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(editText)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onString(editText.getText().toString());
                    }
                })
                .show();
    }

    /**
     * Offers to rename the item.
     */
    public static void showItemOptions(final Context context, final Item item) {
        new AlertDialog.Builder(context)
                .setTitle(item.getLabel())
                .setItems(new String[]{"Edit"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showEditDialog("Edit Item", item.getLabel(), context, new StringCallback() {
                            @Override
                            public void onString(String value) {
                                // Only the item's _label field changes; no save or redraw is done
                                // here.
                                item._label = value;
                            }
                        });
                    }
                })
                .show();
    }
}
