/*
 * Shows one error or notice dialog at a time through a shared instance and closes it on request.
 * The OK button's handler dismisses the dialog. When the dialog's context is the editing activity,
 * the handler also chooses from the title and message whether to finish that activity. Those title
 * and message values come from Message or from matching literals.
 */
package com.selvoro.videointromaker.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.selvoro.videointromaker.AppDashboard.Activities.DashBoardActivity;
import com.selvoro.videointromaker.AppDashboard.Activities.SettingActivity;
import com.selvoro.videointromaker.AppVideos.Activities.EditActivity;
import com.selvoro.videointromaker.Callbacks.Message;
import com.selvoro.videointromaker.R;

public class ErrorDialogClass {

    /**
     * Single shared instance, created lazily by getInstance and kept for the life of the process.
     */
    private static ErrorDialogClass errorDialogInstance;
    TextView title, error_message, ok;
    /**
     * Most recently created dialog. Both the show guard and dismiss read it, so a second show call
     * is refused while this one is visible.
     */
    public Dialog errorDialog;

    /**
     * Synchronized, so that concurrent first calls cannot create two instances.
     */
    public static synchronized ErrorDialogClass getInstance() {
        if (errorDialogInstance == null) {
            errorDialogInstance = new ErrorDialogClass();
        }
        return errorDialogInstance;
    }

    /**
     * Does nothing beyond logging when a dialog is already visible. Otherwise it builds a new
     * dialog, fills the title and message, shows it, and then wires the OK button.
     */
    public void showErrorDialog(final Context context, final String tittle, final String message) {

        // When a dialog is visible, a null context is reported separately from a plain repeat
        // call. Both cases leave the visible dialog untouched.
        if (errorDialog != null && errorDialog.isShowing() && context == null) {
            Log.e("NULL_DIALOG", "in ErrorDialogClass");
        } else if (errorDialog != null && errorDialog.isShowing()) {
            Log.e("DIALOG ALREADY SHOWING", "in ErrorDialogClass");
        } else {
            try {
                // Any exception raised while building or showing the dialog is caught below and
                // only logged.
                errorDialog = new Dialog(context);
                errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                errorDialog.setContentView(R.layout.dialog_error_layout);

                title = errorDialog.findViewById(R.id.tv_error_dialog_title);
                error_message = errorDialog.findViewById(R.id.tv_message);
                title.setText(tittle);
                error_message.setText(message);
                ok = errorDialog.findViewById(R.id.tv_ok);
                // Back presses and touches outside the dialog cannot close it, so the OK button or
                // dismiss() is the only way out.
                errorDialog.setCancelable(false);
                // Copies the window's current attributes first, so that only width, height and
                // gravity change: full width, height fitted to content, centred.
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(errorDialog.getWindow().getAttributes());

                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.CENTER;

                errorDialog.getWindow().setAttributes(lp);
                if (!errorDialog.isShowing()) {
                    errorDialog.show();
                }
            } catch (Exception e) {

                Log.e("Exception", "WindowManager$BadTokenException");
            }


            // Skipped when the OK view was never found, leaving the dialog with no button action.
            if (ok != null) {
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Closes the dialog before any activity handling. The later dismiss calls
                        // run on an already closed dialog.
                        errorDialog.dismiss();
                        // For the editing activity, a "Done!" title keeps the activity open. An
                        // "ALERT" title finishes it for "Please try again" or the duration message
                        // and otherwise keeps it open. An "Error" title finishes it only for the
                        // invalid-data message. Any other title always finishes the activity.
                        if (context instanceof EditActivity) {

                            if (tittle.equalsIgnoreCase(Message.doneTitle)) {
                                if (message.equalsIgnoreCase(Message.saveSuccessfullyMeassage)) {
                                    errorDialog.dismiss();
                                }
                            } else if (tittle.equalsIgnoreCase(Message.alertTitle)) {
                                if (message.equalsIgnoreCase("Please try again")) {
                                    errorDialog.dismiss();
                                    ((EditActivity) context).finish();
                                } else if (message.equalsIgnoreCase("Please choose video whose duration is greater than 5 sec")) {
                                    errorDialog.dismiss();
                                    ((EditActivity) context).finish();
                                } else {
                                    errorDialog.dismiss();
                                }
                            } else if (tittle.equalsIgnoreCase(Message.errorTitle)) {
                                // For example, the message "Invalid Video.Please try again." is
                                // not equal to "Please try again", so it falls to the last branch
                                // and the activity stays open.
                                if (message.equalsIgnoreCase(Message.exomediaOnErrorMessage)) {
                                    errorDialog.dismiss();
                                    ((EditActivity) context).finish();
                                } else if (message.equalsIgnoreCase("Please try again")) {
                                    errorDialog.dismiss();
                                } else {
                                    errorDialog.dismiss();
                                }

                            } else {
                                ((EditActivity) context).finish();
                            }
                        }

                        // The dashboard and settings screens only get the dialog closed.
                        if (context instanceof DashBoardActivity) {
                            errorDialog.dismiss();

                        }
                        if (context instanceof SettingActivity) {
                            errorDialog.dismiss();
                        }
                    }
                });
            }

        }
    }


    /**
     * Dismisses only a visible dialog. Any exception from dismissing is logged rather than thrown.
     */
    public void dismiss() {
        if (errorDialog != null && errorDialog.isShowing()) {
            try {
                errorDialog.dismiss();
            } catch (Exception e) {
                Log.e("Error_Dia_DismissExcp", "" + e);
            }
        }
    }
}
