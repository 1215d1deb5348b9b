/*
 * Shows one dashboard category as a scrolling list of video thumbnails, with a progress row for
 * each null entry in the list, and starts loading the next page when the user nears the end. Each
 * row's download state lives in a second list indexed by the same position, and row bindings,
 * button taps and the download helper all read and write it. Tapping Download or Edit either acts
 * at once or, for locked items when the user is not subscribed, opens the payment screen or a
 * rating prompt. The owner registers a load-more listener and calls setLoaded after each page
 * arrives so that paging can fire again.
 */
package com.selvoro.videointromaker.AppDashboard.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selvoro.videointromaker.AppDashboard.Activities.DashBoardActivity;
import com.selvoro.videointromaker.AppDashboard.Activities.PaymentActivity;
import com.selvoro.videointromaker.AppDashboard.Fragments.DashBoardPagerFragment;
import com.selvoro.videointromaker.AppDashboard.OnLoadMoreListener;
import com.selvoro.videointromaker.AppVideos.Activities.EditActivity;
import com.selvoro.videointromaker.AppVideos.Model.DashboardDurationModel;
import com.selvoro.videointromaker.AppVideos.Model.Dashboard_Pixabay_Model;
import com.selvoro.videointromaker.Callbacks.Message;
import com.selvoro.videointromaker.Dialogs.ErrorDialogClass;
import com.selvoro.videointromaker.Dialogs.RatingDialog;
import com.selvoro.videointromaker.Purchase.ConstantSubscriptionValues;
import com.selvoro.videointromaker.R;
import com.selvoro.videointromaker.Utils.AppNetworkStatus;
import com.selvoro.videointromaker.Utils.Constants;
import com.selvoro.videointromaker.Utils.DownloadVideo;
import com.selvoro.videointromaker.Utils.FileHandler;
import com.selvoro.videointromaker.Utils.ViewHandler;
import com.selvoro.videointromaker.api.Url;

import java.util.List;

/**
 * Binds two view types: full video rows and load-more progress rows. The dashboard list and the
 * duration list must stay the same length and share positions, because every lookup uses one index
 * for both.
 */
