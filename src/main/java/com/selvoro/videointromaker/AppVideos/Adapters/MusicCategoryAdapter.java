/*
 * Shows music category tiles whose image height is 35% of the width passed in. The first two
 * indexes are action tiles with a small icon and a smaller title. Index 0 shows a mic icon and is
 * gated on ConstantSubscriptionValues.isSubscribed, and index 1 shows a note icon and asks
 * MusicActivity for file-read permission. Every later index passes its category name to
 * MusicActivity.onClickCategoryItem. The data list is therefore expected to hold those two entries
 * first, and the context must be a MusicActivity for the casts in the click handler.
 */
package com.selvoro.videointromaker.AppVideos.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvoro.videointromaker.AppDashboard.Activities.PaymentActivity;
import com.selvoro.videointromaker.AppVideos.Activities.MusicActivity;
import com.selvoro.videointromaker.AppVideos.Model.MusicCategoryDTO;
import com.selvoro.videointromaker.Purchase.ConstantSubscriptionValues;
import com.selvoro.videointromaker.R;
import com.selvoro.videointromaker.Utils.Constants;
import com.selvoro.videointromaker.Utils.ViewHandler;

import java.util.List;

public class MusicCategoryAdapter extends RecyclerView.Adapter<MusicCategoryAdapter.ViewHolder> {

    private Context context;
    private int width;
    private List<MusicCategoryDTO> data;

    /**
     * Scratch reference reassigned at the start of each bind and read only within that bind.
     */
    private MusicCategoryDTO musicCategoryDTO;

    /**
     * Starts the payment screen, so the result returns to this activity under
     * PAYMENT_REQUEST_CODE.
     */
    Activity activity;

    public MusicCategoryAdapter(Context context, List<MusicCategoryDTO> data, int width, int height, Activity activity) {
        this.context = context;
        this.data = data;
        this.width = width;
        this.activity = activity;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_music_category_rv_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // For width 1080 the tile image is 378 px tall; only its height is set here.
        holder.ivmusicImage.getLayoutParams().height = (int) (0.35 * width);
        musicCategoryDTO = data.get(position);

        holder.ivmusicImage.setImageResource(musicCategoryDTO.getMusicIcon());
        holder.tvCategoryName.setText(musicCategoryDTO.getMusicName());
        // Holders are recycled, so each bind clones the layout's constraints. Both branches must
        // therefore set the title anchor, text size and icon visibility. applyTo restores each
        // view's cloned visibility, so the pro badge's is set on the ConstraintSet.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(holder.constraintLayout);
        // Indexes 2 and up are plain categories: an 18 sp title pinned to the top of the large
        // image, with the small icon hidden.
        if (position > 1) {
            holder.tvCategoryName.setTextSize(18f);
            constraintSet.connect(R.id.tv_category_name, ConstraintSet.TOP, R.id.iv_music_image, ConstraintSet.TOP, 0);
            holder.ivMusicImageIcon.setVisibility(View.GONE);
        } else {
            constraintSet.connect(R.id.tv_category_name, ConstraintSet.TOP, R.id.iv_music_image_icon, ConstraintSet.TOP, 0);
            holder.tvCategoryName.setTextSize(14f);
            holder.ivMusicImageIcon.setVisibility(View.VISIBLE);
            // Only index 0 sets the pro badge's visibility, and it does so through the
            // ConstraintSet. Index 1 keeps whatever visibility clone captured from the recycled
            // views.
            if ( position == 0) {
                if(ConstantSubscriptionValues.isSubscribed) {
                    constraintSet.setVisibility(R.id.iv_music_pro, View.GONE);
                } else {
                    constraintSet.setVisibility(R.id.iv_music_pro, View.VISIBLE);
                    holder.ivPro.setImageResource(R.drawable.pro_icon);
                }
                holder.ivMusicImageIcon.setImageResource(R.mipmap.ic_mic_black_24dp);
            } else {
                holder.ivMusicImageIcon.setImageResource(R.mipmap.ic_music_note_black_24dp);
            }

        }
        constraintSet.applyTo(holder.constraintLayout);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Only the large image is clickable, and the handler reads getAdapterPosition at tap time, so
     * it acts on the row's current index.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout constraintLayout;
        private ImageView ivMusicImageIcon;
        private ImageView ivPro;
        private ImageView ivmusicImage;
        private TextView tvCategoryName;

        public ViewHolder(View itemView) {
            super(itemView);

            constraintLayout = itemView.findViewById(R.id.cl_parent);

            ivMusicImageIcon = itemView.findViewById(R.id.iv_music_image_icon);
            ivPro = itemView.findViewById(R.id.iv_music_pro);
            ivmusicImage = itemView.findViewById(R.id.iv_music_image);
            tvCategoryName = itemView.findViewById(R.id.tv_category_name);

            ivmusicImage.setOnClickListener(new View.OnClickListener() {
                // Marks the handler as needing API 23, the level that introduced runtime
                // permission requests.
                @RequiresApi(api = Build.VERSION_CODES.M)
                @Override
                public void onClick(View view) {
                    // Index 0 asks MusicActivity for the record permission when subscribed;
                    // otherwise it opens PaymentActivity with isLaunchScreen set to false.
                    if( getAdapterPosition() ==0) {
                        if(ConstantSubscriptionValues.isSubscribed) {
                            ((MusicActivity)context).RequestPermission_RECORD();
                        } else {
                            Intent i = new Intent(context, PaymentActivity.class);
                            i.putExtra("isLaunchScreen", false);
                            activity.startActivityForResult(i, Constants.PAYMENT_REQUEST_CODE);
                            ViewHandler.getViewHandler().disableViewOnClick(ivmusicImage);
                        }

                    } else if( getAdapterPosition() ==1) {
                        ((MusicActivity)context).RequestPermissionReadFile();

                    }
                    else {
                        ((MusicActivity)context).onClickCategoryItem(data.get(getAdapterPosition()).getMusicName());
                    }
                }
            });
        }
    }
}
