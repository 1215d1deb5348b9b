/*
 * Supplies the category tabs for a RecyclerTabLayout tied to a ViewPager, with one text tab for
 * each category name. The first two and last two tabs are set dark grey and every other tab light
 * grey. When a tab is tapped, the pager moves to a page: the first two tabs move it forward two
 * pages, the last two move it back three, and any other tab moves it to its own index.
 */
package com.selvoro.videointromaker.AppDashboard.Adapters;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nshmura.recyclertablayout.RecyclerTabLayout;
import com.selvoro.videointromaker.R;

import java.util.ArrayList;

public class DashboardCustomRecyclerViewAdapter extends RecyclerTabLayout.Adapter<DashboardCustomRecyclerViewAdapter.ViewHolder> {
    ArrayList<String> catNames = new ArrayList<String>();
    Context context;
    DashBoardSinglCategoryAdapter dashBoardSinglCategoryAdapter;
    int width;
    RecyclerTabLayout recyclerTabLayout;

    public DashboardCustomRecyclerViewAdapter(ViewPager viewPager, ArrayList<String> catNames, Context context, DashBoardSinglCategoryAdapter dashBoardSinglCategoryAdapter, int width, RecyclerTabLayout recyclerTabLayout) {
        super(viewPager);
        this.catNames = catNames;
        this.context = context;
        this.dashBoardSinglCategoryAdapter = dashBoardSinglCategoryAdapter;
        this.width = width;
        this.recyclerTabLayout = recyclerTabLayout;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_dashboard_single_cat_name, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.title.setText(catNames.get(position).toString());

      // The two tabs at each end get the dark grey colour; middle tabs get the lighter grey
      // whether or not they match the indicator position.
      if(position==0|| position==1 || position==catNames.size() -1 ||position==catNames.size() -2) {
          holder.title.setTextColor(context.getResources().getColor(R.color.md_grey_900));
      }else{
          if (position == getCurrentIndicatorPosition()) {
              holder.title.setTextColor(context.getResources().getColor(R.color.md_grey_400));
          } else {
              holder.title.setTextColor(context.getResources().getColor(R.color.md_grey_400));
          }
        holder.title.setText(catNames.get(position).toString());
      }

    }

    @Override
    public int getItemCount() {
        return catNames.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public ViewHolder(final View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Example with 10 names: tapping tab 0 opens page 2, tab 1 opens page 3, tab 8
                    // opens page 5, tab 9 opens page 6, and tab 4 opens page 4. A negative
                    // position, meaning the holder is no longer bound, is ignored.
                    if (getAdapterPosition() >= 0) {
                        if (getAdapterPosition() == 0 || getAdapterPosition() == 1) {
                            getViewPager().setCurrentItem(getAdapterPosition() + 2);
                        }else if(getAdapterPosition() == catNames.size()-1 || getAdapterPosition() == catNames.size()-2){
                            getViewPager().setCurrentItem(getAdapterPosition() - 3);
                        }else{
                            getViewPager().setCurrentItem(getAdapterPosition());
                        }
                    }


                }
            });
        }
    }
}
