/*
 * Shows the time settings menu as a list and, on a tap, replaces the main content frame with the
 * matching settings screen. The change is added to the back stack, so Back returns to this list.
 * onViewCreated sets the toolbar title and registers the fragment itself as the list's item click
 * listener.
 */
package com.fenrira.waltech_2.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenrira.waltech_2.R;

public class Fragment_time_settings extends ListFragment implements AdapterView.OnItemClickListener {

    /**
     * Held as a field, so it keeps the last screen chosen; it stays null until a tap on one of
     * positions 0 to 4.
     */
    Fragment fragment = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_time_settings, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        Toolbar toolbar1 = (Toolbar) getActivity().findViewById(R.id.toolbar);
        TextView textViewTitle = (TextView) toolbar1.findViewById(R.id.textViewTitle);
        textViewTitle.setText("Time Settings");
        this.getListView().setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions 1, 2 and 3 all open Fragment_time_delay_siren_set; they differ only in the
        // position stored in the arguments below.
        switch (position) {
            case 0:
                fragment = new Fragment_time_date_time();
                break;
            case 1:
                fragment = new Fragment_time_delay_siren_set();
                break;
            case 2:
                fragment = new Fragment_time_delay_siren_set();
                break;
            case 3:
                fragment = new Fragment_time_delay_siren_set();
                break;
            case 4:
                fragment = new Fragment_time_schd_arm_disarm();
                break;
        }

        if (fragment != null) {
            Bundle args = new Bundle();
            // The tapped position is stored in the arguments under "subMenuPosition", where the
            // opened fragment can read which entry was picked.
            args.putInt("subMenuPosition", position);
            fragment.setArguments(args);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            // The first pair animates the forward change, and the second pair runs when the back
            // stack pops.
            ft.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
            ft.replace(R.id.content_frame, fragment).addToBackStack(null);
            ft.commit();
        }
    }
}
