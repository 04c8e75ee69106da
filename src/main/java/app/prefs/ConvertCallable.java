/*
 * Runs the converter of the owning handler's strategy on one response; used inside
 * Single.fromCallable so a thrown exception reaches the error consumer.
 */
package app.prefs;

import java.util.concurrent.Callable;

public class ConvertCallable implements Callable
{
	public NetworkSuccessHandler owner;
	public Object input;

	public ConvertCallable(NetworkSuccessHandler owner, Object input)
	{
		this.owner = owner;
		this.input = input;
	}

	@Override
	public Object call() throws Exception
	{
		NetworkStrategies.NetworkConverter converter = owner.strategy.converter;
		return converter.convert(input);
	}
}
