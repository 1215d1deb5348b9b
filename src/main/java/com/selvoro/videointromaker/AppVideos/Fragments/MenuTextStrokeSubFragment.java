/*
 * Hosts the text-stroke editor: a seek bar sets the stroke size, and an icon opens a stroke-colour
 * panel. Every change is sent to the host activity, which must implement TextAnimationListener and
 * supplies the current stroke value, text colour and shadow colour. Views are bound in
 * onCreateView and released in onDestroyView. The seek-bar listener is attached only after the bar
 * is set to the stored value.
 */
package com.selvoro.videointromaker.AppVideos.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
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
import butterknife.Unbinder;

import com.selvoro.videointromaker.Callbacks.TextAnimationListener;
import com.selvoro.videointromaker.R;
import com.selvoro.videointromaker.Utils.GradientView;
import com.selvoro.videointromaker.Utils.ViewHandler;

/**
 * Holds no stroke state of its own; values are read from and written to textAnimationListener.
 */
public class MenuTextStrokeSubFragment extends Fragment {


    @BindView(R.id.bottom)
    GradientView mBottom;
    @BindView(R.id.top)
    GradientView mTop;
    @BindView(R.id.layout_stroke_color)
    ConstraintLayout strokeColorLayout;
    @BindView(R.id.iv_text_stroke_color)
    ImageView ivStrokeColor;
    @BindView(R.id.tv_text_stroke_output)
    TextView tvTextStrokeOutput;
    @BindView(R.id.sb_text_stroke)
    SeekBar sbTextStroke;

    Animation fadeInAnimation;
    TextAnimationListener textAnimationListener ;
    Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casting the activity throws ClassCastException if the host does not implement
        // TextAnimationListener.
        textAnimationListener = (TextAnimationListener) getActivity();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView=inflater.inflate(R.layout.subfragment_text_stroke_layout,container,false);
        unbinder = ButterKnife.bind(this,rootView);

        // The stored stroke value must be an integer string, or parseInt on the next line throws
        // NumberFormatException.
        tvTextStrokeOutput.setText(textAnimationListener.getTextStrokeCurrentValue());
        sbTextStroke.setProgress(Integer.parseInt(textAnimationListener.getTextStrokeCurrentValue()));

        fadeInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fadein);
        // The listener is attached after setProgress, so restoring the stored value does not send
        // it back to the activity or trigger a shadow refresh.
        setTextStroke();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view references so the destroyed view hierarchy is not kept alive by
        // this fragment.
        unbinder.unbind();
    }

    private void setTextStroke() {
        sbTextStroke.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setStrokeToText(progress);
                // The label shows the value read back from the activity after the change, not the
                // raw progress.
                tvTextStrokeOutput.setText(textAnimationListener.getTextStrokeCurrentValue());
                textAnimationListener.showShadow_onResumeActivity();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @OnClick({R.id.iv_text_stroke_color})
    public void onClickStrokeMenuItem(View view) {
        switch (view.getId()) {


            // Shows the colour panel and passes both gradient views to ViewHandler together with
            // the listener that will receive the chosen colour.
            case R.id.iv_text_stroke_color:
                strokeColorLayout.setVisibility(View.VISIBLE);
                ViewHandler.getViewHandler().setTextColor(mTop, mBottom, 2, textAnimationListener);
                break;

            default:
                Log.e("default","default");
        }
    }


    //When change progress
    private void setStrokeToText(int currentStrokeValue) {
        // Zeros are the defaults for progress outside 0..100: progress 150 sends stroke size 0
        // with raw value 150, colour 0 and shadow colour 0.
        int strokeSize = 0;
        int textColor = 0;
        boolean isTextTransparent = false;
        int shadowColor = 0;
        // Inside the range, progress 40 sends stroke size 40 with raw value 40, and resends the
        // activity's current text colour and shadow colour unchanged.
        if (currentStrokeValue >= 0 && currentStrokeValue <= 100) {
            strokeSize = currentStrokeValue;
            if (currentStrokeValue > 0 && currentStrokeValue < 1)
                strokeSize = 1;

            textColor = textAnimationListener.getCurrentTextColor();
            isTextTransparent = false;
            shadowColor = textAnimationListener.getTextShadowColor();

        }

        // All three callbacks run on every change, so the text colour and shadow colour are
        // re-applied along with the new stroke size.
        textAnimationListener.onStrokeSizeChange(strokeSize, currentStrokeValue);
        textAnimationListener.onTextColorChange(textColor, isTextTransparent);
        textAnimationListener.onShadowColorChange(shadowColor);
    }
}
