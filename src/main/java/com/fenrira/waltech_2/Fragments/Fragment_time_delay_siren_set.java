/*
 * Shows one number picker for one of three timing settings and sends the chosen value by SMS to
 * the active profile's phone. The "subMenuPosition" argument selects the setting: 1 is arm delay,
 * 2 is alarm delay, and any other value is siren period. It sets the toolbar title, labels and
 * picker range to match. On click the message is the stored PIN, the matching HostCommands code,
 * the value as two digits, and "#", passed to MainActivity.sendSMS.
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

public class Fragment_time_delay_siren_set extends Fragment {

    Context mycontext;
    /**
     * Read from the fragment arguments in onCreateView and used by both the view setup and the
     * click handler, so both pick the same branch.
     */
    int subMenuPosition;
    public String message_string;
    public String profilePhone;
    public String profilePIN;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_time_delay_siren_set ,container , false);

        // Arguments must be set with an int "subMenuPosition" before the fragment is shown; when
        // the key is absent getInt returns 0, which selects the siren-period branch.
        Bundle bundle = this.getArguments();
        subMenuPosition = bundle.getInt("subMenuPosition");

        return view;


    }



    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mycontext = getActivity().getApplicationContext();

        //Set Toolbar title
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.textViewTitle);


        //Get Selected Profile Info from Shared preference
        SharedPreferences activeProfileData = getActivity().getSharedPreferences("com.fenrira.waltech_2.Prefs", Context.MODE_PRIVATE);
        profilePhone= activeProfileData.getString("profilePhone", "");
        profilePIN = activeProfileData.getString("profilePIN", "");

        //adapt views
        final NumberPicker np = (NumberPicker) getView().findViewById(R.id.numberPicker2);
        Button button = (Button) getView().findViewById(R.id.btnSet4);
        TextView label1 = (TextView) getView().findViewById(R.id.textView6);
        TextView label2 = (TextView) getView().findViewById(R.id.textView7);

        // The range starts at 0; the maximum is 99 for both delays and 20 for the siren period, so
        // every value fits in two digits.
        np.setWrapSelectorWheel(true);
        np.setMinValue(0);

        // Case 1 keeps the layout's label text; only the other cases change label1, and only the
        // siren branch changes label2 to "min".
        switch (subMenuPosition){
            case 1:
                toolbarTitle.setText("Arm Delay");
                np.setMaxValue(99);
                break;

            case 2:
                toolbarTitle.setText("Alarm Delay");
                label1.setText("Enter alarm delay time");
                np.setMaxValue(99);
                break;

            default:
                toolbarTitle.setText("Siren Period");
                label1.setText("Enter siren period");
                label2.setText("min");
                np.setMaxValue(20);
        }


        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                switch (subMenuPosition){
                    case 1:
                        // %02d pads to two digits, so 5 becomes "05" and 42 stays "42".
                        message_string = profilePIN + HostCommands.ARM_DELAY + String.format("%02d", np.getValue()) + "#";
                        break;

                    case 2:
                        message_string = profilePIN + HostCommands.ALARM_DELAY + String.format("%02d", np.getValue()) + "#";
                        break;

                    default:
                        message_string = profilePIN + HostCommands.SIREN_PERIOD + String.format("%02d", np.getValue()) + "#";
                        break;
                }


                // The cast requires the host activity to be MainActivity.
                MainActivity activity = (MainActivity) getActivity();
                activity.sendSMS(profilePhone,message_string);



            }
        });



    }
}
