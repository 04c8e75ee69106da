/*
 * Passes a conversion failure to the emitter of the owning NetworkSuccessHandler, ending the
 * Single created by applyConverter with that error.
 */
package app.prefs;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public class ErrorConsumer implements Consumer<Throwable>
{
	public NetworkSuccessHandler handler;

	public ErrorConsumer(NetworkSuccessHandler handler)
	{
		this.handler = handler;
	}

	@Override
	public void accept(Throwable throwable) throws Exception
	{
		handler.emitter.onError(throwable);
	}
}
