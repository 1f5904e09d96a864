/*
 * Sets or queries the SMS description of a zone. A number picker gives the zone from 0 to 99 and a
 * text field gives the description. Each button builds a command string that starts with the
 * stored PIN and passes it, with the stored profile phone, to MainActivity.sendSMS. The phone and
 * PIN are read from shared preferences once, when the view is created.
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
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.fenrira.waltech_2.Activities.MainActivity;
import com.fenrira.waltech_2.R;
import com.fenrira.waltech_2.Utils.HostCommands;

public class Fragment_zone_desc_for_SMS extends Fragment {
    public String profilePhone, profilePIN, message_string;
    Context mycontext;
    NumberPicker.OnValueChangeListener myValChangedListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_zone_desc_for_sms, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mycontext = getActivity().getApplicationContext();
        Toolbar toolbar1 = (Toolbar) getActivity().findViewById(R.id.toolbar);
        TextView textViewTitle = (TextView) toolbar1.findViewById(R.id.textViewTitle);
        textViewTitle.setText("Zone Description for SMS");

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("com.fenrira.waltech_2.Prefs", Context.MODE_PRIVATE);
        profilePhone = sharedPreferences.getString("profilePhone", "");
        // Absent keys give empty strings, so the message then starts with the command code.
        profilePIN = sharedPreferences.getString("profilePIN", "");

        final NumberPicker np = (NumberPicker) view.findViewById(R.id.numberPickerZoneNo2);
        final Button btnSet = (Button) view.findViewById(R.id.btnSet7);
        final Button btnQuery = (Button) view.findViewById(R.id.btnQuery4);
        final EditText editTextDescription = (EditText) view.findViewById(R.id.EditTextSignature);

        // The picker wraps, so scrolling past 99 returns to 0.
        np.setWrapSelectorWheel(true);
        np.setMinValue(0);
        np.setMaxValue(99);

        btnSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The description goes between angle brackets exactly as typed, with no length
                // check. Zone 3 with "Kitchen" gives "03<Kitchen>#" after ZONE_SMS_SET, and an
                // empty field sends "03<>#".
                message_string = profilePIN + HostCommands.ZONE_SMS_SET + String.format("%02d", np.getValue()) + "<" + editTextDescription.getText() + ">#";
                ((MainActivity) getActivity()).sendSMS(profilePhone, message_string);
            }
        });

        btnQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Query uses its own code, ZONE_SMS_QUERY, and sends only the padded zone number.
                message_string = profilePIN + HostCommands.ZONE_SMS_QUERY + String.format("%02d", np.getValue()) + "#";
                ((MainActivity) getActivity()).sendSMS(profilePhone, message_string);
            }
        });
    }
}
