package events;

/**
 * Where an event bus delivers a dispatched call.
 */
public enum Exec {
    /** On whichever thread dispatches it. */
    ANY
}
