/*
 * Shows a fixed list of zone options and, when one of the first three rows is tapped, swaps in the
 * matching zone screen. It runs in three steps: onCreateView inflates the layout, onViewCreated
 * sets the shared toolbar title and routes list clicks to this class, and onItemClick builds the
 * chosen fragment and commits a replace transaction. The choice is kept in the fragment field
 * between the switch and the transaction.
 */
package com.fenrira.waltech_2.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenrira.waltech_2.R;

public class Fragment_zone_settings extends ListFragment implements AdapterView.OnItemClickListener {

    Fragment fragment = null;

    public Fragment_zone_settings() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_zone_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // The toolbar belongs to the host activity, not this fragment, so the activity layout must
        // contain R.id.toolbar with a textViewTitle child.
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        TextView tv = (TextView) toolbar.findViewById(R.id.textViewTitle);
        tv.setText("Zone Settings");

        // No adapter is set here, so the rows come from the inflated layout.
        getListView().setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 opens on/off, 1 opens the SMS description and 2 opens the signature screen;
        // any other position creates nothing.
        switch (position) {
            case 0:
                fragment = new Fragment_zone_cat_ON_OFF();
                break;
            case 1:
                fragment = new Fragment_zone_desc_for_SMS();
                break;
            case 2:
                fragment = new Fragment_zone_signature();
                break;
            default:
                break;
        }

        if (fragment != null) {
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // The first pair animates the forward replace; the second pair plays when Back pops
            // this transaction.
            fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);

            // addToBackStack(null) lets Back restore this list instead of leaving the activity.
            fragmentTransaction.replace(R.id.content_frame, fragment).addToBackStack(null);
            fragmentTransaction.commit();
        }
    }
}
