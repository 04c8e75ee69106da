/*
 * Immutable nail parameter holding the finger position a VTO setting targets, created through its
 * Builder. The position is checked for null both when set on the builder and in the constructor.
 * Calling build without nailPosition therefore throws NullPointerException.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

import java.util.Objects;

/**
 * Nail parameter for applying on a VTO session.
 */
@Keep
@KeepPublicClassMembers
public final class NailParameter implements VtoSetting.Parameter
{

    public final NailPosition position;

    /**
     * @hide
     */
    private NailParameter(Builder builder)
    {
        // This second check is the one that catches a builder whose nailPosition was never called.
        position = Objects.requireNonNull(builder.position, "nailPosition can't be null");
    }

    public static Builder builder()
    {
        return new Builder();
    }

    @Override
    public String toString()
    {
        return com.renvivel.thirdparty.com.google.common.base.MoreObjects.toStringHelper("NailParameter").add("nailPosition", position).toString();
    }

    /** Nail parameter builder */
    @Keep
    @KeepPublicClassMembers
    public static final class Builder
    {

        /**
         * Null until nailPosition is called; build relies on the constructor's check for that
         * case.
         */
        private NailPosition position;

        /**
         * Sets the nail position.
         *
         * @param nailPosition finger position
         * @return Builder
         */
        public Builder nailPosition(NailPosition nailPosition)
        {
            this.position = Objects.requireNonNull(nailPosition, "nailPosition can't be null");
            return this;
        }

        /**
         * @return NailParameter
         */
        public NailParameter build()
        {
            return new NailParameter(this);
        }
    }

}
