/*
 * Extends the standard codec with two enum types. writeValue marks a UiMode with byte 129 and an
 * AttStatus with byte 130, then writes the raw int. readValueOfType recognises the marker, reads
 * the number back and maps it through fromRaw. All other values use the standard encoding.
 */
package unnamed

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

/** Codec of the platform_bridge channels: UiMode (tag 129) and AttStatus (tag 130) travel as their raw value. */
class PlatformBridgeCodec : StandardMessageCodec() {
  /**
   * A marked number that fromRaw doesn't know decodes to null rather than failing.
   */
  override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
    return when (type) {
      (129 and 0xFF).toByte() -> (readValue(buffer) as Long?)?.let { UiMode.fromRaw(it.toInt()) }
      (130 and 0xFF).toByte() -> (readValue(buffer) as Long?)?.let { AttStatus.fromRaw(it.toInt()) }
      else -> super.readValueOfType(type, buffer)
    }
  }

  override fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
    when (value) {
      is UiMode -> {
        // For example, DARK goes out as byte 129 followed by the encoded int 1.
        stream.write(129)
        writeValue(stream, value.raw)
      }
      is AttStatus -> {
        stream.write(130)
        writeValue(stream, value.raw)
      }
      else -> super.writeValue(stream, value)
    }
  }
}
