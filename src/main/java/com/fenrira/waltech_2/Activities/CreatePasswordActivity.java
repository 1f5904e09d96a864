package com.fenrira.waltech_2.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.fenrira.waltech_2.R;

/**
 * Shown on first run: the app password is typed twice, stored as "appPIN", and the profile list
 * opens.
 */
public class CreatePasswordActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_password);
        this.setTitle("Create App Password");
    }

    /**
     * Checked the way Fragment_misc_settings checks a new panel password. Nothing is stored
     * unless both fields hold the same 4 characters.
     */
    public void onClickCreate(View view) {
        EditText pw1 = (EditText) findViewById(R.id.editTextPassword1);
        EditText pw2 = (EditText) findViewById(R.id.editTextPassword2);
        String s = pw1.getText().toString();

        if (s.length() != 4) {
            if (s.isEmpty())
                pw1.setError(getResources().getString(R.string.blank_field_error));
            else
                pw1.setError("Enter 4 digit no!");
        } else if (!s.equals(pw2.getText().toString())) {
            Toast.makeText(this, "Passwords don't match!", Toast.LENGTH_SHORT).show();
        } else {
            SharedPreferences wmPrefs = getSharedPreferences("com.fenrira.waltech_2.Prefs", MODE_PRIVATE);
            wmPrefs.edit().putString("appPIN", s).apply();

            Intent p = new Intent(getApplicationContext(), ProfilesActivity.class);
            startActivity(p);
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
            finish();
        }
    }
}
