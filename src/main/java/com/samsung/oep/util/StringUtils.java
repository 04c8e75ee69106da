package com.samsung.oep.util;

import android.text.TextUtils;

public class StringUtils
{

	/**
	 * This Method will return true if the string passed is null or has no characters in
	 * it, else will return false
	 */
	public static boolean isEmpty(String string)
	{

		// Null counts as empty, so isEmpty(null) is true and isNotEmpty(null) is false.
		return (string != null ? string.isEmpty() : true);

	}

	/**
	 * This Method will return true if the string passed is not null and has some characters
	 * in it, else will return false
	 */
	public static boolean isNotEmpty(String string)
	{

		return (string != null ? !string.isEmpty() : false);

	}

	/**
	 * 		Test if the sequence is null or empty using {@link TextUtils#isEmpty(CharSequence)}. Avoids a {@link NullPointerException} for a null param.
	 * */
	public static boolean isEmpty(CharSequence string)
	{

		// The String overloads are chosen for String arguments, so this path serves other
		// CharSequence types.
		return TextUtils.isEmpty(string);

	}

	/**
	 *		Test if the sequence is neither null nor empty using {@link TextUtils#isEmpty(CharSequence)}. Avoids a {@link NullPointerException} for a null param.
	 * */
	public static boolean isNotEmpty(CharSequence string)
	{

		return !isEmpty(string);

	}

}
