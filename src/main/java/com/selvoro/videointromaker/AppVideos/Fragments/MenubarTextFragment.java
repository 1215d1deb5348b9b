/*
 * Drives the text menu bar of the video editor. It has six selectable text slots, an edit box,
 * size and spacing sliders, four arrow buttons that move the text, and four toggles that open
 * color, font, stroke and shadow panels as child fragments. Edits made here go to the host
 * activity through the TextAnimationListener captured in onAttach. That listener also supplies the
 * current title, slot, slot count, size and spacing used to set up the views. The field fragment
 * holds the panel opened last, and slot taps, typing and the menu toggles close it when it is
 * visible. Long-press movement runs on a worker thread that loops while the static
 * Constants.isLongPressedTextMove flag stays set, and releasing an arrow clears that flag.
 */
package com.selvoro.videointromaker.AppVideos.Fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.OnTouch;
import butterknife.Unbinder;

import com.selvoro.videointromaker.AppDashboard.Activities.PaymentActivity;
import com.selvoro.videointromaker.AppVideos.Activities.EditActivity;
import com.selvoro.videointromaker.AppVideos.Event.Move;
import com.selvoro.videointromaker.Callbacks.Message;
import com.selvoro.videointromaker.Callbacks.TextAnimationListener;
import com.selvoro.videointromaker.Dialogs.ErrorDialogClass;
import com.selvoro.videointromaker.Dialogs.RatingDialog;
import com.selvoro.videointromaker.Purchase.ConstantSubscriptionValues;
import com.selvoro.videointromaker.R;
import com.selvoro.videointromaker.Utils.AppNetworkStatus;
import com.selvoro.videointromaker.Utils.Constants;
import com.selvoro.videointromaker.Utils.ViewHandler;

/**
 * A simple {@link Fragment} subclass.
 */
public class MenubarTextFragment extends Fragment {
    /**
     * Host activity seen through its listener interface. Every slot, size, spacing, text and move
     * change is routed through it, and it is the source of the values the views are initialised
     * from.
     */
    TextAnimationListener textAnimationListener;
    /**
     * Last spacing value derived from the spacing slider as a decimal string. It stays null until
     * the slider first reports a change.
     */
    String spaceValue;

    /**
     * Holder for the color, font, stroke or shadow panel. It is made visible when a panel is added
     * and hidden again in removeFragment.
     */
    @BindView(R.id.container_sub_fragment)
    ConstraintLayout subFragmentContainer;

    @BindView(R.id.iv_logo_left_move)
    ImageView ivTextMoveLeft;
    @BindView(R.id.iv_logo_right_move)
    ImageView ivTextMoveRight;
    @BindView(R.id.iv_logo_top_move)
    ImageView ivTextMoveTop;
    @BindView(R.id.iv_logo_down_move)
    ImageView ivTextMoveDown;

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

    @BindView(R.id.iv_add_text)
    ImageView ivAdd;

    @BindView(R.id.iv_menu_color)
    ImageView ivMenuAdjustColor;
    @BindView(R.id.iv_menu_fonts)
    ImageView ivMenuFonts;
    @BindView(R.id.iv_menu_shadow_edit)
    ImageView ivMenuShadow;
    @BindView(R.id.iv_menu_stroke)
    ImageView ivMenuStroke;

    @BindView(R.id.view_menu_stroke)
    View viewMenuStroke;
    @BindView(R.id.view_menu_color)
    View viewMenuAdjustColor;
    @BindView(R.id.view_menu_fonts)
    View viewMenuFonts;
    @BindView(R.id.view_menu_shadow_edit)
    View viewMenuShadow;

    @BindView(R.id.iv_drop_down_fonts)
    ImageView ivDropDownFonts;
    @BindView(R.id.iv_drop_down_stroke)
    ImageView ivDropDownStroke;
    @BindView(R.id.iv_drop_down_shadow_edit)
    ImageView ivDropDownShadow;
    @BindView(R.id.iv_drop_down_color)
    ImageView ivDropDownColor;

    @BindView(R.id.sb_text_size)
    SeekBar sbTextSize;
    @BindView(R.id.sb_text_space)
    SeekBar sbTextSpace;

    @BindView(R.id.et_text)
    EditText etEditText;
    @BindView(R.id.tv_cancel)
    TextView tvCancelFrag;
    @BindView(R.id.tv_space_output)
    TextView tvSpacingOutput;
    @BindView(R.id.tv_size_output)
    TextView tvSizeOutput;

