/*
 * Controls the text shadow through an opacity seek bar, four arrow buttons that nudge the shadow,
 * and a button that opens a gradient color picker, all reporting to the host activity through
 * TextAnimationListener. A tap moves the shadow one step. A long press sets the shared static flag
 * Constants.isLongPressedTextShadowMove and starts a background thread that repeats the move every
 * 100 ms, and the touch handler clears the flag when the finger lifts, which stops it. The seek
 * bar and its label are seeded from the listener's current opacity value when the view is built.
 */
package com.selvoro.videointromaker.AppVideos.Fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.OnTouch;
import butterknife.Unbinder;

import com.selvoro.videointromaker.AppVideos.Event.Move;
import com.selvoro.videointromaker.Callbacks.TextAnimationListener;
import com.selvoro.videointromaker.R;
import com.selvoro.videointromaker.Utils.Constants;
import com.selvoro.videointromaker.Utils.GradientView;
import com.selvoro.videointromaker.Utils.ViewHandler;

public class MenuTextShadowSubFragment extends Fragment {

    TextAnimationListener textAnimationListener;
    Unbinder unbinder;

    @BindView(R.id.iv_shadow_color)
    ImageView ivShadowColor;

    @BindView(R.id.layout_shadow_color)
    ConstraintLayout shadowColorLayout;

    @BindView(R.id.tv_shadow_opacity_output)
    TextView tvShadowOpacityOutput;

    @BindView(R.id.sb_text_shadow)
    SeekBar sbShadowOpacity;

    @BindView(R.id.top)
    GradientView mTop;

    @BindView(R.id.bottom)
    GradientView mBottom;

    @BindView(R.id.iv_logo_shadowdown_move)
    ImageView ivTextShadowMoveDown;

    @BindView(R.id.iv_logo_shadow_top_move)
    ImageView ivTextShadowMoveTop;

    @BindView(R.id.iv_logo_shadowleft_move)
    ImageView ivTextShadowMoveLeft;

    @BindView(R.id.iv_logo_shadowright_move)
    ImageView ivTextShadowMoveRight;

