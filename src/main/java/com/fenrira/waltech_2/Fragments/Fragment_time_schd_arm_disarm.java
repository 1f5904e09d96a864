/*
 * Builds scheduled arm/disarm SMS commands for a numbered group and passes each one, with the
 * stored profile phone, to MainActivity.sendSMS. onViewCreated reads the phone and PIN from shared
 * preferences, takes the starting arm and disarm times from the layout's text, and wires every
 * control. The time pickers and the seven day toggles only update fields on the fragment. The Set,
 * Query and Delete buttons read those fields when clicked, so a message always uses the last
 * choices made. Every message is the PIN, the SCH_ARM_DISARM code, a two-digit group number and,
 * for Set, the times and days, ending in '#'.
 */
package com.fenrira.waltech_2.Fragments;

import android.app.TimePickerDialog;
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
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.fenrira.waltech_2.Activities.MainActivity;
import com.fenrira.waltech_2.R;
import com.fenrira.waltech_2.Utils.HostCommands;

import java.util.Calendar;

public class Fragment_time_schd_arm_disarm extends Fragment {
    /**
     * armTime and disarmTime hold four digits with no colon, such as "0830". selectedDays is
     * rebuilt from the btnNState fields on each Set click.
     */
    public String profilePhone, profilePIN, message_string, armTime, disarmTime, selectedDays;
    /**
     * Each btnNState is either empty, meaning the day is off, or the day's own digit, so joining
     * them in order gives the selected day digits.
     */
    public String btn1State, btn2State, btn3State, btn4State, btn5State, btn6State, btn7State;
    Context mycontext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_time_schd_arm_disarm, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mycontext = getActivity().getApplicationContext();
        Toolbar toolbar1 = (Toolbar) getActivity().findViewById(R.id.toolbar);
        TextView textViewTitle = (TextView) toolbar1.findViewById(R.id.textViewTitle);
        textViewTitle.setText("Scheduled Arm/Disarm");
        // Missing keys fall back to empty strings; the message then starts straight with the
        // command code, and the phone passed to sendSMS is empty.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("com.fenrira.waltech_2.Prefs", Context.MODE_PRIVATE);
        profilePhone = sharedPreferences.getString("profilePhone", "");
        profilePIN = sharedPreferences.getString("profilePIN", "");

        final TextView textViewArmTime = (TextView) view.findViewById(R.id.textViewArmTime);
        final TextView textViewDisarmTime = (TextView) view.findViewById(R.id.textViewDisarmTime);
        final ImageButton dayBtn1 = (ImageButton) view.findViewById(R.id.dayBtn1);
        final ImageButton dayBtn2 = (ImageButton) view.findViewById(R.id.dayBtn2);
        final ImageButton dayBtn3 = (ImageButton) view.findViewById(R.id.dayBtn3);
        final ImageButton dayBtn4 = (ImageButton) view.findViewById(R.id.dayBtn4);
        final ImageButton dayBtn5 = (ImageButton) view.findViewById(R.id.dayBtn5);
        final ImageButton dayBtn6 = (ImageButton) view.findViewById(R.id.dayBtn6);
        final ImageButton dayBtn7 = (ImageButton) view.findViewById(R.id.dayBtn7);
        final Button btnSet = (Button) view.findViewById(R.id.btnSet12);
        final Button btnDelete = (Button) view.findViewById(R.id.btnDelete2);
        final Button btnQuery = (Button) view.findViewById(R.id.btnQuery5);
        final Spinner groupNo = (Spinner) view.findViewById(R.id.spinner2);
        
