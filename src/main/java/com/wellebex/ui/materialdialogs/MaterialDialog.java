/*
 * Wraps AlertDialog in a fluent builder. title and content set the text, and positiveText and
 * negativeText add buttons whose clicks pass the dialog to the Builder's ButtonCallback. show
 * displays the dialog and returns it. The buttons read the callback at click time, so callback may
 * be set before or after them.
 */
package com.wellebex.ui.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** A small confirm dialog built by its Builder; the buttons report to a ButtonCallback. */
public class MaterialDialog extends AlertDialog {

    /**
     * Both handlers do nothing by default, so a subclass overrides only the button it needs.
     */
    public abstract static class ButtonCallback {
        public void onPositive(MaterialDialog dialog) {
        }

        public void onNegative(MaterialDialog dialog) {
        }
    }

    protected MaterialDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final MaterialDialog dialog;
        /**
         * A do-nothing default, so buttons added without callback() just close the dialog.
         */
        private ButtonCallback callback = new ButtonCallback() {
        };

        public Builder(Context context) {
            dialog = new MaterialDialog(context);
        }

        public Builder title(CharSequence title) {
            dialog.setTitle(title);
            return this;
        }

        public Builder content(CharSequence content) {
            dialog.setMessage(content);
            return this;
        }

        public Builder positiveText(CharSequence text) {
            dialog.setButton(BUTTON_POSITIVE, text, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    callback.onPositive(dialog);
                }
            });
            return this;
        }

        public Builder negativeText(CharSequence text) {
            dialog.setButton(BUTTON_NEGATIVE, text, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    callback.onNegative(dialog);
                }
            });
            return this;
        }

        public Builder callback(ButtonCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Each Builder owns one dialog, so calling show again shows that same instance.
         */
        public MaterialDialog show() {
            dialog.show();
            return dialog;
        }
    }
}
