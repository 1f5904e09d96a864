/*
 * Lists the phone-number settings and opens the screen for the tapped row in the main content
 * frame. Rows 0 to 3 all open Fragment_phone_alarm_tele_nos and differ only by the position passed
 * to it as subMenuPosition, which that screen uses to choose its list. Row 4 opens the CID code
 * screen.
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

public class Fragment_phone_no_settings extends ListFragment implements AdapterView.OnItemClickListener {

    /**
     * Holds the screen chosen by the most recent click. It is a field, so it keeps its value
     * between clicks.
     */
    Fragment fragment = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_phone_no_settings, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        TextView title = (TextView) toolbar.findViewById(R.id.textViewTitle);
        title.setText("Phone Number Settings");

        // Listens on the ListFragment's own list view, with this fragment as the click handler.
        getListView().setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        switch (position) {
            case 0:
                fragment = new Fragment_phone_alarm_tele_nos();
                break;
            case 1:
                fragment = new Fragment_phone_alarm_tele_nos();
                break;
            case 2:
                fragment = new Fragment_phone_alarm_tele_nos();
                break;
            case 3:
                fragment = new Fragment_phone_alarm_tele_nos();
                break;
            case 4:
                fragment = new Fragment_phone_CID_code();
                break;
        }

        if (fragment != null) {
            Bundle bundle = new Bundle();
            // The position is passed for every row, including row 4, where the CID screen does not
            // read it.
            bundle.putInt("subMenuPosition", position);
            fragment.setArguments(bundle);

            FragmentTransaction ft = getFragmentManager().beginTransaction();
            // The four animations cover the entering and leaving screens on the forward change,
            // and again in reverse when the back stack pops.
            ft.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
            // Using replace together with addToBackStack means Back brings this list back instead
            // of leaving the activity.
            ft.replace(R.id.content_frame, fragment).addToBackStack(null);
            ft.commit();

        }
    }
}
