/*
 * Shows a scrolling font picker filled from a string array resource and applies the tapped font
 * through the host activity's TextAnimationListener. onCreateView inflates and binds the layout,
 * applies the picker settings and the starting scroll position in setListeners, styles the picker,
 * then installs the tap handler. Items at position 20 and above are locked unless the user is
 * subscribed; tapping one leads to an offline error, the payment screen or a rating prompt instead
 * of a font change.
 */
package com.selvoro.videointromaker.AppVideos.Fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selvoro.videointromaker.AppDashboard.Activities.PaymentActivity;
import com.selvoro.videointromaker.Callbacks.Message;
import com.selvoro.videointromaker.Callbacks.TextAnimationListener;
import com.selvoro.videointromaker.Dialogs.ErrorDialogClass;
import com.selvoro.videointromaker.Dialogs.RatingDialog;
import com.selvoro.videointromaker.Purchase.ConstantSubscriptionValues;
import com.selvoro.videointromaker.R;
import com.selvoro.videointromaker.Utils.AppNetworkStatus;
import com.selvoro.videointromaker.Utils.Constants;
import com.selvoro.videointromaker.Utils.FontUiPicker.PickerUI;
import com.selvoro.videointromaker.Utils.FontUiPicker.PickerUISettings;
import com.selvoro.videointromaker.Utils.ViewHandler;

import java.util.Arrays;
import java.util.List;

public class MenuTextFontSubFragment extends Fragment {

    @BindView(R.id.picker_ui_view)
    PickerUI mPickerUI;

    Unbinder unbinder;
    /**
     * Item labels from the resource array; the tapped label itself is what gets sent to
     * onfontChange.
     */
    private List<String> options;
    /**
     * Last tapped position. It lives on the fragment instance, so when the view is rebuilt the
     * picker slides back to it; it starts at 0, so the first build shows the first item.
     */
    private int currentPosition = 0;
    private PickerUISettings pickerUISettings;

    TextAnimationListener textAnimationListener;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        textAnimationListener = (TextAnimationListener) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.subfragment_text_font, container, false);
        unbinder = ButterKnife.bind(this, v);

        // The list must be filled before setListeners runs, because the settings are only applied
        // when it is non-null and non-empty.
        options = Arrays.asList(getResources().getStringArray(R.array.countries_array));

        setListeners();

        // Initialize Picker UI.
        mPickerUI.setItems(getContext(), options);
        mPickerUI.setColorTextCenter(R.color.app_orange);
        mPickerUI.setColorTextNoCenter(R.color.app_view_grey);

        mPickerUI.setItemsClickables(false);
        mPickerUI.setAutoDismiss(false);

        mPickerUI.setOnClickItemPickerUIListener(new PickerUI.PickerUIItemClickListener() {
            @Override
            public void onItemClickPickerUI(int which, int position, String valueResult) {

                // Stored before the lock check, so a tapped locked item also becomes the position
                // restored on the next view build.
                currentPosition = position;

                // fonts from position 20 on need a subscription
                if (currentPosition>=20)
                {

                    if (!ConstantSubscriptionValues.isSubscribed)
                    {
                        if (!AppNetworkStatus.getInstance(getActivity()).isOnline())
                        {
                            ErrorDialogClass.getInstance().showErrorDialog(getActivity(),Message.alertTitle,getActivity().getResources()
                                    .getString(R.string.noInternetConnection));
                        }
                        else
                        {
                            // purchaseClickCount is a shared static counter of locked taps made
                            // while online. At counts 0, 1 and 2 the tap opens the payment screen
                            // and increments it. The fourth such tap sees 3, shows the rating
                            // dialog unless ratingDone is set, and resets the count to 0, so the
                            // cycle starts over.
                            if (Constants.purchaseClickCount>2)
                            {
                                if (!Constants.ratingDone)
                                {
                                    RatingDialog.getInstance().showDialogForRateUs(getActivity());
                                }
                                Constants.purchaseClickCount = 0;
                            }
                            else
                            {
                                Intent i = new Intent(getActivity(),PaymentActivity.class);
                                // Tells PaymentActivity it is not being opened as the launch
                                // screen; its result comes back under PAYMENT_REQUEST_CODE.
                                i.putExtra("isLaunchScreen",false);
                                startActivityForResult(i, Constants.PAYMENT_REQUEST_CODE);
                                Constants.purchaseClickCount++;
                            }
                            // Runs after either online branch, but not on the offline error path.
                            ViewHandler.getViewHandler().disableViewOnClick(mPickerUI);
                        }

                    }
                }
                else
                {
                    // Unlocked positions 0 to 19 go straight to the host: the shadow call comes
                    // first, then the chosen label is passed on.
                    textAnimationListener.showShadow_onResumeActivity();
                    textAnimationListener.onfontChange(valueResult);
                }

            }
        });

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void setListeners() {

        // With no items the builder is skipped and the picker keeps whatever settings it had; the
        // slide below still runs.
        if (options != null && options.size() > 0) {

            pickerUISettings = new PickerUISettings.Builder()
                    .withItems(options)
                    .withBackgroundColor(Color.WHITE)
                    .withAutoDismiss(false)
                    .withItemsClickables(false)

                    .withUseBlur(false)
                    .build();

            mPickerUI.setSettings(pickerUISettings);
        }

        if (currentPosition == -1) {
            mPickerUI.slide();
        } else {
            mPickerUI.slide(currentPosition);
        }
    }
}
