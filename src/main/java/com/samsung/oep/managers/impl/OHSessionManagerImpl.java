package com.samsung.oep.managers.impl;

import android.content.Context;

import com.samsung.oep.managers.OHEnvironmentConfig;
import com.samsung.oep.managers.OHSessionManager;
import com.sec.android.milksdk.util.Prefs;

import java.util.Set;

/**
 * Session state is not held in fields: every getter and setter goes straight to the shared Prefs
 * store, so two instances see the same values.
 */
public class OHSessionManagerImpl implements OHSessionManager {
	protected Context context = null;
	protected OHEnvironmentConfig eConfig = null;

    public OHSessionManagerImpl() {
    }

	/**
	 * With this constructor eConfig stays null, so getLiveEngageAccountNumber would throw on a
	 * null eConfig.
	 */
	public OHSessionManagerImpl(Context context) {
		this.context = context;
	}

	public OHSessionManagerImpl(Context context, OHEnvironmentConfig env) {
		this.eConfig = env;
		this.context = context;
	}

    private boolean getBoolean(String key, boolean deflt){
        return Prefs.getBoolean(key, deflt);
    }

    private float getFloat(String key, float deflt){
        return Prefs.getFloat(key, deflt);
    }

    private int getInt(String key, int deflt){
        return Prefs.getInt(key, deflt);
    }

    private long getLong(String key, long deflt) {
        return Prefs.getLong(key, deflt);
    }

    private String getString(String key, String deflt){
        return Prefs.getString(key, deflt);
    }
	
    @Override
    public int getDirectlyChatUnreadNotificationCount(){
        return getInt("unreadChatNotifCount", 0);
    }

    /**
     * Returns null when no session id has ever been stored, because getStringSet passes null as
     * its default.
     */
    public Set<String> sessionsInProgress(){
        return getStringSet("directly_session_id");
    }

    public boolean isTextChatSupported() {
        return true;
    }

    public boolean isExpertChatSupported() {
        return true;
    }



    /**
     * Removes the whole id set, so sessionsInProgress returns null afterwards rather than an empty
     * set.
     */
    public void clearDirectlySessionIds(){
        Prefs.remove("directly_session_id");
    }

    public boolean getDirectlyNotifyVisibleStatus() {
        return getBoolean("directly_notify_visible", false);
    }

    public String getDirectlyServiceUrl() {
        return getString("directly_service_url", "https://samsung-rtm-stage.sandbox.directly.com");
    }

    public int getUnreadNotificationCount(){
        return getInt("unreadNotifCount", 0);
    }

    public String getDirectlyToken() {
        return getString("directly_auth_token", null);
    }

    /**
     * The stored value wins and the environment config gives the fallback; eConfig must be
     * non-null here even when the key is present, since the default is evaluated first.
     */
    @Override
    public String getLiveEngageAccountNumber() {
        return getString("liveengage_account_number", eConfig.getLiveEngageAccountNumber());
    }

    public Set<String> getStringSet(String key) {
        return Prefs.getStringSet(key, null);
    }

    /**
     * This calls Prefs.getBoolean with value as its default, so it does not call a Prefs put
     * method the way the other put helpers do.
     */
    public void putBoolean(String key, boolean value) {
        Prefs.getBoolean(key, value);
    }

    public void putFloat(String key, float value) {
        Prefs.putFloat(key, value);
    }

    public void putInt(String key, int value) {
        Prefs.putInt(key, value);
    }

    public void putLong(String key, long value) {
        Prefs.putLong(key, value);
    }

    public void putString(String key, String value) {
        Prefs.putString(key, value);
    }
    public void putStringSet(String key, Set<String> value) {
        Prefs.putStringSet(key, value);
    }

    @Override
    public void setDirectlyChatUnreadNotificationCount(int count){
        putInt("unreadChatNotifCount", count);
    }

    public void setDirectlyNotifyVisible(boolean var) {
        putBoolean("directly_notify_visible", var);
    }

    public void setDirectlyServiceUrl(String directlyServiceUrl) {
        putString("directly_service_url", directlyServiceUrl);
    }

    /**
     * Adds id to the stored set once, so a repeated id leaves the set unchanged. The set read back
     * may be null when nothing has been stored yet, and size() is called on it directly. Both
     * branches add the same way when the id is new.
     */
    public void setDirectlySessionId(String id) {
        Set<String> sessionIds = getStringSet("directly_session_id");
        if (sessionIds.size()>0) {
            if (!sessionIds.contains(id)) {
                sessionIds.add(id);
            }
        } else {
            sessionIds.add(id);
        }
        putStringSet("directly_session_id", sessionIds);
    }

    public void setDirectlyToken(String token) {
        putString("directly_auth_token", token);
    }

    public void setUnreadNotificationCount(int notifCount){
        putInt("unreadNotifCount", notifCount);
    }
}
