/*
 * Holds a binary messenger, a channel suffix and a lazily created PerfectLibMessageCodec shared
 * across instances.
 */
package unnamed

import io.flutter.plugin.common.BinaryMessenger

class PigeonApiBase(
  private val binaryMessenger: BinaryMessenger,
  private val messageChannelSuffix: String = "",
) {

  companion object {
    private val codec: Lazy<PerfectLibMessageCodec> = lazy { PerfectLibMessageCodec() }
  }
}