    Animation fadeInAnimation;

    /**
     * Binding returned by ButterKnife.bind in onCreateView, which links the annotated fields and
     * the click, touch and long-click handlers to the inflated layout.
     */
    Unbinder unbinder;

    /**
     * Panel opened last by onClickMenuItem, or null before any panel has been opened. It is kept
     * after removal, so isVisible() rather than null is what tells whether a panel is open.
     */
    Fragment fragment = null;

    /**
     * Casts the host activity to TextAnimationListener, so a host that does not implement the
     * interface fails here with a ClassCastException. The listener must be set before
     * onCreateView, which reads from it straight away.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        textAnimationListener = ((TextAnimationListener) getActivity());
    }

    public MenubarTextFragment() {

    }

    /**
     * Inflates and binds the layout, then restores the slot tabs and slider positions from the
     * listener.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_layout_menubar_text, container, false);
        // Binding must come first, because every @BindView field used below is null until this
        // call.
        unbinder = ButterKnife.bind(this, rootView);
        ivDropDownFonts.setImageResource(R.drawable.triangle_drop_down);
        ivDropDownShadow.setImageResource(R.drawable.triangle_drop_down);
        ivDropDownStroke.setImageResource(R.drawable.triangle_drop_down);
        ivDropDownColor.setImageResource(R.drawable.triangle_drop_down);
        // Only the color arrow and the four move arrows are tinted white here; the other drop-down
        // arrows keep the drawable's own color.
        ViewHandler.getViewHandler().changeImageColorWhite(ivDropDownColor);
        ViewHandler.getViewHandler().changeImageColorWhite(ivTextMoveDown);
        ViewHandler.getViewHandler().changeImageColorWhite(ivTextMoveLeft);
        ViewHandler.getViewHandler().changeImageColorWhite(ivTextMoveRight);
        ViewHandler.getViewHandler().changeImageColorWhite(ivTextMoveTop);
        // Runs before the slider listeners and the text watcher are attached. As a result, the
        // setText and setProgress calls made during setup do not send changes back to the
        // activity.
        SetTextDefault();
        // The listener values must be integer strings, or Integer.parseInt throws
        // NumberFormatException. Because no slider listener exists yet, these calls only move the
        // thumbs.
        sbTextSpace.setProgress(Integer.parseInt(textAnimationListener.getTextSpaceCurrentValue()));
        sbTextSize.setProgress(Integer.parseInt(textAnimationListener.getTextSizeCurrentValue()));

        // From this point on, any setProgress call, including those in
        // updateTextSizeAndSpaceValue, reaches the activity as a size or spacing change.
        setTextSizeSeekbar();
        setTextSpaceSeekbar();
        return rootView;
    }

    /**
     * Attaches the text watcher and the touch handler to the edit box, fills the two readouts, and
     * loads the fade-in animation.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reassigns the same cast as onAttach, so the listener points at the activity that exists
        // after it has been created.
        textAnimationListener = ((TextAnimationListener) getActivity());
        // The watcher is added after SetTextDefault has run, so the initial title does not come
        // back through it. Later slot taps do call setText, and each one sends the loaded title
        // back through SetText.
        etEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Removes leading whitespace before the text is stored. For example, "  Intro"
                // becomes "Intro", and input made only of spaces becomes an empty string.
                textAnimationListener.SetText(charSequence.toString().replaceFirst("^\\s*", ""));
                // Typing closes any open panel, so the preview is not hidden behind it while the
                // text changes.
                if (fragment != null) {
                    if (fragment.isVisible()) {
                        removeFragment(fragment);
                    }
                }
                // Asks the activity to redraw the shadow straight after each change, and again 500
                // ms later in afterTextChanged.
                textAnimationListener.showShadow_onResumeActivity();

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The delayed redraw is skipped if the listener has become null by the time it
                // runs.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (textAnimationListener != null)
                            textAnimationListener.showShadow_onResumeActivity();

                    }
                }, 500);

            }
        });
        // Each touch on the edit box schedules one shadow redraw 500 ms later.
        etEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (textAnimationListener != null)
                            textAnimationListener.showShadow_onResumeActivity();

                    }
                }, 500);
                // Returning false lets the EditText handle the touch itself, so focus, cursor
                // placement and the keyboard still work.
                return false;
            }
        });
        // Readouts show the listener's stored values as text, which may differ from the raw slider
        // positions shown in the spacing readout later.
        tvSizeOutput.setText(textAnimationListener.getTextSizeCurrentValue());
        tvSpacingOutput.setText(textAnimationListener.getTextSpaceCurrentValue());

        fadeInAnimation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.fadein);
    }

    /**
     * Size slider handler. Each progress change, including one made by setProgress, is sent to the
     * activity, and the readout is refreshed from the listener's stored value.
     */
    private void setTextSizeSeekbar() {

        sbTextSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar tvSize, int progress, boolean fromUser) {
                // Passes the size as twice the slider position, together with the raw position.
                // For example, progress 15 sends size 30 and position 15.
                textAnimationListener.onTextSizeChange(progress * 2, progress);
                tvSizeOutput.setText(textAnimationListener.getTextSizeCurrentValue());
                textAnimationListener.showShadow_onResumeActivity();

            }

