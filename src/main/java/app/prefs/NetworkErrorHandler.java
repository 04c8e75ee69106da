/*
 * Receives a failure of the source Single, logs it together with the strategy's converter, and
 * ends the created Single by passing the same throwable to its emitter; no conversion is
 * attempted.
 */
package app.prefs;

import com.renvivel.thirdparty.io.reactivex.SingleEmitter;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public class NetworkErrorHandler implements Consumer<Throwable>
{
	public RequestStrategy strategy;
	public SingleEmitter emitter;

	public NetworkErrorHandler(RequestStrategy strategy, SingleEmitter emitter)
	{
		this.strategy = strategy;
		this.emitter = emitter;
	}

	@Override
	public void accept(Throwable throwable) throws Exception
	{
		Logger2.log("CacheStrategies", "requestAlwaysNetwork, onErrorResumeNext, network error, handler:"
				+ strategy.converter);
		emitter.onError(throwable);
	}
}
