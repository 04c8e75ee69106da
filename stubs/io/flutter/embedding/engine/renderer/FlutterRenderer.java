package io.flutter.embedding.engine.renderer;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Flutter engine's renderer (the engine is not served): it draws nothing; the
 * pointer data packets dispatched to it (as app.touch's MotionEventEncoder encodes them) are kept.
 */
public class FlutterRenderer {
    private final List<byte[]> pointerPackets = new ArrayList<>();

    /** Takes the first position bytes of the packet, as the engine would read them. */
    public void dispatchPointerDataPacket(ByteBuffer buffer, int position) {
        // Keeps a copy, whereas Flutter's renderer passes the packet to the engine through JNI.
        byte[] bytes = new byte[position];
        ByteBuffer view = buffer.duplicate();
        view.rewind();
        view.get(bytes);
        pointerPackets.add(bytes);
    }

    public List<byte[]> getPointerPackets() {
        return new ArrayList<>(pointerPackets);
    }
}
