/*
 * Connects DashBoardActivity's view fields and click handlers to views found under a root view,
 * and undoes this in unbind. The one-argument constructor uses the window's decor view as that
 * root. Each required lookup throws if the id is missing or the view has the wrong type. Click
 * handlers are wrapped in DebouncingOnClickListener, and each clicked view is kept in a field so
 * unbind can detach its listener.
 */
package com.selvoro.videointromaker.AppDashboard.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nshmura.recyclertablayout.RecyclerTabLayout;
import com.selvoro.videointromaker.R;

import eightbitlab.com.blurview.BlurView;

public class DashBoardActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private DashBoardActivity target;

    /**
     * These three fields hold the clickable views for iv_close, tv_pro and iv_setting, in that
     * order, so unbind can remove their listeners.
     */
    private View view2131296508;
    private View view2131296777;
    private View view2131296552;

    @UiThread
    public DashBoardActivity_ViewBinding(DashBoardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DashBoardActivity_ViewBinding(final DashBoardActivity target, View source) {
        this.target = target;

        View view;
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.pbSearchProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'pbSearchProgress'", ProgressBar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.rv_tabs, "field 'tabLayout'", RecyclerTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.rv_search = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rv_search'", RecyclerView.class);
        // iv_close is found once and used both as a field and as a click target.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onClickClose'");
        target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
        view2131296508 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickClose();
            }
        });
        target.linear_search = Utils.findRequiredViewAsType(source, R.id.linear_search, "field 'linear_search'", LinearLayout.class);
        target.searchview = Utils.findRequiredViewAsType(source, R.id.searchview, "field 'searchview'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_pro, "field 'tvPro' and method 'onClickPRO'");
        target.tvPro = Utils.castView(view, R.id.tv_pro, "field 'tvPro'", TextView.class);
        view2131296777 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPRO();
            }
        });
        target.tvTitleIntroMaker = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTitleIntroMaker'", TextView.class);
        target.blurView = Utils.findRequiredViewAsType(source, R.id.blurView, "field 'blurView'", BlurView.class);
        // iv_setting is bound only for its click handler and is given no field.
        view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClickSetting'");
        view2131296552 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSetting();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DashBoardActivity target = this.target;
        // A second unbind call throws because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.pbSearchProgress = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.rv_search = null;
        target.iv_close = null;
        target.linear_search = null;
        target.searchview = null;
        target.tvPro = null;
        target.tvTitleIntroMaker = null;
        target.blurView = null;

        // Removing the listeners drops their references to the activity.
        view2131296508.setOnClickListener(null);
        view2131296508 = null;
        view2131296777.setOnClickListener(null);
        view2131296777 = null;
        view2131296552.setOnClickListener(null);
        view2131296552 = null;
    }
}
