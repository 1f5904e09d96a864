/*
 * Lists the stored profiles from ProfileFunction, opens one on tap and deletes one on long press.
 * Names and image values arrive as two parallel lists read by index and are turned into one map
 * per row for a SimpleAdapter. Choosing a profile copies its ID, image name, name, phone and PIN
 * into the shared preferences file that other screens read, then opens MainActivity. Row positions
 * are passed straight to ProfileFunction's position-based lookup and delete, so list rows must
 * stay in the same order as those positions.
 */
package com.fenrira.waltech_2.Activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.fenrira.waltech_2.R;
import com.fenrira.waltech_2.Utils.Profile;
import com.fenrira.waltech_2.Utils.ProfileFunction;

import java.util.ArrayList;
import java.util.HashMap;

public class ProfilesActivity extends AppCompatActivity {

    ListView simpleListView;
    /**
     * Per-profile image values, index-aligned with profileName; onCreate replaces both lists.
     */
    ArrayList<Integer> profileImage = new ArrayList<>();
    ArrayList<String> profileName = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profiles);
        this.setTitle("My Profiles");

        // get reference to the views
        simpleListView = (ListView) findViewById(R.id.simpleListView2);

        final ProfileFunction profileFun = new ProfileFunction(this);

        profileName = profileFun.getAllUsers();
        profileImage = profileFun.getAllImages();
        // The size of the name list drives the loop, so the image list must have at least as many
        // entries.
        int nameSize = profileName.size();

        // With no profiles, the list gets no adapter or listeners and only a hint toast is shown;
        // the add button still works.
        if (nameSize != 0) {
            // create the resource, from, and to variables
            final ArrayList<HashMap<String, String>> MyArrList = new ArrayList<HashMap<String, String>>();
            for (int i=0; i<nameSize; i++) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("name", profileName.get(i));
                // SimpleAdapter binds strings, so the image value is stored as text. For an
                // ImageView, SimpleAdapter parses a numeric string as a resource ID.
                map.put("image", String.valueOf(profileImage.get(i)));
                MyArrList.add(map);
            }
            // The keys in from map one-to-one onto the view IDs in to: "name" fills textView9 and
            // "image" fills imageView9.
            String[] from = {"name", "image"};
            int[] to = {R.id.textView9, R.id.imageView9};

            // create the adapter using the above defined data set
            final SimpleAdapter simpleAdapter = new SimpleAdapter(this, MyArrList, R.layout.list_view_profile_items, from, to);
            simpleListView.setAdapter(simpleAdapter);

            // handle listview item clicks
            simpleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> a, View v, int i, long id) {

                    SharedPreferences wmPrefs = getSharedPreferences("com.fenrira.waltech_2.Prefs", MODE_PRIVATE);
                    SharedPreferences.Editor ed = wmPrefs.edit();

                    Profile selectedProfile = profileFun.getProfileByPosition(i);
                    // All the puts share one editor, so each apply writes every pending change.
                    // The image-name put on the next line has no apply of its own and is written
                    // by the apply that follows it.
                    ed.putInt("profileID", selectedProfile._profile_ID).apply();
                    ed.putString("profileImageName", selectedProfile._image_name);
                    ed.putString("profileName", selectedProfile._name).apply();
                    ed.putString("profilePhone", selectedProfile._phone_no).apply();
                    ed.putString("profilePIN", selectedProfile._pin).apply();

                    // Finishing here keeps the list off the back stack once a profile is chosen.
                    Intent p = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(p);
                    overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    finish();
                }
            });

            // handle listview item long clicks
            simpleListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener(){
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View viewClicked, final int position, long id){
                    new AlertDialog.Builder(ProfilesActivity.this)
                            .setTitle("Confirm Delete")
                            .setIcon(R.drawable.app_icon)
                            .setMessage("Are you sure you want to delete this Profile?")
                            .setNegativeButton(android.R.string.no, null)
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {

                                    // The stored record is deleted first, then the same index is
                                    // removed from MyArrList, so the stored record and the adapter
                                    // row go together. For example, long-pressing row 2 removes
                                    // position 2 in both.
                                    ProfileFunction profileFun2 = new ProfileFunction(ProfilesActivity.this);
                                    profileFun2.deleteProfileByPosition(position);

                                    Toast.makeText(getBaseContext(), "Profile Deleted!", Toast.LENGTH_SHORT).show();

                                    MyArrList.remove(position);
                                    simpleAdapter.notifyDataSetChanged();
                                }
                            })
                            .create()
                            .show();
                    // Returning true consumes the long press, so the normal item click does not
                    // also fire.
                    return true;
                }
            });
        }
        else {
            Toast.makeText(this, "Create a Profile first!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the editor and finishes this screen; the editor starts a fresh copy of it when it
     * returns.
     */
    public void onButtonClick(View view) {
        Intent p = new Intent(getApplicationContext(), ProfileEditActivity.class);
        startActivity(p);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
        finish();
    }

    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.exit_dialog_title))
                .setIcon(R.drawable.app_icon)
                .setMessage(getResources().getString(R.string.exit_dialog_text))
                .setNegativeButton(android.R.string.no, null)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        finish();
                    }
                })
                .create()
                .show();
    }
}
