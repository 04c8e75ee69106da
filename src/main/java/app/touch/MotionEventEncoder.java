/*
 * Encodes Android MotionEvents into fixed 288-byte little-endian pointer records and passes the
 * filled direct buffer to FlutterRenderer.dispatchPointerDataPacket. sendEvent and
 * sendEventWithMatrix choose which pointers and change codes to write from the masked action;
 * sendScrollEvent handles hover and scroll from pointer sources. writePointerPacket lays out one
 * record, using the map helpers to turn Android actions and tool types into codes. Shared state is
 * lastPointerPositions, which keeps a start point per tracked mouse pointer across calls, and the
 * TouchEventCache singleton, which keeps a copy of each encoded event when useEventIds is set.
 */
package app.touch;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Matrix;
import android.os.Build;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.renderer.FlutterRenderer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;

public class MotionEventEncoder {
    /**
     * Shared default transform; it is only read by mapPoints, so records built with it carry the
     * raw event coordinates.
     */
    public static final Matrix IDENTITY_MATRIX = new Matrix();
    @NonNull
    public final FlutterRenderer renderer;
    @NonNull
    public final TouchEventCache touchEventCache;
    /**
     * Keyed by pointer id; holds the transformed start point of a mouse pointer from a button-less
     * press until a record with mapped change 9 is written.
     */
    public final Map<Integer, float[]> lastPointerPositions = new HashMap();
    /**
     * When true, each record's first field is an id from TouchEventCache, which keeps a copy of
     * the event; when false, that field is 0.
     */
    public final boolean useEventIds;

    public MotionEventEncoder(@NonNull FlutterRenderer renderer, boolean useEventIds) {
        this.renderer = renderer;
        this.touchEventCache = TouchEventCache.getInstance();
        this.useEventIds = useEventIds;
    }

    /**
     * Overload with no Context, so scroll deltas written through it always use the factor 48.
     */
    public final void writePointer(MotionEvent event, int pointerIndex, int pointerChange, int pointerData, Matrix transform, ByteBuffer packet) {
        this.writePointerPacket(event, pointerIndex, pointerChange, pointerData, transform, packet, (Context)null);
    }

