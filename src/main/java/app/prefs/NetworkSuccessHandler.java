package app.prefs;

/**
 * On network success, converts the response and sends the result or the error to the emitter.
 */
public class NetworkSuccessHandler implements Ki.Consumer
{
	public final RequestStrategy strategy;
	public final Fi.i_2 emitter;

	public NetworkSuccessHandler(RequestStrategy strategy, Fi.i_2 emitter)
	{
		this.strategy = strategy;
		this.emitter = emitter;
	}

	@Override
	public void accept(Object response) throws Exception
	{
		Logger2.log("CacheStrategies", "requestAlwaysNetwork, onErrorResumeNext, network success. handler:"
				+ strategy.converter);

		// Conversion runs inside a callable, so an exception it throws reaches ErrorConsumer, not
		// this consumer.
		Fi.h_2
				.u(new ConvertCallable(this, response))
				.D(new SuccessConsumer(this), new ErrorConsumer(this));
	}
}
