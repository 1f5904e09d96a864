/*
 * Shows one text field for a four-character code. On Set it sends the code as a single command
 * through MainActivity.sendSMS to the profile phone stored in preferences, with the stored PIN in
 * front and "#" at the end.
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
import android.widget.TextView;

import com.fenrira.waltech_2.Activities.MainActivity;
import com.fenrira.waltech_2.R;
import com.fenrira.waltech_2.Utils.HostCommands;

public class Fragment_phone_CID_code extends Fragment {

    public String profilePIN, profilePhone;
    public String message_string, inputText;
    Context mycontext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_phone_cid_code, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mycontext=getActivity().getApplicationContext();

        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        TextView title = (TextView) toolbar.findViewById(R.id.textViewTitle);
        title.setText("CID Code");

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("com.fenrira.waltech_2.Prefs", Context.MODE_PRIVATE);
        // Read each time the view is created, so a profile changed elsewhere is picked up the next
        // time this screen opens.
        profilePhone = sharedPreferences.getString("profilePhone", "");
        profilePIN = sharedPreferences.getString("profilePIN", "");

        final EditText editTextCID = (EditText) view.findViewById(R.id.editTextCID);
        Button button_set = (Button) view.findViewById(R.id.btnSet2);

        button_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Kept in the inputText field. Empty input and any length other than four are
                // rejected with an error on the field, and nothing is sent.
                inputText = editTextCID.getText().toString();

                if (inputText.equals("")) {
                    editTextCID.setError(getResources().getString(R.string.blank_field_error));
                } else if (inputText.length() != 4) {
                    editTextCID.setError("Enter 4 digit code!");
                } else {
                    // The code goes in unchanged after the CID_CODE constant. For example, input
                    // 1234 gives PIN + CID_CODE + "1234#". Only the length is checked before this.
                    message_string = profilePIN + HostCommands.CID_CODE + editTextCID.getText() + "#";

                    MainActivity activity = (MainActivity) getActivity();
                    activity.sendSMS(profilePhone, message_string);
                }
            }
        });
    }
}
