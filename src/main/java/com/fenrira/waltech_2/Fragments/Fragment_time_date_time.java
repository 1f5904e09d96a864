/*
 * Sets or queries the device clock by SMS. It shows the current date and time, lets the user
 * change each through picker dialogs, and on Set builds a message from the stored PIN, the
 * HostCommands.HOST_TIME code, the date as yyyyMMdd, the time as HHmm, and "00#". Query sends only
 * the PIN, the same code and "#". Both messages go to the stored profile phone through
 * MainActivity.sendSMS. The two text views hold the only state between the pickers and Set;
 * formatDate writes the date in the display format that getDateForSMS later parses.
 */
package com.fenrira.waltech_2.Fragments;

import android.app.DatePickerDialog;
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
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.fenrira.waltech_2.Activities.MainActivity;
import com.fenrira.waltech_2.R;
import com.fenrira.waltech_2.Utils.HostCommands;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Fragment_time_date_time extends Fragment {

    Context mycontext;
    public String message_string;
    /**
     * Assigned by the time picker but overwritten from the time text view on each Set click, so
     * the text view is the value that is sent.
     */
    public String newTime;
    public String newDate;
    public String profilePhone;
    public String profilePIN;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_time_date_time ,container , false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Application context stored when the view is created.
        mycontext = getActivity().getApplicationContext();

        //Set Toolbar title
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.textViewTitle);
        toolbarTitle.setText("Date & Time Setting");


        //Get Selected Profile Info from Shared preference
        SharedPreferences activeProfileData = getActivity().getSharedPreferences("com.fenrira.waltech_2.Prefs", Context.MODE_PRIVATE);
        // Phone and PIN of the active profile, empty when not stored, read once when the view is
        // created.
        profilePhone= activeProfileData.getString("profilePhone", "");
        profilePIN = activeProfileData.getString("profilePIN", "");

        //Find the views
        final TextView textInputDate = (TextView) view.findViewById(R.id.textInputDate);
        final TextView textInputTime = (TextView) view.findViewById(R.id.textInputTime);
        Button setButton = (Button) view.findViewById(R.id.btnSet13);
        Button queryButton = (Button) view.findViewById(R.id.btnQuery6);

        //Set Current Time and date on view load
        long date = System.currentTimeMillis();
        // Formats now as "dd/MMM/yyyy HH:mm" in English so the month is a three-letter English
        // abbreviation and the string has fixed widths.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MMM/yyyy HH:mm", Locale.ENGLISH);
        String currentTime = sdf.format(date);
        // The date part is 2+1+3+1+4 = 11 characters (indices 0 to 10), index 11 is the space, and
        // the time "HH:mm" starts at index 12.
        textInputDate.setText(currentTime.substring(0, 11));
        textInputTime.setText(currentTime.substring(12));


        textInputTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                // Opens at the current time in 24-hour mode.
                TimePickerDialog mTimePicker = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minuteOfHour) {
                        // Zero-padded so the field always reads "HH:mm", which the Set handler
                        // slices by position; hour 9 and minute 5 become "09:05".
                        textInputTime.setText(String.format("%02d", hourOfDay) + ":" + String.format("%02d", minuteOfHour));

                        newTime = String.format("%02d", hourOfDay) + String.format("%02d", minuteOfHour);
                    }
                }, hour, minute, true);//Yes 24 hour time
                mTimePicker.setTitle("Select Time");
                mTimePicker.show();

            }
        });

        textInputDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar mcurrentDate = Calendar.getInstance();
                int year = mcurrentDate.get(Calendar.YEAR);
                int month = mcurrentDate.get(Calendar.MONTH);
                int day = mcurrentDate.get(Calendar.DAY_OF_MONTH);
                // The picker starts on today; its 0-based month is passed straight to formatDate,
                // which hands it to Calendar.set, which also counts months from 0.
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
                        textInputDate.setText(formatDate(selectedYear, selectedMonth, selectedDay));
                    }
                },year,month,day);
                datePickerDialog.setTitle("Select Date");
                datePickerDialog.show();

            }
        });


        setButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Drops the colon by position: "14:07" becomes "14" + "07" = "1407".
                newTime = textInputTime.getText().toString().substring(0,2)+textInputTime.getText().toString().substring(3);
                // Converts the display date back to eight digits yyyyMMdd for the message.
                newDate = getDateForSMS(textInputDate.getText().toString());

                // The fixed "00" follows the four time digits, so the message carries date, hour,
                // minute and a zero seconds field before the closing "#".
                message_string = profilePIN + HostCommands.HOST_TIME + newDate + newTime +"00#";


                MainActivity activity = (MainActivity) getActivity();
                activity.sendSMS(profilePhone,message_string);

            }
        });

        queryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Query carries only the PIN and the time command with no date or time.
                message_string = profilePIN + HostCommands.HOST_TIME + "#";

                MainActivity activity = (MainActivity) getActivity();
                activity.sendSMS(profilePhone,message_string);
            }
        });



    }

    /**
     * Clearing to epoch millis first zeroes the time-of-day and millisecond fields so only the
     * chosen year, month and day shape the date, then formats it in the same "dd/MMM/yyyy" English
     * pattern the Set handler expects.
     */
    private static String formatDate(int year, int month, int day){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(0);
        calendar.set(year, month, day);
        Date chosenDate = calendar.getTime();
        DateFormat df_medium_us = new SimpleDateFormat("dd/MMM/yyyy", Locale.ENGLISH);
        return df_medium_us.format(chosenDate);
    }

    /**
     * Parses the "dd/MMM/yyyy" display text with an English locale, matching how it was written,
     * and reformats it as yyyyMMdd.
     */
    private static String getDateForSMS(String displayDate){

        DateFormat df_medium_us = new SimpleDateFormat("dd/MMM/yyyy", Locale.ENGLISH);
        Date parsed;
        String outputDate;
        try{
            parsed = df_medium_us.parse(displayDate);
            DateFormat formatter = new SimpleDateFormat("yyyyMMdd");
            outputDate = formatter.format(parsed);
        }catch (Exception e){
            e.printStackTrace();
            // On any parse failure the stack trace is printed and the fixed string "01" is
            // returned in place of the eight-digit date.
            outputDate = "01";
        }
        return outputDate;
    }
}
