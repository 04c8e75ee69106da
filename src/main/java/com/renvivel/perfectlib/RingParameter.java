package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

import java.util.Objects;

/**
 * Ring position setting for the ring applier.
 */
@Keep
@KeepPublicClassMembers
public final class RingParameter implements VtoSetting.Parameter {

    public final RingPosition ringPosition;

    /**
     * Fails at build time if ringPosition was never set on the builder, so every RingParameter
     * carries a non-null position.
     */
    public RingParameter(Builder builder) {
        ringPosition = Builder.getRingPosition(builder);
        Objects.requireNonNull(ringPosition, "ringPosition can't be null");
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return com.renvivel.thirdparty.com.google.common.base.MoreObjects.toStringHelper("RingParameter")
                .add("ringPosition", ringPosition)
                .toString();
    }

    /**
     * A data structure used to create {@link RingParameter}.
     */
    @Keep
    @KeepPublicClassMembers
    public static final class Builder {

        /**
         * Left null until ringPosition(...) is called; the RingParameter constructor rejects a
         * null value.
         */
        public RingPosition ringPosition;

        public static RingPosition getRingPosition(Builder builder) {
            return builder.ringPosition;
        }

        /**
         * Build the data builder to a {@link RingParameter}.
         */
        public RingParameter build() {
            return new RingParameter(this);
        }

        /**
         * Sets the finger position of the rings. See {@link RingPosition}.
         *
         * @param ringPosition
         *     Finger position of the rings.
         */
        public Builder ringPosition(RingPosition ringPosition) {
            // Rejects null early so the error points at the setter rather than at build().
            Objects.requireNonNull(ringPosition, "ringPosition can't be null");
            this.ringPosition = ringPosition;
            return this;
        }
    }
}
