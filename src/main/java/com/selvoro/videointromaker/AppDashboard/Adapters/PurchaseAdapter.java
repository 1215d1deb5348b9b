/*
 * Shows purchase promo images in a list with twice as many items as the data, so the drawables
 * repeat once. Each position picks a drawable by name from its index modulo the data size. The
 * PurchaseDTO contents are never read here.
 */
package com.selvoro.videointromaker.AppDashboard.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selvoro.videointromaker.AppVideos.Model.PurchaseDTO;
import com.selvoro.videointromaker.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PurchaseAdapter extends RecyclerView.Adapter<PurchaseAdapter.viewHolder> {

    private List<PurchaseDTO> data;
    private Context context;
    private int width;


    public PurchaseAdapter(Context context, List<PurchaseDTO> data, int width) {
        this.context = context;
        this.data = data;
        this.width = width;
    }

    @Override
    public PurchaseAdapter.viewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Create a new view holder
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View itemView = layoutInflater.inflate(R.layout.layout_purchase_item, parent, false);
        return new PurchaseAdapter.viewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PurchaseAdapter.viewHolder holder, int position) {

        // The index wraps at the list size: with 3 items, positions 0 to 5 give purchase_0, 1, 2,
        // 0, 1, 2. getIdentifier returns 0 when no drawable has that name.
        int imageResource = context.getResources().getIdentifier("purchase_" + position % data.size(), "drawable", context.getPackageName());
        Picasso.with(context)
                .load(imageResource)
                .resize(180, 200)
                .error(R.drawable.loading)
                .into(holder.iv_purchase_item);
    }

    @Override
    public int getItemCount() {
        // Null data gives no items; otherwise each entry is shown twice.
        return  data == null ?0:data.size()*2;
    }

    class viewHolder extends RecyclerView.ViewHolder {


        private ImageView iv_purchase_item;

        public viewHolder(View itemView) {
            super(itemView);

            iv_purchase_item = itemView.findViewById(R.id.iv_purchase_type);

        }


    }

}
