/*
 * Dispatches each object through reflection to the most specific public one-argument visit method
 * of the subclass, searching first under getVisitMethodName and then under plain visit. Exceptions
 * from the chosen method reach the caller, unwrapped when they are runtime exceptions. sendRequest
 * runs a call on the calling thread and logs a timed report, and sendResponse attaches the input
 * to an answer before posting it through the EventProcessor given at construction.
 */
package com.sec.android.milksdk.core.net;

import android.content.Context;

import com.sec.android.milksdk.core.platform.ApplicationHolder;
import com.sec.android.milksdk.core.util.AndroidUtils;

import com.samsung.ecom.net.util.retro.Sender;
import com.sec.android.milksdk.core.platform.EventProcessor;
import com.sec.android.milksdk.core.platform.network.NetworkReport;
import com.sec.android.milksdk.util.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Turns the inputs of a bus component into network calls. A subclass declares one public
 * visit(SomeInput) method per input type (named by getVisitMethodName); visit(Object) picks the one
 * whose parameter type is the nearest match of the object's class. sendRequest runs a call (blocking) and sendResponse posts
 * the answer on the bus.
 */
public abstract class EventBusVisitor {

    protected final String TAG = getClass().getSimpleName();
    protected final EventProcessor mEventProcessor;

    public EventBusVisitor(EventProcessor eventProcessor) {
        mEventProcessor = eventProcessor;
    }

    public EventProcessor getEventProcessor() {
        return mEventProcessor;
    }

    protected abstract String getNetworkCategory();

    /** The device id: IMEI, else serial (AndroidUtils.getDeviceId). */
    public String getDeviceId(Context context) {
        return AndroidUtils.getDeviceId(context);
    }

    /** The Wi-Fi MAC address of this device. */
    public String getWifiMacAddress() {
        return AndroidUtils.getWifiMacAddress(ApplicationHolder.getInstance().getContext());
    }

    /** The name of the visit methods that visit(Object) picks from. */
    protected String getVisitMethodName() {
        return "visit";
    }

    /**
     * Calls the visit method for the object's type, of the name getVisitMethodName gives, else the plain visit;
     * false when there is none.
     */
    public boolean visit(Object object) {
        // When getVisitMethodName is not overridden, both searches use visit, so the fallback
        // repeats the same search and finds nothing new.
        Method best = find(getVisitMethodName(), object);
        if (best == null) {
            best = find("visit", object);
        }
        if (best == null) {
            // A null object never matches, since isInstance(null) is false for every type, so null
            // always ends here with false.
            Logger.e(TAG, "No visit method for " + (object == null ? null : object.getClass().getName()));
            return false;
        }
        try {
            // visitor classes are often package-private
            best.setAccessible(true);
            // Runs the chosen method on this visitor; its return value is discarded.
            best.invoke(this, object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            // A runtime exception thrown by the visit method is rethrown unwrapped, so the caller
            // sees the original; checked exceptions and errors are wrapped in
            // IllegalStateException.
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        }
        return true;
    }

    /** The method of this name whose parameter type is the nearest match of the object's class, or null. */
    private Method find(String name, Object object) {
        Method best = null;
        // getMethods returns only public methods, inherited ones included, so a visit method must
        // be public to be found.
        for (Method method : getClass().getMethods()) {
            if (!method.getName().equals(name) || method.getParameterTypes().length != 1) {
                continue;
            }
            Class<?> type = method.getParameterTypes()[0];
            // Parameters of type Object are skipped, so visit(Object) can never select itself and
            // recurse.
            if (type == Object.class || !type.isInstance(object)) {
                continue;
            }
            // Keeps the narrower type. With visit(A) and visit(B), where B extends A and the
            // object is a B, A.isAssignableFrom(B) is true, so visit(B) replaces visit(A); a later
            // visit(A) cannot replace it, since B.isAssignableFrom(A) is false. When two matching
            // types are unrelated, the one found first stays.
            if (best == null || best.getParameterTypes()[0].isAssignableFrom(type)) {
                best = method;
            }
        }
        return best;
    }

    /** Runs the call for this input and waits for it; the report is logged under the category. */
    public <T> T sendRequest(EcbRequestBase input, Sender<T> request) {
        // The report is named by the network category and the Sender's simple class name; the
        // input parameter is not read here.
        NetworkReport report = new NetworkReport(getNetworkCategory(), request.getClass().getSimpleName());
        // The call runs on the calling thread, and the status it returns is passed back unchanged.
        T status = request.send();
        report.completed = true;
        // The elapsed time is counted in milliseconds from the report's startTime to now;
        // completed is set whatever the status reports.
        report.elapsedTime = System.currentTimeMillis() - report.startTime;
        Logger.debug(TAG, report + " status=" + status);
        return status;
    }

    /** Posts the answer to this input on the bus. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void sendResponse(EcbRequestBase input, BusResponse response) {
        // The input is set before posting so that handlers can read getInput and getTag from the
        // response.
        response.setInput(input);
        mEventProcessor.postEvent(response);
    }
}
