/*
 * Handles a successful source response: logs it, converts it with the strategy's converter and
 * forwards the result or the conversion error to the emitter.
 */
package app.prefs;

import com.renvivel.thirdparty.io.reactivex.Single;
import com.renvivel.thirdparty.io.reactivex.SingleEmitter;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public class NetworkSuccessHandler implements Consumer
{
	public final RequestStrategy strategy;
	public final SingleEmitter emitter;

	public NetworkSuccessHandler(RequestStrategy strategy, SingleEmitter emitter)
	{
		this.strategy = strategy;
		this.emitter = emitter;
	}

	@Override
	public void accept(Object response) throws Exception
	{
		Logger2.log("CacheStrategies", "requestAlwaysNetwork, onErrorResumeNext, network success. handler:"
				+ strategy.converter);

		// fromCallable turns a converter exception into onError for ErrorConsumer instead of
		// letting it escape accept.
		Single
				.fromCallable(new ConvertCallable(this, response))
				.subscribe(new SuccessConsumer(this), new ErrorConsumer(this));
	}
}
