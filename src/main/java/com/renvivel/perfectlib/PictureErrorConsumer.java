/*
 * RxJava Consumer holding one HandCam.PictureCallback. accept casts its item to Throwable and
 * calls HandCam.notifyPictureFailed with the callback and that error. PictureResultConsumer does
 * the same for the success item.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final
class PictureErrorConsumer implements Consumer {
    public final HandCam.PictureCallback callback;

    public PictureErrorConsumer(final HandCam.PictureCallback callback) {
        this.callback = callback;
    }
    public static Consumer create(final HandCam.PictureCallback pictureCallback) {
        return new PictureErrorConsumer(pictureCallback);
    }

    @Override
    public final void accept(final Object o) throws Exception {
        HandCam.notifyPictureFailed(this.callback, (Throwable)o);
    }
}
