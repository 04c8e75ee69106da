/*
 * Reports, through one callback, whether a permission was granted.
 */
package permission

interface PermissionCallback {
    fun onPermissionResult(isGranted: Boolean)
}
