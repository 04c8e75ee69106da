package com.zendevia.datatracking.internal.enricher.purchase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume frame for PurchaseRequestEnricher.enrich. It keeps the strings, the long, the int and the
 * objects computed before a suspension.
 */
public final class PurchaseEnrichContinuation extends ContinuationImpl {
    public Object savedObject;
    public Object savedOtherObject;
    public String savedString;
    public String savedOtherString;
    public long savedLong;
    public int savedInt;
    public Object result;
    public int label;
    public final PurchaseRequestEnricher enricher;

    public PurchaseEnrichContinuation(PurchaseRequestEnricher purchaseRequestEnricher, Continuation continuation) {
        super(continuation);
        this.enricher = purchaseRequestEnricher;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit makes enrich resume from the saved label. The null event argument is not
        // used then.
        this.label |= Integer.MIN_VALUE;
        return this.enricher.enrich(null, this);
    }
}
