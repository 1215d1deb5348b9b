/*
 * Shows a text color picker made of two GradientView widgets and hands them, together with the
 * host activity as TextAnimationListener, to ViewHandler.setTextColor, which wires up the picking.
 * The host is captured in onAttach, the views are bound and wired in onCreateView, and
 * onDestroyView releases the bindings.
 */
package com.selvoro.videointromaker.AppVideos.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selvoro.videointromaker.Callbacks.TextAnimationListener;
import com.selvoro.videointromaker.R;
import com.selvoro.videointromaker.Utils.GradientView;
import com.selvoro.videointromaker.Utils.ViewHandler;

public class MenuTextColorSubFragment extends Fragment {

    TextAnimationListener textAnimationListener;
    Unbinder unbinder;

    @BindView(R.id.top)
    GradientView mTop;

    @BindView(R.id.bottom)
    GradientView mBottom;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // The host activity must implement TextAnimationListener, or this cast throws
        // ClassCastException when the fragment attaches.
        textAnimationListener = (TextAnimationListener) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.subfragment_text_color_layout, container, false);
        unbinder = ButterKnife.bind(this, v);

        // Mode 1 is passed here, while the shadow sub-fragment passes 3 for its own pair of
        // gradient views.
        ViewHandler.getViewHandler().setTextColor(mTop,mBottom,1,textAnimationListener);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
