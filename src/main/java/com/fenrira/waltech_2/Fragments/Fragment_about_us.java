/*
 * Shows the about-us layout and, once its view exists, sets the host activity's toolbar title to
 * "About Us".
 */
package com.fenrira.waltech_2.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrira.waltech_2.R;

public class Fragment_about_us extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about_us,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The toolbar belongs to the host activity, not this fragment, so it is found through
        // getActivity. The host layout must contain R.id.toolbar with R.id.textViewTitle inside
        // it.
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        TextView tb_title = (TextView) toolbar.findViewById(R.id.textViewTitle);
        tb_title.setText("About Us");
    }
}
