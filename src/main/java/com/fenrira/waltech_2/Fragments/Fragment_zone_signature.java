/*
 * Builds and sends a zone-signature SMS from a two-digit zone number and a signature type picked
 * on two NumberPickers. When the view is created, it reads the target phone and PIN from shared
 * preferences once. On a button tap, it maps the selected type to a three-digit code and joins
 * PIN, command, zone and code into one message. The message is handed to the host MainActivity to
 * send.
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
import android.widget.TextView;

import com.fenrira.waltech_2.Activities.MainActivity;
import com.fenrira.waltech_2.R;
import com.fenrira.waltech_2.Utils.HostCommands;

public class Fragment_zone_signature extends Fragment {

    Context mycontext;
    /**
     * The picker index doubles as an index into the switch in onClick, so reordering this array
     * changes which code is sent for each label.
     */
    final String[] zoneSign = {"Perimeter", "Fire", "Robbery", "Mute", "Burglar", "Medical", "Gas Leakage"};
    public String profilePhone;
    public String profilePIN;
    public String message_string;

    public Fragment_zone_signature() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_zone_signature, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mycontext = getActivity().getApplicationContext();

        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        TextView tv = (TextView) toolbar.findViewById(R.id.textViewTitle);
        tv.setText("Zone Signature");

        // Missing keys come back as empty strings, so an unset PIN produces a message that starts
        // directly with the command.
        SharedPreferences prefs = getActivity().getSharedPreferences("com.fenrira.waltech_2.Prefs", Context.MODE_PRIVATE);
        profilePhone = prefs.getString("profilePhone", "");
        profilePIN = prefs.getString("profilePIN", "");

        final NumberPicker np1 = (NumberPicker) getView().findViewById(R.id.numberPickerZoneNo3);
        final NumberPicker np2 = (NumberPicker) getView().findViewById(R.id.numberPickerSignature);
        Button btn = (Button) getView().findViewById(R.id.btnSet6);

        np1.setWrapSelectorWheel(true);
        np2.setWrapSelectorWheel(true);

        // Zones 0 to 99 always fit the two digits produced by %02d below.
        np1.setMinValue(0);
        np1.setMaxValue(99);

        np2.setMinValue(0);
        // Displayed values need exactly max - min + 1 entries, so the range is tied to the array
        // length.
        np2.setMaxValue(zoneSign.length - 1);
        np2.setDisplayedValues(zoneSign);
        // Blocking descendant focus keeps the picker's inner text field from taking keyboard
        // input, so only the wheel changes the value.
        np2.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        np2.setOnValueChangedListener(myValChangedListener);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Signature code sent to the host for the selected zone type
                String signCodeToBeSend = "";

                switch (np2.getValue()) {
                    case 0:     signCodeToBeSend = "131";
                        break;
                    case 1:     signCodeToBeSend = "110";
                        break;
                    case 2:     signCodeToBeSend = "121";
                        break;
                    case 3:     signCodeToBeSend = "122";
                        break;
                    case 4:     signCodeToBeSend = "130";
                        break;
                    case 5:     signCodeToBeSend = "100";
                        break;
                    case 6:     signCodeToBeSend = "151";
                        break;
                }
                // For example, zone 7 with "Fire" selected gives profilePIN + "64" + "07" + "110"
                // + "#".
                message_string = profilePIN + HostCommands.ZONE_SIGN + String.format("%02d", np1.getValue()) + signCodeToBeSend + "#";
                ((MainActivity) getActivity()).sendSMS(profilePhone, message_string);
            }
        });

    }

    /**
     * The listener is registered but does nothing; the value is read only when the button is
     * tapped.
     */
    NumberPicker.OnValueChangeListener myValChangedListener = new NumberPicker.OnValueChangeListener() {

        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        }
    };
}
