/*
 * Runs once at launch: it styles the window, starts billing setup and the subscription call when
 * online, and schedules the move to the dashboard on a handler field. The navigation does not wait
 * for the API or for billing, since both only log. onDestroy clears the same handler, so a splash
 * destroyed before the delay ends never opens the dashboard. The PurchaseCallBack methods have
 * empty bodies, so purchase events sent to this screen are ignored.
 */
package com.selvoro.videointromaker.AppDashboard.Activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvoro.videointromaker.AppVideos.Model.SubscriptionModel;
import com.selvoro.videointromaker.Purchase.InAppController;
import com.selvoro.videointromaker.Purchase.PurchaseCallBack;
import com.selvoro.videointromaker.R;
import com.selvoro.videointromaker.Utils.AppNetworkStatus;
import com.selvoro.videointromaker.Utils.SubscriptionDataStore;
import com.selvoro.videointromaker.api.ApiCallback;

/**
 * Launch screen. It hides the status bar and, when online, starts billing and calls the
 * subscription API (SubscriptionDataStore.CallSubscriptiondApi). After SPLASH_TIME_OUT
 * (2500 ms), it opens DashBoardActivity.
 */
public class SplashActivity extends AppCompatActivity  implements PurchaseCallBack{

        /**
         * Duration of wait
         **/
        final long SPLASH_TIME_OUT = 2500;
        /**
         * Created in the field initialiser, so it binds to the main thread's looper. The single
         * pending navigation runnable is queued here.
         */
        final Handler handler = new Handler();



        @BindView(R.id.iv_splash)
        ImageView  iv_splash;




        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_splash);

            ButterKnife.bind(SplashActivity.this);

            //Status bar Color
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // From Lollipop on, drawing the system bar background lets the status bar take
                // app_grey; older versions keep their default colour.
                window.setStatusBarColor(SplashActivity.this.getResources().getColor(R.color.app_grey));
            }

            //Full Screen
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            {
                // Before Jelly Bean, the window flag hides the status bar; later versions use the
                // SYSTEM_UI_FLAG_FULLSCREEN visibility flag on the decor view instead.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            else
            {
                View decorView = getWindow().getDecorView();
                int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
                decorView.setSystemUiVisibility(uiOptions);
            }

            // When offline, billing and the subscription API are skipped, but the dashboard still
            // opens after the delay.
            if (!AppNetworkStatus.getInstance(SplashActivity.this).isOnline()) {
                Log.e(" Splash:","No Internet");
            }
            else {
                InAppController.GetInstance().Initialise(SplashActivity.this);
                // Results are only logged. Nothing here stores or waits for the response, and the
                // dashboard opens after the fixed delay either way.
                SubscriptionDataStore.getInstance().CallSubscriptiondApi(SplashActivity.this, new ApiCallback<SubscriptionModel>() {
                    @Override
                    public void onSuccess(SubscriptionModel response) {
                        Log.e(" Splash:", "Subscription Api running");
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        Log.e(" Splash:", errorMessage);
                    }

                    @Override
                    public void onInternetFailure(String errorMessage) {
                        Log.e(" Splash:", errorMessage);
                    }
                });
            }

            //Use handler with postDelayed() to run a block of code after delay of specified time
            handler.postDelayed(new Runnable() {

                @Override
                public void run()
                // This method will be executed once the timer is over Start your app main activity
                {
                    Intent i = new Intent(SplashActivity.this, DashBoardActivity.class);
                    startActivity(i);
                    // Finishing removes the splash from the back stack, so pressing Back on the
                    // dashboard does not return here.
                    finish();
                }
            },SPLASH_TIME_OUT);


        }

    @Override
    public void OnPurchased(int refresh_id) {

    }

    @Override
    public void OnPuchaseRestored(boolean restored) {

    }

    @Override
    public void OnPurchaseError() {

    }

    @Override
    public void onDestroy() {

        Log.e("SplashActivity", "onDestroy");
        // A null token removes every pending callback and message, including the delayed
        // navigation, so leaving early doesn't start the dashboard after this activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }




}