public class DashBoardSinglCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Items to show; a null entry marks a load-more progress row rather than a video.
     */
    private List<Dashboard_Pixabay_Model.DashboardData> list_dashboard;
    private Context context;
    private int width, height;
    private String catName;
    /**
     * Per-position state: duration text, a bind counter, a downloading flag (0 idle, 1 in
     * progress, 2 downloaded) and the percentage text shown while downloading.
     */
    private List<DashboardDurationModel> list_dashboard_Duration;
    private int downloadedVideoId;
    private String videopath;
    Activity activity;
    private OnLoadMoreListener onLoadMoreListener;
    RecyclerView.ViewHolder holder_1;
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    /**
     * True from the moment a load-more request fires until setLoaded is called, so scrolling
     * cannot fire duplicate requests.
     */
    private boolean loading;
    /**
     * Number of rows left below the last visible one at which the next page is requested.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    private boolean loadMore;
    private DashBoardPagerFragment dashboardPagerFrag;
    /**
     * Paging is wired up only when the RecyclerView already has a LinearLayoutManager at
     * construction time; with any other layout manager the load-more listener is never called.
     */
    public DashBoardSinglCategoryAdapter(Context context, List<Dashboard_Pixabay_Model.DashboardData> list_dashboardList, int width, int height, String catName, List<DashboardDurationModel> list_dashboard_Duration, RecyclerView mRecyclerView, DashBoardPagerFragment dashboardPagerFrag, Activity activity) {
        this.list_dashboard = list_dashboardList;
        this.context = context;
        this.width = width;
        this.height = height;
        this.catName = catName;
        this.list_dashboard_Duration = list_dashboard_Duration;
        this.dashboardPagerFrag=dashboardPagerFrag;
        this.activity = activity;
        setHasStableIds(true);
        if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            {

                final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView
                        .getLayoutManager();

                mRecyclerView
                        .addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrolled(RecyclerView recyclerView,
                                                   int dx, int dy) {
                                super.onScrolled(recyclerView, dx, dy);



                                totalItemCount = linearLayoutManager.getItemCount();
                                lastVisibleItem = linearLayoutManager
                                        .findLastVisibleItemPosition();
                                // Fires when the last visible row is within the threshold of the
                                // end, e.g. 20 items with row 15 visible gives 20 <= 15 + 5, so
                                // the next page is requested.
                                if (!loading
                                        && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                                    if (onLoadMoreListener != null) {
                                        onLoadMoreListener.onLoadMore();
                                        // The fragment's loader is shown only when a listener
                                        // exists and a request was actually made.
                                        dashboardPagerFrag.showLoader();
                                    }
                                    // Set even when no listener is registered, so no request can
                                    // fire until setLoaded clears the flag.
                                    loading = true;
                                }

                            }
                        });



            }
        }

    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so with stable ids turned on an item keeps its id only while
        // its position is unchanged.
        return position;
    }


    @Override
    public int getItemViewType(final int position) {
        // Null entries select the progress layout; every other entry selects the video row layout.
        return list_dashboard.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder){
        super.onViewAttachedToWindow(holder);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == VIEW_ITEM) {

            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_dashboard_search_item, parent, false);
            vh = new PixabayDashBoardHolder(v);

        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_dashboard_load_more, parent, false);

            vh = new ProgressViewHolder(v);
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Null for progress rows; it is only dereferenced inside the video-row branch below.
        final Dashboard_Pixabay_Model.DashboardData dashboarddata = list_dashboard.get(position);

        holder_1=holder;
        if (holder instanceof PixabayDashBoardHolder) {

            ((PixabayDashBoardHolder) holder).ivVideoImage.setCornerRadius(10);
            // Items whose picture id contains the default id are treated as free content and never
            // show the subscription star.
            if (dashboarddata.getPictureId().contains(Constants.DEFAULT_PICTURE_ID)) {

                if (catName.equalsIgnoreCase("Popular")) {
                    ((PixabayDashBoardHolder) holder).clMainContainer.getLayoutParams().height =(int) (0.25 * width);
                    // The first three Popular positions use bundled drawables; later positions
                    // load the item's user image URL through Glide.
                    if (position == 0) {
                        ((PixabayDashBoardHolder) holder).ivVideoImage.setImageResource(R.drawable.popular_img_1);
                    }
                    if (position == 1) {
                        ((PixabayDashBoardHolder) holder).ivVideoImage.setImageResource(R.drawable.popular_img_2);
                    }
                    if (position == 2) {
                        ((PixabayDashBoardHolder) holder).ivVideoImage.setImageResource(R.drawable.popular_img_3);
                    }
                    if (position > 2) {
                        Glide.with(context)
                                .load(list_dashboard.get(position).getUserImageURL())
                                .centerCrop()
                                .placeholder(R.drawable.loading)
                                .into(((PixabayDashBoardHolder) holder).ivVideoImage);
                    }
                    ((PixabayDashBoardHolder) holder).tvDuration.setVisibility(View.VISIBLE);
                    ((PixabayDashBoardHolder) holder).tvDuration.setText(list_dashboard_Duration.get(position).getvideoDuration());
                }
                ((PixabayDashBoardHolder) holder).iv_imagestar.setVisibility(View.GONE);
            }

            else {
               ((PixabayDashBoardHolder) holder).clMainContainer.getLayoutParams().height =(int) (width*.18);
                // Here the row height is 18% of the width, e.g. 1080 gives 194 px. Glide is told
                // to decode at 200 px by that height. An empty picture id only logs and leaves the
                // row as it was.
                if (dashboarddata.getPictureId().length() != 0) {
                    ((PixabayDashBoardHolder) holder).iv_imagestar.setVisibility(ConstantSubscriptionValues.isSubscribed?View.GONE:View.VISIBLE);
                    ((PixabayDashBoardHolder) holder).tvDuration.setVisibility(View.GONE);
                    try {

                        // The thumbnail URL is the image base URL, then the picture id, then a
                        // fixed size suffix. An OutOfMemoryError raised while the load is set up
                        // is logged instead of stopping the app.
                        Glide.with(context).load(Url.IMAGE_URL + dashboarddata.getPictureId() + "_200x150.jpg").override(200,(int)(width*.18)).centerCrop().placeholder(R.drawable.loading).into(((PixabayDashBoardHolder) holder).ivVideoImage);

                    } catch (OutOfMemoryError e) {
                        Log.e("Exception", "OutOfMemoryError");
                    }
                } else {
                    Log.e("DbSinglCatAdap_image=", "Null_Picture_Id");
                    // Returning here skips both the download-state update and the bind-count
                    // increment for this row.
                    return;
                }
            }

            // The picture id must parse as an integer, otherwise parseInt throws
            // NumberFormatException here; the parsed id is the key into the video cache.
            if (FileHandler.getFileHandler().isDownloadedinCache(context, Integer.parseInt(list_dashboard.get(position).getPictureId()))) {
                     Log.e("count=",""+list_dashboard_Duration.get(position).getCount());
                    // While the bind counter is 0 or 1, a cached video forces the Edit state and
                    // sets the flag to 2; from the third bind on, the stored flag decides through
                    // check_isDownloading.
                    if (list_dashboard_Duration.get(position).getCount() == 1) {
                        ((PixabayDashBoardHolder) holder).clProgress.setVisibility(View.GONE);
                        ((PixabayDashBoardHolder) holder).tvProgressPercentage.setVisibility(View.GONE);
                        ((PixabayDashBoardHolder) holder).tvVideodownload.setVisibility(View.GONE);
                        ((PixabayDashBoardHolder) holder).tvVideoedit.setVisibility(View.VISIBLE);
                        list_dashboard_Duration.get(position).setDownloading(2);
                    } else if (list_dashboard_Duration.get(position).getCount() == 0) {
                        ((PixabayDashBoardHolder) holder).clProgress.setVisibility(View.GONE);
                        ((PixabayDashBoardHolder) holder).tvProgressPercentage.setVisibility(View.GONE);
                        ((PixabayDashBoardHolder) holder).tvVideodownload.setVisibility(View.GONE);
                        ((PixabayDashBoardHolder) holder).tvVideoedit.setVisibility(View.VISIBLE);
                        list_dashboard_Duration.get(position).setDownloading(2);
                    }else {
                        check_isDownloading(holder, position);
                    }


            } else {
                check_isDownloading(holder, position);
            }

            try {
                // Counts the binds of each row. For example, a cached item binds with count 0 and
                // then 1, showing Edit both times, and on its third bind it reads flag 2 and still
                // shows Edit.
                list_dashboard_Duration.get(position).setCount(list_dashboard_Duration.get(position).getCount() + 1);

            } catch (Exception e) {
                Log.e("DashSingleCat_1=", e.getMessage());
            }


        }
    }

    /**
     * Shows exactly one of Download, the progress view with its percentage, or Edit, chosen by the
     * flag. Any other flag value leaves the views as they are, and any exception, such as a
     * position missing from the duration list, is only logged.
     */
    private void check_isDownloading(RecyclerView.ViewHolder holder, int position) {
        try {
                int isDownloadingVideo = list_dashboard_Duration.get(position).isDownloading();

                if (isDownloadingVideo == 0) {
                    ((PixabayDashBoardHolder) holder).clProgress.setVisibility(View.GONE);
                    ((PixabayDashBoardHolder) holder).tvVideodownload.setVisibility(View.VISIBLE);
                    ((PixabayDashBoardHolder) holder).tvProgressPercentage.setVisibility(View.GONE);
                    ((PixabayDashBoardHolder) holder).tvVideoedit.setVisibility(View.GONE);
                } else if (isDownloadingVideo == 1) {
                    ((PixabayDashBoardHolder) holder).clProgress.setVisibility(View.VISIBLE);
                    ((PixabayDashBoardHolder) holder).tvVideodownload.setVisibility(View.GONE);
                    ((PixabayDashBoardHolder) holder).tvProgressPercentage.setVisibility(View.VISIBLE);
                    ((PixabayDashBoardHolder) holder).tvVideoedit.setVisibility(View.GONE);
                    ((PixabayDashBoardHolder) holder).tvProgressPercentage.setText(list_dashboard_Duration.get(position).getDownloadPercentage());
                } else if (isDownloadingVideo == 2) {
                    ((PixabayDashBoardHolder) holder).clProgress.setVisibility(View.GONE);
                    ((PixabayDashBoardHolder) holder).tvVideodownload.setVisibility(View.GONE);
                    ((PixabayDashBoardHolder) holder).tvProgressPercentage.setVisibility(View.GONE);
                    ((PixabayDashBoardHolder) holder).tvVideoedit.setVisibility(View.VISIBLE);
                }

        } catch (Exception e) {
            Log.e("dashSingleCat=", e.getMessage());
        }
    }

    /**
     * Called by the owner once a requested page has been added, which allows the scroll listener
     * to fire again.
     */
    public void setLoaded() {
        // update progress state
        loading = false;
        loadMore = false;
    }

    @Override
    public int getItemCount() {
        return list_dashboard.size();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Holds one video row. Both click listeners resolve the row's current position at tap time, so
     * recycled holders act on the right item.
     */
    public class PixabayDashBoardHolder extends RecyclerView.ViewHolder {
        private RoundedImageView ivVideoImage;
        private TextView tvDuration;
        private TextView tvVideodownload;
        private TextView tvVideoedit;
        private TextView tvProgressPercentage;
        private ProgressBar pbDownloading;
        private ImageView iv_imagestar;
        ConstraintLayout clProgress, clMainContainer;

        private PixabayDashBoardHolder(View view) {
            super(view);
            ivVideoImage = view.findViewById(R.id.iv_image);
            iv_imagestar = view.findViewById(R.id.iv_image_star);
            tvDuration = view.findViewById(R.id.tv_video_duration);
            tvVideodownload = view.findViewById(R.id.tv_video_download);
            tvVideoedit = view.findViewById(R.id.tv_video_edit);
            tvProgressPercentage = view.findViewById(R.id.progress_percentage);
            pbDownloading = view.findViewById(R.id.pb_downloading);
            clProgress = view.findViewById(R.id.cl_progress);
            clMainContainer = view.findViewById(R.id.dashboard_maincategory_container);
            // Sets the star's initial state from the subscription flag; binding resets it for each
            // item.
            iv_imagestar.setVisibility(ConstantSubscriptionValues.isSubscribed ? View.GONE : View.VISIBLE);

            tvVideodownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // During layout changes the position can be NO_POSITION, and the tap is then
                    // ignored.
                    final int pos = getAdapterPosition();
                    Log.e("download pos=", "" + pos);
                    if (pos != RecyclerView.NO_POSITION) {
                        // Free items download straight away; other items download only for
                        // subscribers.
                        if (list_dashboard.get(pos).getPictureId().contains(Constants.DEFAULT_PICTURE_ID)) {
                            onClickDownload(clProgress, tvProgressPercentage, tvVideodownload, view, pos);
                        }
                        else {
                            Log.e("DashSingleAdap=", "otherCat");
                            if (!ConstantSubscriptionValues.isSubscribed) {
                                // A non-subscriber who is offline only sees the no-internet
                                // dialog, and purchaseClickCount stays unchanged.
                                if (!AppNetworkStatus.getInstance(context).isOnline()) {
                                    Log.e("das singlecat","NO INTERNET");
                                    ErrorDialogClass.getInstance().showErrorDialog(context, Message.alertTitle, context.getResources().getString(R.string.noInternetConnection));
                                } else {
                                    // The shared counter lets the payment screen open three times
                                    // (counts 0, 1, 2); the fourth locked tap shows the rating
                                    // dialog, unless a rating was already given, and resets the
                                    // counter to 0.
                                    if (Constants.purchaseClickCount > 2) {
                                        if(!Constants.ratingDone){

                                            RatingDialog.getInstance().showDialogForRateUs(context);
                                        }
                                        Constants.purchaseClickCount = 0;
                                    } else {
                                        Intent i = new Intent(context, PaymentActivity.class);
                                        i.putExtra("isLaunchScreen", false);
                                        activity.startActivityForResult(i, Constants.PAYMENT_REQUEST_CODE);
                                        Constants.purchaseClickCount++;
                                    }
                                    ViewHandler.getViewHandler().disableViewOnClick(ivVideoImage);
                                }
                            } else {
                                onClickDownload(clProgress, tvProgressPercentage, tvVideodownload, view, pos);
                            }
                        }
                    }
                }
            });
            tvVideoedit.setOnClickListener(new View.OnClickListener() {
                @    Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    Log.e("edit pos=", "" + position);
                    if (position != RecyclerView.NO_POSITION) {
                        // Edit taps pass through the same free-item check and subscription gate as
                        // Download taps.
                        if (list_dashboard.get(position).getPictureId().contains(Constants.DEFAULT_PICTURE_ID)) {
                            onClickEdit(position);
                        } else {
                            if (!ConstantSubscriptionValues.isSubscribed) {
                                if (!AppNetworkStatus.getInstance(context).isOnline()) {
                                    Log.e("das singlecat","NO INTERNET");
                                    ErrorDialogClass.getInstance().showErrorDialog(context, Message.alertTitle, context.getResources().getString(R.string.noInternetConnection));
                                } else {
                                    if (Constants.purchaseClickCount > 2) {
                                        if(!Constants.ratingDone){

                                            RatingDialog.getInstance().showDialogForRateUs(context);
                                        }
                                        Constants.purchaseClickCount =0;
                                    } else {
                                        Intent i = new Intent(context, PaymentActivity.class);
                                        i.putExtra("isLaunchScreen", false);
                                        activity.startActivityForResult(i, Constants.PAYMENT_REQUEST_CODE);
                                        Constants.purchaseClickCount++;
                                    }
                                    ViewHandler.getViewHandler().disableViewOnClick(ivVideoImage);
                                }
                            } else {
                                onClickEdit(position);
                            }

                        }

                    }
                }
            });

        }

    }

    /**
     * Opens the editor only when the video is already cached, passing its cache path and numeric
     * id; otherwise the tap does nothing.
     */
    private void onClickEdit(int position) {
        if (FileHandler.getFileHandler().isDownloadedinCache(context, Integer.parseInt(list_dashboard.get(position).getPictureId()))) {


            downloadedVideoId = Integer.parseInt(list_dashboard.get(position).getPictureId());
            videopath = FileHandler.getFileHandler().GetVideoFilePathFromCahe(context, Integer.parseInt(list_dashboard.get(position).getPictureId()));
            Intent i = new Intent(context, EditActivity.class);
            i.putExtra("url", videopath);
            i.putExtra("picture_id", downloadedVideoId);
            context.startActivity(i);

        }
    }

    /**
     * Switches the row to its progress state at once, then starts the download.
     */
    private void onClickDownload(ConstraintLayout clProgress, final TextView tvProgressPercentage, TextView tvVideodownload, View view, int pos) {
        clProgress.setVisibility(View.VISIBLE);
        tvProgressPercentage.setVisibility(View.VISIBLE);
        tvVideodownload.setVisibility(View.GONE);

        // The tapped view's parent must be the row's ConstraintLayout, because the progress,
        // percentage, edit and progress-bar views are looked up from it and handed to the
        // downloader.
        ConstraintLayout clMainLayout = (ConstraintLayout) view.getParent();
        final ConstraintLayout clProgres = clMainLayout.findViewById(R.id.cl_progress);
        final TextView tvPercentage = clProgres.findViewById(R.id.progress_percentage);
        final TextView tvEdit = clMainLayout.findViewById(R.id.tv_video_edit);
        final ProgressBar pbProgress = clProgres.findViewById(R.id.pb_downloading);


        // The flag is set to 1 before the download starts, so a rebind during the download shows
        // the progress view instead of Download.
        list_dashboard_Duration.get(pos).setDownloading(1);
        DownloadVideo downloadFromNet = new DownloadVideo();

        // The context must be a DashBoardActivity for this cast; the downloader gets the medium
        // video URL, the numeric id, the row views, the position and the shared duration list so
        // it can update the row's state.
        downloadFromNet.downloadDashBoardVideo(context, list_dashboard.get(pos).getVideos().getMedium().getUrl(),
                Integer.parseInt(list_dashboard.get(pos).getPictureId()), pbProgress,
                (DashBoardActivity) context, tvEdit, tvPercentage, clProgres, pos, list_dashboard_Duration);

    }

    /**
     * Holder for the load-more row; only the progress bar is looked up from its layout.
     */
    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;
        private TextView tvLoadMore;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progressBar1);
        }
    }
}
