// Stands in for material-dialogs' MaterialDialog (com.afollestad.material-dialogs is built on the pre-androidx support library): an AlertDialog whose buttons call the builder's callbacks.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A dialog with a title, a text and up to two buttons, made by its Builder.
 */
public class MaterialDialog extends AlertDialog {

    MaterialDialog(final Builder builder) {
        super(builder.context);
        setTitle(builder.title);
        setMessage(builder.content);
        if (builder.positiveText != null) {
            setButton(BUTTON_POSITIVE, builder.positiveText, new ButtonListener(builder.onPositive, builder.onAny, DialogAction.POSITIVE));
        }
        // Only positive and negative buttons are built. Unlike material-dialogs, whose Builder
        // also has neutralText and onNeutral, this stub never delivers DialogAction.NEUTRAL.
        if (builder.negativeText != null) {
            setButton(BUTTON_NEGATIVE, builder.negativeText, new ButtonListener(builder.onNegative, builder.onAny, DialogAction.NEGATIVE));
        }
    }

    /** Told which button of a dialog was pressed. */
    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    /** Calls a button's own callback, then the one for any button. */
    private class ButtonListener implements DialogInterface.OnClickListener {
        final SingleButtonCallback callback;
        final SingleButtonCallback anyCallback;
        final DialogAction action;

        ButtonListener(SingleButtonCallback callback, SingleButtonCallback anyCallback, DialogAction action) {
            this.callback = callback;
            this.anyCallback = anyCallback;
            this.action = action;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (callback != null) {
                callback.onClick(MaterialDialog.this, action);
            }
            if (anyCallback != null) {
                anyCallback.onClick(MaterialDialog.this, action);
            }
        }
    }

    public static class Builder {
        final Context context;
        CharSequence title;
        CharSequence content;
        CharSequence positiveText;
        CharSequence negativeText;
        SingleButtonCallback onPositive;
        SingleButtonCallback onNegative;
        SingleButtonCallback onAny;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(int titleRes) {
            return title(context.getText(titleRes));
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(int contentRes) {
            return content(context.getText(contentRes));
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder positiveText(int textRes) {
            this.positiveText = context.getText(textRes);
            return this;
        }

        public Builder negativeText(int textRes) {
            this.negativeText = context.getText(textRes);
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        public Builder onAny(SingleButtonCallback callback) {
            this.onAny = callback;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
