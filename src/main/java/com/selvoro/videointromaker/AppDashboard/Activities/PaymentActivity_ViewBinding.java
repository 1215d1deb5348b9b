/*
 * Fills PaymentActivity's eight view fields from the inflated layout by id, and unbind sets them
 * back to null. The one-argument constructor searches the activity's decor view, so it has to run
 * after the content view is set; the two-argument one searches whatever root it is given. Each
 * lookup fails with an exception naming the field when the id is absent or the view has another
 * type.
 */
package com.selvoro.videointromaker.AppDashboard.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvoro.videointromaker.R;

/**
 * Assigns the paywall's view fields by id. Its listeners are set in code, so nothing else is wired
 * here. unbind clears the fields.
 */
public class PaymentActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between binding and unbind; unbind uses null to spot a second call.
     */
    private PaymentActivity target;

    @UiThread
    public PaymentActivity_ViewBinding(PaymentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaymentActivity_ViewBinding(PaymentActivity target, View source) {
        this.target = target;

        target.rvPurchase = Utils.findRequiredViewAsType(source, R.id.rv_purchase_item, "field 'rvPurchase'", RecyclerView.class);
        target.tvStoreButtonContinue = Utils.findRequiredViewAsType(source, R.id.tv_continue, "field 'tvStoreButtonContinue'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
        target.radioBtnMonthlySubs = Utils.findRequiredViewAsType(source, R.id.radio_monthly_subs, "field 'radioBtnMonthlySubs'", RadioButton.class);
        target.radioBtnYearlySubs = Utils.findRequiredViewAsType(source, R.id.radio_yearly_subs, "field 'radioBtnYearlySubs'", RadioButton.class);
        target.radioBtnOneTimePass = Utils.findRequiredViewAsType(source, R.id.radio_one_time_pass, "field 'radioBtnOneTimePass'", RadioButton.class);
        // ivCross is looked up under the iv_back id, so that id must exist in the paywall layout.
        target.ivCross = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivCross'", ImageView.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radiogroup_parent, "field 'radioGroup'", RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaymentActivity target = this.target;
        // Calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so this binding keeps no reference to the activity afterwards.
        this.target = null;

        // After these lines the activity itself holds none of the bound views.
        target.rvPurchase = null;
        target.tvStoreButtonContinue = null;
        target.webView = null;
        target.radioBtnMonthlySubs = null;
        target.radioBtnYearlySubs = null;
        target.radioBtnOneTimePass = null;
        target.ivCross = null;
        target.radioGroup = null;
    }
}
