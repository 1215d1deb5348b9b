/*
 * Handles the four settings entries, which ButterKnife.bind wires through
 * SettingActivity_ViewBinding. Back finishes with a result. Go Pro opens PaymentActivity when the
 * device is online and shows an error dialog otherwise. Rate-us and feedback hand the work to
 * RatingDialog.
 */
package com.selvoro.videointromaker.AppDashboard.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvoro.videointromaker.Callbacks.Message;
import com.selvoro.videointromaker.Dialogs.ErrorDialogClass;
import com.selvoro.videointromaker.Dialogs.RatingDialog;
import com.selvoro.videointromaker.R;
import com.selvoro.videointromaker.Utils.AppNetworkStatus;
import com.selvoro.videointromaker.Utils.Constants;

/**
 * Settings screen, opened from the dashboard. Its entries start the paywall, the rate-us dialog and
 * the feedback mail; back returns RESULT_OK so the dashboard refreshes an open search.
 */
public class SettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding looks the views up, so it must follow setContentView.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_back)
    public void onClickBack() {
        // The result is set before finish so that it reaches the caller's onActivityResult.
        setResult(RESULT_OK);
        finish();
    }

    @OnClick(R.id.tv_go_pro)
    public void onClickGoPro() {
        // The network check comes first, so the paywall is never opened while offline.
        if (!AppNetworkStatus.getInstance(SettingActivity.this).isOnline()) {
            ErrorDialogClass.getInstance().showErrorDialog(this, Message.alertTitle, getResources().getString(R.string.noInternetConnection));
        } else {
            Intent i = new Intent(SettingActivity.this, PaymentActivity.class);
            i.putExtra("isLaunchScreen", false);
            startActivityForResult(i, Constants.PAYMENT_REQUEST_CODE);
        }
    }

    @OnClick(R.id.tv_rate_us)
    public void onClickRateUs() {
        RatingDialog.getInstance().showDialogForRateUs(SettingActivity.this);
    }

    @OnClick(R.id.tv_feedback)
    public void onClickFeedback() {
        RatingDialog.getInstance().sendEmail("Animo Ideas  & Suggestions", SettingActivity.this);
    }
}
