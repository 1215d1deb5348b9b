/*
 * Shows a full-screen progress dialog through a shared instance, updates its bar and percentage
 * text, and closes it. show must have created the dialog before downloadingPercent is called,
 * because that method uses the views that show looks up.
 */
package com.selvoro.videointromaker.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selvoro.videointromaker.R;

public class ProgressDialogClass {

    /**
     * Most recently created dialog. The show guard and dismiss both check whether it is visible.
     */
    public Dialog dialog;
    private ProgressBar progressBar;
    private TextView tvPercentage;


    private static ProgressDialogClass mInstance;

    /**
     * Synchronized lazy creation of the single shared instance.
     */
    public static synchronized ProgressDialogClass getInstance() {
        if (mInstance == null) {
            mInstance = new ProgressDialogClass();
        }
        return mInstance;
    }


    public void show(Context context, String message) {

        // A visible dialog is never replaced. Repeat calls only log, with a null context reported
        // separately.
        if (dialog != null && dialog.isShowing() && context == null) {
            Log.e("NULL_DIALOG", "in ProgressDialogClass");
        } else if (dialog != null && dialog.isShowing()) {
            Log.e("SHOWING_DIALOG", "in ProgressDialogClass");
        } else {
            try {
                dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_progress_layout);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                // The transparent background and full-screen size leave only the layout's own
                // content visible.
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                progressBar = dialog.findViewById(R.id.progress_bar);
                tvPercentage = dialog.findViewById(R.id.progress_percentage);
                // The bar runs from 0 to 100, so the value passed to downloadingPercent is read
                // directly as a percentage.
                progressBar.setMax(100);
                // The dialog cannot be cancelled by back or outside touch, so it stays until
                // dismiss() is called.
                dialog.setCancelable(false);
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            } catch (Exception e) {
                // Any failure while building or showing is only logged, which leaves the views
                // null if it happened before they were found.
                Log.e("Prog_Dia_Exception", "WindowManager$BadTokenException");
            }

        }
    }


    /**
     * Dismisses only a visible dialog and logs, rather than throws, any exception.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                Log.e("Prog_Dia_DismissExcp", "" + e);
            }
        }
    }

    /**
     * The string must hold a whole number. For example, "42" shows "42%" and sets the bar to 42,
     * while "42.5" makes parseInt throw a NumberFormatException.
     */
    public void downloadingPercent(String str) {
        tvPercentage.setText(str + "%");
        progressBar.setProgress(Integer.parseInt(str));
    }
}
