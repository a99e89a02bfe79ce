/*
 * Keeps the signed-in user in a static cache backed by an ORMLite User table, where the first
 * stored row counts as the logged-in user and is copied into Constants.loginUser. getLoginedUser
 * and hasLogin load that row lazily. getPersonID and checkAndLogin build on hasLogin, and login
 * and checkAndLogin open LoginScreen. logout clears the cache, the shared booking lists and every
 * stored User row, and user2Person copies a User's fields into a PersonVo.
 */
package com.drabevo.frcltravel.app.common;

import android.content.Context;
import android.content.Intent;

import com.j256.ormlite.dao.Dao;
import com.drabevo.frcltravel.app.activities.personalCenter.LoginScreen;
import com.drabevo.frcltravel.app.db.BaseDbHelper;
import com.drabevo.frcltravel.app.entity.User;
import com.drabevo.frcltravel.app.entity.person.approve.PersonVo;

import java.sql.SQLException;
import java.util.List;

public class LoginManager {

    /**
     * Cache of the logged-in user; null means nothing is loaded yet or the user logged out, so the
     * next check reads the database.
     */
    private static User loginedUser;
    private static boolean hasLogin;

    private LoginManager() {
    }

    public static User getLoginedUser(Context context) {
        // The table is queried only while nothing is cached; an empty table or an SQLException
        // leaves the result null, and the next call queries again.
        if (loginedUser == null) {
            BaseDbHelper databaseHelper = new BaseDbHelper(context);
            try {
                Dao<User, Integer> dao = databaseHelper.getDao(User.class);
                List<User> users = dao.queryForAll();
                if (users != null && !users.isEmpty()) {
                    // When several rows are stored, only the first one returned is used.
                    loginedUser = users.get(0);
                    Constants.loginUser = loginedUser;
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return loginedUser;
    }

    public static boolean hasLogin(Context context) {
    	// A cached user answers true without touching the database.
    	if (loginedUser != null) {
    		return true;
    	}
    	BaseDbHelper databaseHelper = new BaseDbHelper(context);
        try {
            Dao<User, Integer> dao = databaseHelper.getDao(User.class);
            List<User> users = dao.queryForAll();
            if (users != null && !users.isEmpty()) {
                loginedUser = users.get(0);
                Constants.loginUser = loginedUser;
                return true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void login(Context context) {
        Intent intent = new Intent(context, LoginScreen.class);
        context.startActivity(intent);
    }

    public static String getPersonID(Context context) {
        if (hasLogin(context)) {
            // A true result from hasLogin means loginedUser has just been checked or set, so it is
            // non-null here.
            return loginedUser.getPersonID();
        } else {
            return "";
        }
    }

    /**
     * Returns false right after starting the login screen without waiting for its outcome, so
     * callers can stop the current action.
     */
    public static boolean checkAndLogin(Context context) {
        if (!hasLogin(context)) {
            Intent intent = new Intent(context, LoginScreen.class);
            context.startActivity(intent);
            return false;
        }
        return true;
    }

    public static void logout(Context context) {
        // Clears the in-memory state first, so later hasLogin calls fall back to the table, which
        // the steps below empty.
        loginedUser = null;
        hasLogin = false;
        Constants.loginUser = null;
        Constants.bookedUsers = null;
        Constants.localUsers = null;
        BaseDbHelper databaseHelper = new BaseDbHelper(context);
        try {
            Dao<User, Integer> dao = databaseHelper.getDao(User.class);
            List<User> all = dao.queryForAll();
            // Deletes every stored User row, so hasLogin then finds an empty table and returns
            // false; an SQLException here is swallowed.
            dao.delete(all);
        } catch (SQLException e) {
        }
    }

    /**
     * Sets the cache without writing the database or Constants.loginUser, so storing the user is
     * left to the caller.
     */
    public static void setCurrentLoginedUser(User user) {
        loginedUser = user;
        hasLogin = true;
    }

    /**
     * Null gives null. The card fields are renamed on the way: getCredCard goes to setCredNo and
     * getCardType to setCredType.
     */
    public static PersonVo user2Person(User user) {
        if (user == null) {
            return null;
        }
        PersonVo person = new PersonVo();
        person.setChineseName(user.getChineseName());
        person.setCostCenterCode(user.getCostCenterCode());
        person.setCostCenterName(user.getCostCenterName());
        person.setCredNo(user.getCredCard());
        person.setCredType(user.getCardType());
        person.setDepartment(user.getDepartment());
        person.setEnglishName(user.getEnglishName());
        person.setEnterpriseNo(user.getEnterpriseNo());
        person.setJobNumber(user.getJobNumber());
        person.setMoblie(user.getMoblie());
        person.setOrganID(user.getOrganID());
        person.setPersonID(user.getPersonID());
        person.setCostCenterName(user.getCostCenterName());
        person.setRank(user.getRank());
        return person;
    }
}
