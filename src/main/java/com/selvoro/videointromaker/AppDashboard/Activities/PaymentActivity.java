/*
 * Shows the paywall screen: a help page from app assets in a WebView, a sideways auto-scrolling
 * list of purchase items, and three radio choices whose labels carry store prices or built-in
 * defaults. The chosen option is kept in subscriptionType. Continue turns it into a product name
 * through InAppController and starts either a one-time purchase or a subscription. Results come
 * back through onActivityResult to the billing processor and then through the PurchaseCallBack
 * methods, which close the screen.
 */
package com.selvoro.videointromaker.AppDashboard.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.selvoro.videointromaker.AppDashboard.Adapters.PurchaseAdapter;
import com.selvoro.videointromaker.AppVideos.Model.PurchaseDTO;
import com.selvoro.videointromaker.Callbacks.Message;
import com.selvoro.videointromaker.Dialogs.ErrorDialogClass;
import com.selvoro.videointromaker.Purchase.ConstantSubscriptionValues;
import com.selvoro.videointromaker.Purchase.InAppController;
import com.selvoro.videointromaker.Purchase.PurchaseCallBack;
import com.selvoro.videointromaker.R;
import com.selvoro.videointromaker.Utils.AppNetworkStatus;
import com.selvoro.videointromaker.Utils.PurchaseItem;
import com.selvoro.videointromaker.Utils.ViewHandler;

import java.util.List;

public class PaymentActivity extends AppCompatActivity implements PurchaseCallBack
{

    @BindView(R.id.rv_purchase_item)
    RecyclerView rvPurchase;
    /**
     * Items come from the PurchaseItem singleton, and their count sets the wrap-around point in
     * the scroll listener.
     */
    private List<PurchaseDTO> purchaseList;
    private PurchaseAdapter purchaseAdapter;

