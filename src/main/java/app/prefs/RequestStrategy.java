package app.prefs;

/**
 * Subscribes to the source on cj.a_2.b() and routes success and error to the emitter.
 */
public class RequestStrategy implements Fi.r_2
{
	public Fi.h_2 source;
	public final NetworkStrategies.NetworkConverter converter;

	public RequestStrategy(Fi.h_2 source, NetworkStrategies.NetworkConverter converter)
	{
		this.source = source;
		this.converter = converter;
	}

	@Override
	public void a(Fi.i_2 emitter) throws Exception
	{
		// Each subscription to the outer stream starts a new subscription to source.
		source
				.A(cj.a_2.b())
				.D(new NetworkSuccessHandler(this, emitter), new NetworkErrorHandler(this, emitter));
	}
}
