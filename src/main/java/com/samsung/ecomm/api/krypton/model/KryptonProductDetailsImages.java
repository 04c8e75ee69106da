/*
 * Product image set: a gallery list, three sized ImageInfo entries read from snake_case keys, and
 * a support image.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class KryptonProductDetailsImages {
	public List<Gallery> gallery;
	@SerializedName("large_image")
	public ImageInfo largeImage;
	@SerializedName("medium_image")
	public ImageInfo mediumImage;
	@SerializedName("small_image")
	public ImageInfo smallImage;
	public SupportImage supportImage;

	/**
	 * Non-static inner class, so each Gallery holds a reference to an enclosing
	 * KryptonProductDetailsImages.
	 */
	public class Gallery implements Serializable
	{
		public String name;
		public String type;
		public String url;
		public String videoUrl;
	}

	/**
	 * Static, so it can be created without an outer instance.
	 */
	public static class ImageInfo 
	{
		public String desc;
		public String url;
	}

	public class SupportImage {
		public String url;
	}
}
