/*
 * Persists session values such as tokens, language, device id, session count, and display and
 * notification preferences as key/value pairs in one private SharedPreferences file named by
 * PREF_KEY. Every read and write goes through the private typed helpers. These fetch the
 * preferences from the context on each call and write with apply, so later reads see a new value
 * at once while the disk write finishes in the background. Most flags are stored as strings, but
 * the login and cold-boot flags are native booleans, so each key must be read with the same kind
 * of helper that wrote it.
 */
package io.vole.sportz.domain.manager

import android.content.Context
import android.content.SharedPreferences
import io.vole.sportz.domain.enums.NotificationSettingType

class SharedPrefManager(private val context: Context) {

    /**
     * Returns the identity-based hash inherited from Any, because this class does not override
     * hashCode, so the value tells instances apart.
     */
    fun getHash(): Int {
        return hashCode()
    }

    private fun getPrefEngine(): SharedPreferences = context.getSharedPreferences(PREF_KEY, Context.MODE_PRIVATE)

    /**
     * Yields null when the key has never been written or has been removed.
     */
    private fun getString(key: String): String? = getPrefEngine().getString(key, null)

    /**
     * A null value removes the key, as SharedPreferences.Editor.putString defines, so
     * setDeviceId(null) and setNotif(null) clear their entries.
     */
    private fun setString(key: String, value: String?) {
        val editor = getPrefEngine().edit()
        editor.putString(key, value).apply()
    }

    private fun setBoolean(key: String, value: Boolean) {
        val editor = getPrefEngine().edit()
        editor.putBoolean(key, value).apply()
    }

    /**
     * Defaults to false for a missing key, and throws ClassCastException if the key holds a string
     * instead.
     */
    private fun getBoolean(key: String): Boolean {
        return getPrefEngine().getBoolean(key, false)
    }

    fun setAccessToken(token: String) = setString(ACCESS_TOKEN, token)

    fun setFcmToken(token: String) = setString(FCM_TOKEN, token)

    fun setFirebaseToken(token: String) = setString(FIREBASE_TOKEN, token)

    fun setIdToken(token: String) = setString(ID_TOKEN, token)

    fun getAccessToken(): String? = getString(ACCESS_TOKEN)

    fun getFcmToken(): String? = getString(FCM_TOKEN)

    fun getFirebaseToken(): String? = getString(FIREBASE_TOKEN)

    fun getIdToken(): String? = getString(ID_TOKEN)

    fun setRefreshToken(token: String) = setString(REFRESH_TOKEN, token)

    fun getRefreshToken(): String? = getString(REFRESH_TOKEN)

    fun setLang(lang: String) = setString(LANG, lang)

    fun getLang(): String? = getString(LANG)

    /**
     * Parses the stored text, but with no stored count the !! throws, so increaseSessionCount,
     * resetSessionCount or setSessionCount must run before this.
     */
    fun getSessionCount(): Int = getString(SESSION_COUNT)?.toInt()!!

    fun getDeviceId(): String? = getString(DEVICE_ID)

    // Starts at 1 when no count has been stored yet
    fun increaseSessionCount() = setSessionCount(
        if (getString(SESSION_COUNT) != null) getString(SESSION_COUNT)?.toInt()?.plus(1)!! else 1
    )

    fun resetSessionCount() = setSessionCount(0)

    /**
     * Stored as decimal text, so increaseSessionCount reads "4" and writes "5".
     */
    fun setSessionCount(count: Int) = setString(SESSION_COUNT, count.toString())

    fun setOnPauseForSocket(isPaused: Boolean) = setString(ON_PAUSE, isPaused.toString())

    /**
     * A missing key reads as false, and so does any text other than "true" in any letter case.
     */
    fun getOnPauseForSocket(): Boolean = getString(ON_PAUSE)?.toBoolean() ?: false

    fun setScreenMode(isLight: Boolean) = setString(SCREEN_MODE, isLight.toString())

    /**
     * Defaults to true when unset, which under setScreenMode's isLight parameter means light mode.
     */
    fun getScreenMode(): Boolean = getString(SCREEN_MODE)?.toBoolean() ?: true

    fun setDeviceId(deviceId: String?) = setString(DEVICE_ID, deviceId)

    fun setScreenSize(size: String) {
        setString(SCREEN_SIZE, size)
    }

    fun getScreenSize(): String? = getString(SCREEN_SIZE)

    fun setNotif(lang: String?) = setString(NOTIF, lang)

    fun getNotif() = getString(NOTIF)

    /**
     * Written as a native boolean, unlike the string-backed flags above.
     */
    fun setIsLoggedIn(isLoggedIn: Boolean) = setBoolean(LOGGED_IN, isLoggedIn)

    fun getIsLoggedIn(): Boolean {
        return getBoolean(LOGGED_IN)
    }

    fun setIsColdBootNotif(isColdBoot: Boolean) {
        setBoolean(IS_COLD_BOOT_NOTIF, isColdBoot)
    }

    fun getIsColdBootNotif(): Boolean {
        return getBoolean(IS_COLD_BOOT_NOTIF)
    }

    /**
     * Stores the enum constant's name, which getNotificationSetting maps back to the constant.
     */
    fun setNotificationSetting(type: NotificationSettingType) {
        setString(NOTIFICATION_SETTING, type.name)
    }

    fun getNotificationSetting(): NotificationSettingType? {
        // Matches the stored name literally, so "favorites" gives favorites, while an unknown
        // string or a missing key yields null.
        return getString(NOTIFICATION_SETTING)?.let {
            when (it) {
                "favorites" -> NotificationSettingType.favorites
                "off" -> NotificationSettingType.off
                "favorites_and_major_teams" -> NotificationSettingType.favorites_and_major_teams
                else -> null
            }
        }
    }

    companion object {
        const val PREF_KEY = "JWT"
        const val LOGGED_IN = "LOGGED_IN"
        const val ACCESS_TOKEN = "ACCESS_TOKEN"
        const val REFRESH_TOKEN = "REFRESH_TOKEN"
        const val FCM_TOKEN = "FCM_TOKEN"
        const val IS_COLD_BOOT_NOTIF = "IS_COLD_BOOT_NOTIF"
        const val FIREBASE_TOKEN = "FIREBASE_TOKEN"
        const val ID_TOKEN = "ID_TOKEN"
        const val DEVICE_ID = "DEVICE_ID"
        const val LANG = "LANG"
        const val SESSION_COUNT = "SESSION_COUNT"
        const val ON_PAUSE = "ON_PAUSE"
        const val SCREEN_MODE = "SCREEN_MODE"
        const val SCREEN_SIZE = "SCREEN_SIZE"
        const val IS_BOTTOM_BAR_VISIBLE = "IS_BOTTOM_BAR_VISIBLE"
        const val NOTIF = "NOTIF"
        const val NOTIFICATION_SETTING = "NOTIFICATION_SETTING"
    }
}
