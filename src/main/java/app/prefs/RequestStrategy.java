/*
 * Subscription callback behind applyConverter: on each subscribe it subscribes to the source and
 * wires a success and an error handler to that subscriber's emitter.
 */
package app.prefs;

import com.renvivel.thirdparty.io.reactivex.Single;
import com.renvivel.thirdparty.io.reactivex.SingleEmitter;
import com.renvivel.thirdparty.io.reactivex.SingleOnSubscribe;
import com.renvivel.thirdparty.io.reactivex.schedulers.Schedulers;

public class RequestStrategy implements SingleOnSubscribe
{
	public Single source;
	public final NetworkStrategies.NetworkConverter converter;

	public RequestStrategy(Single source, NetworkStrategies.NetworkConverter converter)
	{
		this.source = source;
		this.converter = converter;
	}

	@Override
	public void subscribe(SingleEmitter emitter) throws Exception
	{
		// observeOn moves both handlers, and so the conversion, onto an io thread.
		source
				.observeOn(Schedulers.io())
				.subscribe(new NetworkSuccessHandler(this, emitter), new NetworkErrorHandler(this, emitter));
	}
}
