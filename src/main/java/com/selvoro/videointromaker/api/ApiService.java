/*
 * Retrofit endpoints: a paged Pixabay video search and two subscription requests to one script.
 */
package com.selvoro.videointromaker.api;

import com.selvoro.videointromaker.AppVideos.Model.Dashboard_Pixabay_Model;
import com.selvoro.videointromaker.AppVideos.Model.SubscriptionModel;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {
    /**
     * The path already opens the query string, so q, per_page and page follow the key.
     */
    @POST("?key=YOUR_PIXABAY_API_KEY&")
    Call<Dashboard_Pixabay_Model> getPixabayVideos(@Query("q") String category, @Query("per_page") int pageSize, @Query("page") int page);
    @POST("IntroMakerLiteApp.php")
    Call<SubscriptionModel> getSubscriptionData();

    @POST("IntroMakerLiteApp.php")
    Call<SubscriptionModel> getSubscriptionDataTesting();
}
