/*
 * Detail text block with a title, a recommended line, and left and right lists of description
 * strings, all read from snake_case keys.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KryptonProductDetailsDetailText {
	@SerializedName("left_side_desc")
	public List<String> leftSideDesc;
	@SerializedName("recommended_text")
	public String recommendedText;
	@SerializedName("right_side_desc")
	public List<String> rightSideDesc;
	public String title;
}
