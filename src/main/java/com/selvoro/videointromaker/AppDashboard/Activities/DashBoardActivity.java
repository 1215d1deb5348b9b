/*
 * Runs the app's dashboard: a swipeable row of category pages linked to a tab strip, plus a search
 * box whose results appear in a two-column grid over a blurred overlay. onCreate sets the window
 * flags and then, on Marshmallow and later, goes through GetPermissions, which calls init in both
 * branches. init builds the category names, fills the ViewPager through addingFragmentInViewPager,
 * links the tab strip to it and wires the search field; a submitted query goes to
 * performDashboardSearch, whose callback passes hits to CreateSearchDashBoardList. The visibility
 * of blurView serves as the "search is open" state, read by onBackPressed and onActivityResult.
 * onPostResume and a successful payment result both rebuild the pages and refresh the PRO button
 * from the shared subscription state in ConstantSubscriptionValues.
 */
package com.selvoro.videointromaker.AppDashboard.Activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nshmura.recyclertablayout.RecyclerTabLayout;
import com.selvoro.videointromaker.Ads.InterstitialAd;
import com.selvoro.videointromaker.AppDashboard.Adapters.DashBoardSinglCategoryAdapter;
import com.selvoro.videointromaker.AppDashboard.Adapters.DashboardCustomRecyclerViewAdapter;
import com.selvoro.videointromaker.AppDashboard.Adapters.DashboardSearchAdapter;
import com.selvoro.videointromaker.AppDashboard.Adapters.DashboardViewPagerAdapter;
import com.selvoro.videointromaker.AppDashboard.Fragments.DashBoardPagerFragment;
import com.selvoro.videointromaker.AppVideos.Model.DashboardDurationModel;
import com.selvoro.videointromaker.AppVideos.Model.Dashboard_Pixabay_Model;
import com.selvoro.videointromaker.Callbacks.Message;
import com.selvoro.videointromaker.Dialogs.ErrorDialogClass;
import com.selvoro.videointromaker.Dialogs.RatingDialog;
import com.selvoro.videointromaker.Purchase.ConstantSubscriptionValues;
import com.selvoro.videointromaker.Purchase.InAppController;
import com.selvoro.videointromaker.R;
import com.selvoro.videointromaker.Utils.AppNetworkStatus;
import com.selvoro.videointromaker.Utils.Constants;
import com.selvoro.videointromaker.Utils.ViewHandler;
import com.selvoro.videointromaker.api.ApiHelper;
import com.selvoro.videointromaker.api.ApiService;
import com.selvoro.videointromaker.api.Url;