    // Appends one 288-byte record (36 eight-byte fields) for the pointer; unmapped changes write nothing.
    public final void writePointerPacket(MotionEvent event, int pointerIndex, int pointerChange, int pointerData, Matrix transform, ByteBuffer packet, Context context) {
        // -1 is the unmapped result of mapActionToPhase; such calls write nothing and leave the
        // buffer position unchanged.
        if (pointerChange != -1) {
            int pointerDeviceId = event.getPointerId(pointerIndex);
            int toolType = this.mapToolType(event.getToolType(pointerIndex));
            float[] transformedCoordinates = new float[]{event.getX(pointerIndex), event.getY(pointerIndex)};
            // Transforms x and y in place; every position and delta written below uses these
            // mapped values.
            transform.mapPoints(transformedCoordinates);
            int signalKind;
            if (toolType == 1) {
                // Mapped kind 1 comes from Android's mouse tool type; only the five low button
                // bits are kept, giving 0 to 31.
                signalKind = event.getButtonState() & 31;
                // A press with no buttons held, from exactly source 8194 and with change 4, starts
                // tracking by saving the pointer's transformed start point.
                if (signalKind == 0 && event.getSource() == 8194 && pointerChange == 4) {
                    this.lastPointerPositions.put(pointerDeviceId, transformedCoordinates);
                }
            } else if (toolType == 2) {
                // Mapped kind 2 comes from Android's stylus tool type; bits 4 to 7 are kept, so a
                // button state of 32 gives 2.
                signalKind = event.getButtonState() >> 4 & 15;
            } else {
                signalKind = 0;
            }

            // A pointer with a saved start point is encoded in the tracked form; if mapButtonState
            // rejects its change, the whole record is dropped.
            boolean sendRemoveSignal = this.lastPointerPositions.containsKey(pointerDeviceId);
            int mappedButtonState = -1;
            if (sendRemoveSignal) {
                mappedButtonState = this.mapButtonState(pointerChange);
                if (mappedButtonState == -1) {
                    return;
                }
            }

            // Reached only after the early return, so dropped records add nothing to the cache.
            long buffersPerPointer = this.useEventIds ? this.touchEventCache.storeEvent(event).getValue() : 0L;
            boolean scrollEvent = event.getActionMasked() == 8;
            long eventTime = event.getEventTime();
            packet.putLong(buffersPerPointer);
            // Event time is in milliseconds, so multiplying by 1000 gives microseconds; for
            // example, 1500 becomes 1,500,000.
            packet.putLong(eventTime * 1000L);
            // Tracked pointers write the mapped change and kind 4 in place of the pointer's own
            // change and kind.
            if (sendRemoveSignal) {
                packet.putLong((long)mappedButtonState);
                packet.putLong(4L);
            } else {
                packet.putLong((long)pointerChange);
                packet.putLong((long)toolType);
            }

            packet.putLong(scrollEvent ? 1L : 0L);
            packet.putLong((long)pointerDeviceId);
            packet.putLong(0L);
            float pointerDeviceKind;
            // Tracked pointers report the saved start point, not the current one; the movement
            // since then is written later as a delta.
            if (sendRemoveSignal) {
                float[] lastPointerPos = this.lastPointerPositions.get(pointerDeviceId);
                packet.putDouble((double)lastPointerPos[0]);
                pointerDeviceKind = lastPointerPos[1];
                packet.putDouble((double)pointerDeviceKind);
            } else {
                packet.putDouble((double)transformedCoordinates[0]);
                packet.putDouble((double)transformedCoordinates[1]);
            }

            packet.putDouble(0.0D);
            packet.putDouble(0.0D);
            packet.putLong((long)signalKind);
            packet.putLong(0L);
            packet.putLong(0L);
            packet.putDouble((double)event.getPressure(pointerIndex));
            // The pressure range defaults to 0..1 when the event has no device or the device
            // reports no range for axis 2, pressure.
            pointerDeviceKind = 0.0F;
            float pressureMax = 1.0F;
            InputDevice device = event.getDevice();
            if (device != null) {
                InputDevice.MotionRange pressureRange = device.getMotionRange(2);
                if (pressureRange != null) {
                    pointerDeviceKind = pressureRange.getMin();
                    pressureMax = pressureRange.getMax();
                }
            }

            packet.putDouble((double)pointerDeviceKind);
            packet.putDouble((double)pressureMax);
            // Axis 24, distance, is read only for stylus pointers; other pointers write 0.
            if (toolType == 2) {
                packet.putDouble((double)event.getAxisValue(24, pointerIndex));
                packet.putDouble(0.0D);
            } else {
                packet.putDouble(0.0D);
                packet.putDouble(0.0D);
            }

            packet.putDouble((double)event.getSize(pointerIndex));
            packet.putDouble((double)event.getToolMajor(pointerIndex));
            packet.putDouble((double)event.getToolMinor(pointerIndex));
            packet.putDouble(0.0D);
            packet.putDouble(0.0D);
            // Axis 8, orientation, is written for every pointer; axis 25, tilt, below is written
            // only for stylus pointers.
            packet.putDouble((double)event.getAxisValue(8, pointerIndex));
            if (toolType == 2) {
                packet.putDouble((double)event.getAxisValue(25, pointerIndex));
            } else {
                packet.putDouble(0.0D);
            }

            // Written as given; sendEventWithMatrix passes 1 for the extra move records of the
            // other fingers and 0 everywhere else.
            packet.putLong((long)pointerData);
            if (scrollEvent) {
                // Uses 48 per scroll unit unless a Context is given. Deltas are negated, so a
                // vertical axis value of 1.0 writes -48.
                double verticalScrollFactor = 48.0D;
                double horizontalScrollFactor = 48.0D;
                if (context != null) {
                    horizontalScrollFactor = (double)this.getHorizontalScrollFactor(context);
                    verticalScrollFactor = (double)this.getVerticalScrollFactorCompat(context);
                }

                double scrollDeltaX = -event.getAxisValue(10, pointerIndex) * horizontalScrollFactor;
                double scrollDeltaY = -event.getAxisValue(9, pointerIndex) * verticalScrollFactor;
                packet.putDouble(scrollDeltaX);
                packet.putDouble(scrollDeltaY);
            } else {
                packet.putDouble(0.0D);
                packet.putDouble(0.0D);
            }

            // Offset from the saved start point to the current point; for example, start (10, 20)
            // and now (25, 15) writes 15 and -5.
            if (sendRemoveSignal) {
                float[] lastPointerPos = this.lastPointerPositions.get(pointerDeviceId);
                packet.putDouble((double)(transformedCoordinates[0] - lastPointerPos[0]));
                packet.putDouble((double)(transformedCoordinates[1] - lastPointerPos[1]));
            } else {
                packet.putDouble(0.0D);
                packet.putDouble(0.0D);
            }

            packet.putDouble(0.0D);
            packet.putDouble(0.0D);
            packet.putDouble(1.0D);
            packet.putDouble(0.0D);
            packet.putLong(0L);
            // Tracking ends only after a record with mapped change 9, which comes from change 6 or
            // 0; later records for that id use the pointer's own change again.
            if (sendRemoveSignal && mappedButtonState == 9) {
                this.lastPointerPositions.remove(pointerDeviceId);
            }

        }
    }

