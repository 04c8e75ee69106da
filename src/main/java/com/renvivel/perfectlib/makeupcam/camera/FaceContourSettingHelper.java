/*
 * Static helpers that fetch the FACE_CONTOUR payload from a LiveSettingCtrl and return one of its
 * two settings; the class cannot be instantiated.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import com.renvivel.perfectlib.ymk.model.BeautyMode;

/** Reads the highlight and contour settings out of the face-contour payload a live setting holds. */
public final class FaceContourSettingHelper {

    private FaceContourSettingHelper() {
    }

    /** The highlight setting; null when the face contour wears no payload or no highlight. */
    public static FaceContourPayload.Setting getHighlightSetting(LiveSettingCtrl ctrl) {
        final Object payload = ctrl.getPayload(BeautyMode.FACE_CONTOUR);
        // The instanceof test also rejects null, so a missing payload, or one of another type,
        // gives null instead of a ClassCastException.
        return payload instanceof FaceContourPayload ? ((FaceContourPayload) payload).highlight : null;
    }

    /** The contour setting; null when the face contour wears no payload or no contour. */
    public static FaceContourPayload.Setting getContourSetting(LiveSettingCtrl ctrl) {
        final Object payload = ctrl.getPayload(BeautyMode.FACE_CONTOUR);
        return payload instanceof FaceContourPayload ? ((FaceContourPayload) payload).contour : null;
    }
}
