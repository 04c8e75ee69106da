/*
 * Gathers base URLs, route fragments and field keys for the Directly service. Each route fragment
 * begins with a slash, and neither base URL ends with one, so appending a fragment gives a single
 * separator.
 */
package com.samsung.oep.util;

public class DirectlyConstants
{
	public static final String DIRECTLY_BASE_URL = "https://samsung-rtm.sandbox.directly.com";
	public static final String DIRECTLY_STAGE_BASE_URL = "https://samsung-rtm-stage.sandbox.directly.com";
	public static final String DIRECTLY_TOKEN = "YOUR_DIRECTLY_TOKEN";
	public static final String TYPE_VALUE = "EXPERT_RESPONSE";
	public static final String EXPERT_NAME = "expert_name";
	public static final String ANSWER_TEXT = "answer_text";
	public static final String QUESTION_TAG = "/#/question/";
	public static final String NAVIGATE_LIST = "/#/list";
	public static final String VENDOR_VALUE = "DIRECTLY";
}
