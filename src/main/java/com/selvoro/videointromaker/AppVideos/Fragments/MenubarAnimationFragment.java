/*
 * Builds the animation panel of the video editor, where the user picks an entrance ("in") or exit
 * ("out") animation and its speed for one of up to six text layers. Every choice goes to the host
 * activity through TextAnimationListener, and state is read back from it, so the activity holds
 * the current text, its animation positions and durations. onCreateView binds the views, computes
 * timing values from the "duration" argument and fills the horizontal list; onActivityCreated then
 * restores the visible text tabs and reselects the current one. Text tabs, the in/out toggle and
 * the speed bar all end by calling Refresh and durationSeekbar so the list and bar match the
 * selected text and mode.
 */
package com.selvoro.videointromaker.AppVideos.Fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selvoro.videointromaker.AppDashboard.Activities.PaymentActivity;
import com.selvoro.videointromaker.AppVideos.Activities.EditActivity;
import com.selvoro.videointromaker.AppVideos.Adapters.AnimationAdapter;
import com.selvoro.videointromaker.AppVideos.Database.AnimationFragmentDatabase;
import com.selvoro.videointromaker.AppVideos.Model.AnimationDTO;
import com.selvoro.videointromaker.Callbacks.Message;
import com.selvoro.videointromaker.Callbacks.TextAnimationListener;
import com.selvoro.videointromaker.Dialogs.ErrorDialogClass;
import com.selvoro.videointromaker.Dialogs.RatingDialog;
import com.selvoro.videointromaker.Purchase.ConstantSubscriptionValues;
import com.selvoro.videointromaker.Purchase.InappDataBase;
import com.selvoro.videointromaker.R;
import com.selvoro.videointromaker.Utils.AnimationItem;
import com.selvoro.videointromaker.Utils.AppNetworkStatus;
import com.selvoro.videointromaker.Utils.Constants;
import com.selvoro.videointromaker.Utils.ViewHandler;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.List;

public class MenubarAnimationFragment extends Fragment {
    @BindView(R.id.rv_animation_item)
    RecyclerView animationItemScrollView;
    @BindView(R.id.sb_animation_duration_indicator)
    IndicatorSeekBar sbAnimationDuration_Speed;
    @BindView(R.id.tv_textbar_text_one)
    TextView tvTextOne;
    @BindView(R.id.tv_textbar_text_two)
    TextView tvTextTwo;
    @BindView(R.id.tv_textbar_text_three)
    TextView tvTextThree;
    @BindView(R.id.tv_textbar_text_four)
    TextView tvTextFour;
    @BindView(R.id.tv_textbar_text_five)
    TextView tvTextFive;
    @BindView(R.id.tv_textbar_text_six)
    TextView tvTextSix;
    @BindView(R.id.tv_duration_output)
    TextView tvAnimationDurationOutput;
    @BindView(R.id.tv_speed_output)
    TextView tvSpeedOutput;

