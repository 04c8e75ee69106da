/*
 * Declares callbacks for a subscription, each item, an error and completion.
 */
package app.subscription;

public interface Subscriber<T> {

    void onSubscribe(Subscription2 subscription);

    void onNext(T item);
    
    void onError(Throwable e);
    
    void onComplete();
    
}
