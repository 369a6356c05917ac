/*
 * Builds a dialog without a window title from a vertical white layout: an optional title, an
 * optional message, an optional view of the caller's, then a row of up to two buttons. The Builder
 * only records the parts, and create assembles a fresh dialog from them each time it is called,
 * skipping any text or button whose string is null.
 */
package com.alveno.beautician.customview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog with a title, a message or a view of the caller's, and up to two buttons.
 */
public class CustomAlertDialog extends Dialog {

    public CustomAlertDialog(Context context) {
        super(context);
        // requestWindowFeature has to run before any content view is set, which is why it sits in
        // the constructor and create sets the layout afterward.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private View contentView;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /**
         * The order of the addView calls fixes the top-to-bottom order, and the button row is
         * added even when it holds no buttons.
         */
        public CustomAlertDialog create() {
            CustomAlertDialog dialog = new CustomAlertDialog(context);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundColor(Color.WHITE);
            // The title is 18sp and the message 15sp, since setTextSize with a bare number uses
            // scaled pixels.
            addText(layout, title, 18);
            addText(layout, message, 15);
            if (contentView != null) {
                layout.addView(contentView);
            }
            LinearLayout buttons = new LinearLayout(context);
            addButton(buttons, dialog, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            addButton(buttons, dialog, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            layout.addView(buttons);
            dialog.setContentView(layout);
            return dialog;
        }

        private void addText(LinearLayout layout, String text, int size) {
            if (text != null) {
                TextView view = new TextView(context);
                view.setText(text);
                view.setTextSize(size);
                view.setTextColor(Color.parseColor("#333333"));
                // Padding is given in raw pixels, not density-independent units, so it looks
                // smaller on dense screens.
                view.setPadding(24, 24, 24, 24);
                layout.addView(view);
            }
        }

        private void addButton(LinearLayout buttons, final CustomAlertDialog dialog, String text,
                               final DialogInterface.OnClickListener listener, final int which) {
            if (text != null) {
                Button button = new Button(context);
                button.setText(text);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Pressing a button only calls the listener with the dialog and
                        // BUTTON_POSITIVE or BUTTON_NEGATIVE; it does not dismiss the dialog, and
                        // closing is left to the listener.
                        listener.onClick(dialog, which);
                    }
                });
                // A width of 0 with weight 1 splits the row evenly, so one button fills it and two
                // buttons take half each.
                buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
        }
    }
}
