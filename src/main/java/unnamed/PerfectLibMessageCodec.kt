/*
 * Extends Flutter's StandardMessageCodec with tag bytes 129 to 136 so that LogLevel and the VTO
 * types can cross the PerfectLibHostApi channels. writeValue writes a tag and then the value's raw
 * number or toList form with the standard encoding. readValueOfType matches the tag, reads the
 * nested value and rebuilds the object with fromRaw or fromList. Values of any other type go to
 * the superclass in both directions.
 */
package unnamed

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

open class PerfectLibMessageCodec : StandardMessageCodec() {
    /**
     * The tag arrives as a signed Byte, so each case converts its tag with toByte(), which turns
     * 129 into -127 so it matches the byte that was written.
     */
    override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
        return when (type) {
            (129 and 0xFF).toByte() -> {
                // An enum arrives as its raw number, which is cast to Long? and narrowed to Int
                // for fromRaw; a null value gives null.
                return (readValue(buffer) as Long?)?.let {
                    VTODevice.fromRaw(it.toInt())
                }
            }

            (130 and 0xFF).toByte() -> {
                return (readValue(buffer) as Long?)?.let {
                    LogLevel.fromRaw(it.toInt())
                }
            }

            (131 and 0xFF).toByte() -> {
                // The safe cast gives null for any payload that is not a list, so a mismatched
                // payload decodes to null instead of throwing.
                return (readValue(buffer) as? List<Any?>)?.let {
                    VTOProduct.fromList(it)
                }
            }

            (132 and 0xFF).toByte() -> {
                return (readValue(buffer) as? List<Any?>)?.let {
                    VTORing.fromList(it)
                }
            }

            (133 and 0xFF).toByte() -> {
                return (readValue(buffer) as? List<Any?>)?.let {
                    VTOWatch.fromList(it)
                }
            }

            (134 and 0xFF).toByte() -> {
                return (readValue(buffer) as? List<Any?>)?.let {
                    VTOCase.fromList(it)
                }
            }

            (135 and 0xFF).toByte() -> {
                return (readValue(buffer) as? List<Any?>)?.let {
                    VTOColor.fromList(it)
                }
            }

            (136 and 0xFF).toByte() -> {
                return (readValue(buffer) as? List<Any?>)?.let {
                    VTOBand.fromList(it)
                }
            }

            else -> super.readValueOfType(type, buffer)
        }
    }

    override fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
        when (value) {
            is VTODevice -> {
                stream.write(129)
                // The raw value goes through writeValue, so it gets the standard integer encoding
                // that readValueOfType reads back.
                writeValue(stream, value.raw)
            }

            is LogLevel -> {
                stream.write(130)
                writeValue(stream, value.raw)
            }

            is VTOProduct -> {
                stream.write(131)
                // toList and fromList must agree on field order, because the list is written and
                // read by position.
                writeValue(stream, value.toList())
            }

            is VTORing -> {
                stream.write(132)
                writeValue(stream, value.toList())
            }

            is VTOWatch -> {
                stream.write(133)
                writeValue(stream, value.toList())
            }

            is VTOCase -> {
                stream.write(134)
                writeValue(stream, value.toList())
            }

            is VTOColor -> {
                stream.write(135)
                writeValue(stream, value.toList())
            }

            is VTOBand -> {
                stream.write(136)
                writeValue(stream, value.toList())
            }

            else -> super.writeValue(stream, value)
        }
    }
}
