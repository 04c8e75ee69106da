package app.prefs;

/**
 * Network failure is passed to the emitter unchanged, after logging.
 */
public class NetworkErrorHandler implements Ki.Consumer<Throwable>
{
	public RequestStrategy strategy;
	public Fi.i_2 emitter;

	public NetworkErrorHandler(RequestStrategy strategy, Fi.i_2 emitter)
	{
		this.strategy = strategy;
		this.emitter = emitter;
	}

	@Override
	public void accept(Throwable throwable) throws Exception
	{
		Logger2.log("CacheStrategies", "requestAlwaysNetwork, onErrorResumeNext, network error, handler:"
				+ strategy.converter);
		emitter.a(throwable);
	}
}
