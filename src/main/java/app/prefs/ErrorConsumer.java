package app.prefs;

/**
 * Forwards a conversion failure to the handler's emitter as an error.
 */
public class ErrorConsumer implements Ki.Consumer<Throwable>
{
	public NetworkSuccessHandler handler;

	public ErrorConsumer(NetworkSuccessHandler handler)
	{
		this.handler = handler;
	}

	@Override
	public void accept(Throwable throwable) throws Exception
	{
		handler.emitter.a(throwable);
	}
}