import eightbitlab.com.blurview.BlurView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashBoardActivity extends AppCompatActivity {


    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.progress)
    ProgressBar pbSearchProgress;
    @BindView(R.id.rv_tabs)
    RecyclerTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.rv_search)
    RecyclerView rv_search;
    @BindView(R.id.iv_close)
    ImageView iv_close;

    @BindView(R.id.linear_search)
    LinearLayout linear_search;
    @BindView(R.id.searchview)
    LinearLayout searchview;
    @BindView(R.id.tv_pro)
    TextView tvPro;
    @BindView(R.id.tv_tittle)
    TextView tvTitleIntroMaker;
    @BindView(R.id.blurView)
    BlurView blurView;
    /**
     * Page titles in order. Index i is both the ViewPager page and the tab position, so the list's
     * size sets the bounds used in onPageSelected.
     */
    ArrayList<String> categoryNamesArray;
    DashBoardSinglCategoryAdapter dashBoardSinglCategoryAdapter;
    /**
     * Static, so other classes can read it. init replaces it with an empty list on every call.
     */
    public static List<Dashboard_Pixabay_Model.DashboardData> list_dashboard;
    /**
     * Replaced with a new list at the start of every search. The callback compares list identity
     * to tell whether its answer is still current.
     */
    public static List<Dashboard_Pixabay_Model.DashboardData> list_dashboard_search;
    /**
     * Runs parallel to the search hits, with one entry per hit. It is recreated per search, so its
     * size matches that search's results.
     */
    private List<DashboardDurationModel> list_dashboard_Duration;
    DashboardSearchAdapter dashboardSearchAdapter;
    /**
     * Request code for the storage permission request. onRequestPermissionsResult does not compare
     * against it.
     */
    private static final int REQUEST_CODE = 100;
    /**
     * Request code for SettingActivity. A RESULT_OK returned under this code reruns an open
     * search.
     */
    private int request_code = 34;
    int width = 0;
    int subscriptionType = 1;

    /**
     * Static flag that is set true only when both storage permissions come back granted. Nothing
     * here sets it back to false.
     */
    public static boolean isPermissionGranted = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        ButterKnife.bind(this);
        // From Lollipop on, the window must draw the system bar backgrounds before
        // setStatusBarColor has any effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.app_grey));
        }
        // Before Jelly Bean, fullscreen is set with a window flag. Later versions use the system
        // UI flag on the decor view.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
        // Runtime permissions exist only from Marshmallow on. Earlier versions grant them at
        // install, so init runs directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            GetPermissions();
        } else {
            init();
        }

    }

    private void init() {
        width = ViewHandler.getViewHandler().widthHeightScreen(this, "width");
        blurView.blurRadius(25);
        // Offline, an error dialog is shown and billing setup is skipped. The rest of init still
        // runs, so the pages and search wiring exist even without a network.
        if (!AppNetworkStatus.getInstance(DashBoardActivity.this).isOnline()) {
            Log.e("Dashboard :", "No Internet");
            ErrorDialogClass.getInstance().showErrorDialog(this, Message.alertTitle, getResources().getString(R.string.noInternetConnection));
        } else {
            InAppController.GetInstance().Initialise(this);
        }
        // The list is rebuilt from scratch each time init runs.
        categoryNamesArray = new ArrayList<>();

        // The first two and last two entries are padding pages; paging onto them snaps back to a real category
        categoryNamesArray.add("AAAAAAA");
        categoryNamesArray.add("Empty");
        // Popular sits at index 2, the first real page. addingFragmentInViewPager opens on it, and
        // swipes onto the leading padding return to it.
        categoryNamesArray.add("Popular");

        categoryNamesArray.add("Film");

        categoryNamesArray.add("Vintage");

        categoryNamesArray.add("Love");
        categoryNamesArray.add("Wedding");
        categoryNamesArray.add("Religion");
        categoryNamesArray.add("Bokeh");
        categoryNamesArray.add("Backgrounds");
        categoryNamesArray.add("Science");

        categoryNamesArray.add("Education");
        categoryNamesArray.add("People");
        categoryNamesArray.add("Energy");
        categoryNamesArray.add("Fashion");
        categoryNamesArray.add("Health");
        categoryNamesArray.add("Places");
        categoryNamesArray.add("Animals");
        categoryNamesArray.add("Industry");
        categoryNamesArray.add("Food");

        categoryNamesArray.add("Vacation");
        categoryNamesArray.add("Sports");
        categoryNamesArray.add("Transportation");
        categoryNamesArray.add("Travel");
        categoryNamesArray.add("Buildings");
        categoryNamesArray.add("Business");
        // With 29 entries, Music is at index 26, which is size() - 3, the target when paging onto
        // the trailing padding.
        categoryNamesArray.add("Music");
        categoryNamesArray.add("Empty");
        categoryNamesArray.add("CCCCCC");

        // The close icon stays hidden until the field contains text.
        iv_close.setVisibility(View.GONE);
        list_dashboard = new ArrayList<>();
        // Must run before the tab strip is set up, because the tab adapter is built around this
        // viewPager.
        addingFragmentInViewPager();

        // The tab adapter gets the same name list as the pager, so each tab position matches a
        // page position.
        tabLayout.setUpWithAdapter(new DashboardCustomRecyclerViewAdapter(viewPager, categoryNamesArray, this, dashBoardSinglCategoryAdapter, getWindowManager().getDefaultDisplay().getWidth(), tabLayout));
        tabLayout.setAutoSelectionMode(true);

        tabLayout.setIndicatorColor(getResources().getColor(R.color.app_orange));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Example with 29 entries: landing on page 27 or 28 selects tab 26, and landing on
                // page 0 or 1 selects tab 2.
                if (i == 0 || i == 1) {
                    tabLayout.setCurrentItem(2, true);
                } else if (i == (categoryNamesArray.size() - 1) || i == (categoryNamesArray.size() - 2)) {
                    tabLayout.setCurrentItem((categoryNamesArray.size() - 3), true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled. With non-empty text it clears focus,
                // hides the keyboard and searches on the trimmed text, returning true to consume
                // the action. With empty text it returns false, so default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    etSearch.setFocusable(true);
                    if (etSearch.getText().toString().length() > 0) {
                        etSearch.clearFocus();
                        InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        // getSystemService may return null, so the keyboard is hidden only when
                        // the manager exists.
                        if (in != null) {
                            in.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                        }
                        performDashboardSearch(etSearch.getText().toString().trim());

                        return true;
                    } else {
                        return false;
                    }
                }
                return false;
            }
        });

        etSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch opens search mode. It makes the field focusable again after
                // onClickClose turned that off, hides earlier results and shows the overlay.
                etSearch.requestFocus();
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                rv_search.setVisibility(View.GONE);
                SetLinearVisible(true);
                // Returning false lets the EditText still handle the touch itself, for the cursor
                // and keyboard.
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When the text becomes empty, search mode closes. Clearing the field from
                // onClickClose therefore also hides the close icon and the overlay.
                if ((s.length()) > 0) {
                    etSearch.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    iv_close.setVisibility(View.VISIBLE);
                } else {
                    etSearch.setGravity(Gravity.START);
                    iv_close.setVisibility(View.GONE);
                    SetLinearVisible(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    @Override
    public void onBackPressed() {
        // While the overlay is showing, back closes search mode instead of leaving the screen. The
        // typed text is kept.
        if (blurView.getVisibility() == View.VISIBLE) {
            etSearch.setGravity(Gravity.START);
            iv_close.setVisibility(View.GONE);
            SetLinearVisible(false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Builds a new adapter holding one DashBoardPagerFragment per category name. init,
     * onPostResume and a successful payment all call it, so each call replaces every page and
     * returns the pager to Popular.
     */
    private void addingFragmentInViewPager() {
        DashboardViewPagerAdapter viewPagerAdapter = new DashboardViewPagerAdapter(getSupportFragmentManager());
        for (int i = 0; i < categoryNamesArray.size(); i++) {
            viewPagerAdapter.addFragment(DashBoardPagerFragment.newInstance(categoryNamesArray.get(i)));
        }
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setCurrentItem(2);
    }

    @OnClick(R.id.iv_setting)
    public void onClickSetting() {
        // The result comes back to onActivityResult under request_code.
        startActivityForResult(new Intent(this, SettingActivity.class), request_code);
        overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
    }

    @OnClick(R.id.tv_pro)
    public void onClickPRO() {
        // Offline, only the no-internet dialog is shown.
        if (!AppNetworkStatus.getInstance(DashBoardActivity.this).isOnline()) {
            Log.e("tv_pro :", "No Internet");
            ErrorDialogClass.getInstance().showErrorDialog(this, Message.alertTitle, getResources().getString(R.string.noInternetConnection));
        } else {
            Log.e("tv_pro Click=", "" + ConstantSubscriptionValues.isSubscriptionApiRunning);
            // While the subscription flag is false, a generic error is shown instead of the
            // payment screen.
            if (!ConstantSubscriptionValues.isSubscriptionApiRunning) {
                ErrorDialogClass.getInstance().showErrorDialog(this, Message.alertTitle, Message.errormessage);
                Log.e("tvPro Click =", "1");
            } else {
                Log.e("tv_pro Click =", "2");
                // purchaseClickCount cycles. Clicks one to three open PaymentActivity and raise
                // the count from 0 to 3. The fourth click finds 3 > 2, shows the rate-us dialog
                // unless the rating is already done, and resets the count to 0.
                if (Constants.purchaseClickCount > 2) {
                    if (!Constants.ratingDone) {
                        RatingDialog.getInstance().showDialogForRateUs(DashBoardActivity.this);
                    }
                    Constants.purchaseClickCount = 0;
                } else {
                    Intent i = new Intent(DashBoardActivity.this, PaymentActivity.class);
                    i.putExtra("isLaunchScreen", false);
                    startActivityForResult(i, Constants.PAYMENT_REQUEST_CODE);
                    Constants.purchaseClickCount = Constants.purchaseClickCount + 1;
                }
                ViewHandler.getViewHandler().disableViewOnClick(tvPro);
            }
        }
    }

    @OnClick(R.id.iv_close)
    public void onClickClose() {
        // Turning off focusability stops the field from taking focus until the touch listener
        // turns it back on.
        etSearch.setFocusable(false);
        etSearch.setGravity(Gravity.START);
        // Setting empty text triggers onTextChanged's empty branch, which hides the close icon and
        // the overlay.
        etSearch.setText("");
        etSearch.setHint(R.string.search);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        Log.e("Dashboard=", "onPostResume");
        Log.e("isSubscribed=", "" + ConstantSubscriptionValues.isSubscribed);
        long backTime = System.currentTimeMillis();
        // Rating counts as done if the user stayed away for more than 20 seconds
        if (Constants.rateUsStartTime != 0) {
            if ((backTime - Constants.rateUsStartTime) > 20000L) {
                Constants.ratingDone = true;
            } else {
                Constants.ratingDone = false;
            }
        }
        // Billing is set up again on every resume, but only while online.
        if (AppNetworkStatus.getInstance(DashBoardActivity.this).isOnline()) {
            InAppController.GetInstance().Initialise(this);
            ConstantSubscriptionValues.getInstance().initBilling(this, true);
        }
        InterstitialAd.getInstance().InitializeInterstitialAds(this, getString(R.string.interstitial_ad_id));
        // The pages are rebuilt on every resume, so the pager returns to Popular each time.
        addingFragmentInViewPager();
        Log.e("showPro=", "onPostResume");
        showProButton(ConstantSubscriptionValues.isSubscribed);

    }

    /**
     * init runs straight away in both branches, without waiting for the user's answer. Only
     * isPermissionGranted depends on the result.
     */
    public void GetPermissions() {
        // Both permissions are requested together if either one is denied. This puts read at
        // grantResults index 0 and write at index 1.
        if (PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED || PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat
                    .requestPermissions(
                            this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            REQUEST_CODE);
            init();

        } else {
            // Permission has already been granted
            init();

        }
    }


    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        // The flag is set only when both results are granted. Every other outcome goes to the
        // superclass and leaves the flag unchanged.
        if (grantResults.length > 0
                && grantResults[0]
                == PackageManager.PERMISSION_GRANTED
                ) {
            if (grantResults[1]
                    == PackageManager.PERMISSION_GRANTED) {
                // User has allowed both storage permissions
                isPermissionGranted = true;

            } else {
                super.onRequestPermissionsResult(requestCode,
                        permissions,
                        grantResults);
            }
        } else {
            super.onRequestPermissionsResult(
                    requestCode,
                    permissions,
                    grantResults);
        }

    }

    /**
     * Switches blurView, the overlay whose visibility the rest of the class reads as search mode.
     */
    public void SetLinearVisible(boolean isVisible) {
        if (isVisible) {
            blurView.setVisibility(View.VISIBLE);
        } else {
            blurView.setVisibility(View.GONE);
        }
    }

    private void performDashboardSearch(final String searchText) {
        // A fresh list for every query. The final local copy lets the callback detect that a newer
        // search has started.
        list_dashboard_search = new ArrayList<>();
        final List<Dashboard_Pixabay_Model.DashboardData> searchList = list_dashboard_search;
        list_dashboard_Duration = new ArrayList<>();
        pbSearchProgress.setVisibility(View.VISIBLE);

        // Retrofit runs the request off the main thread and, on Android, delivers the callbacks on
        // the main thread. That is why they can touch views directly.
        ApiService apiService = ApiHelper.getClient(Url.BASE_URL).create(ApiService.class);
        Call<Dashboard_Pixabay_Model> call = apiService.getPixabayVideos(searchText, 200, 1);

        call.enqueue(new Callback<Dashboard_Pixabay_Model>() {
            @Override
            public void onResponse(Call<Dashboard_Pixabay_Model> call, Response<Dashboard_Pixabay_Model> response) {
                // A later search has replaced the list, so this answer is dropped.
                if (searchList != list_dashboard_search)
                    return;
                // Only a successful response with a non-empty hits list reaches the grid. An HTTP
                // error, null hits or an empty list all fall through to the no-result dialog.
                if (response.isSuccessful()) {
                    if (response.body().getHits() != null) {
                        if (response.body().getHits().size() > 0) {
                            list_dashboard_search.addAll(response.body().getHits());
                            pbSearchProgress.setVisibility(View.INVISIBLE);
                            CreateSearchDashBoardList(list_dashboard_search);
                            return;
                        }
                    }
                }
                pbSearchProgress.setVisibility(View.INVISIBLE);
                ErrorDialogClass.getInstance().showErrorDialog(DashBoardActivity.this, Message.errorTitle, Message.noResultFound);
            }

            @Override
            public void onFailure(Call<Dashboard_Pixabay_Model> call, Throwable t) {
                Log.e("FAIL DashApi_SERVER ", "" + t.getMessage());
                pbSearchProgress.setVisibility(View.INVISIBLE);
                ErrorDialogClass.getInstance().showErrorDialog(DashBoardActivity.this, Message.errorTitle, Message.noResultFound);
            }
        });
    }

    /**
     * The duration list gets one empty model per result.
     */
    public void CreateSearchDashBoardList(List<Dashboard_Pixabay_Model.DashboardData> list_data) {
        if (list_data != null) {
            if (list_data.size() > 0) {
                for (int i = 0; i < list_data.size(); i++) {
                    DashboardDurationModel dashboardDurationModel = new DashboardDurationModel();
                    list_dashboard_Duration.add(dashboardDurationModel);
                }
            }
        }

        // Results are laid out in two columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rv_search.setLayoutManager(gridLayoutManager);
        rv_search.setItemAnimator(new DefaultItemAnimator());

        rv_search.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.e("onScrolled=", "rv_Search");
                if (dashboardSearchAdapter != null) {
                    Log.e("Search=", "notified");
                }
                dashboardSearchAdapter.notifyDataSetChanged();
            }
        });
        width = ViewHandler.getViewHandler().widthHeightScreen(this, "width");
        // The adapter receives list_data itself, which is the same list object as
        // list_dashboard_search, together with the screen width and height, the parallel duration
        // list and this activity.
        dashboardSearchAdapter = new DashboardSearchAdapter(this, list_data, width, ViewHandler.getViewHandler().widthHeightScreen(this, "height"), list_dashboard_Duration, this);
        rv_search.setAdapter(dashboardSearchAdapter);
        // Shows the grid and the overlay together, so the results appear in search mode.
        rv_search.setVisibility(View.VISIBLE);
        SetLinearVisible(true);
        dashboardSearchAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The billing processor gets the result first, and only while online with a processor
        // present. super is called only when billing does not handle it.
        if (AppNetworkStatus.getInstance(DashBoardActivity.this).isOnline()) {
            if (InAppController.GetInstance().GetBillingProcessor() != null) {
                if (!InAppController.GetInstance().GetBillingProcessor().handleActivityResult(requestCode, resultCode, data)) {
                    super.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
        Log.e("I AM HERE :", "onActivityResult  Dashboard");

        // Returning from settings with RESULT_OK reruns the current query, but only if search mode
        // is open.
        if (requestCode == request_code && resultCode == RESULT_OK) {
            if (blurView.getVisibility() == View.VISIBLE) {
                performDashboardSearch(etSearch.getText().toString().trim());
            }
        }

        // After a successful payment, a subscribed user gets the PRO button hidden, the pages
        // rebuilt and any open search rerun.
        if (requestCode == Constants.PAYMENT_REQUEST_CODE && resultCode == RESULT_OK) {
            Log.e("update subs", "Dashboard Activity");
            if (ConstantSubscriptionValues.isSubscribed) //if user is subscribed so set subscribed true.
            {
                Log.e("showPro=", "onActivityResult");
                showProButton(true);
                addingFragmentInViewPager();
                ConstantSubscriptionValues.isSubscribed = true;
                if (blurView.getVisibility() == View.VISIBLE) {
                    performDashboardSearch(etSearch.getText().toString().trim());
                    Log.e("purchase search", "success_search");
                }

            } else {
                Log.e("Dashboard Result", "Not Subscribed");
            }
        }

    }

    @Override
    public void onDestroy() {
        Log.e("DashboardActivity", "onDestroy");
        super.onDestroy();
    }

    /**
     * true hides the PRO button and false shows it.
     */
    public void showProButton(boolean isSubscribed) {
        if (isSubscribed) {
            Log.e("HidePRO ", "YES");
            tvPro.setVisibility(View.GONE);
        } else {
            Log.e("HidePRO ", "NO");
            tvPro.setVisibility(View.VISIBLE);
        }
    }

}