    @BindView(R.id.tv_continue)
    TextView tvStoreButtonContinue;

    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.radio_monthly_subs)
    RadioButton radioBtnMonthlySubs;
    @BindView(R.id.radio_yearly_subs)
    RadioButton radioBtnYearlySubs;
    @BindView(R.id.radio_one_time_pass)
    RadioButton radioBtnOneTimePass;

    @BindView(R.id.iv_back)
    ImageView ivCross;

    @BindView(R.id.radiogroup_parent)
    RadioGroup radioGroup;

    /**
     * 1 = monthly, 2 = yearly, 3 = one-time pass. It stays 1 until the user picks another radio
     * button, so pressing Continue with no change buys the monthly plan.
     */
    private int subscriptionType = 1;
    /**
     * Static, so other screens can read it without an instance. It is set true once init runs and
     * cleared here by the back icon.
     */
    public static  boolean subsDialogIsShowing=false;

    BillingProcessor bp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this);

        // When offline, only the error dialog appears and init is skipped, so the list, prices and
        // button listeners are never set up for this instance.
        if (!AppNetworkStatus.getInstance(PaymentActivity.this).isOnline())
            ErrorDialogClass.getInstance().showErrorDialog(this, Message.alertTitle, this.getResources().getString(R.string.noInternetConnection));
        else
            init();

    }

    private void init(){
        subsDialogIsShowing=true;
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);

        webView.setVisibility(View.VISIBLE);
        webView.loadUrl("file:///android_asset/billing_intromaker.html");

        purchaseList = PurchaseItem.get().getItems();
        rvPurchase.setLayoutManager(mLayoutManager);
        rvPurchase.setItemAnimator(new DefaultItemAnimator());
        int width = ViewHandler.getViewHandler().widthHeightScreen(PaymentActivity.this, "width");
        purchaseAdapter = new PurchaseAdapter(PaymentActivity.this, purchaseList, width);
        rvPurchase.setAdapter(purchaseAdapter);

       autoScroll();
        rvPurchase.addOnScrollListener(new RecyclerView.OnScrollListener() {


            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstItemVisible=mLayoutManager.findFirstVisibleItemPosition();
                // Once the first visible position reaches a nonzero multiple of the list size, the
                // list jumps back to the start. For example, with 4 items, position 4 gives 4 % 4
                // == 0 and scrolls to 0, which keeps the auto-scroll going round.
                if(firstItemVisible!=0 && firstItemVisible%purchaseList.size()==0)
                    recyclerView.getLayoutManager().scrollToPosition(0);
            }
        });
        // This is fetched during creation, before this activity's onPostResume calls Initialise,
        // so it is whatever processor the controller already holds. While it is null, the labels
        // below show the default prices.
        bp= InAppController.GetInstance().GetBillingProcessor();

        radioBtnMonthlySubs.setText("Monthly Subscription \n"+getPrice(1)+"/Month");
        radioBtnYearlySubs.setText("Yearly Subscription \n"+getPrice(2)+"/Year");
        radioBtnOneTimePass.setText("One-Time Pass \n"+getPriceOneTime());

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId)
                {
                    case R.id.radio_monthly_subs:
                        subscriptionType=1;break;
                    case R.id.radio_yearly_subs:
                        subscriptionType=2;break;
                    case R.id.radio_one_time_pass:
                        subscriptionType=3;break;
                }
            }
        });

        ivCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subsDialogIsShowing=false;
                finish();
            }
        });

        tvStoreButtonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("subsType=",""+subscriptionType);

                // Type 3 is a one-time product bought with Purchase, and types 1 and 2 are
                // subscriptions started with Subscribe. Both paths then call billing, which only
                // logs the store price.
                if(subscriptionType==3){

                    InAppController.GetInstance().Purchase(InAppController.GetInstance().GetProductName(subscriptionType));
                    billing(subscriptionType);
                }
                else {

                    InAppController.GetInstance().Subscribe(InAppController.GetInstance().GetProductName(subscriptionType));
                    billing(subscriptionType);
                }
            }
        });
    }


    private void billing(int id){

        if(bp!=null){
            // Looks up the same product name the click handler used; the result is only logged,
            // never shown.
            SkuDetails skuDetails = bp.getSubscriptionListingDetails(InAppController.GetInstance().GetProductName(id));
            if (skuDetails!=null) {
                Log.e("priceText=",skuDetails.priceText);

            }
            else {
                Log.e("priceText=","null");
            }
        }
    }



    /**
     * Starts from a built-in price, $5.99 for id 2 and $2.99 for any other id. It then replaces
     * that with the store's priceText when both the processor and the subscription details exist.
     */
    private String getPrice(int id){
        String price="$2.99";

        if(id==2){
            price="$5.99";
        }

        if(bp!=null){
            SkuDetails skuDetails = bp.getSubscriptionListingDetails(InAppController.GetInstance().GetProductName(id));
            if (skuDetails!=null) {
                Log.e("getPrice=",skuDetails.priceText);
                price=skuDetails.priceText;

            }
            else {
                Log.e("getPrice=","null");
            }
        }

        return price;
    }

    private String getPriceOneTime(){
        String price="$9.99";

        if(bp!=null){

            // Uses purchase listing details rather than subscription details because id 3 is the
            // one-time product, and falls back to $9.99.
            SkuDetails skuDetails =bp.getPurchaseListingDetails(InAppController.GetInstance().GetProductName(3));
            if (skuDetails!=null) {
                Log.e("getPrice=",skuDetails.priceText);
                price=skuDetails.priceText;

            }
            else {
                Log.e("getPrice=","null");
            }
        }

        return price;
    }

    // Keeps scrolling the purchase list sideways by reposting itself
    private void autoScroll(){

        // new Handler() binds to the looper of the thread running init, here the main thread, so
        // scrollBy runs where views may be touched.
        final Handler handler = new Handler();
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Moves 2 px per run and reposts about once a frame. The list keeps moving as long
                // as the runnable stays queued.
                rvPurchase.scrollBy(2, 0);
                handler.postDelayed(this, 16);
            }
        };
        handler.postDelayed(runnable, 0);
    }

    @Override
    public void OnPurchased(int refresh_id) {
        Log.e("onPurchased=","True");
        // Sets the app-wide subscribed flag before returning RESULT_OK, so the caller can read it
        // as soon as this screen finishes.
        ConstantSubscriptionValues.isSubscribed=true;
        Log.e("isSubscribed=",ConstantSubscriptionValues.isSubscribed+"");
        setResult(RESULT_OK);
        finish();

    }

    @Override
    public void OnPuchaseRestored(boolean restored) {
        Log.e("HERE==","Payment OnPuchaseRestored ");

    }

    @Override
    public void OnPurchaseError() {
        Log.e("HERE==","Payment OnPurchaseError ");
        // Returns the same RESULT_OK as a purchase but leaves isSubscribed unchanged.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing processor gets the first look at every result, and only results it doesn't
        // claim reach the default handling.
        if (!InAppController.GetInstance().GetBillingProcessor().handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Runs on every resume while online, so the controller and billing setup run again each
        // time the screen comes back, including after the store purchase flow.
        if (AppNetworkStatus.getInstance(PaymentActivity.this).isOnline()) {
            InAppController.GetInstance().Initialise(this);
            ConstantSubscriptionValues.getInstance().initBilling(PaymentActivity.this,false);
        }
    }
}
