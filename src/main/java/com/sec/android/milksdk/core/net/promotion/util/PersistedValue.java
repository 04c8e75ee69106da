/*
 * Backs a ValueHolder with a Prefs string stored under mKey as Gson JSON. setValue writes to Prefs
 * before it updates memory. getValue uses memory first and, only when that is null, parses the
 * stored JSON into mClass and caches it. The public methods synchronize on the instance.
 */
package com.sec.android.milksdk.core.net.promotion.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.sec.android.milksdk.util.Logger;
import com.sec.android.milksdk.util.Prefs;

public class PersistedValue<T> extends ValueHolder<T> {

	private static class GsonHolder {
		static Gson GSON = new Gson();
	}

	private static String TAG = "PersistedValue";

	private final Class<T> mClass;

	private final String mKey;

	public PersistedValue(Class<T> entityClass, String keyName) {
		super(null);
		this.mClass = entityClass;
		this.mKey = keyName;
	}

	public PersistedValue(Class<T> entityClass, String keyName, T value) {
		super(value);
		this.mClass = entityClass;
		this.mKey = keyName;
		// Writes the initial value through to Prefs; a null value removes any entry already stored
		// under the key.
		setValue(value);
	}

	public synchronized boolean clear() {
		// True only when memory held a non-null value; a value stored in Prefs but not yet read
		// yields false, though the entry is removed either way.
		return setValue(null) != null;
	}

	@Override
	public synchronized T getValue() {

		T value = super.getValue();

		if (value == null) {
			String text = Prefs.getString(mKey, null);
			if (text != null) {
				try {
					value = GsonHolder.GSON.fromJson(text, this.mClass);
					super.setValue(value);
				} catch (JsonSyntaxException ex) {
					Logger.v(TAG, "Unable to parse persisted Key:" + mKey + " Value:" + text + " Class:" + mClass.getName());
				}
			}
		}

		return value;
	}

	protected boolean persist(T value) {

		boolean success;

		// Removal returns false, so true means only that a non-null value was stored.
		if (value == null) {
			Prefs.remove(mKey);
			success = false;
		} else {
			String text = GsonHolder.GSON.toJson(value);
			success = Prefs.putString(mKey, text);
		}

		return success;
	}

	@Override
	public synchronized T setValue(T value) {
		persist(value);
		return super.setValue(value);
	}

}
