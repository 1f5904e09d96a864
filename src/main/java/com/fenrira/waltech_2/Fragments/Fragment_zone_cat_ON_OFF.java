/*
 * Sends zone attribute commands by SMS. The user picks a zone number from 0 to 99, an attribute
 * type from a fixed list of names and an on/off switch. Set or Query then builds a message that
 * MainActivity.sendSMS sends to the stored profile phone. The phone and PIN come from shared
 * preferences when the view is created, and the pickers are read only when a button is clicked.
 */
package com.fenrira.waltech_2.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TextView;

import com.fenrira.waltech_2.Activities.MainActivity;
import com.fenrira.waltech_2.R;
import com.fenrira.waltech_2.Utils.HostCommands;

public class Fragment_zone_cat_ON_OFF extends Fragment {
    public String profilePhone, profilePIN, message_string;
    /**
     * Order matters: each name's index plus one is the attribute digit sent, so "Normal" is 1 and
     * "Help Senior" is 8.
     */
    final String[] zoneType = {"Normal","Stay","Intelligent","Emergency","Close","Doorbell","Welcome","Help Senior"};
    Context mycontext;
    NumberPicker.OnValueChangeListener myValChangedListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_zone_cat_on_off, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mycontext = getActivity().getApplicationContext();
        Toolbar toolbar1 = (Toolbar) getActivity().findViewById(R.id.toolbar);
        TextView textViewTitle = (TextView) toolbar1.findViewById(R.id.textViewTitle);
        textViewTitle.setText("Zone Attributes");

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("com.fenrira.waltech_2.Prefs", Context.MODE_PRIVATE);
        profilePhone = sharedPreferences.getString("profilePhone", "");
        // Missing keys give empty strings, and the command code then leads the message.
        profilePIN = sharedPreferences.getString("profilePIN", "");

        final NumberPicker np1 = (NumberPicker) getView().findViewById(R.id.numberPickerZoneNo);
        final NumberPicker np2 = (NumberPicker) getView().findViewById(R.id.numberPickerAttribute);
        final Button btnSet = (Button) getView().findViewById(R.id.btnSet5);
        final Button btnQuery = (Button) getView().findViewById(R.id.btnQuery3);
        final Switch btnSwitch = (Switch) getView().findViewById(R.id.switchZone);

        // With wrapping, scrolling past 99 returns to 0, and scrolling past the last type returns
        // to the first.
        np1.setWrapSelectorWheel(true);
        np2.setWrapSelectorWheel(true);

        np1.setMinValue(0);
        np1.setMaxValue(99);

        np2.setMinValue(0);
        // The range 0 to length minus one gives each name in zoneType exactly one slot, as
        // setDisplayedValues needs.
        np2.setMaxValue(zoneType.length -1);
        np2.setDisplayedValues(zoneType);
        // Keeps the picker's inner text field from taking focus, so the type is chosen by
        // scrolling and cannot be typed.
        np2.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        np2.setOnValueChangedListener(myValChangedListener);

        btnSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The zone is padded to two digits, then comes the one-based type and 1 or 0 for
                // the switch. Zone 7, "Stay" and the switch on give "0721#" after the command
                // code.
                message_string = profilePIN + HostCommands.ZONE_ATTRI + String.format("%02d", np1.getValue()) + (np2.getValue()+1) + (btnSwitch.isChecked() ? 1 : 0) + "#";
                ((MainActivity) getActivity()).sendSMS(profilePhone, message_string);
            }
        });

        btnQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Query sends only the padded zone number.
                message_string = profilePIN + HostCommands.ZONE_ATTRI + String.format("%02d", np1.getValue()) + "#";
                ((MainActivity) getActivity()).sendSMS(profilePhone, message_string);
            }
        });
    }
}
