/*
 * Shared stateless mapper in the startInit chain that stores the domains from a parsed
 * InitResponse through updateDomainByResponse and passes the same response on unchanged.
 */
package sdk.init;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import sdk.model.InitResponse;

public final class UpdateDomainFunction implements Function<InitResponse, InitResponse> {

  public static final UpdateDomainFunction INSTANCE = new UpdateDomainFunction();

  public static Function getInstance() {
    return INSTANCE;
  }

  @Override
  public InitResponse apply(final InitResponse response) throws Exception {
    return SdkInitHandler.updateDomainByResponse(response);
  }

}
