/*
 * Lets the user edit the active profile's name, phone, PIN and avatar, then save the changes or
 * cancel back to the home fragment. On view creation it reads the current profile from the app's
 * SharedPreferences file and fills the form. Avatar clicks change only the in-memory
 * profileImageName. Update checks every field, and only if all pass does it write the profile
 * through ProfileFunction.myUpdate, copy the values back into SharedPreferences, refresh the
 * navigation drawer header, and switch to Fragment_home. Cancel switches to Fragment_home without
 * writing anything.
 */
package com.fenrira.waltech_2.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrira.waltech_2.R;
import com.fenrira.waltech_2.Utils.Profile;
import com.fenrira.waltech_2.Utils.ProfileFunction;

public class Fragment_profile_settings extends Fragment{


    /**
     * Row id passed to ProfileFunction.myUpdate to select which stored profile is overwritten;
     * read from preferences, defaulting to 1 when the key is absent.
     */
    Integer profileID;
    /**
     * Copies of the preference values; profileImageName also serves as the pending avatar choice
     * that the picker listeners overwrite and Update persists.
     */
    public String profileName;
    public String profileImageName;
    public String profilePhone;
    public String profilePIN;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_settings ,container , false);
        return view;
    }



    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //Set Toolbar title
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.textViewTitle);
        toolbarTitle.setText("Profile Settings");


        //Get Selected Profile Info from Shared preference
        final SharedPreferences activeProfileData = getActivity().getSharedPreferences("com.fenrira.waltech_2.Prefs", Context.MODE_PRIVATE);
        // Defaults cover a missing key: id 1, image "p1", and empty strings for name, phone and
        // PIN, so an unset profile opens with blank fields and the first avatar.
        profileID = activeProfileData.getInt("profileID", 1);
        profileImageName = activeProfileData.getString("profileImageName","p1");
        profileName = activeProfileData.getString("profileName","");
        profilePhone= activeProfileData.getString("profilePhone", "");
        profilePIN = activeProfileData.getString("profilePIN", "");

        //Initialize Views
        final LinearLayout imageList = (LinearLayout) view.findViewById(R.id.imageList1);
        // The avatar area has two states: only selectedImage is visible, or only the imageList of
        // five choices is visible; the listeners below swap between them.
        final ImageButton selectedImage = (ImageButton) view.findViewById(R.id.imageSelected1);
        final EditText editName = (EditText) view.findViewById(R.id.editTextName1);
        final EditText editPhone = (EditText) view.findViewById(R.id.editTextPhone1);
        final EditText editPIN = (EditText) view.findViewById(R.id.editTextPIN1);
        Button cancelButton = (Button) view.findViewById(R.id.btnCancel);
        Button updateButton = (Button)view.findViewById(R.id.btnUpdate);
        ImageButton imageOneButton = (ImageButton) view.findViewById(R.id.imageOne1);
        ImageButton imageTwoButton = (ImageButton) view.findViewById(R.id.imageTwo2);
        ImageButton imageThreeButton = (ImageButton) view.findViewById(R.id.imageThree3);
        ImageButton imageFourButton = (ImageButton) view.findViewById(R.id.imageFour4);
        ImageButton imageFiveButton = (ImageButton) view.findViewById(R.id.imageFive5);

        //Adapt Information to views
        editName.setText(profileName);
        editPhone.setText(profilePhone);
        editPIN.setText(profilePIN);

        // Maps the stored image name to its drawable; a name outside p1 to p5 matches no case and
        // leaves whatever image the layout already shows.
        switch (profileImageName){
            case "p1":
                selectedImage.setImageResource(R.drawable.p1);
                break;
            case "p2":
                selectedImage.setImageResource(R.drawable.p2);
                break;
            case "p3":
                selectedImage.setImageResource(R.drawable.p3);
                break;

            case "p4":
                selectedImage.setImageResource(R.drawable.p4);
                break;

            case "p5":
                selectedImage.setImageResource(R.drawable.p5);
                break;
        }



        // Tapping the current avatar hides it and reveals the list of choices.
        selectedImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedImage.setVisibility(View.INVISIBLE);
                imageList.setVisibility(View.VISIBLE);
            }
        });

        // Each of the five choice buttons follows the same pattern: hide the list, show the chosen
        // drawable in selectedImage, and record its name.
        imageOneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageList.setVisibility(View.INVISIBLE);
                selectedImage.setImageResource(R.drawable.p1);
                selectedImage.setVisibility(View.VISIBLE);

                // Kept only in memory; nothing is saved until Update passes validation, so Cancel
                // or leaving the screen discards the choice.
                profileImageName = "p1";

            }
        });

        imageTwoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageList.setVisibility(View.INVISIBLE);
                selectedImage.setImageResource(R.drawable.p2);
                selectedImage.setVisibility(View.VISIBLE);

                profileImageName = "p2";
            }
        });

        imageThreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageList.setVisibility(View.INVISIBLE);
                selectedImage.setImageResource(R.drawable.p3);
                selectedImage.setVisibility(View.VISIBLE);

                profileImageName = "p3";
            }
        });

        imageFourButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageList.setVisibility(View.INVISIBLE);
                selectedImage.setImageResource(R.drawable.p4);
                selectedImage.setVisibility(View.VISIBLE);

                profileImageName = "p4";
            }
        });

        imageFiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageList.setVisibility(View.INVISIBLE);
                selectedImage.setImageResource(R.drawable.p5);
                selectedImage.setVisibility(View.VISIBLE);

                profileImageName = "p5";
            }
        });


        //Cancel button
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Replace fragment with Homepage
                Fragment_home fragment_home = new Fragment_home();
                // Cancel replaces the content frame with a fresh home fragment tagged "home",
                // sliding right-in/left-out; nothing is written to preferences or storage.
                android.support.v4.app.FragmentManager fragmentManager = getFragmentManager();
                android.support.v4.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.right_in,R.anim.left_out);
                fragmentTransaction.replace(R.id.content_frame, fragment_home, "home");
                fragmentTransaction.commit();
            }
        });


        //Update button

        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new ProfileFunction and empty Profile are created on each click, and the
                // Profile is filled only after validation passes.
                ProfileFunction myProfileFunction = new ProfileFunction(getActivity());
                Profile profile = new Profile();


                String name = editName.getText().toString();
                String phone = editPhone.getText().toString();
                String pin = editPIN.getText().toString();

                // All three checks always run rather than stopping at the first failure, so every
                // invalid field shows its own error at once.
                Boolean verified = true;

                if (name.isEmpty()){
                    editName.setError(getResources().getString(R.string.blank_field_error));
                    verified = false;
                }

                // Only the length is checked: exactly 10 characters. For example, "12345" has
                // length 5, is not empty, and gets the 10-digit message; an empty field gets the
                // blank-field message instead.
                if (phone.length() != 10){
                    verified = false;
                    if(phone.isEmpty()){
                        editPhone.setError(getResources().getString(R.string.blank_field_error));
                    }else {
                        editPhone.setError("Enter 10 digit Mob No!");
                    }


                }
                // Same pattern for the PIN with a required length of exactly 4 characters, such as
                // "1234".
                if (pin.length() != 4 ){
                    verified = false;
                    if(pin.isEmpty()){
                        editPIN.setError(getResources().getString(R.string.blank_field_error));
                    }else {
                        editPIN.setError("Enter 4 digit no!");
                    }

                }




                // On any failed check nothing is saved or changed and the user stays on the form.
                if (verified) {
                    //Collect Profile Data

                    profile._name = editName.getText().toString();
                    profile._phone_no = editPhone.getText().toString();
                    profile._pin = editPIN.getText().toString();
                    // The image comes from the field, not from a view, so it is the last choice
                    // clicked or the value loaded from preferences if none was clicked.
                    profile._image_name = profileImageName;

                    //Update Profile
                    myProfileFunction.myUpdate(profile, profileID);

                    //Toast Message
                    Toast.makeText(getActivity(), "Profile updated!", Toast.LENGTH_SHORT).show();

                    //Save Profile Info in sharedpreference
                    SharedPreferences.Editor e = activeProfileData.edit();
                    // Writes the new values back under the same keys read at startup, so other
                    // screens that read these preferences pick up the new phone and PIN; profileID
                    // is left unchanged.
                    e.putString("profileImageName", profile._image_name).apply();
                    e.putString("profileName", profile._name).apply();
                    e.putString("profilePhone", profile._phone_no).apply();
                    e.putString("profilePIN", profile._pin).apply();


                    //Change Image and Name on Navigationdrawer
                    NavigationView navigationView = (NavigationView) getActivity().findViewById(R.id.nav_view);
                    // Header index 0 of the activity's NavigationView; its name text and image are
                    // updated directly so the drawer matches without being rebuilt.
                    View navView = navigationView.getHeaderView(0);
                    TextView navName = (TextView) navView.findViewById(R.id.textView10);
                    ImageView navImage = (ImageView) navView.findViewById(R.id.imageView10);

                    navName.setText(profile._name);

                    // Same name-to-drawable mapping as the form; an unknown name leaves the header
                    // image unchanged.
                    switch (profileImageName){
                        case "p1":
                            navImage.setImageResource(R.drawable.p1);
                            break;
                        case "p2":
                            navImage.setImageResource(R.drawable.p2);
                            break;
                        case "p3":
                            navImage.setImageResource(R.drawable.p3);
                            break;
                        case "p4":
                            navImage.setImageResource(R.drawable.p4);
                            break;
                        case "p5":
                            navImage.setImageResource(R.drawable.p5);
                            break;
                    }



                    //Replace fragment with Homepage
                    Fragment_home fragment_home = new Fragment_home();
                    // After a successful save it navigates home exactly as Cancel does.
                    android.support.v4.app.FragmentManager fragmentManager = getFragmentManager();
                    android.support.v4.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.right_in,R.anim.left_out);
                    fragmentTransaction.replace(R.id.content_frame, fragment_home, "home");
                    fragmentTransaction.commit();

                }
            }
        });















    }
}
