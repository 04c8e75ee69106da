package com.zendevia.imageloader.internal;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.zendevia.imageloader.FwImageLoaderListener;
import com.zendevia.imageloader.FwImageLoaderOption;
import com.zendevia.imageloader.FwImageLoaderTransformer;

import java.util.List;

/**
 * Internal. Job for delivering result of image loading operation to image view.
 */
public final class ImageResultHandler {
  public final ImageView imageView;
  public final FwImageLoaderListener listener;
  public final FwImageLoaderOption option;
  public final List<FwImageLoaderTransformer> transformers;

  /**
   * @param imageView the image view
   * @param listener listener for image loading lifecycle events
   * @param option option for the image loading
   * @param transformers transformers applied to the loaded bitmap in order
   */
  public ImageResultHandler(
    ImageView imageView,
    FwImageLoaderListener listener,
    FwImageLoaderOption option,
    List<FwImageLoaderTransformer> transformers
  ) {
    this.imageView = imageView;
    this.listener = listener;
    this.option = option;
    this.transformers = transformers;
  }

  /**
   * Handle result bitmap.
   */
  public final void deliverBitmap(Bitmap bitmap) {
    // Exactly one of ON_SUCCESS or ON_ERROR is reported per delivery.
    if (bitmap != null) {
      Bitmap bitmapTransformed = bitmap;
      // Transformers run in list order, each receiving the previous output; an empty list shows
      // the loaded bitmap unchanged.
      for (FwImageLoaderTransformer transformer : transformers) {
        bitmapTransformed = transformer.transform(bitmapTransformed, option);
      }

      imageView.setImageBitmap(bitmapTransformed);
      // The listener is optional and is told only after the view has been updated.
      if (listener != null) {
        listener.onAction(FwImageLoaderListener.Action.ON_SUCCESS);
      }
    } else {
      // A null bitmap is the failure path: the error placeholder is shown only when the option
      // supplies one, otherwise the view keeps its current image.
      Number placeholder = option.getErrorPlaceholderId();
      if (placeholder != null) {
        imageView.setImageResource(placeholder.intValue());
      }
      if (listener != null) {
        listener.onAction(FwImageLoaderListener.Action.ON_ERROR);
      }
    }
  }
}
