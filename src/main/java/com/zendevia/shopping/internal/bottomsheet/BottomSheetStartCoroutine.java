/*
 * Suspend lambda that, when run, launches PrimaryCtaStatusCollector and
 * SecondaryCtaStatusCollector as two separate jobs and then finishes at once with Unit, without
 * waiting for either. Both jobs belong to the view model's own scope, not to the scope passed in,
 * so they outlive this lambda and stop only when that view model's scope is cancelled. create and
 * invoke each build a fresh copy around the same view model.
 */
package com.zendevia.shopping.internal.bottomsheet;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BottomSheetStartCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    /**
     * Both collectors are given this view model, and its scope owns their jobs.
     */
    public final ShoppingBottomSheetViewModel sheet;

    public BottomSheetStartCoroutine(ShoppingBottomSheetViewModel shoppingBottomSheetViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.sheet = shoppingBottomSheetViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new BottomSheetStartCoroutine(this.sheet, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) obj;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj2;
        // Each invocation runs on a new instance, so no state carries over between runs.
        return new BottomSheetStartCoroutine(this.sheet, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.IntrinsicsKt.f();
        kotlin.ResultKt.b(obj);
        // start both CTA collectors in the view model's scope
        kotlinx.coroutines.BuildersKt.d(ViewModelKt.getViewModelScope(this.sheet), null, null, new PrimaryCtaStatusCollector(this.sheet, null), 3, null);
        kotlinx.coroutines.BuildersKt.d(ViewModelKt.getViewModelScope(this.sheet), null, null, new SecondaryCtaStatusCollector(this.sheet, null), 3, null);
        return Unit.INSTANCE;
    }
}
