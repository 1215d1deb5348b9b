/*
 * Binds search results to cards that show a thumbnail and one of three controls: a download
 * button, a progress block with a percentage, or an edit button. The control comes from a
 * per-position state in list_dashboard_Duration (0 download, 1 progress, 2 edit) together with a
 * check for the video file in the cache. That state list is shared with DownloadVideo, which
 * receives it when a download starts. For unsubscribed users, both buttons run the same paywall
 * flow, which cycles between the payment screen and a rating prompt using a global click counter
 * in Constants. For subscribed users, the download button starts a download and the edit button
 * opens the cached video in EditActivity.
 */
package com.selvoro.videointromaker.AppDashboard.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selvoro.videointromaker.AppDashboard.Activities.DashBoardActivity;
import com.selvoro.videointromaker.AppDashboard.Activities.PaymentActivity;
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
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Search adapter
 */

public class DashboardSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Positions index both this list and list_dashboard_Duration, so the two lists must keep the
     * same length and order.
     */
    private List<Dashboard_Pixabay_Model.DashboardData> list_dashboard;
    /**
     * Reference dimensions in pixels; each thumbnail is sized to 35% of width and 18% of height.
     */
    private int width;
    int height;
    /**
     * Per-position bind count, download state and percentage text. It is changed here on bind and
     * on click, and passed to DownloadVideo together with the position.
     */
    private List<DashboardDurationModel> list_dashboard_Duration;
    /**
     * Overwritten on every bind, so it holds only the item from the most recent onBindViewHolder
     * call.
     */
    Dashboard_Pixabay_Model.DashboardData dashboarddata;
    Activity activity;
    String videoUrl;
    /**
     * Set only by the edit click, just before EditActivity is launched.
     */
    int downloadedVideoId;
    private String videopath;

    /**
     * activity launches the payment screen for a result. context inflates views and loads images,
     * and must be a DashBoardActivity for downloads because it is cast to one there.
     */
    public DashboardSearchAdapter(Context context, List<Dashboard_Pixabay_Model.DashboardData> list_dashboard, int width, int height, List<DashboardDurationModel> list_dashboard_Duration, Activity activity) {
        this.context = context;
        this.list_dashboard = list_dashboard;
        this.width = width;
        this.height = height;
        this.list_dashboard_Duration = list_dashboard_Duration;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        // Create a new view holder
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the item view itself.
        View itemView = layoutInflater.inflate(R.layout.layout_dashboard_search_item, parent, false);
        return new viewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // onCreateViewHolder only ever creates viewHolder instances, so this cast holds.
        final viewHolder holder2 = (viewHolder) holder;

        dashboarddata = list_dashboard.get(position);

        // An empty picture id skips all binding and leaves the count unchanged. A non-empty id is
        // parsed as an int below, so it must be numeric or parseInt throws NumberFormatException.
        if (dashboarddata.getPictureId().length() != 0) {
            //Visibiity of image star
            holder2.iv_imagestar.setVisibility(ConstantSubscriptionValues.isSubscribed ? View.GONE : View.VISIBLE);
            // The layout params are changed in place. For example, width 1080 and height 1920 give
            // a 378 by 345 pixel thumbnail.
            holder2.ivVideoImage.getLayoutParams().height = (int) (height * 0.18);
            holder2.ivVideoImage.getLayoutParams().width = (int) (width * 0.35);

            try {
                // The image address is the picture id plus the fixed _200x150.jpg suffix. The
                // image is resized to the same box as the view and center-cropped, and the loading
                // drawable shows until it arrives.
                Picasso.with(context)
                        .load(Url.IMAGE_URL + dashboarddata.getPictureId() + "_200x150.jpg")
                        .resize((int) (width * 0.35), (int) (height * 0.18))
                        .centerCrop()
                        .noFade()
                        .placeholder(R.drawable.loading)
                        .into(holder2.ivVideoImage);

            } catch (OutOfMemoryError err) {

                // An OutOfMemoryError while starting the load is logged and swallowed, so the card
                // is left without an image.
                Log.e("Exception", "OutOfMemoryError");
            }
            // The cache check runs on every bind, whatever download state is stored.
            if (FileHandler.getFileHandler().isDownloadedinCache(context, Integer.parseInt(list_dashboard.get(position).getPictureId()))) {
                Log.e("search=", "downloaded");
                // The cache shortcut applies only when this position's bind count is exactly 1. On
                // the first bind the count is 0, so the stored state decides and the count becomes
                // 1. A later bind with the file cached then forces the edit button and records
                // state 2. From count 2 on, the stored state decides again.
                if (list_dashboard_Duration.get(position).getCount() == 1) {
                    holder2.clProgress.setVisibility(View.GONE);
                    holder2.tvProgressPercentage.setVisibility(View.GONE);
                    holder2.tvVideodownload.setVisibility(View.GONE);
                    holder2.tvVideoedit.setVisibility(View.VISIBLE);
                    list_dashboard_Duration.get(position).setDownloading(2);
                } else
                    check_isDownloading(holder2, position);
            } else {
                check_isDownloading(holder2, position);
            }
            // Incremented on every bind with a non-empty id, including rebinds after scrolling.
            list_dashboard_Duration.get(position).setCount(list_dashboard_Duration.get(position).getCount() + 1);

        } else {
            Log.e("DbSinglCatAdap_image=", "Null_Picture_Id");
        }

    }

    /**
     * Sets visibilities from the stored state. State 0 shows only the download button, 1 shows the
     * progress block with the stored percentage text, and 2 shows only the edit button. Any other
     * value, or either list being null, leaves the views unchanged.
     */
    private void check_isDownloading(RecyclerView.ViewHolder holder, final int pos) {
        if(list_dashboard != null && list_dashboard_Duration != null){
            int isDownloading = list_dashboard_Duration.get(pos).isDownloading();
            if (isDownloading == 0) {

                ((viewHolder) holder).clProgress.setVisibility(View.GONE);
                ((viewHolder) holder).tvVideodownload.setVisibility(View.VISIBLE);
                ((viewHolder) holder).tvProgressPercentage.setVisibility(View.GONE);
                ((viewHolder) holder).tvVideoedit.setVisibility(View.GONE);
            } else if (isDownloading == 1) {

                ((viewHolder) holder).clProgress.setVisibility(View.VISIBLE);
                ((viewHolder) holder).tvVideodownload.setVisibility(View.GONE);
                ((viewHolder) holder).tvProgressPercentage.setVisibility(View.VISIBLE);
                ((viewHolder) holder).tvVideoedit.setVisibility(View.GONE);
                ((viewHolder) holder).tvProgressPercentage.setText(list_dashboard_Duration.get(pos).getDownloadPercentage());

            } else if (isDownloading == 2) {
                ((viewHolder) holder).clProgress.setVisibility(View.GONE);
                ((viewHolder) holder).tvVideodownload.setVisibility(View.GONE);
                ((viewHolder) holder).tvProgressPercentage.setVisibility(View.GONE);
                ((viewHolder) holder).tvVideoedit.setVisibility(View.VISIBLE);
            }
        }
    }
    @Override
    public int getItemCount() {
        // list_dashboard must be non-null, since its size is read directly.
        return list_dashboard.size();
    }

    /**
     * Holds one card's views and wires both buttons. Subscribed clicks look up the lists by the
     * holder's current adapter position, not by the position it had at bind time.
     */
    public class viewHolder extends RecyclerView.ViewHolder {
        ImageView ivVideoImage, iv_imagestar;
        private TextView tvVideodownload, tvVideoedit, tvProgressPercentage;
        private ProgressBar pbDownloading;
        ConstraintLayout clProgress;

        public viewHolder(View itemView) {
            super(itemView);

            ivVideoImage = itemView.findViewById(R.id.iv_image);
            iv_imagestar = itemView.findViewById(R.id.iv_image_star);
            tvVideodownload = itemView.findViewById(R.id.tv_video_download);
            tvVideoedit = itemView.findViewById(R.id.tv_video_edit);
            pbDownloading = itemView.findViewById(R.id.pb_downloading);
            tvProgressPercentage = itemView.findViewById(R.id.progress_percentage);
            clProgress = itemView.findViewById(R.id.cl_progress);


            tvVideodownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Unsubscribed users never start a download; they get either an offline error
                    // or the paywall flow.
                    if (!ConstantSubscriptionValues.isSubscribed) {
                        if (!AppNetworkStatus.getInstance(context).isOnline()) {
                            Log.e("das singlecat", "NO INTERNET");
                            ErrorDialogClass.getInstance().showErrorDialog(context, Message.alertTitle,
                                    context.getResources().getString(R.string.noInternetConnection));
                        } else {
                            // The counter is global and shared. Clicks at counts 0, 1 and 2 open
                            // the payment screen and increment it. The click at count 3 shows the
                            // rating prompt, unless rating is done, and resets the counter to 0.
                            // So one online click in four skips the payment screen.
                            if (Constants.purchaseClickCount > 2) {

                                if (!Constants.ratingDone) {

                                    RatingDialog.getInstance().showDialogForRateUs(context);

                                }

                                Constants.purchaseClickCount = 0;

                            } else {

                                Intent in = new Intent(context, PaymentActivity.class);
                                in.putExtra("isLaunchScreen", false);
                                // Started with PAYMENT_REQUEST_CODE, so the result comes back to
                                // the hosting activity under that code.
                                activity.startActivityForResult(in, Constants.PAYMENT_REQUEST_CODE);

                                Constants.purchaseClickCount++;
                            }
                            // Applied to the thumbnail, not to the clicked button, and only on the
                            // online path.
                            ViewHandler.getViewHandler().disableViewOnClick(ivVideoImage);
                        }

                    } else {
                        int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION)
                            return;

                        // The UI switches to progress before the download begins. State 1 is
                        // stored so that a rebind during the download shows progress through
                        // check_isDownloading.
                        clProgress.setVisibility(View.VISIBLE);
                        tvProgressPercentage.setVisibility(View.VISIBLE);


                        tvVideodownload.setVisibility(View.GONE);

                        list_dashboard_Duration.get(position).setDownloading(1);
                        // Downloads the medium-size video URL under the numeric picture id.
                        // context is cast to DashBoardActivity, so a ClassCastException is thrown
                        // if the adapter is hosted by any other context.
                        new DownloadVideo().downloadDashBoardVideo(context, list_dashboard.get(position).getVideos().getMedium().getUrl(), Integer.parseInt(list_dashboard.get(position).getPictureId()), pbDownloading, (DashBoardActivity) context, tvVideoedit, tvProgressPercentage, clProgress, position, list_dashboard_Duration);

                    }


                }
            });

            // Unsubscribed users get the same paywall flow as on the download button.
            tvVideoedit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (!ConstantSubscriptionValues.isSubscribed) {
                        if (!AppNetworkStatus.getInstance(context).isOnline()) {
                            Log.e("das singlecat", "NO INTERNET");
                            ErrorDialogClass.getInstance().showErrorDialog(context, Message.alertTitle,
                                    context.getResources().getString(R.string.noInternetConnection));
                        } else {
                            if (Constants.purchaseClickCount > 2) {

                                if (!Constants.ratingDone) {

                                    RatingDialog.getInstance().showDialogForRateUs(context);

                                }

                                Constants.purchaseClickCount = 0;

                            } else {


                                Intent in = new Intent(context, PaymentActivity.class);
                                in.putExtra("isLaunchScreen", false);
                                activity.startActivityForResult(in, Constants.PAYMENT_REQUEST_CODE);

                                Constants.purchaseClickCount++;
                            }
                            ViewHandler.getViewHandler().disableViewOnClick(ivVideoImage);

                        }
                    } else {

                        int pos = getAdapterPosition();
                        // NO_POSITION (-1) ends the click.
                        if (pos == RecyclerView.NO_POSITION)
                            return;


                        // The editor opens only if the file is already in the cache; otherwise the
                        // click does nothing.
                        boolean isdownloaded = FileHandler.getFileHandler().isDownloadedinCache(context, Integer.parseInt(list_dashboard.get(pos).getPictureId()));
                        if (isdownloaded) {

                            downloadedVideoId = Integer.parseInt(list_dashboard.get(pos).getPictureId());
                            videopath = FileHandler.getFileHandler().GetVideoFilePathFromCahe(context, Integer.parseInt(list_dashboard.get(pos).getPictureId()));

                            // EditActivity receives the cached file path under url and the numeric
                            // id under picture_id.
                            Intent intent = new Intent(context, EditActivity.class);
                            intent.putExtra("url", videopath);
                            intent.putExtra("picture_id", downloadedVideoId);
                            context.startActivity(intent);
                        }


                    }


                }
            });
        }
    }


}
