/*
 * Holds one stored profile (name, phone, PIN and image key), together with the table and column
 * names that ProfileFunction uses to build its SQLite queries. The column constants must match the
 * table that DBHelper creates, because every query looks columns up by these names.
 */
package com.fenrira.waltech_2.Utils;

public class Profile {

    public static final String TABLE = "Profile_Table";

    // Table columns
    public static final String KEY_ID = "profile_ID";
    public static final String KEY_name = "name";
    public static final String KEY_phone = "phone_no";
    public static final String KEY_PIN = "pin";
    public static final String KEY_image = "image_id";

    // Property help us to keep data
    public int _profile_ID;
    public String _name;
    public String _phone_no;
    public String _pin;
    /**
     * Holds a key such as "p1" to "p5", which ProfileFunction.getAllImages maps to a drawable.
     */
    public String _image_name;

    public Profile() {

    }

    /**
     * Used when the row id is already known, for example before an update by id.
     */
    public Profile(int id, String name, String phone_no, String pin, String imagename) {
        this._profile_ID = id;
        this._name = name;
        this._phone_no = phone_no;
        this._pin = pin;
        this._image_name = imagename;
    }

    /**
     * Used for new profiles: _profile_ID stays 0, and insert never writes it, so the database
     * assigns the id.
     */
    public Profile(String profile_name, String profile_pno, String profile_pin, String imagename) {
        this._name = profile_name;
        this._phone_no = profile_pno;
        this._pin = profile_pin;
        this._image_name = imagename;
    }

    public int getID() {
        return this._profile_ID;
    }

    public void setID(int iD) {
        this._profile_ID = iD;
    }

    public String getName() {
        return this._name;
    }

    public void setName(String name) {
        this._name = name;
    }

    public String getPhoneNumber() {
        return this._phone_no;
    }

    public void setPhoneNumber(String phone) {
        this._phone_no = phone;
    }

    public String getPIN() {
        return this._pin;
    }

    public void setPIN(String pin) {
        this._pin = pin;
    }

    public String getProfileImage() {
        return this._image_name;
    }

    public void setProfileImage(String image) {
        this._image_name = image;
    }
}
