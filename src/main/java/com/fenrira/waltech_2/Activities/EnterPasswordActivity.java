/*
 * Checks a typed password against the "appPIN" that CreatePasswordActivity stored. On a match it
 * opens the profile list in place of this screen, and on a mismatch it only marks the field.
 */
package com.fenrira.waltech_2.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.fenrira.waltech_2.R;

/**
 * Asks for the app password stored by CreatePasswordActivity before the profile list opens.
 */
public class EnterPasswordActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_password);
        this.setTitle("Enter App Password");
    }

    public void onClickEnter(View view) {
        EditText passwordEdit = (EditText) findViewById(R.id.editTextPassword);
        // This is the same preferences file that CreatePasswordActivity writes "appPIN" into.
        SharedPreferences wmPrefs = getSharedPreferences("com.fenrira.waltech_2.Prefs", MODE_PRIVATE);

        // With no "appPIN" stored, nothing matches.
        if (passwordEdit.getText().toString().equals(wmPrefs.getString("appPIN", null))) {
            Intent p = new Intent(getApplicationContext(), ProfilesActivity.class);
            startActivity(p);
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
            // Finishing drops this screen from the back stack, so Back from the profile list does
            // not return to the password prompt.
            finish();
        } else {
            passwordEdit.setError("Wrong password!");
        }
    }
}
