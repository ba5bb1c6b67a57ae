/*
 * Puts the guide_add_kind_info picture into the shared activity_guide_page layout and keeps no
 * state of its own.
 */
package com.smart.reading.app.ui.fragment.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.smart.reading.app.R;

/**
 * One page of GuideActivateFragmentAdapter: the add-child guide page: filling in the pupil's profile.
 */
public class AddKindInfoGuideFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here; the fragment manager places it in container.
        View view = inflater.inflate(R.layout.activity_guide_page, container, false);
        ((ImageView) view.findViewById(R.id.guide_page_imageView)).setImageResource(R.drawable.guide_add_kind_info);
        return view;
    }
}
