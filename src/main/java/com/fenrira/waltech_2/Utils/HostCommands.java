/*
 * Holds the string codes that are joined into SMS command messages for the host. In the shown
 * code, Fragment_zone_signature places ZONE_SIGN after the PIN and before the zone and signature
 * digits. Because some constants share the same value, the value alone does not tell which command
 * a message carries.
 */
package com.fenrira.waltech_2.Utils;

public class HostCommands {

    public static final String CHANGE_PWD = "50";

    public static final String HOSTPARAM = "11";
    public static final String ARM = "1";
    public static final String DISARM = "0";
    public static final String HOMEARM = "2";
    public static final String ARM_DELAY = "51";
    public static final String ALARM_DELAY = "52";
    public static final String SIREN_PERIOD = "53";
    public static final String SYS_VOL = "79";
    public static final String SIREN_VOL = "87";
    public static final String POWER_SAVE = "84";
    public static final String CID_CODE = "92";

    /**
     * Several values repeat: "4" is used for SSOFF, SMS_NO_SET_DEL and NW_TELE. "400" is used for
     * SMS_NO_QUERY and NW_TELE_QUERY.
     */
    public static final String SSON = "3";
    public static final String SSOFF = "4";

    public static final String ZONE_ATTRI = "60";
    public static final String SCH_ARM_DISARM = "57";
    /**
     * This is a complete fixed string, not a prefix that other digits are added to.
     */
    public static final String SCH_ARM_DISARM_DEL = "240024001";

    /**
     * The zone number (two digits) and the signature code (three digits) follow this code in the
     * message.
     */
    public static final String ZONE_SIGN = "64";

    public static final String ZONE_SMS_SET = "80";
    public static final String ZONE_SMS_QUERY = "81";

    public static final String SMS_NO_SET_DEL = "4";
    public static final String ALARM_NO_SET_DEL = "3";


    public static final String HOST_TIME = "56";
    public static final String SMS_NO_QUERY = "400";
    public static final String ALARM_NO_QUERY = "300";
    public static final String NW_TELE =  "4";
    public static final String NW_TELE_QUERY =  "400";

}