    Animation fadeInAnimation;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // The host activity must implement TextAnimationListener, or attaching throws
        // ClassCastException.
        textAnimationListener = (TextAnimationListener) getActivity();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.sub_fragment_text_shadow_layout,container,false);
        unbinder = ButterKnife.bind(this,v);

        ViewHandler.getViewHandler().changeImageColorWhite(ivTextShadowMoveRight);
        ViewHandler.getViewHandler().changeImageColorWhite(ivTextShadowMoveLeft);
        ViewHandler.getViewHandler().changeImageColorWhite(ivTextShadowMoveTop);
        ViewHandler.getViewHandler().changeImageColorWhite(ivTextShadowMoveDown);

        // The listener's current value is a string that must hold a plain integer. It fills the
        // label and, once parsed, sets the seek bar progress, so any other text makes parseInt
        // throw NumberFormatException.
        tvShadowOpacityOutput.setText(textAnimationListener.getTextShadowOpacityCurrentValue());
        sbShadowOpacity.setProgress(Integer.parseInt(textAnimationListener.getTextShadowOpacityCurrentValue()));

        fadeInAnimation = AnimationUtils.loadAnimation(getActivity(),R.anim.fadein);

        setOpacitySeekbar();

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void setOpacitySeekbar()
    {
        sbShadowOpacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                // Only changes made by the user are forwarded; programmatic setProgress calls
                // report fromUser false and are ignored.
                if (b)
                {
                    Log.e("i=",""+i);
                    // Progress is sent both as a fraction and as the raw value: progress 45
                    // becomes 0.45f and 45.
                    textAnimationListener.onShadowThicknessChange(i/100f,i);
                    // The label is refreshed from the listener rather than from i, so it shows
                    // whatever value the host now reports.
                    tvShadowOpacityOutput.setText(textAnimationListener.getTextShadowOpacityCurrentValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    // Direction codes for MoveShadow: 0 = left, 1 = right, 2 = down, 3 = top
    @OnClick({R.id.iv_logo_shadow_top_move,R.id.iv_logo_shadowdown_move,R.id.iv_logo_shadowleft_move,
    R.id.iv_logo_shadowright_move, R.id.iv_shadow_color})
    public void onClickShadowMenuItem(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_logo_shadow_top_move:
                textAnimationListener.MoveShadow(Move.UP);
                break;

            case R.id.iv_logo_shadowdown_move:
                textAnimationListener.MoveShadow(Move.DOWN);
                break;

            case R.id.iv_logo_shadowleft_move:
                textAnimationListener.MoveShadow(Move.LEFT);
                break;

            case R.id.iv_logo_shadowright_move:
                textAnimationListener.MoveShadow(Move.RIGHT);
                break;

            case R.id.iv_shadow_color:
                // The color button reveals the hidden color layout and wires its gradient views
                // with mode 3, where the color sub-fragment uses 1.
                shadowColorLayout.setVisibility(View.VISIBLE);
                ViewHandler.getViewHandler().setTextColor(mTop,mBottom,3,textAnimationListener);
                break;

            default:

                Log.e("default","default");
                break;

        }
    }

    @OnLongClick({R.id.iv_logo_shadow_top_move,R.id.iv_logo_shadowdown_move,R.id.iv_logo_shadowleft_move,
            R.id.iv_logo_shadowright_move})
    public boolean onLongClickNavigationItems(View view)
    {
        // The flag is set before the repeating thread starts, because its loop keeps going only
        // while the flag is true.
        switch (view.getId())
        {
            case R.id.iv_logo_shadow_top_move:
                Constants.isLongPressedTextShadowMove = true;
                moveShadowLongPressed(Move.UP);

                break;

            case R.id.iv_logo_shadowdown_move:
                Constants.isLongPressedTextShadowMove = true;
                moveShadowLongPressed(Move.DOWN);

                break;

            case R.id.iv_logo_shadowleft_move:
                Constants.isLongPressedTextShadowMove = true;
                moveShadowLongPressed(Move.LEFT);

                break;

            case R.id.iv_logo_shadowright_move:
                Constants.isLongPressedTextShadowMove = true;
                moveShadowLongPressed(Move.RIGHT);

                break;

            default:

                Log.e("default","default");
                break;

        }

        // Returning true consumes the long press, so Android does not also deliver a click when
        // the finger lifts, and no extra single step is added.
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @OnTouch({R.id.iv_logo_shadow_top_move,R.id.iv_logo_shadowdown_move,R.id.iv_logo_shadowleft_move,
            R.id.iv_logo_shadowright_move})
    public boolean onTouchkNavigationItems(View view,MotionEvent motionEvent)
    {

        // Passing the event to the view's own onTouchEvent keeps its click and long-click
        // detection working. Because this listener returns true, the view would otherwise never
        // see the touch, and neither handler above would fire.
        view.onTouchEvent(motionEvent);
        switch (view.getId()) {
            case R.id.iv_logo_shadow_top_move:
                // Lifting the finger from any arrow clears the single shared flag, which the
                // repeating thread checks after each step; there is no separate flag per button.
                if ((motionEvent.getAction() == MotionEvent.ACTION_UP) && (Constants.isLongPressedTextShadowMove))
                    Constants.isLongPressedTextShadowMove = false;

                break;

            case R.id.iv_logo_shadowdown_move:
                if ((motionEvent.getAction() == MotionEvent.ACTION_UP)&& (Constants.isLongPressedTextShadowMove))
                    Constants.isLongPressedTextShadowMove = false;
                break;

            case R.id.iv_logo_shadowleft_move:
                if ((motionEvent.getAction() == MotionEvent.ACTION_UP) && (Constants.isLongPressedTextShadowMove))
                    Constants.isLongPressedTextShadowMove = false;
                break;

            case R.id.iv_logo_shadowright_move:
                if ((motionEvent.getAction() == MotionEvent.ACTION_UP)&& (Constants.isLongPressedTextShadowMove))
                    Constants.isLongPressedTextShadowMove = false;
                break;

            default:

                Log.e("default", "default");
                break;

        }
        return true;
    }

    // Keeps moving the shadow every 100 ms while the button stays long-pressed
    private void moveShadowLongPressed(final int move_direction) {
        // Steps run on a background thread so the 100 ms sleeps stay off the UI thread, while each
        // move is still made on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {

                // The do-while runs at least one step even if the flag is already clear. The flag
                // is only checked after each sleep, so releasing the button can still let one more
                // move through. Holding for one second gives about ten moves.
                do
                {
                    final long currentTimeMillis = System.currentTimeMillis();
                    try
                    {


                        Thread.sleep(100);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                long currentTimeMillisUpdated = System.currentTimeMillis();
                                // The timestamp was taken before the sleep, so by the time this
                                // runs the clock has normally moved past it and the move goes
                                // ahead.
                                if (currentTimeMillisUpdated > currentTimeMillis)
                                {
                                    textAnimationListener.MoveShadow(move_direction);

                                }
                            }
                        });

                    }
                    catch (Exception ex){
                        // Any exception in a step, such as an interrupted sleep or no activity once
                        // the fragment is detached, is logged and clears the flag, ending the loop.
                        Log.e("ThreadException=",""+ex);
                        Constants.isLongPressedTextShadowMove = false;
                    }
                }
                while (Constants.isLongPressedTextShadowMove);
            }
        }).start();
    }

}
