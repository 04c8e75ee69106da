package app.prefs;

public final class NetworkStrategies {
    // Requests the source and converts its response, delivering the result on cj.a_2.b()
    public static <Result, NetworkResponse> Fi.h_2<Result> applyConverter(final NetworkConverter<Result, NetworkResponse> converter, final Fi.h_2<NetworkResponse> source) {
        return Fi.h_2.h(new RequestStrategy(source, converter)).E(cj.a_2.b());
    }

    public interface NetworkConverter<Result, NetworkResponse> {
        Result convert(NetworkResponse networkResponse);
    }
}
