package res;

/**
 * Holds a single generated view resource id as a compile-time constant.
 */
public final class ViewIds
{
	// Resource id of a view
	public static final int viewId = 2131363129;
}
