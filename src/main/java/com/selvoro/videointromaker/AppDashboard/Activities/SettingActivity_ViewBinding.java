/*
 * Finds the four settings views by id and gives each a ButterKnife DebouncingOnClickListener that
 * calls the matching SettingActivity handler, dropping a repeat click that arrives before the
 * first has been handled. The views are kept in fields only so that unbind can take their
 * listeners off again. The one-argument constructor searches the decor view and needs the content
 * view set first.
 */
package com.selvoro.videointromaker.AppDashboard.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvoro.videointromaker.R;

/**
 * Wires the settings entries to their click handlers. unbind detaches them again.
 */
public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    /**
     * The clickable views are kept only so unbind can detach their listeners.
     */
    private View viewTvBack;
    private View viewTvGoPro;
    private View viewTvRateUs;
    private View viewTvFeedback;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // Throws, naming the handler in its message, when the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClickBack'");
        viewTvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_go_pro, "method 'onClickGoPro'");
        viewTvGoPro = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickGoPro();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rate_us, "method 'onClickRateUs'");
        viewTvRateUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRateUs();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onClickFeedback'");
        viewTvFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFeedback();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a second unbind fails at the check above instead of reaching the
        // already-null view fields.
        target = null;

        viewTvBack.setOnClickListener(null);
        viewTvBack = null;
        viewTvGoPro.setOnClickListener(null);
        viewTvGoPro = null;
        viewTvRateUs.setOnClickListener(null);
        viewTvRateUs = null;
        viewTvFeedback.setOnClickListener(null);
        viewTvFeedback = null;
    }
}
