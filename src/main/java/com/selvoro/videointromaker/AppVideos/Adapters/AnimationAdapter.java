/*
 * Binds a list of AnimationDTO entries to tiles whose sizes are fractions of the screen width
 * passed in, with each tile's icon found by the drawable name anim_image_ plus its index. Each
 * entry's isSelected flag chooses the orange or grey look, and last_position records which entry
 * holds that flag, so taps and setUnselected must keep the two in step. Entries past index 4 are
 * locked unless ConstantSubscriptionValues.isSubscribed is true. A tap on a locked tile leads to a
 * connectivity error, a rating prompt or PaymentActivity instead of a selection. An accepted tap
 * flags the entry, rebinds the list and reports the index to the TextAnimationListener.
 */
package com.selvoro.videointromaker.AppVideos.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvoro.videointromaker.AppDashboard.Activities.PaymentActivity;
import com.selvoro.videointromaker.AppVideos.Model.AnimationDTO;
import com.selvoro.videointromaker.Callbacks.Message;
import com.selvoro.videointromaker.Callbacks.TextAnimationListener;
import com.selvoro.videointromaker.Dialogs.ErrorDialogClass;
import com.selvoro.videointromaker.Dialogs.RatingDialog;
import com.selvoro.videointromaker.Purchase.ConstantSubscriptionValues;
import com.selvoro.videointromaker.R;
import com.selvoro.videointromaker.Utils.AppNetworkStatus;
import com.selvoro.videointromaker.Utils.Constants;
import com.selvoro.videointromaker.Utils.ViewHandler;

import java.util.List;

public class AnimationAdapter extends RecyclerView.Adapter<AnimationAdapter.ViewHolder> {

    Context context;
    /**
     * Screen width in pixels; every tile dimension in onBindViewHolder is a fraction of it, never
     * of height.
     */
    int width;
    int height;
    private List<AnimationDTO> data;
    private RecyclerView parentRecycler;
    TextAnimationListener  textAnimationListener;
    /**
     * Only the value 1 is told apart: it is passed to SetAnimationPosition as 1, and every other
     * value is sent as 2.
     */
    int  AnimationType;
    Activity activity;

    public AnimationAdapter(Context context , List<AnimationDTO> data , int width , int height , TextAnimationListener textAnimationListener , int  AnimationType , Activity activity){
        this.context = context;
        this.data = data;
        this.width = width;
        this.height = height;
        // The listener is the context cast to TextAnimationListener, so the context passed in must
        // implement that interface or construction throws ClassCastException.
        this.textAnimationListener = (TextAnimationListener) context;
        this.AnimationType =  AnimationType;
        this.activity = activity;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        parentRecycler = recyclerView;
    }

