package unnamed

import yk.p_2
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

/**
 * Adds tags 129 to 136 for this library's types; any other value falls through to the base codec,
 * so the tags must stay in step with the other side of the channel.
 */
open class PerfectLibMessageCodec : p_2() {
    override fun g(type: Byte, buffer: ByteBuffer): Any? {
        return when (type) {
            (129 and 0xFF).toByte() -> {
                // Enums travel as their raw integer, which is decoded as a Long and narrowed to
                // Int before lookup; a null value stays null.
                return (f(buffer) as Long?)?.let {
                    VTODevice.fromRaw(it.toInt())
                }
            }

            (130 and 0xFF).toByte() -> {
                return (f(buffer) as Long?)?.let {
                    LogLevel2.fromRaw(it.toInt())
                }
            }

            (131 and 0xFF).toByte() -> {
                // Data classes travel as a field list; if the decoded value is not a list, the
                // safe cast makes the result null instead of throwing.
                return (f(buffer) as? List<Any?>)?.let {
                    VtoProduct.fromList(it)
                }
            }

            (132 and 0xFF).toByte() -> {
                return (f(buffer) as? List<Any?>)?.let {
                    VTORing.fromList(it)
                }
            }

            (133 and 0xFF).toByte() -> {
                return (f(buffer) as? List<Any?>)?.let {
                    VTOWatch.fromList(it)
                }
            }

            (134 and 0xFF).toByte() -> {
                return (f(buffer) as? List<Any?>)?.let {
                    VTOCase.fromList(it)
                }
            }

            (135 and 0xFF).toByte() -> {
                return (f(buffer) as? List<Any?>)?.let {
                    VTOColor.fromList(it)
                }
            }

            (136 and 0xFF).toByte() -> {
                return (f(buffer) as? List<Any?>)?.let {
                    VtoBand.fromList(it)
                }
            }

            else -> super.g(type, buffer)
        }
    }

    override fun p(stream: ByteArrayOutputStream, value: Any?) {
        when (value) {
            is VTODevice -> {
                // The tag byte must come before the payload, and it must match the branch in g
                // that reads it back.
                stream.write(129)
                p(stream, value.raw)
            }

            is LogLevel2 -> {
                stream.write(130)
                p(stream, value.raw)
            }

            is VtoProduct -> {
                stream.write(131)
                // The list form is written through p again, so nested values use this same codec.
                p(stream, value.toList())
            }

            is VTORing -> {
                stream.write(132)
                p(stream, value.toList())
            }

            is VTOWatch -> {
                stream.write(133)
                p(stream, value.toList())
            }

            is VTOCase -> {
                stream.write(134)
                p(stream, value.toList())
            }

            is VTOColor -> {
                stream.write(135)
                p(stream, value.toList())
            }

            is VtoBand -> {
                stream.write(136)
                p(stream, value.toList())
            }

            else -> super.p(stream, value)
        }
    }
}
