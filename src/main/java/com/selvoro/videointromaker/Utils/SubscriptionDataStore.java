/*
 * Fetches subscription data from the subscription server through Retrofit and reports the outcome
 * to an ApiCallback. It also records in ConstantSubscriptionValues.isSubscriptionApiRunning
 * whether the last fetch succeeded. The shared singleton checks connectivity first, then enqueues
 * the request asynchronously, so results arrive later through the callback rather than as a return
 * value.
 */
package com.selvoro.videointromaker.Utils;

import android.content.Context;
import android.util.Log;

import com.selvoro.videointromaker.AppVideos.Model.SubscriptionModel;
import com.selvoro.videointromaker.Purchase.ConstantSubscriptionValues;
import com.selvoro.videointromaker.api.ApiCallback;
import com.selvoro.videointromaker.api.ApiHelper;
import com.selvoro.videointromaker.api.ApiService;
import com.selvoro.videointromaker.api.Url;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubscriptionDataStore {
    ApiService apiService;

    private static SubscriptionDataStore instance;

    public static synchronized SubscriptionDataStore getInstance() {
        if (instance == null) {
            instance = new SubscriptionDataStore();
        }
        return instance;
    }

    /**
     * Returns at once in both branches. With no connection, onInternetFailure is called
     * synchronously and no request is made.
     */
    public void CallSubscriptiondApi(final Context context, final ApiCallback apiCallback) {

        if (!AppNetworkStatus.getInstance(context).isOnline()) {
            Log.e("CallSubscriptiondApi :", "No Internet");
            apiCallback.onInternetFailure("Internet Not Connected!!");
        } else {
            // Each call builds a fresh service from the client for the subscription base URL and
            // replaces the field.
            apiService = ApiHelper.getClient(Url.SUBSCRIPTION_BASE_URL).create(ApiService.class);
            Call<SubscriptionModel> call = apiService.getSubscriptionData();
            call.enqueue(new Callback<SubscriptionModel>() {
                @Override
                public void onResponse(Call<SubscriptionModel> call, Response<SubscriptionModel> response) {

                    if (response.isSuccessful()) {
                        Log.e("Response_Subscription", "" + response.message());

                        if (response.body() != null) {
                            // Only a body whose success value is 1 sets the flag and reaches
                            // onSuccess. A successful HTTP reply with a null body or any other
                            // success value invokes no callback at all.
                            if (response.body().getSuccess() == 1) {
                                ConstantSubscriptionValues.isSubscriptionApiRunning = true;
                                apiCallback.onSuccess(response.body());
                            }
                        }


                    } else {
                        // Non-2xx replies report failure to the caller before the flag is cleared.
                        apiCallback.onFailure("Something went wrong !");
                        ConstantSubscriptionValues.isSubscriptionApiRunning = false;

                    }


                }

                @Override
                public void onFailure(Call<SubscriptionModel> call, Throwable t) {

                    // Network errors, and bodies that Retrofit cannot convert, arrive here; they
                    // report failure and clear the flag the same way.
                    Log.e("FAIL SubscriptionDataStore ", "" + t.getMessage());
                    apiCallback.onFailure("Something went wrong !");
                    ConstantSubscriptionValues.isSubscriptionApiRunning = false;

                }
            });

        }
    }
}
