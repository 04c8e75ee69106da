/*
 * Entry point that turns a source Single into a converted one, and the converter interface it
 * takes.
 */
package app.prefs;

import com.renvivel.thirdparty.io.reactivex.Single;
import com.renvivel.thirdparty.io.reactivex.schedulers.Schedulers;

public final class NetworkStrategies {
    // Requests the source and converts its response, delivering the result on cj.a_2.b()
    public static <Result, NetworkResponse> Single<Result> applyConverter(final NetworkConverter<Result, NetworkResponse> converter, final Single<NetworkResponse> source) {
        // Single.create runs RequestStrategy.subscribe for each subscriber, so each subscription
        // subscribes to source anew, starting on an io thread.
        return Single.create(new RequestStrategy(source, converter)).subscribeOn(Schedulers.io());
    }

    public interface NetworkConverter<Result, NetworkResponse> {
        Result convert(NetworkResponse networkResponse);
    }
}
