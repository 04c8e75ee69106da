/*
 * Suspend lambda run once for each DispatchAction, keeping product impression tracking in step
 * with the list. A ReloadSignal schedules a single impression check on the fragment's tracker, and
 * a ClearSignal empties the view model's trackedProducts; other actions do nothing. create and
 * invoke copy the fragment into a new instance and store the action in state before the body runs.
 * Its checks are chained with else.
 */
package com.zendevia.shopping.internal.products;

import com.zendevia.shopping.internal.shared.ClearSignal;
import com.zendevia.shopping.internal.shared.DispatchAction;
import com.zendevia.shopping.internal.shared.ReloadSignal;
import com.zendevia.uikit.util.impressions.RecyclerViewItemsImpressionsTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProductsImpressionSuspendElse extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    /**
     * Holds the action for one run; set before invokeSuspend reads it.
     */
    public Object state;
    public final ProductsFragment owner;

    public ProductsImpressionSuspendElse(ProductsFragment productsFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.owner = productsFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        ProductsImpressionSuspendElse productsImpressionSuspendElse = new ProductsImpressionSuspendElse(this.owner, continuation);
        // The action arrives as the first argument, so it is kept for the body to read.
        productsImpressionSuspendElse.state = obj;
        return productsImpressionSuspendElse;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        DispatchAction dispatchAction = (DispatchAction) obj;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj2;
        ProductsImpressionSuspendElse productsImpressionSuspendElse = new ProductsImpressionSuspendElse(this.owner, continuation);
        productsImpressionSuspendElse.state = dispatchAction;
        // Runs the body on the new instance straight away and returns Unit.
        return productsImpressionSuspendElse.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.IntrinsicsKt.f();
        kotlin.ResultKt.b(obj);
        DispatchAction dispatchAction = (DispatchAction) this.state;
        // Chained with else, so a value that is both a ReloadSignal and a ClearSignal only
        // schedules the impression check and leaves trackedProducts untouched.
        if (dispatchAction instanceof ReloadSignal) {
            ((RecyclerViewItemsImpressionsTracker) this.owner.impressionsTracker.getValue()).scheduleImpressionsCheckNoRepeat();
        } else if (dispatchAction instanceof ClearSignal) {
            ((ProductsViewModel) this.owner.productsViewModel.getValue()).trackedProducts.clear();
        }
        return Unit.INSTANCE;
    }
}
