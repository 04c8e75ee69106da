package app.prefs;

import android.graphics.Bitmap;

/**
 * Helpers for creating and describing bitmaps.
 */
public final class BitmapUtils
{
	/**
	 * Exception class for when a Bitmap fails to be created by the {@code Bitmap.createBitmap()} methods.
	 *
	 * @see #checkNotNull(Bitmap, String)
	 * @see #createBitmap(int, int, Bitmap.Config)
	 */
	public static final class BitmapAllocationException extends OutOfMemoryError
	{
		public BitmapAllocationException(String message)
		{
			super(message);
		}
	}

	/**
	 * Throw an exception if the {@code bitmap} is null.
	 *
	 * @param bitmap the bitmap to test for null-ness
	 * @param msg details appended to the exception message
	 * @throws BitmapAllocationException if the bitmap is null
	 */
	public static Bitmap checkNotNull(final Bitmap bitmap, String msg)
	{

		if (bitmap == null)
		{
			// The message carries the caller's details, for example "Bitmap.createBitmap() returns
			// null: 100x50 ARGB_8888".
			throw new BitmapAllocationException("Bitmap.createBitmap() returns null: " + msg);
		}

		return bitmap;
	}

	/**
	 * A wrapper for {@link Bitmap#createBitmap(int, int, Bitmap.Config)} that fails
	 * when the created {@code Bitmap} is null.
	 */
	public static Bitmap createBitmap(final int width, final int height, final Bitmap.Config config)
	{

		// The message is only built here, as an argument; checkNotNull uses it only when creation
		// returned null.
		return checkNotNull(Bitmap.createBitmap(width, height, config),
				width + "x" + height + " " + config);
	}

	/**
	 * Util method that describes a {@link Bitmap} with a nice string representation.
	 */
	public static String describe(final Bitmap bitmap)
	{
		// Null gives "null" rather than an exception, so this is fine to use in logs.
		if (bitmap == null)
		{
			return "null";
		}

		return bitmap + " [" + bitmap.getWidth() + "x" + bitmap.getHeight() + ", config="
				+ bitmap.getConfig() + ", hasAlpha=" + bitmap.hasAlpha()
				+ ", isRecycled=" + bitmap.isRecycled() + ", isMutable=" + bitmap.isMutable()
				+ "]";
	}
}
