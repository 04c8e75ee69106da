/*
 * Keeps one flag, which is set once the camera permission is granted and is never cleared here.
 */
package com.samsung.ecomm.fragment;

/** A screen that uses the camera once its permission is granted (found by its class name). Nothing in the tree opens it. */
public class CameraFragment extends BaseFragment2 {

    protected boolean cameraAllowed;

    public void onCameraPermissionGranted() {
        cameraAllowed = true;
    }
}
