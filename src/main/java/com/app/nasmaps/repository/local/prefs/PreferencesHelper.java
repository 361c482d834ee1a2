/*
 * Declares no methods; SharedPrefs implements it with static helpers only.
 */
package com.app.nasmaps.repository.local.prefs;

public interface PreferencesHelper {
}
