/*
 * Stores the signed-in user's account details and a few timing values through static getters and
 * setters over SharePreferHelper, one preference key per field. Reads return an empty string,
 * false or 0 when a key was never written, and removeUserInfo resets every field to those same
 * defaults.
 */
package com.ym.ymbasic.user;

import com.ym.ymbasic.util.SharePreferHelper;

public class User {

    /**
     * These keys are public and not final, so reassigning one changes where both the getter and
     * the setter for that field read and write.
     */
    public static String userIDKey = "UserID";
    public static String accountKey = "Account";
    public static String pwdKey = "pwd";
    public static String sessionIDKey = "SessionID";
    public static String userTypeKey = "UserType";
    public static String ISLoginKey = "ISLogin";
    public static String TimeSpaceKey = "TimeSpace";
    public static String showCircleSecondsKey = "ShowCircleSeconds";

    public static String getUserID() {
        return SharePreferHelper.getStrValues(userIDKey, "");
    }

    public static String getSessionID() {
        return SharePreferHelper.getStrValues(sessionIDKey, "");
    }

    public static String getUserType() {
        return SharePreferHelper.getStrValues(userTypeKey, "");
    }

    public static boolean getIsLogin() {
        return SharePreferHelper.getBooleanValues(ISLoginKey, false);
    }

    public static String getAccount() {
        return SharePreferHelper.getStrValues(accountKey, "");
    }

    public static String getPwd() {
        return SharePreferHelper.getStrValues(pwdKey, "");
    }

    public static int getTimeSpace() {
        return SharePreferHelper.getIntValues(TimeSpaceKey, 0);
    }

    public static int getShowCircleSeconds() {
        return SharePreferHelper.getIntValues(showCircleSecondsKey, 0);
    }

    public static void setUserID(String UserID) {
        SharePreferHelper.setStringValues(userIDKey, UserID);
    }

    public static void setAccount(String Account) {
        SharePreferHelper.setStringValues(accountKey, Account);
    }

    public static void setPwd(String Pwd) {
        SharePreferHelper.setStringValues(pwdKey, Pwd);
    }

    public static void setSessionID(String SassionID) {
        SharePreferHelper.setStringValues(sessionIDKey, SassionID);
    }

    public static void setUserType(String UserType) {
        SharePreferHelper.setStringValues(userTypeKey, UserType);
    }

    public static void setTimeSpace(int TimeSpace) {
        SharePreferHelper.setIntValues(TimeSpaceKey, TimeSpace);
    }


    /**
     * Takes a boxed Boolean that is unboxed for setBooleanValues, so passing null throws a
     * NullPointerException.
     */
    public static void setISLogin(Boolean isLogin) {
        SharePreferHelper.setBooleanValues(ISLoginKey, isLogin);
    }

    public static void setShowCircleSeconds(int  showCircleSeconds ) {
        SharePreferHelper.setIntValues(showCircleSecondsKey, showCircleSeconds );
    }


    /**
     * Overwrites each field with its read default instead of removing the keys, so afterwards the
     * getters return the same values as for a user who never logged in; each setter commits on its
     * own, giving eight separate writes.
     */
    public static void removeUserInfo() {
        setAccount("");
        setPwd("");
        setISLogin(false);
        setSessionID("");
        setUserID("");
        setUserType("");
        setShowCircleSeconds(0);
        setTimeSpace(0);
    }

}
