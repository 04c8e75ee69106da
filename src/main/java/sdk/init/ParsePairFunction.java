/*
 * Shared stateless mapper in the startInit chain that turns the winning (domain, response) pair
 * into its InitResponse through parseInitResponse, failing the chain for codes 400 and above.
 */
package sdk.init;

import android.util.Pair;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import sdk.model.InitResponse;

public final class ParsePairFunction implements Function<Pair, InitResponse> {

  public static final ParsePairFunction INSTANCE = new ParsePairFunction();

  public static Function getInstance() {
    return INSTANCE;
  }

  @Override
  public InitResponse apply(final Pair pair) throws Exception {
    return SdkInitHandler.parseInitResponse(pair);
  }

}