    @BindView(R.id.tv_animation_in)
    TextView tvAnimationIN;
    @BindView(R.id.tv_animation_out)
    TextView tvAnimationOut;
    @BindView(R.id.iv_add_text)
    ImageView ivAdd;
    /**
     * Rebuilt on every call to loadAnimationRecyclerView, so after toggling in/out it is a new
     * instance bound to the same shared animationList.
     */
    AnimationAdapter animationAdapter;
    private List<AnimationDTO> animationList;
    int width;
    int height;
    /**
     * Timing points derived in VideoDuration, each a count of seconds multiplied by 10; they are
     * assigned but not read by the methods shown.
     */
    float startAnimFirst, startAnimIN, startAnimOUT, startAnimLast;
    /**
     * True while entrance animations are being edited, false for exit; it chooses the mode (1 or
     * 2) passed to the adapter and the listener and which duration the speed bar shows.
     */
    boolean isAnimationInClicked = true;
    TextAnimationListener textAnimationListener;
    float videoDuration;
    Unbinder unbinder;
    float value;
    /**
     * value_dur carries the speed picked on the bar until it is passed to setAnimationDuration.
     */
    int dur_progress;
    float value_dur;
    @BindView(R.id.iv_slider)
    ImageView ivSliderToolTip;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        textAnimationListener = (TextAnimationListener) getActivity();

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_layout_menubar_animation, container, false);
        // Binding must come before VideoDuration and loadAnimationRecyclerView, which use the
        // bound views; the Unbinder is kept in the field unbinder.
        unbinder = ButterKnife.bind(this, v);

        // Needs arguments holding an int "duration"; without arguments getArguments() returns null
        // and this call throws.
        VideoDuration();

        loadAnimationRecyclerView();
        if (getActivity()!=null)
        {
            // Tooltip 3 is shown only while the database has not stored it as seen; storing the
            // flag right after means later openings skip this block.
            if (!InappDataBase.getInstance(getActivity()).AppInstalled(3)) {
                ((EditActivity) getActivity()).showToolTip(3);
                ivSliderToolTip.setVisibility(View.VISIBLE);
                Animation animationSlideLeft = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_left);
                ivSliderToolTip.setAnimation(animationSlideLeft);
                ivSliderToolTip.setVisibility(View.INVISIBLE);
                InappDataBase.getInstance(getActivity()).setAppInstalledToolTip(true, 3);
            }
        }
        return v;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fetched again here because SetTexts, called next, needs the listener, and this callback
        // runs after the activity is created.
        textAnimationListener = (TextAnimationListener) getActivity();
        SetTexts();

    }

    /**
     * Clears nothing itself: marks the stored last-selected item for the current mode, builds a
     * new adapter in mode 1 (in) or 2 (out), then lets Refresh move the selection to the
     * listener's position and durationSeekbar sync the speed bar.
     */
    public void loadAnimationRecyclerView() {
        width = ViewHandler.getViewHandler().widthHeightScreen(getActivity(), "width");
        height = ViewHandler.getViewHandler().widthHeightScreen(getActivity(), "height");
        // The list is shared, so selection flags set here persist across rebuilds and are cleared
        // by the adapter's setUnselected inside Refresh.
        animationList = AnimationItem.get().getAnimation();

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        animationItemScrollView.setLayoutManager(mLayoutManager);
        animationItemScrollView.setItemAnimator(new DefaultItemAnimator());
        if (isAnimationInClicked) {
            // The stored position is used directly as an index, so it must lie within the list or
            // get() throws IndexOutOfBoundsException.
            animationList.get(AnimationFragmentDatabase.GetInstance(getActivity()).getLastSelectedAnimationPositionIN()).setSelected(true);
            animationAdapter = new AnimationAdapter(getContext(), animationList, width, height, textAnimationListener, 1,getActivity());
            animationItemScrollView.setAdapter(animationAdapter);
            Refresh();
            durationSeekbar();
        } else {
            animationList.get(AnimationFragmentDatabase.GetInstance(getActivity()).getLastSelectedAnimationPositionOUT()).setSelected(true);
            animationAdapter = new AnimationAdapter(getContext(), animationList, width, height, textAnimationListener, 2,getActivity());
            animationItemScrollView.setAdapter(animationAdapter);
            Refresh();
            durationSeekbar();

        }

    }

    /**
     * Swaps the highlight between the two tab labels, tells the listener the mode (1 in, 2 out)
     * before reloading, so the adapter and duration lookups see the new type.
     */
    private void changeAnimationRecyclerView() {
        if (isAnimationInClicked) {
            tvAnimationOut.setTextColor(getResources().getColor(R.color.app_white));
            tvAnimationIN.setTextColor(getResources().getColor(R.color.app_orange));
            textAnimationListener.setAnimationType(1);
            loadAnimationRecyclerView();
        } else {
            tvAnimationOut.setTextColor(getResources().getColor(R.color.app_orange));
            tvAnimationIN.setTextColor(getResources().getColor(R.color.app_white));
            textAnimationListener.setAnimationType(2);
            loadAnimationRecyclerView();
        }

    }


    /**
     * Derives four timing marks from the video length; short videos centre the in/out marks around
     * the middle, long ones use fixed values.
     */
    public void VideoDuration() {
        // whole seconds; the argument is given in milliseconds
        videoDuration = (getArguments().getInt("duration") / 1000);
        // Above 20 s the marks are fixed at 1, 90, 110 and 190, the values a 20 s video would
        // give.
        if (videoDuration > 20f) {
            startAnimIN = 90;
            startAnimOUT = 110;
            startAnimLast = 190;
            startAnimFirst = 1;
        } else {
            // Example: 12000 ms gives 12 s, so startAnimIN = (6 - 1) * 10 = 50, startAnimOUT = 70,
            // startAnimLast = 110; a 1000 ms video gives negative startAnimIN (-5) and
            // startAnimLast 0.
            startAnimIN = ((videoDuration / 2) - 1) * 10;
            startAnimOUT = (int) (((videoDuration / 2) + 1) * 10);
            startAnimFirst = 1;
            startAnimLast = (videoDuration - 1) * 10;
        }
    }


    /**
     * Shows the stored duration for the current mode on the label and bar, then installs a fresh
     * seek listener; each call replaces the previous listener on the bar.
     */
    public void durationSeekbar() {
        if (isAnimationInClicked) {
            // Exact float matches on the five preset values; any other stored duration leaves the
            // label and progress as they were.
            if (textAnimationListener.getAnimationDurationIN() == 0.1f) {
                tvSpeedOutput.setText(getResources().getString(R.string.x_fast));
                // Reading stored durations, 0.1 maps to progress 5, 0.25 to 4, 0.5 to 2, 0.75 to 1
                // and 1 to 0.
                sbAnimationDuration_Speed.setProgress(5);
            } else if (textAnimationListener.getAnimationDurationIN() == 0.25f) {
                tvSpeedOutput.setText(getResources().getString(R.string.fast));
                sbAnimationDuration_Speed.setProgress(4);
            } else if (textAnimationListener.getAnimationDurationIN() == 0.5f) {
                tvSpeedOutput.setText(getResources().getString(R.string.normal));
                sbAnimationDuration_Speed.setProgress(2);
            } else if (textAnimationListener.getAnimationDurationIN() == 0.75f) {
                tvSpeedOutput.setText(getResources().getString(R.string.slow));
                sbAnimationDuration_Speed.setProgress(1);
            } else if (textAnimationListener.getAnimationDurationIN() == 1f) {
                tvSpeedOutput.setText(getResources().getString(R.string.x_slow));
                sbAnimationDuration_Speed.setProgress(0);
            }
        }
        else
        {
            if (textAnimationListener.getAnimationDurationOUT() == 0.1f) {
                tvSpeedOutput.setText(getResources().getString(R.string.x_fast));
                sbAnimationDuration_Speed.setProgress(5);
            } else if (textAnimationListener.getAnimationDurationOUT() == 0.25f) {
                tvSpeedOutput.setText(getResources().getString(R.string.fast));
                sbAnimationDuration_Speed.setProgress(4);
            } else if (textAnimationListener.getAnimationDurationOUT() == 0.5f) {
                tvSpeedOutput.setText(getResources().getString(R.string.normal));
                sbAnimationDuration_Speed.setProgress(2);
            } else if (textAnimationListener.getAnimationDurationOUT() == 0.75f) {
                tvSpeedOutput.setText(getResources().getString(R.string.slow));
                sbAnimationDuration_Speed.setProgress(1);
            } else if (textAnimationListener.getAnimationDurationOUT() == 1f) {
                tvSpeedOutput.setText(getResources().getString(R.string.x_slow));
                sbAnimationDuration_Speed.setProgress(0);

            }
        }
        sbAnimationDuration_Speed.setOnSeekChangeListener(new OnSeekChangeListener() {
             @Override
             public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
             }
             @Override
             public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
             }

            @Override
            public void onSeeking(SeekParams seekParams) {
                // Only user drags are applied, so the setProgress calls above, which are not from
                // the user, do not write a duration back to the listener.
                if (seekParams.fromUser) {
                    // Thumb positions 0 to 4 map to durations 1, 0.75, 0.5, 0.25 and 0.1, a
                    // shorter value labelled as faster; any other position keeps the previous
                    // value_dur.
                    if (seekParams.thumbPosition == 0) {
                        value_dur = 1f;
                        tvSpeedOutput.setText(getResources().getString(R.string.x_slow));
                    } else if (seekParams.thumbPosition == 1) {
                        value_dur = 0.75f;
                        tvSpeedOutput.setText(getResources().getString(R.string.slow));
                    } else if (seekParams.thumbPosition == 2) {
                        value_dur = 0.5f;
                        tvSpeedOutput.setText(getResources().getString(R.string.normal));
                    } else if (seekParams.thumbPosition == 3) {
                        value_dur = 0.25f;
                        tvSpeedOutput.setText(getResources().getString(R.string.fast));
                    } else if (seekParams.thumbPosition == 4) {
                        value_dur = 0.1f;
                        tvSpeedOutput.setText(getResources().getString(R.string.x_fast));
                    }
                    Log.e("setDur=", value_dur + "");
                    // Both branches make the same call; which of the in or out duration it updates
                    // depends on the listener, not on this flag.
                    if (isAnimationInClicked) {
                        textAnimationListener.setAnimationDuration(value_dur, seekParams.fromUser);
                    } else {
                        textAnimationListener.setAnimationDuration(value_dur, seekParams.fromUser);
                    }

                }
            }

        });
    }

    /**
     * One handler for every bound click target, dispatching on the view id.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_textbar_text_one, R.id.tv_textbar_text_two, R.id.tv_textbar_text_three,R.id.tv_textbar_text_four, R.id.tv_textbar_text_five, R.id.tv_textbar_text_six,
            R.id.iv_add_text, R.id.tv_animation_in,R.id.tv_animation_out})
    public void onClickAnimationInOut(View view) {
        switch (view.getId()) {
            case R.id.tv_animation_in:
                isAnimationInClicked = true;
                changeAnimationRecyclerView();
                break;
            case R.id.tv_animation_out:
                isAnimationInClicked = false;
                changeAnimationRecyclerView();
                break;
            case R.id.tv_cancel:
                ((EditActivity) getContext()).removeFragment(((EditActivity) getContext()).fragment);
                break;
            case R.id.tv_textbar_text_one:
                onClickTextOne();
                break;
            case R.id.tv_textbar_text_two:
                onClickTextTwo();
                break;
            case R.id.tv_textbar_text_three:
                onClickTextThree();
                break;
            case R.id.tv_textbar_text_four:
                onClickTextFour();
                break;
            case R.id.tv_textbar_text_five:
                onClickTextFive();
                break;
            case R.id.tv_textbar_text_six:
                onClickTextSix();
                break;
            case R.id.iv_add_text:
                // Without a subscription the add button leads to purchase or rating instead of
                // adding a text layer.
                if(!ConstantSubscriptionValues.isSubscribed)
                {
                    if (!ConstantSubscriptionValues.isSubscribed) {

                        // Offline users only get an error dialog; the break leaves the switch
                        // before the button is disabled below.
                        if (!AppNetworkStatus.getInstance(getActivity()).isOnline()) {
                            ErrorDialogClass.getInstance().showErrorDialog(getActivity(), Message.alertTitle, getActivity().getResources().getString(R.string.noInternetConnection));
                            break;
                        } else {
                            // Example: with the counter starting at 0, three clicks each open
                            // PaymentActivity and raise it to 3; the fourth shows the rating
                            // dialog unless rating is done and resets it to 0.
                            if (Constants.purchaseClickCount > 2) {
                                if (!Constants.ratingDone)
                                    RatingDialog.getInstance().showDialogForRateUs(getActivity());
                                Constants.purchaseClickCount = 0;

                            } else {
                                Intent i = new Intent(getActivity(), PaymentActivity.class);
                                i.putExtra("isLaunchScreen", false);
                                // Started from the fragment, so the result with
                                // PAYMENT_REQUEST_CODE is delivered to this fragment's
                                // onActivityResult.
                                startActivityForResult(i, Constants.PAYMENT_REQUEST_CODE);
                                Constants.purchaseClickCount++;

                            }
                        }

                        // Reached after either the payment launch or the rating branch, to block
                        // repeated taps on the add button.
                        ViewHandler.getViewHandler().disableViewOnClick(ivAdd);
                    }
                }
                else
                {   Log.e("Hello text number",textAnimationListener.getTextNumber()+"");
                    // Subscribers add one layer per tap: count 3 shows text four, 4 shows five, 5
                    // shows six, and each branch selects the new layer; with six layers the add
                    // button is hidden, and a count of 6 matches no branch.
                    if (textAnimationListener.getTextNumber() == 3) {
                        tvTextFour.setVisibility(View.VISIBLE);
                        textAnimationListener.setTextNumber(4);
                        onClickTextFour();

                    } else if (textAnimationListener.getTextNumber() == 4) {
                        tvTextFour.setVisibility(View.VISIBLE);
                        tvTextFive.setVisibility(View.VISIBLE);
                        textAnimationListener.setTextNumber(5);
                        onClickTextFive();

                    } else if (textAnimationListener.getTextNumber() == 5) {
                        tvTextFour.setVisibility(View.VISIBLE);
                        tvTextFive.setVisibility(View.VISIBLE);
                        tvTextSix.setVisibility(View.VISIBLE);
                        textAnimationListener.setTextNumber(6);
                        ivAdd.setVisibility(View.GONE);
                        onClickTextSix();

                    }
                }
                break;
            default:
                Log.e("default", "default");

        }

    }
    /**
     * Moves the list selection to the position the listener stores for the current text and mode,
     * clearing others through setUnselected and scrolling there; it does nothing before the
     * adapter exists.
     */
    public void Refresh() {
        if (animationAdapter != null) {
            int selected_position;
            if (isAnimationInClicked) {
                selected_position = textAnimationListener.GetLastAnimPosition(1);
                animationAdapter.setUnselected(selected_position);
                // The listener's position is used as a list index, so it must be in range for the
                // shared animationList.
                animationList.get(selected_position).setSelected(true);
                animationItemScrollView.smoothScrollToPosition(selected_position);
            } else {
                selected_position = textAnimationListener.GetLastAnimPosition(2);
                animationAdapter.setUnselected(selected_position);
                animationList.get(selected_position).setSelected(true);
                animationItemScrollView.smoothScrollToPosition(selected_position);
            }
            // A full refresh redraws every item so the old selection is cleared as well as the new
            // one shown.
            animationAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Highlights text one and sets it as the current text; the listener must know the type before
     * Refresh and durationSeekbar read that text's stored position and duration.
     */
    private void onClickTextOne() {
        tvTextOne.setTextColor(getResources().getColor(R.color.app_orange));
        tvTextTwo.setTextColor(getResources().getColor(R.color.app_white));
        tvTextThree.setTextColor(getResources().getColor(R.color.app_white));
        tvTextFour.setTextColor(getResources().getColor(R.color.app_white));
        tvTextFive.setTextColor(getResources().getColor(R.color.app_white));
        tvTextSix.setTextColor(getResources().getColor(R.color.app_white));
        textAnimationListener.SetTextType(1);
        Refresh();
        durationSeekbar();
    }

    /**
     * Same steps as onClickTextOne for text two.
     */
    private void onClickTextTwo() {
        tvTextOne.setTextColor(getResources().getColor(R.color.app_white));
        tvTextTwo.setTextColor(getResources().getColor(R.color.app_orange));
        tvTextThree.setTextColor(getResources().getColor(R.color.app_white));
        tvTextFour.setTextColor(getResources().getColor(R.color.app_white));
        tvTextFive.setTextColor(getResources().getColor(R.color.app_white));
        tvTextSix.setTextColor(getResources().getColor(R.color.app_white));
        textAnimationListener.SetTextType(2);
        Refresh();
        durationSeekbar();
    }

    /**
     * Same steps as onClickTextOne for text three.
     */
    private void onClickTextThree() {
        tvTextOne.setTextColor(getResources().getColor(R.color.app_white));
        tvTextTwo.setTextColor(getResources().getColor(R.color.app_white));
        tvTextThree.setTextColor(getResources().getColor(R.color.app_orange));
        tvTextFour.setTextColor(getResources().getColor(R.color.app_white));
        tvTextFive.setTextColor(getResources().getColor(R.color.app_white));
        tvTextSix.setTextColor(getResources().getColor(R.color.app_white));
        textAnimationListener.SetTextType(3);
        Refresh();
        durationSeekbar();
    }

    /**
     * Same steps as onClickTextOne for text four; also called right after the add button reveals
     * it.
     */
    private void onClickTextFour() {
        tvTextOne.setTextColor(getResources().getColor(R.color.app_white));
        tvTextTwo.setTextColor(getResources().getColor(R.color.app_white));
        tvTextThree.setTextColor(getResources().getColor(R.color.app_white));
        tvTextFour.setTextColor(getResources().getColor(R.color.app_orange));
        tvTextFive.setTextColor(getResources().getColor(R.color.app_white));
        tvTextSix.setTextColor(getResources().getColor(R.color.app_white));
        textAnimationListener.SetTextType(4);
        Refresh();
        durationSeekbar();
    }

    /**
     * Same steps as onClickTextOne for text five.
     */
    private void onClickTextFive() {
        tvTextOne.setTextColor(getResources().getColor(R.color.app_white));
        tvTextTwo.setTextColor(getResources().getColor(R.color.app_white));
        tvTextThree.setTextColor(getResources().getColor(R.color.app_white));
        tvTextFour.setTextColor(getResources().getColor(R.color.app_white));
        tvTextFive.setTextColor(getResources().getColor(R.color.app_orange));
        tvTextSix.setTextColor(getResources().getColor(R.color.app_white));
        textAnimationListener.SetTextType(5);
        Refresh();
        durationSeekbar();
    }
    /**
     * Same steps as onClickTextOne for text six, the last layer.
     */
    private void onClickTextSix() {
        tvTextOne.setTextColor(getResources().getColor(R.color.app_white));
        tvTextTwo.setTextColor(getResources().getColor(R.color.app_white));
        tvTextThree.setTextColor(getResources().getColor(R.color.app_white));
        tvTextFour.setTextColor(getResources().getColor(R.color.app_white));
        tvTextFive.setTextColor(getResources().getColor(R.color.app_white));
        tvTextSix.setTextColor(getResources().getColor(R.color.app_orange));
        textAnimationListener.SetTextType(6);
        Refresh();
        durationSeekbar();
    }

    /**
     * Restores the panel from the listener's state when the view is recreated: tabs up to the
     * stored text count become visible and the listener's current text is selected.
     */
    private void SetTexts() {
        if (textAnimationListener != null) {
            // Counts of 3 or less show only the three tabs already in the layout, as no branch
            // here changes visibility for them.
            if (textAnimationListener.getTextNumber() == 4) {
                tvTextFour.setVisibility(View.VISIBLE);
            } else if (textAnimationListener.getTextNumber() == 5) {
                tvTextFour.setVisibility(View.VISIBLE);
                tvTextFive.setVisibility(View.VISIBLE);
            } else if (textAnimationListener.getTextNumber() == 6) {
                tvTextFour.setVisibility(View.VISIBLE);
                tvTextFive.setVisibility(View.VISIBLE);
                tvTextSix.setVisibility(View.VISIBLE);
                // Six layers is the maximum reached by the add button, so it is hidden here as it
                // is in the click handler.
                ivAdd.setVisibility(View.GONE);
            }

            // Selecting through the click helpers also runs Refresh and durationSeekbar, so the
            // list and speed bar match the restored text; values outside 1 to 6 select nothing.
            switch (textAnimationListener.GetText()) {
                case 1:
                    onClickTextOne();
                    break;
                case 2:
                    onClickTextTwo();
                    break;
                case 3:
                    onClickTextThree();
                    break;
                case 4:
                    onClickTextFour();
                    break;
                case 5:
                    onClickTextFive();
                    break;
                case 6:
                    onClickTextSix();
                    break;
            }
        }


    }


}
