/*
 * Sends alarm-host commands by SMS. Once the view is created, it sets the toolbar title and reads
 * the chosen profile's phone and PIN from the shared preferences file written when a profile is
 * picked. It then wires six buttons, each of which builds PIN + command + "#" and passes it with
 * the phone number to the host MainActivity's sendSMS.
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
import android.widget.ImageButton;
import android.widget.TextView;

import com.fenrira.waltech_2.Activities.MainActivity;
import com.fenrira.waltech_2.R;
import com.fenrira.waltech_2.Utils.HostCommands;

public class Fragment_home extends Fragment {

    Context mycontext;
    /**
     * Phone and PIN are read once in onViewCreated, so a profile change takes effect only when the
     * view is created again. message_string holds the last text built.
     */
    public String profilePhone, profilePIN,message_string;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mycontext = getActivity().getApplicationContext();
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        TextView tb_title = (TextView) toolbar.findViewById(R.id.textViewTitle);
        tb_title.setText("Home");

        SharedPreferences wmPrefs = getActivity().getSharedPreferences("com.fenrira.waltech_2.Prefs", Context.MODE_PRIVATE);
        // Missing keys give "", so with no profile chosen the phone is empty and each message
        // starts directly with the command.
        profilePhone = wmPrefs.getString("profilePhone", "");
        profilePIN = wmPrefs.getString("profilePIN", "");

        ImageButton arm_button = (ImageButton) view.findViewById(R.id.btnArm);
        ImageButton disarm_button = (ImageButton) view.findViewById(R.id.btnDisarm);
        ImageButton home_button = (ImageButton) view.findViewById(R.id.btnHome);
        ImageButton param_button = (ImageButton) view.findViewById(R.id.btnParam);
        ImageButton smokeSensorOn_button = (ImageButton) view.findViewById(R.id.btnSSOn);
        ImageButton smokeSensorOff_button = (ImageButton) view.findViewById(R.id.btnSSOff);

        arm_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is the PIN, then the command, then "#": with PIN "1234" and a command
                // string C it is "1234C#". The cast requires the host activity to be MainActivity.
                message_string = profilePIN + HostCommands.ARM + "#";
                ((MainActivity) getActivity()).sendSMS(profilePhone, message_string);
            }
        });
        disarm_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                message_string = profilePIN + HostCommands.DISARM + "#";
                ((MainActivity) getActivity()).sendSMS(profilePhone, message_string);
            }
        });
        home_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                message_string = profilePIN + HostCommands.HOMEARM + "#";
                ((MainActivity) getActivity()).sendSMS(profilePhone, message_string);
            }
        });
        param_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                message_string = profilePIN + HostCommands.HOSTPARAM + "#";
                ((MainActivity) getActivity()).sendSMS(profilePhone, message_string);
            }
        });
        // The two smoke-sensor buttons use SSON and SSOFF in the same PIN + command + "#" format.
        smokeSensorOn_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                message_string = profilePIN + HostCommands.SSON + "#";
                ((MainActivity) getActivity()).sendSMS(profilePhone, message_string);
            }
        });
        smokeSensorOff_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                message_string = profilePIN + HostCommands.SSOFF + "#";
                ((MainActivity) getActivity()).sendSMS(profilePhone, message_string);
            }
        });
    }
}
