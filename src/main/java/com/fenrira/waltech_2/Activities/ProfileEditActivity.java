/*
 * Lets the user fill in a new profile (name, phone, PIN and one of five pictures), checks the
 * fields and stores it through ProfileFunction. The picture chooser swaps between a single
 * selected-image button and a row of five choices. Each choice writes its key into profile_image,
 * which onClickSave reads later. Save, cancel and back all leave the same way: they start
 * ProfilesActivity with the slide transition and finish this activity, so the list there is
 * rebuilt and the editor is not kept on the back stack.
 */
package com.fenrira.waltech_2.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.fenrira.waltech_2.R;
import com.fenrira.waltech_2.Utils.Profile;
import com.fenrira.waltech_2.Utils.ProfileFunction;

public class ProfileEditActivity extends AppCompatActivity {

    /**
     * Drawable key stored with the profile. It stays "p3" if the user never opens the chooser;
     * otherwise it holds the key of whichever of the five buttons was tapped last.
     */
    private String profile_image = "p3";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_edit);

        this.setTitle("Create New Profile");

        final ImageButton imageSelected = (ImageButton) findViewById(R.id.imageSelected);
        final LinearLayout imageList = (LinearLayout) findViewById(R.id.imageList);
        ImageButton imageOneButton = (ImageButton) findViewById(R.id.imageOne);
        ImageButton imageTwoButton = (ImageButton) findViewById(R.id.imageTwo);
        ImageButton imageThreeButton = (ImageButton) findViewById(R.id.imageThree);
        ImageButton imageFourButton = (ImageButton) findViewById(R.id.imageFour);
        ImageButton imageFiveButton = (ImageButton) findViewById(R.id.imageFive);

        // Tapping the current image hides it and shows the list of choices in its place, so only
        // one of the two is visible at a time.
        imageSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageSelected.setVisibility(View.INVISIBLE);
                imageList.setVisibility(View.VISIBLE);
            }
        });

        // Each of the five handlers follows the same pattern: hide the list, show the chosen
        // drawable on the selected button again, and record the matching key. For example, tapping
        // the second picture sets profile_image to "p2".
        imageOneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageList.setVisibility(View.INVISIBLE);
                imageSelected.setImageResource(R.drawable.p1);
                imageSelected.setVisibility(View.VISIBLE);
                profile_image = "p1";
            }
        });
        imageTwoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageList.setVisibility(View.INVISIBLE);
                imageSelected.setImageResource(R.drawable.p2);
                imageSelected.setVisibility(View.VISIBLE);
                profile_image = "p2";
            }
        });
        imageThreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageList.setVisibility(View.INVISIBLE);
                imageSelected.setImageResource(R.drawable.p3);
                imageSelected.setVisibility(View.VISIBLE);
                profile_image = "p3";
            }
        });
        imageFourButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageList.setVisibility(View.INVISIBLE);
                imageSelected.setImageResource(R.drawable.p4);
                imageSelected.setVisibility(View.VISIBLE);
                profile_image = "p4";
            }
        });
        imageFiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageList.setVisibility(View.INVISIBLE);
                imageSelected.setImageResource(R.drawable.p5);
                imageSelected.setVisibility(View.VISIBLE);
                profile_image = "p5";
            }
        });
    }

    public void onClickSave(View view) {
        ProfileFunction profileFun = new ProfileFunction(this);

        Profile profile = new Profile();

        Boolean full_flag = true; // full_flag is true if all items are checked and are satisfactory.

        EditText nameEdit = (EditText) findViewById(R.id.editTextName);
        EditText phoneEdit = (EditText) findViewById(R.id.editTextPhone);
        EditText pinEdit = (EditText) findViewById(R.id.editTextPIN);

        String name = nameEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        String pin = pinEdit.getText().toString();

        // Every field is checked with no early return, so all failing fields show their errors at
        // once. Only the length is tested: phone "98765" (5 characters) gets "Enter 10 digit Mob
        // No!", while an empty phone gets the blank-field message.
        if (name.isEmpty()) {
            nameEdit.setError(getResources().getString(R.string.blank_field_error));
            full_flag = false;
        }
        if(phone.length() != 10) {
            full_flag = false;
            if(phone.isEmpty())
                phoneEdit.setError(getResources().getString(R.string.blank_field_error));
            else
                phoneEdit.setError("Enter 10 digit Mob No!");
        }
        // The PIN follows the same rule and must be exactly 4 characters, so "123" fails with
        // "Enter 4 digit no!".
        if(pin.length() != 4) {
            full_flag = false;
            if(pin.isEmpty())
                pinEdit.setError(getResources().getString(R.string.blank_field_error));
            else
                pinEdit.setError("Enter 4 digit no!");
        }

        // The profile is inserted only when all three checks passed. Otherwise the activity stays
        // open with the errors shown.
        if(full_flag) {
            profile._name = nameEdit.getText().toString();
            profile._phone_no = phoneEdit.getText().toString();
            profile._pin = pinEdit.getText().toString();
            profile._image_name = profile_image;

            profileFun.insert(profile);

            Toast.makeText(getApplicationContext(), "New Profile Created", Toast.LENGTH_SHORT).show();

            // Starting ProfilesActivity, rather than only finishing, makes it run onCreate again
            // so the list includes the new profile.
            Intent p = new Intent(getApplicationContext(), ProfilesActivity.class);
            startActivity(p);
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
            finish();
        }
    }

    /**
     * Discards the input without saving and returns to the profile list.
     */
    public void onClickCancel(View view) {
        Intent p = new Intent(getApplicationContext(), ProfilesActivity.class);
        startActivity(p);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
        finish();
    }

    /**
     * Back behaves exactly like cancel instead of popping to whatever was below.
     */
    @Override
    public void onBackPressed() {
        Intent p = new Intent(getApplicationContext(), ProfilesActivity.class);
        startActivity(p);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
        finish();
    }
}
