/*
 * Shows the videos for one category, passed in through newInstance, in a grid with paged loading.
 * When the view is created it reads the screen size, sets up the grid and starts a load; a refresh
 * icon runs the same load again. A load first checks the network: when offline it shows a
 * no-internet panel, and otherwise CallDashBoardApi_SERVER resets every list and sends an
 * asynchronous request. For "Popular", items are built from a bundled JSON asset into a one-column
 * list and the server hits are not shown. For other categories the hits are shown 20 at a time:
 * list_dashboard keeps every hit and list_dashboard_Dummy the part on screen, and each later page
 * is appended two seconds after the adapter's load-more listener fires.
 */
package com.selvoro.videointromaker.AppDashboard.Fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;
import butterknife.Unbinder;

import com.selvoro.videointromaker.AppDashboard.Adapters.DashBoardSinglCategoryAdapter;
import com.selvoro.videointromaker.AppDashboard.OnLoadMoreListener;
import com.selvoro.videointromaker.AppVideos.Model.DashboardDurationModel;
import com.selvoro.videointromaker.AppVideos.Model.DashboardIntrosModel;
import com.selvoro.videointromaker.AppVideos.Model.Dashboard_Pixabay_Model;
import com.selvoro.videointromaker.Callbacks.Message;
import com.selvoro.videointromaker.Dialogs.ErrorDialogClass;
import com.selvoro.videointromaker.R;
import com.selvoro.videointromaker.Utils.AppNetworkStatus;
import com.selvoro.videointromaker.Utils.Constants;
import com.selvoro.videointromaker.Utils.FileHandler;
import com.selvoro.videointromaker.Utils.ViewHandler;
import com.selvoro.videointromaker.api.ApiHelper;
import com.selvoro.videointromaker.api.ApiService;
import com.selvoro.videointromaker.api.Url;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashBoardPagerFragment extends Fragment {
    private ApiService apiService;
    private View view;
    private RecyclerView recyclerView;

    private List<Dashboard_Pixabay_Model.DashboardData> responseServer;
    private Unbinder unbinder;
    private DashBoardSinglCategoryAdapter dashBoardSinglCategoryAdapter;
    /**
     * Holds one entry per item handed to the adapter, filled in step with the shown list.
     */
    private List<DashboardDurationModel> list_dashboard_Duration;
    protected Handler handler;
    /**
     * list_dashboard holds every item fetched, or the asset items for "Popular";
     * list_dashboard_Dummy is the prefix actually bound to the adapter in other categories.
     */
    private List<Dashboard_Pixabay_Model.DashboardData> list_dashboard, list_dashboard_Dummy;
    private List<Dashboard_Pixabay_Model.DashboardData> list_dashboard_AddMore;
    private List<DashboardIntrosModel> list_dashboard_Intros;
    /**
     * Counts retries of the asset parse and is never reset, so retries are shared by every later
     * load in this fragment.
     */
    private int countLocalFailed = 0;
    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;
    @BindView(R.id.cl_no_internet)
    ConstraintLayout clNoInternet;
    private ConstraintLayout clFrameProgress;

    private ProgressBar progress;

    private String catName;
    private Animation fadeInAnimation;
    /**
     * Screen size from ViewHandler, passed unchanged to each adapter.
     */
    int height, width;
    ProgressBar pbLoadMore;

    public DashBoardPagerFragment() {

    }

    /**
     * The category travels in the arguments Bundle because onCreate reads it from there; a
     * fragment built with the bare constructor has no arguments and getArguments() would return
     * null.
     */
    public static DashBoardPagerFragment newInstance(String catName) {
        DashBoardPagerFragment fragmentFirst = new DashBoardPagerFragment();
        Bundle args = new Bundle();
        args.putString("catName", catName);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        catName = getArguments().getString("catName");

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must come before initializeData, since SetCatImage uses clNoInternet, which only
        // ButterKnife sets; the Handler must also exist before any load-more runs.
        view = inflater.inflate(R.layout.layout_dashboard_subcategory, container, false);
        unbinder = ButterKnife.bind(this, view);
        fadeInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fadein);

        handler = new Handler();
        initializeData();
        return view;
    }


    @OnClick(R.id.iv_refresh)
    public void onClickRefresh() {

        SetCatImage(catName);
    }

    /**
     * Passing the event to view.onTouchEvent lets the click listener still fire even though this
     * method returns true and consumes the touch; the icon dims to half alpha on press and returns
     * to full with a fade-in on release.
     */
    @OnTouch(R.id.iv_refresh)
    public boolean onTouchkNavigationItems(View view, MotionEvent event) {
        view.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            ivRefresh.setAlpha(1.0f);
            ivRefresh.startAnimation(fadeInAnimation);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ivRefresh.setAlpha(0.5f);
        }

        return true;
    }


    /**
     * Looks up the views that ButterKnife does not bind, so it needs the inflated view in the view
     * field.
     */
    public void initializeData() {
        width = ViewHandler.getViewHandler().widthHeightScreen(getActivity(), "width");
        height = ViewHandler.getViewHandler().widthHeightScreen(getActivity(), "height");
        recyclerView = view.findViewById(R.id.rv_dashboard);
        progress = view.findViewById(R.id.progress);
        clFrameProgress = view.findViewById(R.id.cl_frame_progress);
        pbLoadMore = view.findViewById(R.id.pb_load_more);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.setDrawingCacheEnabled(true);


        SetCatImage(catName);
    }

    /**
     * The progress bar shown here stays up until the server callback, or the local load for
     * "Popular", hides it.
     */
    public void SetCatImage(String category_name) {
        if (!AppNetworkStatus.getInstance(getActivity()).isOnline()) {
            clNoInternet.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);

        } else {
            clNoInternet.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            progress.setVisibility(View.VISIBLE);
            CallDashBoardApi_SERVER(category_name);
        }
    }

    /**
     * Dims and disables the grid behind an overlay while it is shown, and reverses all three
     * changes when hidden.
     */
    public void showProgressBar(boolean isShow) {
        if (isShow) {
            recyclerView.setEnabled(false);
            recyclerView.setAlpha(0.5f);
            clFrameProgress.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setAlpha(1);
            recyclerView.setEnabled(true);
            clFrameProgress.setVisibility(View.GONE);
        }

    }

    /**
     * Expects list_dashboard and list_dashboard_Duration to exist, so it is reached only through
     * CallDashBoardApi_SERVER, which creates them first.
     */
    public void callDashBoardApi_LOCAL(String searchString) {
        Log.e("Here=","callDashBoardApi_LOCAL");
        progress.setVisibility(View.GONE);
        if (list_dashboard_Intros != null && list_dashboard_Intros.size() > 1) {
            list_dashboard_Intros = null;
        }

        list_dashboard_Intros = new ArrayList<>();
        try {

            // Every entry under "all" must have url, image_url, picture_id and duration; a missing
            // key or an unreadable asset throws into the retry below.
            JSONObject obj = new JSONObject(FileHandler.getFileHandler().loadJSONFromAsset(getActivity(),"dashboard_data.json"));
            JSONArray all_category = obj.getJSONArray("all");
            for (int i = 0; i < all_category.length(); i++) {
                JSONObject jsonObject = all_category.getJSONObject(i);
                String video_url = jsonObject.getString("url");
                String image_url = jsonObject.getString("image_url");
                String video_id = jsonObject.getString("picture_id");
                String video_duration = jsonObject.getString("duration");

                DashboardIntrosModel dashboardIntrosModel = new DashboardIntrosModel();
                dashboardIntrosModel.setVideoId(video_id);
                dashboardIntrosModel.setVideoUrl(video_url);
                dashboardIntrosModel.setVideoDuration(video_duration);
                dashboardIntrosModel.setImageUrl(image_url);
                list_dashboard_Intros.add(dashboardIntrosModel);

                DashboardDurationModel dashboardDurationModel = new DashboardDurationModel();
                dashboardDurationModel.setVideoDuration(video_duration);
                list_dashboard_Duration.add(dashboardDurationModel);
            }
        } catch (Exception e1) {
            Log.e("Local excep=", e1.getMessage());
            // Retries go through "Popular": with the count starting at 0, a failing parse is
            // retried 4 times (the count reaches 4), and after that it falls through with whatever
            // entries were parsed.
            if (countLocalFailed <= 3) {
                countLocalFailed++;
                callDashBoardApi_LOCAL("Popular");
                return;
            }

        }

        // Only "Popular" is drawn here, and it switches the grid to one column.
        if (searchString.equalsIgnoreCase("Popular")) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
            recyclerView.setLayoutManager(gridLayoutManager);

            Log.e("Popular Size=", "" + list_dashboard_Intros.size());

            // Each asset entry becomes a DashboardData: the medium's size field takes the index
            // (the third entry gets 2), the medium URL is the video, the user image URL is the
            // thumbnail and the picture id is DEFAULT_PICTURE_ID followed by the asset id.
            for (int i = 0; i <= list_dashboard_Intros.size() - 1; i++) {

                Dashboard_Pixabay_Model.DashboardVideos dashboardVideos = new Dashboard_Pixabay_Model.DashboardVideos();
                Dashboard_Pixabay_Model.DashboardVideos.DashboardMedium dashboardMedium = new Dashboard_Pixabay_Model.DashboardVideos.DashboardMedium();
                dashboardMedium.setSize(i);
                Dashboard_Pixabay_Model.DashboardData dashboardData = new Dashboard_Pixabay_Model.DashboardData();

                dashboardMedium.setUrl(list_dashboard_Intros.get(i).getVideoUrl());
                dashboardVideos.setMedium(dashboardMedium);

                dashboardData.setUserImageURL(list_dashboard_Intros.get(i).getImageUrl());
                dashboardData.setVideos(dashboardVideos);
                dashboardData.setPictureId(Constants.DEFAULT_PICTURE_ID + list_dashboard_Intros.get(i).getVideoId());

                list_dashboard.add(dashboardData);
            }

            dashBoardSinglCategoryAdapter = new DashBoardSinglCategoryAdapter(getActivity(), list_dashboard, width, height, "Popular", list_dashboard_Duration, recyclerView, this, getActivity());
            recyclerView.setAdapter(dashBoardSinglCategoryAdapter);
            Log.e("Here=","scrollTo");
            // Jumps the new adapter back to the first row.
            recyclerView.scrollToPosition(0);

        }


    }

    /**
     * Fresh lists on every call make a refresh restart paging from the first page instead of
     * adding to old data.
     */
    public void CallDashBoardApi_SERVER(String searchString) {

        list_dashboard = new ArrayList<>();
        list_dashboard_Dummy = new ArrayList<>();
        list_dashboard_AddMore = new ArrayList<>();
        list_dashboard_Duration = new ArrayList<>();

        // "Popular" is filled from the asset right away, but the request below is still sent for
        // it too.
        if (searchString.equalsIgnoreCase("Popular")) {
            recyclerView.setVisibility(View.VISIBLE);
            callDashBoardApi_LOCAL("Popular");
        }

        apiService = ApiHelper.getClient(Url.BASE_URL).create(ApiService.class);
        // Retrofit runs this call in the background and delivers the callbacks on the Android main
        // thread, so the views can be changed inside them.
        apiService.getPixabayVideos(searchString, 200, 1).enqueue(new Callback<Dashboard_Pixabay_Model>() {
            @Override
            public void onResponse(Call<Dashboard_Pixabay_Model> call, Response<Dashboard_Pixabay_Model> response) {
                // Hidden on any response, including unsuccessful ones, which otherwise change
                // nothing.
                progress.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    // A null or empty hit list clears the adapter instead of keeping older items.
                    if (response.body().getHits() != null && response.body().getHits().size() > 0) {
                        responseServer = response.body().getHits();

                        // The category "Empty" hides the list even when hits come back.
                        if (searchString.equalsIgnoreCase("Empty")) {
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            recyclerView.setVisibility(View.VISIBLE);

                            // "Popular" was already drawn from the asset, so its server hits are
                            // not stored or shown.
                            if (!searchString.equalsIgnoreCase("Popular")) {
                                list_dashboard.addAll(response.body().getHits());
                                // The first page is a prefix of the hits: more than 20 hits shows
                                // 20 (e.g. 200 hits gives 20); 20 or fewer shows them all.
                                if (list_dashboard != null && list_dashboard.size() > 20) {
                                    for (int i = 0; i < 20; i++) {
                                        list_dashboard_Dummy.add(list_dashboard.get(i));

                                        DashboardDurationModel dashboardDurationModel = new DashboardDurationModel();
                                        list_dashboard_Duration.add(dashboardDurationModel);
                                    }
                                } else if (list_dashboard != null) {
                                    for (int i = 0; i < list_dashboard.size(); i++) {
                                        list_dashboard_Dummy.add(list_dashboard.get(i));

                                        DashboardDurationModel dashboardDurationModel = new DashboardDurationModel();
                                        list_dashboard_Duration.add(dashboardDurationModel);
                                    }
                                } else {
                                    Log.e("list_dashboard_Size=", "" + list_dashboard.size());

                                }
                                Log.e("SEARCH STRING=", "" + searchString);
                                Log.e("dummy List Size=", "" + list_dashboard_Dummy.size());

                                // The adapter gets only the shown prefix in "Other" mode, and the
                                // load-more listener can be attached only once it exists.
                                dashBoardSinglCategoryAdapter = new DashBoardSinglCategoryAdapter(getActivity(), list_dashboard_Dummy, width, height, "Other", list_dashboard_Duration, recyclerView, DashBoardPagerFragment.this, getActivity());
                                recyclerView.setAdapter(dashBoardSinglCategoryAdapter);
                                rvSetOnLoad();
                            }

                        }
                    } else {
                        recyclerView.setAdapter(null);
                        Log.e("CRVA_responce null", " NULL ");

                    }
                }
            }

            // On failure the lists and adapter are left as they were and an error dialog asks the
            // user to retry.
            @Override
            public void onFailure(Call<Dashboard_Pixabay_Model> call, Throwable t) {
                Log.e("FAIL DashApi_SERVER ", "" + t.getMessage());
                progress.setVisibility(View.GONE);
                ErrorDialogClass.getInstance().showErrorDialog(getActivity(), Message.alertTitle, "Please try again.");

            }
        });

    }

    /**
     * Each load-more request waits 2000 ms on the fragment's Handler before the next page is
     * added.
     */
    private void rvSetOnLoad() {

        dashBoardSinglCategoryAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pbLoadMore.setVisibility(View.GONE);
                        // Drop the loader placeholder added by showLoader()
                        if (list_dashboard_Dummy.size() > 0) {
                            list_dashboard_Dummy.remove(list_dashboard_Dummy.size() - 1);
                        }
                        // After removal the size equals the index the placeholder had, so that
                        // index is reported as removed.
                        dashBoardSinglCategoryAdapter.notifyItemRemoved(list_dashboard_Dummy.size());

                        //Generating more data
                        int start = list_dashboard_Dummy.size();
                        int end = Math.min(start + 20, list_dashboard.size());
                        // With 20 shown and 200 total: start 20, end 40, copying indices 20
                        // through 39. Once every hit is shown, nothing is added and setLoaded
                        // is not called.
                        if (start < end) {

                            for (int i = start; i < end; i++) {
                                list_dashboard_Dummy.add(list_dashboard.get(i));

                                DashboardDurationModel dashboardDurationModel = new DashboardDurationModel();
                                list_dashboard_Duration.add(dashboardDurationModel);

                                // Each added item is reported at its own index, so the adapter
                                // animates items one by one.
                                dashBoardSinglCategoryAdapter.notifyItemInserted(list_dashboard_Dummy.size() - 1);
                            }
                            // setLoaded is reached only when at least one item was appended.
                            dashBoardSinglCategoryAdapter.setLoaded();


                        }


                    }
                }, 2000);
            }

        });

    }

    /**
     * Adds a null entry to the shown list as the loading row, which the next delayed onLoadMore
     * step removes; it needs the "Other" adapter to exist.
     */
    public void showLoader() {
        Log.e("showLoader=", "yes");
        pbLoadMore.setVisibility(View.VISIBLE);
        list_dashboard_Dummy.add(null);
        dashBoardSinglCategoryAdapter.notifyItemInserted(list_dashboard_Dummy.size() - 1);
    }


}
