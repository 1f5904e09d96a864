/*
 * Serves four phone-number lists on one screen, chosen by the subMenuPosition argument: alarm call
 * numbers, alarm SMS numbers, senior help numbers and network numbers. The argument sets the
 * picker's highest slot and the toolbar title. The Set, Query and Delete buttons each use it again
 * to choose the command and the slot number. Each command is the stored PIN, a HostCommands
 * constant, a slot number, the typed phone number (for Set only) and a closing "#", and it is
 * handed to MainActivity.sendSMS for the profile phone.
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

public class Fragment_phone_alarm_tele_nos extends Fragment {

    public String profilePIN, profilePhone;
    public String message_string;
    /**
     * Index of the list row that opened this screen. Values 0 to 3 are handled below.
     */
    int subMenuPosition;
    Context mycontext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_phone_alarm_tele_nos, container, false);
        // Arguments must be set before this fragment is shown; the phone number list puts the
        // clicked row's position under this key. If the key is missing, getInt returns 0.
        subMenuPosition = getArguments().getInt("subMenuPosition");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mycontext=getActivity().getApplicationContext();

        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        TextView title = (TextView) toolbar.findViewById(R.id.textViewTitle);

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("com.fenrira.waltech_2.Prefs", Context.MODE_PRIVATE);
        profilePhone = sharedPreferences.getString("profilePhone", "");
        profilePIN = sharedPreferences.getString("profilePIN", "");

        final NumberPicker np1 = (NumberPicker) view.findViewById(R.id.numberPicker1);
        final EditText editTextPhNo = (EditText) view.findViewById(R.id.editTextPhNo1);
        Button button_set = (Button) view.findViewById(R.id.btnSet1);
        Button button_delete = (Button) view.findViewById(R.id.btnDelete1);
        Button button_query = (Button) view.findViewById(R.id.btnQuery1);

        // Slots start at 1, and the wheel wraps from the highest slot back to 1. The highest slot
        // depends on the list.
        np1.setWrapSelectorWheel(true);
        np1.setMinValue(1);

        // Modes 0 and 1 offer six slots, mode 2 offers three and mode 3 offers two. Any other
        // value leaves the maximum and the title unchanged.
        switch (subMenuPosition) {
            case 0:
                np1.setMaxValue(6);
                title.setText("Alarm Call Numbers");
                break;
            case 1:
                np1.setMaxValue(6);
                title.setText("Alarm SMS Numbers");
                break;
            case 2:
                np1.setMaxValue(3);
                title.setText("Senior Help Numbers");
                break;
            case 3:
                np1.setMaxValue(2);
                title.setText("Network Phone Numbers");
                break;
        }

        button_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only emptiness is checked here; the number is appended exactly as typed.
                if (editTextPhNo.getText().toString().equals("")) {
                    editTextPhNo.setError(getResources().getString(R.string.blank_field_error));
                } else {
                    switch (subMenuPosition) {
                        case 0:
                            // For example, slot 3 with typed digits 98765 gives PIN +
                            // ALARM_NO_SET_DEL + "398765#". The slot digit runs straight into the
                            // number.
                            message_string = profilePIN + HostCommands.ALARM_NO_SET_DEL + np1.getValue() + editTextPhNo.getText() + "#";
                            break;
                        case 1:
                            message_string = profilePIN + HostCommands.SMS_NO_SET_DEL + np1.getValue() + editTextPhNo.getText() + "#";
                            break;
                        case 2:
                            // Senior help numbers share the alarm-call command but sit after its
                            // six slots. Picker values 1 to 3 become slots 7 to 9; for example,
                            // picker 2 gives 8.
                            message_string = profilePIN + HostCommands.ALARM_NO_SET_DEL + (np1.getValue() + 6) + editTextPhNo.getText() + "#";
                            break;
                        case 3:
                            // Network numbers also add 6, so picker value 1 or 2 becomes slot 7 or
                            // 8.
                            message_string = profilePIN + HostCommands.NW_TELE + (np1.getValue() + 6) + editTextPhNo.getText() + "#";
                            break;
                    }
                    MainActivity activity = (MainActivity) getActivity();
                    activity.sendSMS(profilePhone, message_string);
                }
            }
        });

        button_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Query sends no phone number and needs no input. It uses separate query constants
                // with the same slot numbering as Set, including the +6 shift for modes 2 and 3.
                switch (subMenuPosition) {
                    case 0:
                        message_string = profilePIN + HostCommands.ALARM_NO_QUERY + np1.getValue() + "#";
                        break;
                    case 1:
                        message_string = profilePIN + HostCommands.SMS_NO_QUERY + np1.getValue() + "#";
                        break;
                    case 2:
                        message_string = profilePIN + HostCommands.ALARM_NO_QUERY + (np1.getValue() + 6) + "#";
                        break;
                    case 3:
                        message_string = profilePIN + HostCommands.NW_TELE_QUERY + (np1.getValue() + 6) + "#";
                        break;
                }
                MainActivity activity = (MainActivity) getActivity();
                activity.sendSMS(profilePhone, message_string);
            }
        });

        button_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delete sends the same command and slot as Set but without a phone number, so its
                // command differs from Set only by the missing number.
                switch (subMenuPosition) {
                    case 0:
                        message_string = profilePIN + HostCommands.ALARM_NO_SET_DEL + np1.getValue() + "#";
                        break;
                    case 1:
                        message_string = profilePIN + HostCommands.SMS_NO_SET_DEL + np1.getValue() + "#";
                        break;
                    case 2:
                        // Uses the same +6 shift as Set, so deleting senior help slot 1 addresses
                        // slot 7.
                        message_string = profilePIN + HostCommands.ALARM_NO_SET_DEL + (np1.getValue() + 6) + "#";
                        break;
                    case 3:
                        message_string = profilePIN + HostCommands.NW_TELE + (np1.getValue() + 6) + "#";
                        break;
                }
                MainActivity activity = (MainActivity) getActivity();
                activity.sendSMS(profilePhone, message_string);
            }
        });
    }
}
