/*
 * Wraps one input so it travels on the bus as a request; the input is fixed at construction, and
 * the tag is passed on to it.
 */
package com.sec.android.milksdk.core.net;

/** The bus event that carries one input to the component registered for this request class. */
public class BusRequest<InputType> extends EcbRequestBase<InputType> {

    private final InputType mInput;

    public BusRequest(InputType input) {
        mInput = input;
    }

    /** The id is given by the caller (it is left to the base event in the other form). */
    public BusRequest(InputType input, Long id) {
        super();
        mInput = input;
        // A null id leaves transactionId as the base constructor set it, so callers may pass null
        // to keep the default.
        if (id != null) {
            transactionId = id;
        }
    }

    public InputType getInput() {
        return mInput;
    }

    /** The tag goes with the input too, so the response to the input carries it back. */
    @Override
    public void setTag(Object tag) {
        super.setTag(tag);
        // Only an input that is itself an EcbRequestBase can hold the tag; for any other input the
        // tag stays on this wrapper alone.
        if (mInput instanceof EcbRequestBase) {
            ((EcbRequestBase) mInput).setTag(tag);
        }
    }

    @Override
    public String toString() {
        return getClass().getName() + "{input=" + mInput + '}';
    }
}