        // Drops the character at index 2 of the layout's starting text, so a default of "08:30"
        // becomes "0830". The text must be at least three characters long or substring throws.
        armTime = textViewArmTime.getText().toString().substring(0,2) + textViewArmTime.getText().toString().substring(3);
        disarmTime = textViewDisarmTime.getText().toString().substring(0,2) + textViewDisarmTime.getText().toString().substring(3);
        // All days start off. The toggle handlers call equals() on these fields, so they must
        // never be null.
        btn1State = btn2State = btn3State = btn4State = btn5State = btn6State = btn7State = "";
        selectedDays = "";
        textViewArmTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens at the current clock time, not at the time already shown.
                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                TimePickerDialog mTimePicker;
                mTimePicker = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        // The label and armTime are updated together: the label keeps the colon
                        // for display while the field stores bare digits, so 7:05 gives "07:05"
                        // and "0705".
                        textViewArmTime.setText(String.format("%02d", selectedHour) + ":" + String.format("%02d", selectedMinute));
                        armTime = String.format("%02d", selectedHour) + String.format("%02d", selectedMinute);
                    }
                }, hour, minute, true);//Yes 24 hour time
                mTimePicker.setTitle("Select Time");
                mTimePicker.show();
            }
        });

        textViewDisarmTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                TimePickerDialog mTimePicker;
                mTimePicker = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        textViewDisarmTime.setText( String.format("%02d", selectedHour) + ":" + String.format("%02d", selectedMinute));
                        // Uses the same encoding as the arm time; this dialog is given no title.
                        disarmTime = String.format("%02d", selectedHour) + String.format("%02d", selectedMinute);
                    }
                }, hour, minute, true);//Yes 24 hour time
                mTimePicker.show();
            }
        });

        dayBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each day toggle flips between two drawables and between empty and its digit.
                // Here "aa" is shown when the day is cleared and "a" when it is set, and days 2 to
                // 7 follow the same pattern with their own letters.
                if (btn1State.equals("1")){
                    dayBtn1.setImageResource(R.drawable.aa);
                    btn1State = "";
                } else {
                    dayBtn1.setImageResource(R.drawable.a);
                    btn1State = "1";
                }
            }
        });

        dayBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (btn2State.equals("2")){
                    dayBtn2.setImageResource(R.drawable.bb);
                    btn2State = "";
                } else {
                    dayBtn2.setImageResource(R.drawable.b);
                    btn2State = "2";
                }
            }
        });

        dayBtn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (btn3State.equals("3")){
                    dayBtn3.setImageResource(R.drawable.cc);
                    btn3State = "";
                } else {
                    dayBtn3.setImageResource(R.drawable.c);
                    btn3State = "3";
                }
            }
        });

        dayBtn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (btn4State.equals("4")){
                    dayBtn4.setImageResource(R.drawable.dd);
                    btn4State = "";
                } else {
                    dayBtn4.setImageResource(R.drawable.d);
                    btn4State = "4";
                }
            }
        });

        dayBtn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (btn5State.equals("5")){
                    dayBtn5.setImageResource(R.drawable.ee);
                    btn5State = "";
                } else {
                    dayBtn5.setImageResource(R.drawable.e);
                    btn5State = "5";
                }
            }
        });

        dayBtn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (btn6State.equals("6")){
                    dayBtn6.setImageResource(R.drawable.ff);
                    btn6State = "";
                } else {
                    dayBtn6.setImageResource(R.drawable.f);
                    btn6State = "6";
                }
            }
        });

        dayBtn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (btn7State.equals("7")){
                    dayBtn7.setImageResource(R.drawable.gg);
                    btn7State = "";
                } else {
                    dayBtn7.setImageResource(R.drawable.g);
                    btn7State = "7";
                }
            }
        });

        btnSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Joining in fixed order means the days always come out ascending, whatever order
                // they were tapped: picking day 5 and then day 2 gives "25".
                selectedDays = btn1State + btn2State + btn3State + btn4State + btn5State + btn6State + btn7State;
                // An empty string means no day is on, so nothing is sent and a toast asks for a
                // day instead.
                if (selectedDays.length() < 1){
                    Toast.makeText(getActivity().getApplicationContext(), "Selected at least one day!", Toast.LENGTH_SHORT).show();
                } else {
                    // The group is the spinner position plus one, padded to two digits, so the
                    // first entry gives "01". With group "01", arm "0830", disarm "1700" and days
                    // 1 and 5, the text after the command code is "010830170015#".
                    message_string = profilePIN + HostCommands.SCH_ARM_DISARM + String.format("%02d",groupNo.getSelectedItemPosition()+1) + armTime + disarmTime + selectedDays + "#";
                    ((MainActivity) getActivity()).sendSMS(profilePhone, message_string);
                }
            }
        });

        btnQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Query sends only the group number, with no times or days.
                message_string = profilePIN + HostCommands.SCH_ARM_DISARM + String.format("%02d",groupNo.getSelectedItemPosition()+1)+ "#";
                ((MainActivity) getActivity()).sendSMS(profilePhone, message_string);
            }
        });

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete puts SCH_ARM_DISARM_DEL right after the padded group number, then '#'.
                message_string = profilePIN + HostCommands.SCH_ARM_DISARM + String.format("%02d",groupNo.getSelectedItemPosition()+1)+ HostCommands.SCH_ARM_DISARM_DEL + "#";
                ((MainActivity) getActivity()).sendSMS(profilePhone, message_string);
            }
        });
    }
}
