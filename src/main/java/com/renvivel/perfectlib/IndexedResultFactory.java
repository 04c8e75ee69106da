/*
 * Implements ActionChain.SubscriberFactory by forwarding each subscribe request to
 * PhotoMakeupInternal.subscribeWithIndex, with the makeup instance and index bound at creation. It
 * returns the ActionHint that method produces.
 */
package com.renvivel.perfectlib;

public final class IndexedResultFactory implements ActionChain.SubscriberFactory {

    public final PhotoMakeupInternal makeup;

    public final int index;

    public static ActionChain.SubscriberFactory create(PhotoMakeupInternal makeup, int i) {
        return new IndexedResultFactory(makeup, i);
    }

    public IndexedResultFactory(PhotoMakeupInternal makeup, int i) {
        this.makeup = makeup;
        this.index = i;
    }

    @Override
    public final ActionChain.ActionHint subscribe(ActionChain.ApplierObservable observable) {
        return PhotoMakeupInternal.subscribeWithIndex(this.makeup, this.index, observable);
    }
}