    @Override
    public AnimationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_animation_item,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(AnimationAdapter.ViewHolder holder, int position) {

        // Each product is truncated by the int cast. With width 1080 the tile and its image
        // container are 172 by 270 px, the inner square is 162, the type icon 75 and the label 172
        // by 108.
        holder.animationItemContainer.getLayoutParams().width = (int) (0.16 * width);
        holder.animationItemContainer.getLayoutParams().height = (int) (0.25 * width);

        holder.ImageContainer.getLayoutParams().width = (int) (0.16 * width);
        holder.ImageContainer.getLayoutParams().height = (int) (0.25 * width);

        holder.clAnimationImageContainer.getLayoutParams().width = (int) (0.15 * width);
        holder.clAnimationImageContainer.getLayoutParams().height = (int) (0.15 * width);

        holder.iv_animation_type_text.getLayoutParams().width = (int) (0.07 * width);
        holder.iv_animation_type_text.getLayoutParams().height = (int) (0.07 * width);

        holder.tv_animation_text.getLayoutParams().width = (int) (0.16 * width);
        holder.tv_animation_text.getLayoutParams().height = (int) (0.10 * width);

        AnimationDTO animation = data.get(position);

        holder.tv_animation_text.setText(animation.getAnimationName());

        // Indexes 0 to 4 are always free, and from index 5 the pro badge shows until the user is
        // subscribed. onClick repeats the same index test, so changing the free count means
        // changing both places.
        if( position > 4) {
            if(!ConstantSubscriptionValues.isSubscribed) {
                holder.iv_pro.setVisibility(View.VISIBLE);
            } else{
                holder.iv_pro.setVisibility(View.GONE);
            }
        } else {
            holder.iv_pro.setVisibility(View.GONE);
        }

        // The icon is looked up by name at bind time, so a drawable named anim_image_N is expected
        // for every index N in data; getIdentifier returns 0 when no such drawable exists.
        int imageId = context.getResources().getIdentifier("anim_image_"+position, "drawable",
                context.getPackageName());
        holder.iv_animation_type_text.setImageResource(imageId);

        // Only the flagged entry is orange. Because an accepted tap rebinds every row, this else
        // branch is what repaints the previously chosen tile grey with white text.
        if (animation.isSelected()) {

            holder.iv_animation_image.setBackgroundColor(context.getResources().getColor(R.color.app_orange));
            holder.tv_animation_text.setTextColor(context.getResources().getColor(R.color.app_orange));
        } else {
            holder.iv_animation_image.setBackgroundColor(context.getResources().getColor(R.color.app_grey));
            holder.tv_animation_text.setTextColor(context.getResources().getColor(R.color.app_white));
            holder.iv_animation_image.setAlpha(1f);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds one tile's views; only the animation image has a click listener, so taps on the label
     * or margins do nothing.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ConstraintLayout animationItemContainer;
        private ConstraintLayout clAnimationImageContainer;
        private RelativeLayout ImageContainer;
        private ImageView iv_animation_image;
        private ImageView iv_animation_type_text;
        private TextView tv_animation_text;
        private ImageView iv_pro;

        public ViewHolder(View itemView) {
            super(itemView);

            animationItemContainer   = itemView.findViewById(R.id.animation_item_container);
            ImageContainer   = itemView.findViewById(R.id.animation_container);

            clAnimationImageContainer   = itemView.findViewById(R.id.cl_layout);
           iv_animation_image   = itemView.findViewById(R.id.iv_animation_type);
           iv_pro   = itemView.findViewById(R.id.iv_pro);

            iv_animation_type_text   = itemView.findViewById(R.id.iv_animation_type_text);
           tv_animation_text   = itemView.findViewById(R.id.tv_animation_name);

            iv_animation_image.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The previous selection is cleared before the position is checked; a tap on a locked
            // item sets it again.
            data.get(last_position).setSelected(false);
            // getAdapterPosition returns NO_POSITION while the holder has no current adapter
            // index, and then the tap does nothing further.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {

                if(position >4) {
                    if(!ConstantSubscriptionValues.isSubscribed) {
                        // Locked taps never change last_position, so flagging it again keeps the
                        // current choice highlighted.
                        data.get(last_position).setSelected(true);
                        if(!AppNetworkStatus.getInstance(context).isOnline()){
                            ErrorDialogClass.getInstance().showErrorDialog(context, Message.alertTitle, context.getResources().getString(R.string.noInternetConnection));
                        } else {

                            // purchaseClickCount is shared across taps. Starting from 0, the first
                            // three locked taps open PaymentActivity and raise it to 1, 2 and 3.
                            // The fourth shows the rating dialog if ratingDone is false and resets
                            // it to 0, and the cycle repeats.
                            if (Constants.purchaseClickCount > 2) {
                                if (!Constants.ratingDone) {
                                    RatingDialog.getInstance().showDialogForRateUs(context);
                                }

                                Constants.purchaseClickCount = 0;
                            } else {
                                Intent i = new Intent(context, PaymentActivity.class);
                                i.putExtra("isLaunchScreen", false);
                                // The activity given to the constructor starts the payment screen,
                                // so the result comes back to that activity under
                                // PAYMENT_REQUEST_CODE.
                                activity.startActivityForResult(i, Constants.PAYMENT_REQUEST_CODE);
                                Constants.purchaseClickCount++;
                            }
                            ViewHandler.getViewHandler().disableViewOnClick(iv_animation_image);
                        }
                    } else {
                        // Flag the new entry and record it before rebinding every row, so the old
                        // tile repaints grey; the listener is told only after the list is
                        // refreshed.
                        data.get(position).setSelected(true);
                        last_position = position;
                        notifyDataSetChanged();
                        textAnimationListener.onTextAnimationChange(position);
                        if (AnimationType == 1)
                            textAnimationListener.SetAnimationPosition(position, 1);
                        else textAnimationListener.SetAnimationPosition(position, 2);

                    }
                } else {

                    // Same steps as the subscribed branch, for the five free entries.
                    data.get(position).setSelected(true);
                    last_position = position;
                    notifyDataSetChanged();
                    textAnimationListener.onTextAnimationChange(position);
                    if (AnimationType == 1)
                        textAnimationListener.SetAnimationPosition(position, 1);
                    else textAnimationListener.SetAnimationPosition(position, 2);

                }

            }
        }
    }

    /**
     * Starts at 0, so the first tap clears entry 0's flag; data needs at least one entry before
     * any tap, or that get throws IndexOutOfBoundsException.
     */
    int last_position = 0;

    /**
     * Clears the flag on the recorded entry and records selected_position without flagging it or
     * refreshing any row. The next tap therefore clears selected_position's flag rather than the
     * old one's.
     */
    public void setUnselected(int selected_position) {
        data.get(last_position).setSelected(false);
        last_position=selected_position;
    }
}
