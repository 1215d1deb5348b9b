/*
 * Shows a rate-us dialog with a star bar through a shared instance. A listener records the chosen
 * stars. On submit, a full rating opens the app's store page, and any lower rating opens a
 * feedback email.
 */
package com.selvoro.videointromaker.Dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.selvoro.videointromaker.R;
import com.selvoro.videointromaker.Utils.Constants;

public class RatingDialog {

    /**
     * Lint's static-context warning is suppressed, since the shared instance holds a dialog built
     * from a caller's context.
     */
    @SuppressLint("StaticFieldLeak")
    private static RatingDialog dialogInstance;
    Dialog alertDialog;
    private RatingBar ratingBar;
    /**
     * Body text placed in the feedback email.
     */
    String mytext = "\n\n\n\n ANIMO 0.0.6\n\n Sent from my android";
    /**
     * Star count as a whole number, written by the rating bar listener and read when submit is
     * pressed.
     */
    int ratingReview = 0;

    public static synchronized RatingDialog getInstance() {
        if (dialogInstance == null) {
            dialogInstance = new RatingDialog();
        }
        return dialogInstance;
    }

    /**
     * A visible dialog is never replaced, and repeat calls only log. Otherwise each call inflates
     * a fresh layout and dialog.
     */
    public void showDialogForRateUs(final Context context) {

        if (alertDialog != null && alertDialog.isShowing() && context == null) {
            Log.e("NULL_DIALOG", "in RatingDialogClass");
        } else if (alertDialog != null && alertDialog.isShowing()) {
            Log.e("SHOWING_DIALOG", "in RatingDialogClass");
        } else {
            Log.e("I am here in", "Rating Dialog");
            try {
                LayoutInflater inflater = LayoutInflater.from(context);
                // Inflated with no parent, so the layout's root layout parameters do not apply
                // until it is set as the dialog's content.
                final View alertLayout = inflater.inflate(R.layout.dialog_layout_rating, null);
                alertDialog = new Dialog(context);
                alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                alertDialog.setContentView(alertLayout);
                // Unlike the error and progress dialogs, this one closes on an outside touch.
                alertDialog.setCanceledOnTouchOutside(true);
                Window window = alertDialog.getWindow();
                WindowManager.LayoutParams wlp = window.getAttributes();
                wlp.gravity = Gravity.CENTER;
                window.setAttributes(wlp);
                // The transparent background and full-screen size leave only the layout's own
                // content visible.
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                alertDialog.getWindow().
                        setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

                // Loads the font file from the app's assets folder on every showing.
                Typeface font = Typeface.createFromAsset(context.getAssets(), "SFUIDisplay-Bold.ttf");

                final TextView tvReviewText1 = alertLayout.findViewById(R.id.tv_title);

                tvReviewText1.setTypeface(font);

                final TextView tvReviewText2 = alertLayout.findViewById(R.id.tv_review_string);
                tvReviewText2.setTypeface(font);

                final ImageView cancel = alertLayout.findViewById(R.id.iv_close);

                ratingBar = alertLayout.findViewById(R.id.rating_bar);
                ratingBar.setEnabled(true);
                // The listener is attached after this, so the rating of an earlier showing is
                // reset by hand.
                ratingBar.setRating(0);
                ratingReview = 0;

                // Attached only after the reset above, so the reset does not pass through the
                // listener.
                addListenerOnRatingBar();

                final TextView tv_submit = alertLayout.findViewById(R.id.tv_submit);
                tv_submit.setTypeface(font);
                tv_submit.setVisibility(View.VISIBLE);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        alertDialog.dismiss();
                    }
                });

                // Decides between the store and email paths from the stored star count.
                tv_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The rating is truncated to an int, so only a full 5 passes. A rating of
                        // 4.5 becomes 4 and takes the email path.
                        if (ratingReview > 4) {
                            Log.e("Rating=", ratingReview + "  playstore");
                            try {
                                // The shared start time is cleared and then set to the current
                                // time just before the store is opened.
                                Constants.rateUsStartTime = 0;
                                alertDialog.dismiss();
                                Constants.rateUsStartTime = System.currentTimeMillis();
                                // The market scheme opens the app's page in an installed store
                                // app, using this package's name.
                                Uri uri = Uri.parse("market://details?id="
                                        + context.getApplicationContext().getPackageName());
                                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                                // Runs the store in its own task without keeping it in history,
                                // separate from this app's screens.
                                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                                context.startActivity(goToMarket);
                            } catch (ActivityNotFoundException e) {

                                // When no app handles the market scheme, the same page opens
                                // through a web address instead.
                                context.startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("http://play.google.com/store/apps/details?id="
                                                + context.getApplicationContext().getPackageName())));
                            }
                        } else {
                            Log.e("Rating=", ratingReview + " sugesstions");
                            String title = "Animo Ideas  & Suggestions";

                            // The email path does not dismiss the dialog, so it stays open behind
                            // the email app.
                            sendEmail(title, context);

                        }

                    }
                });

                alertDialog.show();


            } catch (Exception e) {

                Log.e("Exception", "WindowManager$BadTokenException");
            }
        }
    }

    private void addListenerOnRatingBar() {

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Truncates the float rating, and for example 3.5 stars is stored as 3.
                ratingReview = (int) rating;

            }
        });


    }

    /**
     * Builds a send intent with recipient, subject and body, limited to one mail app package. It
     * is shown through a chooser titled "Send mail".
     */
    public void sendEmail(String title, Context context) {
        Intent intent = new Intent(
                Intent.ACTION_SEND);
        String[] recipients = new String[]{"feedback@mail.example"};
        intent.putExtra(Intent.EXTRA_EMAIL, recipients);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_PACKAGE_NAME, "Animo");

        intent.putExtra(Intent.EXTRA_TEXT, mytext);
        // The HTML content type marks this as text to send.
        intent.setType("text/html");
        // Restricts the intent so that only the named package can handle it.
        intent.setPackage("com.google.android.gm");
        context.startActivity(Intent.createChooser(intent, "Send mail"));

    }
}
