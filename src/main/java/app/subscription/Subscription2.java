/*
 * Declares a subscription handle with request(long) and cancel() operations.
 */
package app.subscription;

public interface Subscription2 {
    
    void request(long l);
    
    void cancel();
    
}