            public void onStartTrackingTouch(SeekBar tvSize) {

            }

            public void onStopTrackingTouch(SeekBar tvSize) {
            }
        });
    }

    /**
     * Spacing slider handler. It maps the slider position to a spacing value with a factor that
     * grows by range, shows the raw position, and sends both to the activity.
     */
    private void setTextSpaceSeekbar() {
        sbTextSpace.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar tvSpacing, int progress, boolean fromUser) {
                // The readout shows the raw position, not the scaled spacing value.
                tvSpacingOutput.setText("" + progress);
                // Progress below 10 uses ×0.2, 10 to 19 uses ×0.3, and 20 to 30 uses ×0.4. For
                // example, 5 gives "1.0", 15 gives about 4.5, and 25 gives "10.0". Outside 0 to
                // 30, no branch matches and the previous spaceValue is sent.
                if (progress < 10) {
                    spaceValue = String.valueOf(progress * 0.2);
                } else if (progress >= 10 && progress < 20) {
                    spaceValue = String.valueOf(progress * 0.3);
                } else if (progress >= 20 && progress <= 30) {
                    spaceValue = String.valueOf(progress * 0.4);
                }
                // Sends the scaled string together with the raw position, so the activity can
                // later return the position through getTextSpaceCurrentValue.
                textAnimationListener.onTextSpaceChange(spaceValue, progress);
                textAnimationListener.showShadow_onResumeActivity();
            }


            public void onStartTrackingTouch(SeekBar tvSpacing) {

            }

            public void onStopTrackingTouch(SeekBar tvSpacing) {
            }
        });
    }

    /**
     * Reloads both readouts and both sliders after a slot change. Because the slider listeners are
     * attached by now, setProgress sends spacing and then size back to the activity whenever the
     * position actually changes.
     */
    private void updateTextSizeAndSpaceValue() {
        tvSizeOutput.setText(textAnimationListener.getTextSizeCurrentValue());
        tvSpacingOutput.setText(textAnimationListener.getTextSpaceCurrentValue());
        // Both values are parsed as integers, so the listener must return whole numbers as text
        // for the newly selected slot.
        sbTextSpace.setProgress(Integer.parseInt(textAnimationListener.getTextSpaceCurrentValue()));
        sbTextSize.setProgress(Integer.parseInt(textAnimationListener.getTextSizeCurrentValue()));
    }

    /**
     * Handles taps on the six slot tabs and on the add button. A slot tap selects that slot and
     * reloads the sliders, and the add button reveals the next slot.
     */
    @OnClick({R.id.tv_textbar_text_one, R.id.tv_textbar_text_two, R.id.tv_textbar_text_three,
            R.id.tv_textbar_text_four, R.id.tv_textbar_text_five, R.id.tv_textbar_text_six, R.id.iv_add_text})
    public void onClickTextbarItem(View view) {
        switch (view.getId()) {
            case R.id.tv_textbar_text_one:
                onClickTextOne();
                updateTextSizeAndSpaceValue();
                break;
            case R.id.tv_textbar_text_two:
                onClickTextTwo();
                updateTextSizeAndSpaceValue();
                break;
            case R.id.tv_textbar_text_three:
                onClickTextThree();
                updateTextSizeAndSpaceValue();
                break;
            case R.id.tv_textbar_text_four:
                onClickTextFour();
                updateTextSizeAndSpaceValue();
                break;
            case R.id.tv_textbar_text_five:
                onClickTextFive();
                updateTextSizeAndSpaceValue();
                break;
            case R.id.tv_textbar_text_six:
                onClickTextSix();
                updateTextSizeAndSpaceValue();
                break;
            case R.id.iv_add_text:
                // The add button does something only once three or more slots exist. Below three,
                // the tap is ignored.
                if (textAnimationListener.getTextNumber() >= 3) {
                    // A user without a subscription cannot add slots. Instead, the tap leads to a
                    // network check and then either the payment screen or the rating prompt.
                    if (!ConstantSubscriptionValues.isSubscribed) {
                       if (!ConstantSubscriptionValues.isSubscribed) {
                            // With no connection, only an error dialog is shown. The click counter
                            // is not changed and the add button is left as it is.
                            if (!AppNetworkStatus.getInstance(getActivity()).isOnline()) {
                                ErrorDialogClass.getInstance().showErrorDialog(getActivity(), Message.alertTitle, getActivity().getResources().getString(R.string.noInternetConnection));
                            } else {
                                // The counter cycles through 0, 1 and 2, opening the payment
                                // screen and counting up each time. At 3 the rating dialog appears
                                // instead, unless rating is already done, and the counter resets
                                // to 0. So with the counter starting at 0, the fourth online tap
                                // shows the rating prompt.
                                if (Constants.purchaseClickCount > 2) {
                                    if (!Constants.ratingDone) {
                                        RatingDialog.getInstance().showDialogForRateUs(getActivity());
                                    }
                                    Constants.purchaseClickCount = 0;
                                } else {
                                    // Opens the payment screen as a sub-flow. Its result is
                                    // delivered to this fragment under
                                    // Constants.PAYMENT_REQUEST_CODE.
                                    Intent intent = null;
                                    intent = new Intent(getActivity(), PaymentActivity.class);
                                    intent.putExtra("isLaunchScreen", false);
                                    startActivityForResult(intent, Constants.PAYMENT_REQUEST_CODE);
                                    Constants.purchaseClickCount++;
                                }
                                // Applied to the add button after the payment screen or rating
                                // prompt has been triggered, on the online path only.
                                ViewHandler.getViewHandler().disableViewOnClick(ivAdd);
                            }
                        }
                    } else {
                        // For subscribers, each tap raises the slot count by one, from 3 up to 6,
                        // shows every tab up to the new count, and selects the newest slot.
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
                            // Once six slots exist, the add button is removed, so the count cannot
                            // go past 6 from this screen.
                            ivAdd.setVisibility(View.GONE);
                            onClickTextSix();
                        }
                    }


                }
                break;
            default:
                Log.e("default", "default");
        }
    }

    /**
     * Handles the arrow taps as single moves, the four panel toggles, and the cancel text that
     * closes this whole menu.
     */
    @OnClick({R.id.iv_logo_left_move, R.id.iv_logo_right_move, R.id.iv_logo_top_move, R.id.iv_logo_down_move,
            R.id.iv_menu_shadow_edit, R.id.iv_menu_stroke, R.id.iv_menu_color, R.id.iv_menu_fonts, R.id.tv_cancel})
    public void onClickMenuItem(View view) {
        switch (view.getId()) {
            case R.id.iv_logo_left_move:
                textAnimationListener.MoveText(Move.LEFT);
                break;
            case R.id.iv_logo_right_move:
                textAnimationListener.MoveText(Move.RIGHT);
                break;
            case R.id.iv_logo_top_move:
                textAnimationListener.MoveText(Move.UP);
                break;
            case R.id.iv_logo_down_move:
                textAnimationListener.MoveText(Move.DOWN);
                break;
            case R.id.iv_menu_stroke:
                // Works as a toggle. If a panel is visible, any of the four menu icons only closes
                // it. Otherwise the icon is highlighted and a new panel instance is created and
                // shown.
                if (fragment != null) {
                    if (fragment.isVisible()) {
                        removeFragment(fragment);
                    } else {
                        onClickMenuStroke();
                        fragment = new MenuTextStrokeSubFragment();
                        ShowControllerView(fragment, "MenuTextStrokeSubFragment");
                    }
                } else {
                    onClickMenuStroke();
                    fragment = new MenuTextStrokeSubFragment();
                    ShowControllerView(fragment, "MenuTextStrokeSubFragment");
                }
                break;
            case R.id.iv_menu_color:
                if (fragment != null) {
                    if (fragment.isVisible()) {
                        removeFragment(fragment);
                    } else {
                        onClickMenuAdjustColor();
                        fragment = new MenuTextColorSubFragment();
                        ShowControllerView(fragment, "MenuTextColorSubFragment");
                    }
                } else {
                    onClickMenuAdjustColor();
                    fragment = new MenuTextColorSubFragment();
                    ShowControllerView(fragment, "MenuTextColorSubFragment");
                }
                break;
            case R.id.iv_menu_fonts:
                if (fragment != null) {
                    if (fragment.isVisible()) {
                        removeFragment(fragment);
                    } else {
                        onClickMenuFonts();
                        fragment = new MenuTextFontSubFragment();
                        ShowControllerView(fragment, "MenuTextFontSubFragment");
                    }
                } else {
                    onClickMenuFonts();
                    fragment = new MenuTextFontSubFragment();
                    ShowControllerView(fragment, "MenuTextFontSubFragment");
                }
                break;
            case R.id.iv_menu_shadow_edit:
                if (fragment != null) {
                    if (fragment.isVisible()) {
                        removeFragment(fragment);
                    } else {
                        onClickMenuShadowEdit();
                        fragment = new MenuTextShadowSubFragment();
                        ShowControllerView(fragment, "MenuTextStrokeSubFragment");
                    }
                } else {
                    onClickMenuShadowEdit();
                    fragment = new MenuTextShadowSubFragment();
                    ShowControllerView(fragment, "MenuTextStrokeSubFragment");
                }
                break;
            // Closes this menu through the host EditActivity, passing that activity's own fragment
            // field. The context must therefore be an EditActivity.
            case R.id.tv_cancel:
                ((EditActivity) getContext()).removeFragment(((EditActivity) getContext()).fragment);
                break;
            default:
                break;
        }
    }

    /**
     * Swaps each arrow between its normal and selected icon on release and press, and ends any
     * long-press move on release.
     */
    @OnTouch({R.id.iv_logo_left_move, R.id.iv_logo_right_move, R.id.iv_logo_top_move, R.id.iv_logo_down_move})
    public boolean onTouchkNavigationItems(View view, MotionEvent pEvent) {
        // Forwards the event to the view's own handling first. Because this method returns true
        // and consumes the touch, this call is what still lets the tap and long-press handlers
        // fire.
        view.onTouchEvent(pEvent);
        switch (view.getId()) {
            case R.id.iv_logo_top_move:
                if (pEvent.getAction() == MotionEvent.ACTION_UP) {
                    ivTextMoveTop.setImageResource(R.mipmap.up);
                    // Clearing the flag on release is what ends the long-press move loop while the
                    // fragment is attached.
                    if (Constants.isLongPressedTextMove) {
                        Constants.isLongPressedTextMove = false;
                    }
                }
                // On press the arrow shows its highlighted icon until ACTION_UP restores the plain
                // one.
                if (pEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    ivTextMoveTop.setImageResource(R.mipmap.up_sel);
                }
                break;

            case R.id.iv_logo_right_move:
                if (pEvent.getAction() == MotionEvent.ACTION_UP) {
                    ivTextMoveRight.setImageResource(R.mipmap.right);
                    if (Constants.isLongPressedTextMove) {
                        Constants.isLongPressedTextMove = false;
                    }
                }
                if (pEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    ivTextMoveRight.setImageResource(R.mipmap.right_sel);
                }
                break;
            case R.id.iv_logo_left_move:
                if (pEvent.getAction() == MotionEvent.ACTION_UP) {
                    ivTextMoveLeft.setImageResource(R.mipmap.left);
                    if (Constants.isLongPressedTextMove) {
                        Constants.isLongPressedTextMove = false;
                    }
                }
                if (pEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    ivTextMoveLeft.setImageResource(R.mipmap.left_sel);
                }
                break;
            case R.id.iv_logo_down_move:
                if (pEvent.getAction() == MotionEvent.ACTION_UP) {
                    ivTextMoveDown.setImageResource(R.mipmap.down);
                    if (Constants.isLongPressedTextMove) {
                        Constants.isLongPressedTextMove = false;
                    }
                }
                if (pEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    ivTextMoveDown.setImageResource(R.mipmap.down_sel);
                }
                break;
            default:
                Log.e("default", "default");

        }
        // Returning true marks the touch as consumed by this handler; the view's own handling
        // already ran above.
        return true;
    }

    /**
     * Starts continuous movement in the pressed direction. The shared flag is set before the
     * worker thread starts so that its loop condition holds.
     */
    @OnLongClick({R.id.iv_logo_left_move, R.id.iv_logo_right_move, R.id.iv_logo_top_move, R.id.iv_logo_down_move})
    public boolean onLongClickNavigationItems(View view) {
        switch (view.getId()) {
            case R.id.iv_logo_top_move:
                Constants.isLongPressedTextMove = true;
                moveTextLongPressed(Move.UP);
                break;
            case R.id.iv_logo_right_move:
                Constants.isLongPressedTextMove = true;
                moveTextLongPressed(Move.RIGHT);
                break;
            case R.id.iv_logo_left_move:
                Constants.isLongPressedTextMove = true;
                moveTextLongPressed(Move.LEFT);
                break;
            case R.id.iv_logo_down_move:
                Constants.isLongPressedTextMove = true;
                moveTextLongPressed(Move.DOWN);
                break;
            default:
                Log.e("default", "default");
        }
        // Returning true consumes the long press, so Android does not also fire a single-move
        // click when the finger is lifted.
        return true;
    }

    /**
     * Adds the given panel to the child container under the given tag, and makes the container
     * visible.
     */
    private void ShowControllerView(final Fragment fragment, final String tag) {
        // Posting defers the transaction until the current click has finished. An
        // IllegalStateException, such as one from committing after the state has been saved, is
        // logged and the panel is not shown.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    subFragmentContainer.setVisibility(View.VISIBLE);
                    final FragmentManager fragmentManager = getChildFragmentManager();
                    final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    // The panel goes into this fragment's child fragment manager, so its lifetime
                    // is tied to this menu rather than to the activity.
                    fragmentTransaction.add(R.id.container_sub_fragment, fragment, tag);
                    fragmentTransaction.commit();
                } catch (IllegalStateException e) {
                    Log.d("TextFrag Excep", "" + e.getMessage());
                }
            }
        });
    }


    /**
     * Removes the panel and resets the menu bar to having no tab highlighted and no drop-down
     * arrow shown.
     */
    private void removeFragment(Fragment fragment) {
        try {
            // A failed commit is only logged, and the views below are still hidden, so the bar
            // looks closed either way.
            getChildFragmentManager().beginTransaction().remove(fragment).commit();
        } catch (IllegalStateException e) {
            Log.d("TextFrag Excep", "" + e.getMessage());
        }
        // All four highlights and all four arrows are hidden here, undoing whichever onClickMenu
        // method last showed one pair.
        subFragmentContainer.setVisibility(View.GONE);
        viewMenuStroke.setVisibility(View.GONE);
        viewMenuAdjustColor.setVisibility(View.GONE);
        viewMenuFonts.setVisibility(View.GONE);
        viewMenuShadow.setVisibility(View.GONE);
        ivDropDownShadow.setVisibility(View.GONE);
        ivDropDownColor.setVisibility(View.GONE);
        ivDropDownFonts.setVisibility(View.GONE);
        ivDropDownStroke.setVisibility(View.GONE);
    }

    /**
     * Each of the four onClickMenu methods shows the highlight and arrow for one tab and hides the
     * other three pairs, leaving exactly one tab marked.
     */
    private void onClickMenuShadowEdit() {
        viewMenuShadow.setVisibility(View.VISIBLE);
        viewMenuAdjustColor.setVisibility(View.GONE);
        viewMenuFonts.setVisibility(View.GONE);
        viewMenuStroke.setVisibility(View.GONE);
        ivDropDownFonts.setVisibility(View.GONE);
        ivDropDownColor.setVisibility(View.GONE);
        ivDropDownShadow.setVisibility(View.VISIBLE);
        ivDropDownStroke.setVisibility(View.GONE);
    }

    private void onClickMenuStroke() {
        viewMenuStroke.setVisibility(View.VISIBLE);
        viewMenuAdjustColor.setVisibility(View.GONE);
        viewMenuFonts.setVisibility(View.GONE);
        viewMenuShadow.setVisibility(View.GONE);
        ivDropDownFonts.setVisibility(View.GONE);
        ivDropDownColor.setVisibility(View.GONE);
        ivDropDownShadow.setVisibility(View.GONE);
        ivDropDownStroke.setVisibility(View.VISIBLE);
    }

    private void onClickMenuAdjustColor() {
        viewMenuAdjustColor.setVisibility(View.VISIBLE);
        viewMenuStroke.setVisibility(View.GONE);
        viewMenuFonts.setVisibility(View.GONE);
        viewMenuShadow.setVisibility(View.GONE);
        ivDropDownFonts.setVisibility(View.GONE);
        ivDropDownShadow.setVisibility(View.GONE);
        ivDropDownColor.setVisibility(View.VISIBLE);
        ivDropDownStroke.setVisibility(View.GONE);
    }

    private void onClickMenuFonts() {
        viewMenuFonts.setVisibility(View.VISIBLE);
        viewMenuStroke.setVisibility(View.GONE);
        viewMenuAdjustColor.setVisibility(View.GONE);
        viewMenuShadow.setVisibility(View.GONE);
        ivDropDownFonts.setVisibility(View.VISIBLE);
        ivDropDownShadow.setVisibility(View.GONE);
        ivDropDownColor.setVisibility(View.GONE);
        ivDropDownStroke.setVisibility(View.GONE);
    }

    /**
     * Moves the text repeatedly in one direction, using a Move constant passed as an int, while
     * the arrow stays pressed.
     */
    private void moveTextLongPressed(final int move_direction) {
        // A separate thread is used because the loop sleeps between moves; sleeping on the main
        // thread would freeze the UI and block the ACTION_UP that stops it.
        new Thread(new Runnable() {
            public void run() {
                // This is a do-while, so one move is always posted even if the finger is already
                // up. After that, one move is posted every 100 ms until ACTION_UP clears
                // Constants.isLongPressedTextMove. If the fragment is detached, getActivity() is
                // null; the exception is caught and logged, and clears the flag, which ends the
                // loop.
                do {
                    // Timestamp taken before the sleep, so the queued move compares against it
                    // once it runs on the UI thread.
                    final long currentTimeMillis = System.currentTimeMillis();
                    try {
                        Thread.sleep(100);
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                //get the current timeStamp
                                long currentTimeMillisUpdated = System.currentTimeMillis();
                                // move only if time has passed since the loop iteration started
                                if (currentTimeMillisUpdated > currentTimeMillis) {
                                    textAnimationListener.MoveText(move_direction);
                                }
                            }
                        });
                    } catch (Exception e) {
                        // Any failure ends the long press. This includes a null activity after
                        // detachment and an interrupted sleep.
                        Log.e("ThreadException=", "" + e);
                        Constants.isLongPressedTextMove = false;
                    }

                }
                while (Constants.isLongPressedTextMove);
            }
        }).start();
    }

    /**
     * Each of the six onClickText methods highlights its own tab in orange and sets the other five
     * to white, then switches the activity to that slot and loads the slot's text.
     */
    private void onClickTextThree() {
        tvTextOne.setTextColor(getResources().getColor(R.color.app_white));
        tvTextTwo.setTextColor(getResources().getColor(R.color.app_white));
        tvTextThree.setTextColor(getResources().getColor(R.color.app_orange));
        tvTextFour.setTextColor(getResources().getColor(R.color.app_white));
        tvTextFive.setTextColor(getResources().getColor(R.color.app_white));
        tvTextSix.setTextColor(getResources().getColor(R.color.app_white));
        // The slot must be switched before getTextTitle is read, so the edit box receives the
        // selected slot's text.
        textAnimationListener.SetTextType(3);
        // With the watcher attached, this setText also triggers onTextChanged, which sends the
        // same title back with leading spaces removed and closes any open panel.
        etEditText.setText(textAnimationListener.getTextTitle());
        // Places the cursor at the end of the loaded text, so new typing appends to it.
        etEditText.setSelection(etEditText.getText().toString().length());
        // Closes an open panel, so panel settings are not left showing against the newly selected
        // slot.
        if (fragment != null) {
            if (fragment.isVisible()) {
                removeFragment(fragment);
            }
        }
    }

    private void onClickTextTwo() {
        tvTextOne.setTextColor(getResources().getColor(R.color.app_white));
        tvTextTwo.setTextColor(getResources().getColor(R.color.app_orange));
        tvTextThree.setTextColor(getResources().getColor(R.color.app_white));
        tvTextFour.setTextColor(getResources().getColor(R.color.app_white));
        tvTextFive.setTextColor(getResources().getColor(R.color.app_white));
        tvTextSix.setTextColor(getResources().getColor(R.color.app_white));
        textAnimationListener.SetTextType(2);
        etEditText.setText(textAnimationListener.getTextTitle());
        etEditText.setSelection(etEditText.getText().toString().length());
        if (fragment != null) {
            if (fragment.isVisible()) {
                removeFragment(fragment);
            }
        }
    }

    private void onClickTextOne() {
        tvTextOne.setTextColor(getResources().getColor(R.color.app_orange));
        tvTextTwo.setTextColor(getResources().getColor(R.color.app_white));
        tvTextThree.setTextColor(getResources().getColor(R.color.app_white));
        tvTextFour.setTextColor(getResources().getColor(R.color.app_white));
        tvTextFive.setTextColor(getResources().getColor(R.color.app_white));
        tvTextSix.setTextColor(getResources().getColor(R.color.app_white));
        textAnimationListener.SetTextType(1);
        etEditText.setText(textAnimationListener.getTextTitle());
        etEditText.setSelection(etEditText.getText().toString().length());
        if (fragment != null) {
            if (fragment.isVisible()) {
                removeFragment(fragment);
            }
        }
    }

    private void onClickTextFour() {
        tvTextOne.setTextColor(getResources().getColor(R.color.app_white));
        tvTextTwo.setTextColor(getResources().getColor(R.color.app_white));
        tvTextThree.setTextColor(getResources().getColor(R.color.app_white));
        tvTextFour.setTextColor(getResources().getColor(R.color.app_orange));
        tvTextFive.setTextColor(getResources().getColor(R.color.app_white));
        tvTextSix.setTextColor(getResources().getColor(R.color.app_white));
        textAnimationListener.SetTextType(4);
        etEditText.setText(textAnimationListener.getTextTitle());
        etEditText.setSelection(etEditText.getText().toString().length());
        if (fragment != null) {
            if (fragment.isVisible()) {
                removeFragment(fragment);
            }
        }
    }

    private void onClickTextFive() {
        tvTextOne.setTextColor(getResources().getColor(R.color.app_white));
        tvTextTwo.setTextColor(getResources().getColor(R.color.app_white));
        tvTextThree.setTextColor(getResources().getColor(R.color.app_white));
        tvTextFour.setTextColor(getResources().getColor(R.color.app_white));
        tvTextFive.setTextColor(getResources().getColor(R.color.app_orange));
        tvTextSix.setTextColor(getResources().getColor(R.color.app_white));
        textAnimationListener.SetTextType(5);
        etEditText.setText(textAnimationListener.getTextTitle());
        etEditText.setSelection(etEditText.getText().toString().length());
        if (fragment != null) {
            if (fragment.isVisible()) {
                removeFragment(fragment);
            }
        }
    }

    private void onClickTextSix() {
        tvTextOne.setTextColor(getResources().getColor(R.color.app_white));
        tvTextTwo.setTextColor(getResources().getColor(R.color.app_white));
        tvTextThree.setTextColor(getResources().getColor(R.color.app_white));
        tvTextFour.setTextColor(getResources().getColor(R.color.app_white));
        tvTextFive.setTextColor(getResources().getColor(R.color.app_white));
        tvTextSix.setTextColor(getResources().getColor(R.color.app_orange));
        textAnimationListener.SetTextType(6);
        etEditText.setText(textAnimationListener.getTextTitle());
        etEditText.setSelection(etEditText.getText().toString().length());
        if (fragment != null) {
            if (fragment.isVisible()) {
                removeFragment(fragment);
            }
        }
    }

    /**
     * Restores the bar from the activity's state. It shows tabs four to six up to the stored slot
     * count and selects the stored slot.
     */
    private void SetTextDefault() {
        if (textAnimationListener != null) {
            // Tabs one to three are not changed here. Tabs four to six are shown only up to the
            // count, so a count of 5 shows four and five while six keeps its layout visibility.
            if (textAnimationListener.getTextNumber() == 4) {
                tvTextFour.setVisibility(View.VISIBLE);
            } else if (textAnimationListener.getTextNumber() == 5) {
                tvTextFour.setVisibility(View.VISIBLE);
                tvTextFive.setVisibility(View.VISIBLE);
            } else if (textAnimationListener.getTextNumber() == 6) {
                tvTextFour.setVisibility(View.VISIBLE);
                tvTextFive.setVisibility(View.VISIBLE);
                tvTextSix.setVisibility(View.VISIBLE);
                // At six slots the add button is removed, matching the limit enforced in
                // onClickTextbarItem.
                ivAdd.setVisibility(View.GONE);
            }
            // Selects the tab for the stored slot number, from 1 to 6.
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
                // Any other slot value leaves every tab at its layout color and puts no text into
                // the edit box.
                default:
                    break;

            }
        }
    }
}
