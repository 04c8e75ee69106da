/*
 * Registers itself and posts a ReferralEnrollAdvocateRequestEvent carrying the payload. When the
 * matching response succeeds, the request's programId is added to a string set in Prefs; a failure
 * is only logged. isEnrolled reads that set, so enrolment survives restarts, but callers are never
 * told the outcome directly.
 */
package com.sec.android.milksdk.core.Mediators;

import com.samsung.ecom.net.referralapi.model.EnrollAdvocatePayload;
import com.sec.android.milksdk.core.net.referral.event.ReferralEnrollAdvocateRequestEvent;
import com.sec.android.milksdk.core.net.referral.event.ReferralEnrollAdvocateResponseEvent;
import com.sec.android.milksdk.core.platform.ApplicationHolder;
import com.sec.android.milksdk.core.platform.BaseManager;
import com.sec.android.milksdk.core.platform.PlatformEvent2;
import com.sec.android.milksdk.util.Logger;
import com.sec.android.milksdk.util.Prefs;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Enrolls the signed-in user as an advocate of a referral program: the request goes on the bus to the
 * referral component; the programs the server confirmed are kept, so a page asks only once.
 */
public class EnrollMediator extends BaseManager {

    private static final String TAG = EnrollMediator.class.getSimpleName();
    /**
     * Prefs key of the set of confirmed program ids; handleEvent writes it and isEnrolled reads
     * it.
     */
    static final String KEY_ENROLLED_PROGRAMS = "referral_enrolled_programs";

    private static EnrollMediator instance;

    /**
     * Synchronized lazy creation, so concurrent first calls share one instance.
     */
    public static synchronized EnrollMediator getInstance() {
        if (instance == null) {
            instance = new EnrollMediator();
        }
        return instance;
    }

    public EnrollMediator() {
        super("EnrollMediator");
    }

    /** The server confirmed this user's enrolment in the program. */
    public boolean isEnrolled(String programId) {
        // A null id is never enrolled, and a missing set reads as empty.
        return programId != null && Prefs.getStringSet(KEY_ENROLLED_PROGRAMS, Collections.emptySet()).contains(programId);
    }

    public void enrollAdvocate(EnrollAdvocatePayload payload) {
        // Registration comes before the post, so the mediator is listening when the response
        // arrives.
        ApplicationHolder.getRegistry().register(this);
        ReferralEnrollAdvocateRequestEvent request = new ReferralEnrollAdvocateRequestEvent();
        request.payload = payload;
        mEventProcessor.post(request);
    }

    @Override
    protected void handleEvent(PlatformEvent2 event) {
        if (event instanceof ReferralEnrollAdvocateResponseEvent) {
            ReferralEnrollAdvocateResponseEvent response = (ReferralEnrollAdvocateResponseEvent) event;
            // The original request is recovered from the response to learn which program was
            // enrolled.
            ReferralEnrollAdvocateRequestEvent request = (ReferralEnrollAdvocateRequestEvent) response.getRequest();
            if (response.response != null && response.response.isSuccessful() && request != null && request.payload != null) {
                // Copied into a new HashSet before the add, because the Collections.emptySet
                // default is immutable; the whole set is then written back.
                Set<String> programs = new HashSet<>(Prefs.getStringSet(KEY_ENROLLED_PROGRAMS, Collections.emptySet()));
                programs.add(request.payload.programId);
                Prefs.putStringSet(KEY_ENROLLED_PROGRAMS, programs);
            } else {
                // Also reached when the call succeeded but the request or its payload is missing;
                // the logged message then comes from that successful response.
                Logger.e(TAG, "enrollAdvocate failed: " + (response.response == null ? null : response.response.getMessage()));
            }
        }
    }

    @Override
    protected void handleSignal(PlatformEvent2 signal) {
    }

    @Override
    protected List<Class<? extends PlatformEvent2>> registerEvents() {
        return Collections.singletonList(ReferralEnrollAdvocateResponseEvent.class);
    }

    @Override
    protected List<Class<? extends PlatformEvent2>> registerSignals() {
        return null;
    }

    @Override
    public boolean onInitialize() {
        return true;
    }
}
