/*
 * Passes the converted result to the emitter of the owning NetworkSuccessHandler, completing the
 * Single created by applyConverter with it.
 */
package app.prefs;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public class SuccessConsumer implements Consumer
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
