/*
 * Deferred factory used by startInit: each subscription calls initParallelly with the captured
 * submitter, domain collection and preview flag, so the per-domain Singles are built only when the
 * chain is subscribed.
 */
package sdk.init;

import androidx.annotation.NonNull;

import com.renvivel.common.network.NetworkTaskManager.TaskSubmitter;

import java.util.Collection;
import java.util.concurrent.Callable;

public final class InitCallable implements Callable<Object> {

  @NonNull
  public final TaskSubmitter client;

  @NonNull
  public final Collection domains;

  public final boolean preview;

  public InitCallable(@NonNull final TaskSubmitter client, @NonNull final Collection domains,
                      final boolean preview){
    this.client  = client;
    this.domains = domains;
    this.preview = preview;
  }

  public static Callable create(
      @NonNull final TaskSubmitter client,
      @NonNull final Collection domains,
      final boolean preview) {
    return new InitCallable(client, domains, preview);
  }

  @Override
  public Object call() throws Exception {
    // Returns the SingleSource that Single.defer subscribes to; it emits the first successful
    // (domain, response) pair.
    return SdkInitHandler.initParallelly(client, domains, preview);
  }

}
