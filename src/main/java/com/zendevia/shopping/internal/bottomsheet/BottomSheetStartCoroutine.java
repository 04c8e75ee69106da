package com.zendevia.shopping.internal.bottomsheet;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that starts the two CTA status collectors.
 */
public final class BottomSheetStartCoroutine extends dl.l_2 implements Function2 {
    public final ShoppingBottomSheetViewModel sheet;

    public BottomSheetStartCoroutine(ShoppingBottomSheetViewModel shoppingBottomSheetViewModel, bl.a_2 continuation) {
        super(2, continuation);
        this.sheet = shoppingBottomSheetViewModel;
    }

    @Override
    public final bl.a_2 create(Object obj, bl.a_2 continuation) {
        return new BottomSheetStartCoroutine(this.sheet, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Fm.P_2 coroutineScope = (Fm.P_2) obj;
        bl.a_2 continuation = (bl.a_2) obj2;
        // Builds a fresh instance for each call, so one instance is never run twice.
        return new BottomSheetStartCoroutine(this.sheet, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        cl.b_2.f();
        Wk.x_2.b(obj);
        // start both CTA collectors in the view model's scope
        Fm.i_2.d(ViewModelKt.getViewModelScope(this.sheet), null, null, new PrimaryCtaStatusCollector(this.sheet, null), 3, null);
        // Launched right after the primary one without waiting, so the two collectors run side by
        // side.
        Fm.i_2.d(ViewModelKt.getViewModelScope(this.sheet), null, null, new SecondaryCtaStatusCollector(this.sheet, null), 3, null);
        return Unit.INSTANCE;
    }
}
