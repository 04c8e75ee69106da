package app.prefs;

/**
 * Forwards a converted result to the handler's emitter as success.
 */
public class SuccessConsumer implements Ki.Consumer
{
	public NetworkSuccessHandler handler;

	public SuccessConsumer(NetworkSuccessHandler handler)
	{
		this.handler = handler;
	}

	@Override
	public void accept(Object result) throws Exception
	{
		handler.emitter.onSuccess(result);
	}
}
