/*
 * Wraps a Dialog built from dialog_my. It exposes setters for the title, the message and the two
 * buttons' text and listeners, plus show and dismiss. The views are looked up once in the
 * constructor, so the setters work before or after show.
 */
package net.fenvozo.android.module.base.component;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import net.fenvozo.android.station.manager.R;

/**
 * A confirmation dialog: title, message, a negative and a positive button.
 */
public class MyDialog {
    private final Dialog dialog;
    private final TextView titleView;
    private final TextView messageView;
    private final Button negativeButton;
    private final Button positiveButton;

    /**
     * Each button gets its own interface, so callers can pass a separate lambda to each setter.
     */
    public interface OnNegativeListener {
        void onNegativeClick(View view);
    }

    public interface OnPositiveListener {
        void onPositiveClick(View view);
    }

    public MyDialog(Context context) {
        // The context should be an Activity; a dialog cannot add its window with only an
        // application context.
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_my);
        titleView = dialog.findViewById(R.id.tv_title);
        messageView = dialog.findViewById(R.id.tv_message);
        negativeButton = dialog.findViewById(R.id.btn_negative);
        positiveButton = dialog.findViewById(R.id.btn_positive);
    }

    public void setDialogTitle(String title) {
        titleView.setText(title);
    }

    public void setDialogMessage(String message) {
        messageView.setText(message);
    }

    public void setOnNegativeListener(String text, OnNegativeListener listener) {
        negativeButton.setText(text);
        // The method reference is evaluated here, so a null listener throws NullPointerException
        // now rather than on click.
        negativeButton.setOnClickListener(listener::onNegativeClick);
    }

    public void setOnPositiveListener(String text, OnPositiveListener listener) {
        positiveButton.setText(text);
        // Clicking a button does not close the dialog by itself; the listener must call dismiss.
        positiveButton.setOnClickListener(listener::onPositiveClick);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
