/*
 * Converts between objects and JSON text with the Jackson 1 ObjectMapper. Each method builds a
 * fresh mapper, so no mapper state is shared between calls. Failures are logged and the method
 * returns null rather than throwing, so callers must check for null.
 */
package com.samsung.oep.util;

import android.util.Log;

import java.io.IOException;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.type.CollectionType;

public class EncodingUtil
{
	public static final String UTF_8 = "UTF-8";

	private static final String LOG_TAG = "EncodingUtil";

	public static String mapToJSONString(Object jsonBody)
	{
		final String TAG = "mapToJSONString";
		ObjectMapper objectMapper = new ObjectMapper();
		String jsonString = null;
		try
		{
			jsonString = objectMapper.writeValueAsString(jsonBody);
		}
		catch (IOException e)
		{
			Log.e(LOG_TAG, TAG + "() - Error serializing jsonBody", e);
		}
		return jsonString;
	}

	public static <T> T getPOJOFromJSONString(String jsonString, Class<T> valueType)
	{
		final String TAG = "getPOJOFromJSONString";
		ObjectMapper objectMapper = new ObjectMapper();
		T obj = null;
		try
		{
			obj = objectMapper.readValue(jsonString, valueType);
		}
		catch (OutOfMemoryError oom)
		{
			Log.e(LOG_TAG, "OOM occurred - caught to prevent crashing");
		}
		catch (IOException e)
		{
			Log.e(LOG_TAG, TAG + "() - Error deserializing json string", e);
		}
		return obj;
	}

	public static <T> List<T> getPOJOArrayListFromJSONString(String jsonString, Class<T> type)
	{
		final String TAG = "getPOJOFromJSONString";
		ObjectMapper objectMapper = new ObjectMapper();
		List<T> objList = null;
		try
		{
			// The list type tells Jackson to bind each element to type instead of a generic map,
			// so an array of two objects gives a two-element list of T.
			CollectionType typeReference = objectMapper.getTypeFactory().constructCollectionType(List.class, type);
			objList = objectMapper.readValue(jsonString, typeReference);
		}
		catch (OutOfMemoryError oom)
		{
			Log.e(LOG_TAG, "OOM occurred - caught to prevent crashing");
		}
		catch (IOException e)
		{
			Log.e(LOG_TAG, TAG + "() - Error deserializing json string", e);
		}
		return objList;
	}

}