    /**
     * getScaledHorizontalScrollFactor exists only from API 26, so older releases use 48.
     */
    public final float getHorizontalScrollFactor(@NonNull Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return 48.0F;
        }
        return ViewConfiguration.get(context).getScaledHorizontalScrollFactor();
    }

    /**
     * Android masked actions map as follows: DOWN and POINTER_DOWN give 4, UP and POINTER_UP give
     * 6, MOVE gives 5, HOVER_MOVE and SCROLL give 3, CANCEL gives 0. Any other action, such as
     * OUTSIDE, gives -1 and is later skipped.
     */
    public final int mapActionToPhase(int action) {
        if (action == 0) {
            return 4;
        } else if (action == 1) {
            return 6;
        } else if (action == 5) {
            return 4;
        } else if (action == 6) {
            return 6;
        } else if (action == 2) {
            return 5;
        } else if (action == 7) {
            return 3;
        } else if (action == 3) {
            return 0;
        } else {
            return action == 8 ? 3 : -1;
        }
    }

    /**
     * Used only for tracked pointers: 4 becomes 7, 5 becomes 8, and 6 or 0 become 9; any other
     * code returns -1 and drops the record.
     */
    public final int mapButtonState(int pointerChangeState) {
        if (pointerChangeState == 4) {
            return 7;
        } else if (pointerChangeState == 5) {
            return 8;
        } else {
            return pointerChangeState != 6 && pointerChangeState != 0 ? -1 : 9;
        }
    }

    /**
     * Android tool types map as follows: finger to 0, mouse to 1, stylus to 2, eraser to 3, and
     * unknown or any other value to 5.
     */
    public final int mapToolType(int androidToolType) {
        if (androidToolType != 1) {
            if (androidToolType != 2) {
                if (androidToolType != 3) {
                    return androidToolType != 4 ? 5 : 3;
                } else {
                    return 1;
                }
            } else {
                return 2;
            }
        } else {
            return 0;
        }
    }

    public final float getVerticalScrollFactorCompat(@NonNull Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return 48.0F;
        }
        return this.getVerticalScrollFactor(context);
    }

    /**
     * Called here only from getVerticalScrollFactorCompat, which checks for API 26 first.
     */
    @TargetApi(26)
    public final float getVerticalScrollFactor(@NonNull Context context) {
        return ViewConfiguration.get(context).getScaledVerticalScrollFactor();
    }

    public boolean sendScrollEvent(@NonNull MotionEvent event, @NonNull Context context) {
        // Accepts only pointer-class sources (source bit 2) with hover-move or scroll actions;
        // other events return false and nothing is dispatched.
        boolean isScrollEvent = event.isFromSource(2) && (event.getActionMasked() == 7 || event.getActionMasked() == 8);
        if (!isScrollEvent) {
            return false;
        } else {
            int numPointers = event.getPointerCount();
            int phase = this.mapActionToPhase(event.getActionMasked());
            // Sized for every pointer, but only the acting pointer's record is written; dispatch
            // sends just position() bytes, which is 0 if that record was dropped.
            ByteBuffer packet = ByteBuffer.allocateDirect(288 * numPointers);
            packet.order(ByteOrder.LITTLE_ENDIAN);
            this.writePointerPacket(event, event.getActionIndex(), phase, 0, IDENTITY_MATRIX, packet, context);
            if (packet.position() % 288 != 0) {
                throw new AssertionError("Packet position is not on field boundary.");
            } else {
                this.renderer.dispatchPointerDataPacket(packet, packet.position());
                return true;
            }
        }
    }

    public boolean sendEvent(@NonNull MotionEvent event) {
        return this.sendEventWithMatrix(event, IDENTITY_MATRIX);
    }

    public boolean sendEventWithMatrix(@NonNull MotionEvent event, @NonNull Matrix transform) {
        int action = event.getActionMasked();
        int pointerCount = event.getPointerCount();
        int phase = this.mapActionToPhase(event.getActionMasked());
        boolean isDown = action == 0 || action == 5;
        boolean isUp = !isDown && (action == 1 || action == 6);
        // Kind of the acting pointer only; a lifted finger needs one record more than the pointer
        // count, and the allocation adds it.
        int pointerDeviceKind = this.mapToolType(event.getToolType(event.getActionIndex()));
        boolean isTouchPointerUp = isUp && pointerDeviceKind == 0;
        // Example: three fingers down and one lifts, giving two other-finger records, the up
        // record and the extra record, so 4 × 288 = 1152 bytes.
        int totalExpectedPackets = pointerCount + (isTouchPointerUp ? 1 : 0);
        ByteBuffer packet = ByteBuffer.allocateDirect(288 * totalExpectedPackets);
        packet.order(ByteOrder.LITTLE_ENDIAN);
        if (isDown) {
            this.writePointer(event, event.getActionIndex(), phase, 0, transform, packet);
        } else if (isUp) {
            // Before the up record, each other pointer whose raw Android tool type is 1, finger,
            // gets a change-5 record with pointerData 1.
            for(int p = 0; p < pointerCount; ++p) {
                if (p != event.getActionIndex()) {
                    int currentPointerDeviceKind = event.getToolType(p);
                    if (currentPointerDeviceKind == 1) {
                        this.writePointer(event, p, 5, 1, transform, packet);
                    }
                }
            }

            this.writePointer(event, event.getActionIndex(), phase, 0, transform, packet);
            if (isTouchPointerUp) {
                // For a lifted finger, a second record with change 2 follows the up record, in the
                // slot the allocation reserved.
                this.writePointer(event, event.getActionIndex(), 2, 0, transform, packet);
            }
        } else {
            // Move, hover, scroll, cancel and unmapped actions write one record per pointer; with
            // phase -1 no record is written and 0 bytes are dispatched.
            for(int p = 0; p < pointerCount; ++p) {
                this.writePointer(event, p, phase, 0, transform, packet);
            }
        }

        // Each write adds exactly 288 bytes or none, so an offset off a record boundary means the
        // record layout and this size disagree.
        if (packet.position() % 288 != 0) {
            throw new AssertionError("Packet position is not on field boundary");
        } else {
            this.renderer.dispatchPointerDataPacket(packet, packet.position());
            return true;
        }
    }
}
