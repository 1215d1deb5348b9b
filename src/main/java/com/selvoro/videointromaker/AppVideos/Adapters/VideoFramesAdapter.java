/*
 * Shows a strip of frame images decoded from the given file paths, one row per path, each row
 * sized so that all the frames together span width.
 */
package com.selvoro.videointromaker.AppVideos.Adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selvoro.videointromaker.R;

import java.util.ArrayList;

public class VideoFramesAdapter extends RecyclerView.Adapter<VideoFramesAdapter.ViewHolder> {

    Context context;
    private ArrayList<String> paths;
    private RecyclerView parentRecycler;
    int width, height;
    int AnimationType;

    public VideoFramesAdapter(Context context, ArrayList<String> paths, int width, int height, int animationType) {
        this.context = context;
        this.width = width;
        this.height = height;
        this.paths = paths;
        AnimationType = animationType;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        parentRecycler = recyclerView;
    }

    @Override
    public VideoFramesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_video_frame_adapter, parent, false);

        return new VideoFramesAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final VideoFramesAdapter.ViewHolder holder, int position) {
        //Dynamic element sizing
        holder.animationItemContainer.getLayoutParams().width = width / paths.size();
        // Each frame gets an equal share of width: with width 1080 and 6 paths, each is 180 px
        // wide and 167 px tall (1080 * 0.155 = 167.4, truncated). An empty list binds no rows, so
        // the division never runs with zero.
        holder.animationItemContainer.getLayoutParams().height = (int) (width * 0.155);
        holder.ImageContainer.getLayoutParams().width = width / paths.size();
        holder.ImageContainer.getLayoutParams().height = (int) (width * 0.155);

        //Showing Images
        Bitmap bmp = BitmapFactory.decodeFile(paths.get(position));
        // decodeFile returns null for a path it cannot decode, and the image view is then cleared;
        // the file is decoded at full size on every bind.
        holder.iv_animation_image.setImageBitmap(bmp);

    }

    @Override
    public int getItemCount() {
        // One row per path, so the list size also sets the width share computed in
        // onBindViewHolder.
        return paths.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout animationItemContainer;
        private RelativeLayout ImageContainer;
        private ImageView iv_animation_image;

        public ViewHolder(View itemView) {
            super(itemView);

            animationItemContainer = itemView.findViewById(R.id.animation_item_container);
            ImageContainer = itemView.findViewById(R.id.animation_container);
            iv_animation_image = itemView.findViewById(R.id.iv_animation_type);
        }
    }
}
