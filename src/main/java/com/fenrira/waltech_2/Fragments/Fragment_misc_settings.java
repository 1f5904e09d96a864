/*
 * Builds a settings screen with four buttons, and each one turns a widget value into a text
 * command that it hands to MainActivity.sendSMS, addressed to the phone number stored in the
 * shared preferences. Every command has the same shape: the stored PIN, a HostCommands constant, a
 * value, then a closing "#". The PIN and phone are read once when the view is created. The last
 * built command is kept in message_string, which the password dialog's OK handler reads later.
 */
package com.fenrira.waltech_2.Fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrira.waltech_2.Activities.MainActivity;
import com.fenrira.waltech_2.R;
import com.fenrira.waltech_2.Utils.HostCommands;

public class Fragment_misc_settings extends Fragment {

    /**
     * Loaded from preferences in onViewCreated. If no profile was saved, both are empty strings
     * and are still used as the prefix and the recipient of every command.
     */
    public String profilePIN, profilePhone;
    /**
     * Holds the most recently built command. The password button stores it here before showing its
     * dialog, so the dialog's OK handler can send it later.
     */
    public String message_string;
    Context mycontext;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_misc_settings, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mycontext = getActivity().getApplicationContext();

        // The title view belongs to the activity's toolbar, not to this fragment's layout, so it
        // is looked up through getActivity(). Each settings fragment overwrites this same title
        // when its own view is created.
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        TextView title = (TextView) toolbar.findViewById(R.id.textViewTitle);
        title.setText("Miscellaneous Settings");

        // Uses the same preferences file and keys as the other settings fragments, so all of them
        // send with the same PIN and to the same phone.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("com.fenrira.waltech_2.Prefs", Context.MODE_PRIVATE);
        profilePhone = sharedPreferences.getString("profilePhone", "");
        profilePIN = sharedPreferences.getString("profilePIN", "");

        final Switch switchPSMode = (Switch) view.findViewById(R.id.switchPSMode);
        final SeekBar seekBarSysVol = (SeekBar) view.findViewById(R.id.seekBar1);
        final SeekBar seekBarSirenVol = (SeekBar) view.findViewById(R.id.seekBar2);

        final EditText newPW1 = (EditText) view.findViewById(R.id.edittextPassword1);
        final EditText newPW2 = (EditText) view.findViewById(R.id.edittextPassword2);

        // By now onCreateView has returned the layout, so getView() gives the same view that was
        // passed in here.
        Button btnSet8 = (Button) getView().findViewById(R.id.btnSet8);
        Button btnSet9 = (Button) getView().findViewById(R.id.btnSet9);
        Button btnSet10 = (Button) getView().findViewById(R.id.btnSet10);
        Button btnSet11 = (Button) getView().findViewById(R.id.btnSet11);

        final TextView textViewSysVol = (TextView) view.findViewById(R.id.textViewSeekBar1);
        final TextView textViewSirenVol = (TextView) view.findViewById(R.id.textViewSeekBar2);

        seekBarSysVol.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Shows the slider position as a number beside it on every change, whether the
                // change comes from the user or from code. The slider's range comes from the
                // layout.
                textViewSysVol.setText(String.valueOf(progress));
            }

        });

        seekBarSirenVol.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                textViewSirenVol.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        btnSet8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checked maps to 1 and unchecked to 0, so this command always ends in either 1#
                // or 0#.
                int power_switch;

                if (switchPSMode.isChecked()) {
                    power_switch = 1;
                } else {
                    power_switch = 0;
                }

                // For example, with the switch on, the command is the PIN, then POWER_SAVE, then
                // "1#".
                message_string = profilePIN + HostCommands.POWER_SAVE + power_switch + "#";

                MainActivity activity = (MainActivity) getActivity();
                activity.sendSMS(profilePhone, message_string);

            }
        });

        btnSet9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the slider position at the moment of the click as a decimal number. For
                // example, progress 5 gives PIN + SYS_VOL + "5#".
                message_string = profilePIN + HostCommands.SYS_VOL + seekBarSysVol.getProgress() + "#";

                MainActivity activity = (MainActivity) getActivity();
                activity.sendSMS(profilePhone, message_string);

            }
        });

        btnSet10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Built the same way as the system volume command, but with the second slider and
                // the SIREN_VOL constant.
                message_string = profilePIN + HostCommands.SIREN_VOL + seekBarSirenVol.getProgress() + "#";

                MainActivity activity = (MainActivity) getActivity();
                activity.sendSMS(profilePhone, message_string);

            }
        });

        btnSet11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String s = newPW1.getText().toString();
                // Only the length is checked here, so any four characters pass. An empty field
                // gets the shared blank-field error, any other length gets the four-digit message,
                // and a mismatch with the second field only shows a toast; in none of these cases
                // is anything sent.
                if (s.length() != 4) {
                    if (s.isEmpty()) {
                        newPW1.setError(getResources().getString(R.string.blank_field_error));
                    } else
                        newPW1.setError("Enter 4 digit no!");
                } else if (!s.equals(newPW2.getText().toString())) {
                    /*passwords don't match*/
                    Toast.makeText(getActivity(), "Passwords don't match!", Toast.LENGTH_SHORT).show();
                } else {
                    // At this point both fields hold the same four characters, so newPW1 alone
                    // supplies the new value.
                    message_string = profilePIN + HostCommands.CHANGE_PWD + newPW1.getText() + "#";

                    // The command is sent only after OK is pressed in this dialog, which cannot be
                    // cancelled. The dialog reminds the user to update the stored PIN in Profile
                    // Settings, because every command from these screens begins with the PIN read
                    // from preferences.
                    new AlertDialog.Builder(getActivity())
                            .setTitle("  Caution..!")
                            .setIcon(R.drawable.app_icon)
                            .setMessage("On successful operation, do not forget"
                                    + " to update the password in Profile Settings.")
                            .setCancelable(false)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {

                                    // getActivity() is called when OK is pressed and cast to
                                    // MainActivity, so this fragment only works inside that
                                    // activity.
                                    MainActivity activity = (MainActivity) getActivity();
                                    activity.sendSMS(profilePhone, message_string);
                                }
                            })
                            .create()
                            .show();

                }
            }
        });
    }
}
