/*
 * Runs the SDK init against a list of domains and caches the outcome as one shared future. execute
 * creates that future at most once under lock through startInit. startInit defers to
 * initParallelly, which sends one request per domain and keeps the first good (domain, response)
 * pair. parseInitResponse then checks its code, and updateDomainByResponse stores the returned
 * domains before the future completes. InitFutureCallback clears initFuture on failure and
 * resetInitState clears it on demand, so the next execute starts over.
 */
package sdk.init;

import android.util.Pair;

import androidx.annotation.NonNull;

import app.concurrent.FutureBridge;
import com.renvivel.thirdparty.com.google.common.util.concurrent.Futures;
import com.renvivel.thirdparty.com.google.common.util.concurrent.MoreExecutors;
import app.network.NetworkManager;
import app.prefs.ExceptionWrapper;
import app.prefs.Logger2;
import app.request.RequestFactory;
import app.sdkconfig.SdkConfigLoader;
import com.renvivel.thirdparty.io.reactivex.SingleEmitter;
import com.renvivel.thirdparty.io.reactivex.Single;
import com.renvivel.thirdparty.io.reactivex.SingleSource;
import com.renvivel.thirdparty.io.reactivex.disposables.CompositeDisposable;
import com.renvivel.thirdparty.io.reactivex.disposables.Disposable;
import com.renvivel.thirdparty.io.reactivex.exceptions.CompositeException;
import com.renvivel.thirdparty.io.reactivex.schedulers.Schedulers;
import sdk.model.InitResponse;
import sdk.settings.SdkPreferences;

import com.renvivel.common.network.NetworkTaskManager.TaskSubmitter;
import com.renvivel.common.network.RequestExecutor;
import com.renvivel.common.network.RequestTask;
import com.renvivel.common.network.RequestTask.Builder;
import com.renvivel.common.network.RequestTask.Response;
import com.renvivel.perfectlib.exceptions.AuthorizationFailedException;
import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import com.renvivel.thirdparty.com.google.common.util.concurrent.SettableFuture;

public final class SdkInitHandler implements RequestExecutor<InitResponse> {

  static final String TAG = "SDKInitHandler";

  public static final Object lock = new Object();

  /**
   * Read from SdkConfigLoader.config when this class initializes; execute passes it to every new
   * init.
   */
  public static final List<String> domains = SdkConfigLoader.config.domains;

  /**
   * The cached init result, where null means the next execute starts a new init. Volatile so that
   * execute's unlocked first read sees a future stored under lock by another thread.
   */
  public volatile ListenableFuture<InitResponse> initFuture;

  /**
   * Read by execute only when it starts a new init, so changing it does not affect an already
   * cached future.
   */
  public volatile boolean previewMode;

  /**
   * Resets the initializing state.
   */
  public final void resetInitState() {
    Logger2.debug(TAG, "[resetInitState] start");
    // Taken so the clear cannot interleave with execute's second check and creation of the future.
    synchronized (lock) {
      Logger2.debug(TAG, "[resetInitState] enter critical section");
      initFuture = null;
      Logger2.debug(TAG, "[resetInitState] exit critical section");
    }
    Logger2.debug(TAG, "[resetInitState] end");
  }

  public static Object getLock() { return lock; }

  /**
   * Updates the domain by the preview mode.
   *
   * @param previewMode the preview mode
   */
  public static void applyPreviewMode(final boolean previewMode) {
    Logger2.debug(TAG, "[updateDomain] start");
    // The lock keeps the flag write, the domain read and the NetworkManager update together
    // against updateDomainByResponse, which writes the same domain keys under this lock.
    synchronized (SdkInitHandler.lock) {
      Logger2.debug(TAG, "[updateDomain] enter critical section");
      SdkPreferences.getInstance().putBoolean2("ENABLE_PREVIEW_MODE", previewMode);
      // Picks the testbed or production domain saved by updateDomainByResponse; if none has been
      // stored yet, null is passed to NetworkManager.setUriDomain.
      final String uriDomain = SdkPreferences.getInstance().getString(
          previewMode ? "TESTBED_DOMAIN" : "PRODUCTION_DOMAIN",
          null
      );
      NetworkManager.setUriDomain(uriDomain);
      Logger2.debug(TAG, "[updateDomain] Update domain finished. current domain=" + NetworkManager.getUriDomain());
      Logger2.debug(TAG, "[updateDomain] exit critical section");
    }
    Logger2.debug(TAG, "[updateDomain] end");
  }

  /**
   * Only sets the flag for later inits; unlike applyPreviewMode it stores nothing and leaves the
   * current domain unchanged.
   */
  public final void setPreviewMode(final boolean previewMode) {
    this.previewMode = previewMode;
  }

  @Override
  public final ListenableFuture<InitResponse> execute(final TaskSubmitter client) {
    Logger2.debug(TAG, "[requestInit] start");
    // Double-checked locking: the first read skips the lock once a future is cached, and the
    // second read inside the lock makes two racing callers start only one init.
    ListenableFuture<InitResponse> future = initFuture;
    Logger2.debug(TAG, "[requestInit] check local future (1)");
    if (future == null) {
      Logger2.debug(TAG, "[requestInit] local future (1) is null");
      synchronized (lock) {
        Logger2.debug(TAG, "[requestInit] enter critical section");
        future = initFuture;
        Logger2.debug(TAG, "[requestInit] check local future (2)");
        if (future == null) {
          Logger2.debug(TAG, "[requestInit] local future (2) is null");
          // startInit returns at once with an unfinished future, because the requests are sent on
          // io scheduler threads.
          future = startInit(client, domains, previewMode);
          initFuture = future;
          Logger2.debug(TAG, "[requestInit] future created");
          // With directExecutor the callback runs on whichever thread completes the future, or
          // right here if it is already done. Java monitors are reentrant, so InitFutureCallback
          // taking lock again on this thread does not block.
          Futures.addCallback(initFuture, new InitFutureCallback(this), MoreExecutors.directExecutor());
          Logger2.debug(TAG, "[requestInit] future callback added");
        } else Logger2.debug(TAG, "[requestInit] local future (2) isn't null");
        Logger2.debug(TAG, "[requestInit] exit critical section");
      }
    } else Logger2.debug(TAG, "[requestInit] local future (1) isn't null");
    Logger2.debug(TAG, "[requestInit] return local future");
    // Every caller gets the same future until it is cleared, including one that has already
    // completed.
    return future;
  }

  // ///////////////////////////////////////////////////////////////////////////////////////////////////////////////
  // Inner Classes
  // ///////////////////////////////////////////////////////////////////////////////////////////////////////////////

  public static final class InitRequest {

    public final boolean preview;

    @NonNull
    public final String domain;

    public InitRequest(@NonNull final String domain, final boolean preview){
      // Throws NullPointerException on a null domain before any request is built.
      this.domain  = Objects.requireNonNull(domain);
      this.preview = preview;
    }

    /**
     * Initiates a domain request.
     */
    public final Single<Pair<String, Response<InitResponse>>> startRequest(final TaskSubmitter client) {
      Logger2.debug(TAG, "[InitRequest][init] start. domain=" + domain);
      final Builder<InitResponse> builder = RequestFactory.create(domain, preview);
      // max-age=0 with must-revalidate stops a cache from reusing a stored copy without checking
      // with the server.
      builder.addHeader("Cache-Control", "max-age=0, must-revalidate");

      Logger2.debug(TAG, "[InitRequest][init] create single. domain=" + domain);
      // Nothing is sent here. defer runs SendInitRequestCallable only on subscription, subscribeOn
      // moves that work to an io thread, map validates the response, and doOnError logs a failure
      // without consuming it.
      final Single<Pair<String, Response<InitResponse>>> single = Single.defer(
          SendInitRequestCallable.create(this, builder, client)
      ).subscribeOn(
          Schedulers.io()
      ).map(
          CheckResponseFunction.create(this)
      ).doOnError(
          RequestErrorConsumer.create(this)
      );
      Logger2.debug(TAG, "[InitRequest][init] end. domain=" + domain);
      return single;
    }

    /**
     * Sends the init request to the corresponding domain.
     * If failed, the error will be sent to the following observer.
     */
    public static SingleSource sendInitRequest(
        @NonNull final InitRequest request,
        @NonNull final Builder<InitResponse> builder,
        @NonNull final TaskSubmitter client) throws Exception {
      Logger2.debug(TAG, "[InitRequest][init] create init request task. domain=" + request.domain);
      // A new task is built from the same builder on each call, so each subscription sends its own
      // request.
      final RequestTask<InitResponse> task = builder.build();
      Logger2.debug(TAG, "[InitRequest][init] create init future. domain=" + request.domain);
      final ListenableFuture<Response<InitResponse>> future = client.submit(task);
      Logger2.debug(TAG, "[InitRequest][init] create init single. domain=" + request.domain);
      // Single.defer subscribes to this Single, so the submitted task's response becomes the input
      // to checkResponse.
      final Single<Response<InitResponse>> single = FutureBridge.toSource(future, MoreExecutors.directExecutor());
      Logger2.debug(TAG, "[InitRequest][init] return init future single. domain=" + request.domain);
      return single;
    }

    /**
     * Checks the response.
     * If the response code < 400, the response status must be OK, otherwise a
     * {@link NetworkManager.NetworkException} is thrown. The domain and the response are passed on as a pair.
     */
    public static Pair<String, Response<InitResponse>> checkResponse(
        @NonNull final InitRequest request,
        @NonNull final Response<InitResponse> response) throws Exception {
      // Examples: 503 fails this domain at once; 404 returns the pair unchecked; 200 with a null
      // body throws NullPointerException, and 200 with a non-OK status throws NetworkException.
      final int responseCode = response.getResponseCode();
      // Codes 500 to 599 fail this domain here so another domain can still win; other codes of
      // 400 and up pass through and parseInitResponse turns them into errors later. Below 400 the
      // body must be non-null with status OK.
      if (responseCode >= 500 && responseCode < 600) {
        throw ExceptionWrapper.wrap(new IOException("Init SDK with server failed. responseCode=" + responseCode));
      }
      if (responseCode < 400) {
        final InitResponse resp = Objects.requireNonNull(response.getBody());
        Logger2.debug(TAG, "[InitRequest][init] got response. domain=" + request.domain + ", response=" + resp.describe());
        if(resp.getStatus() != NetworkManager.ResponseStatus.OK) throw new NetworkManager.NetworkException();
      }
      return Pair.create(request.domain, response);
    }

    /**
     * If the error occurs, then just log it.
     */
    public static void onInitRequestError(
        @NonNull final InitRequest request, @NonNull final Throwable error) throws Exception {
      Logger2.error(TAG, "InitRequest failed. domain=" + request.domain, error);
    }

  }

  // ///////////////////////////////////////////////////////////////////////////////////////////////////////////////
  // Helper Methods
  // ///////////////////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Starts the initializing request by using the new domain list.
   *
   * @param domains the new domain list
   * @param preview the preview mode
   */
  @NonNull
  private static ListenableFuture<InitResponse> startInit(
      @NonNull final TaskSubmitter client,
      @NonNull final Collection domains,
      final boolean preview) {
    Logger2.debug(TAG, "[startInit] start");
    final SettableFuture<InitResponse> future = SettableFuture.create();

    // The order matters: parseInitResponse must reject bad codes before updateDomainByResponse
    // runs, so an error response never overwrites the stored domains.
    Single.defer(
        InitCallable.create(client, domains, preview)
    ).map(
        ParsePairFunction.getInstance()
    ).map(
        UpdateDomainFunction.getInstance()
    ).subscribe(
        CompleteConsumer.create(future),
        ErrorConsumer.create(future)
    );

    Logger2.debug(TAG, "[startInit] end");
    return future;
  }

  /**
   * Initiates to the addresses separately.
   *
   * @param domains the given addresses to be initiated
   * @param preview the preview mode
   * @return the first success {@link Single} object
   */
  public static SingleSource initParallelly(
      @NonNull final TaskSubmitter client,
      @NonNull final Collection domains,
      final boolean preview) throws Exception {
    Logger2.debug(TAG, "[initParallelly] start. initDomains=" + domains);

    // Taken before any request starts. An empty collection starts no request, so the Single never
    // emits and the init future stays pending.
    final int size = domains.size();
    final AtomicBoolean successFlag = new AtomicBoolean(false);
    final AtomicInteger errorCount  = new AtomicInteger(0);
    final CompositeDisposable disposables = new CompositeDisposable();
    // Holds only the errors of failed domains, handed to CompositeException once all have failed;
    // synchronized because domains report from different threads.
    final List<Object> results =
        Collections.synchronizedList(new ArrayList<Object>());

    Logger2.debug(TAG, "[initParallelly] create single");
    // All shared state above is made per call, and InitCallable calls this once per subscription
    // of the startInit chain, so each init gets a fresh flag, counter and list.
    final Single<Object> single = Single.create(ParallelInitAction.create(
        domains, preview, client, successFlag, results, errorCount, size, disposables
    )).doOnDispose(DisposeAction.create(
        disposables
    ));
    Logger2.debug(TAG, "[initParallelly] end");
    return single;
  }

  public static void startParallelRequests(
      @NonNull final Collection domains,
      final boolean preview,
      @NonNull final TaskSubmitter client,
      @NonNull final AtomicBoolean successFlag,
      @NonNull final List results,
      @NonNull final AtomicInteger errorCount,
      final int totalCount,
      @NonNull final CompositeDisposable disposables,
      @NonNull final SingleEmitter emitter) throws Exception {
    Logger2.debug(TAG, "[initParallelly] got emitter");
    // Each element starts its own request, so a domain listed twice is requested twice and counts
    // twice toward totalCount.
    for (final String domain : (Collection<String>) domains) {
      Logger2.debug(TAG, "[initParallelly] start init request. domain=" + domain);
      final InitRequest request = new InitRequest(domain, preview);
      final Disposable disposable = request.startRequest(
          client
      ).subscribe(
          SuccessConsumer.create(successFlag, emitter), // onSuccess
          ParallelErrorConsumer.create(results, errorCount, totalCount, emitter) // onError
      );

      Logger2.debug(TAG, "[initParallelly] add init request disposable");
      disposables.add(disposable);
    }
    Logger2.debug(TAG, "[initParallelly] exit loop");
  }

  public static void onParallelSuccess(
      @NonNull final AtomicBoolean successFlag,
      @NonNull final SingleEmitter emitter,
                                 final Pair<String, Response<InitResponse>> response) throws Exception {
    Logger2.debug(TAG, "[initParallelly] onSuccess. domain=" + response.first + ", successFlag=" + successFlag.get());
    // Only the first success flips false to true and emits; a later success finds true and is just
    // logged, so the emitter never gets a second onSuccess from here.
    if (successFlag.compareAndSet(false, true)) {
      Logger2.debug(TAG, "[initParallelly] emit success");
      emitter.onSuccess(response);
    }
  }

  public static void onParallelError(
                                final List results,
                                final AtomicInteger errorCount,
                                 final int totalCount,
                                 final SingleEmitter emitter,
                                final Throwable error) throws Exception {
    Logger2.error(TAG, "[initParallelly] onError", error);
    // Added before the increment, so the error that brings the count to totalCount is already in
    // the list given to CompositeException.
    results.add(error);
    final int currentErrorCount = errorCount.incrementAndGet();
    Logger2.warn(TAG, "[initParallelly] onError. errorCount=" + currentErrorCount + ", totalCount=" + totalCount);
    // Each domain ends in at most one success or one error, so the count reaches totalCount only
    // if every domain failed. With three domains where A fails, B succeeds and C fails, the count
    // stops at 2 and no error is emitted.
    if (currentErrorCount == totalCount) {
      Logger2.warn(TAG, "[initParallelly] emit error");
      emitter.onError(new CompositeException(results));
    }
  }

  /**
   * Clears the init future of the given handler so that the next request starts a new init.
   */
  public static ListenableFuture clearFuture(final SdkInitHandler handler, final ListenableFuture future) {
    // Only resets initFuture and returns null; callers hold lock, as InitFutureCallback does, to
    // keep this in step with execute.
    handler.initFuture = null;
    return null;
  }

  public static InitResponse parseInitResponse(final Pair pair) throws Exception {
    final String domain = (String) pair.first;
    final Response response = (Response) pair.second;
    final int responseCode = response.getResponseCode();

    // Only codes 400 to 499 and 600 and up arrive here, since checkResponse already fails 500 to
    // 599. For example, 404 becomes a wrapped IOException and 601 an AuthorizationFailedException.
    // Either fails the whole init, because the winning domain is already chosen.
    if (responseCode >= 400) {
      if (responseCode < 600) throw ExceptionWrapper.wrap(new IOException("Init SDK with server failed. responseCode=" + responseCode));
      else throw new AuthorizationFailedException(responseCode);
    }

    final InitResponse initResponse = Objects.requireNonNull(
        (InitResponse) response.getBody(),
        "InitResponse is null"
    );

    final Pair<String, InitResponse> item =
        Pair.create(domain, initResponse);

    Logger2.debug(TAG, "[startInit] Init response. domain=" + item.first + ", response=" + item.second.describe());
    // Only the response is returned; the domain is used just for the log line.
    return item.second;
  }

  public static InitResponse updateDomainByResponse(final InitResponse initResponse) throws Exception {
    Logger2.debug(TAG, "[startInit] update setting by response start");
    Logger2.debug(TAG, "[updateDomainByResponse] start");
    // Under lock, applyPreviewMode cannot read the domain keys while these three writes are in
    // progress; they are stored before NetworkManager.updateDomains is called.
    synchronized (SdkInitHandler.lock) {
      Logger2.debug(TAG, "[updateDomainByResponse] enter critical section");
      SdkPreferences.getInstance().putString2("TESTBED_DOMAIN", initResponse.getTestbedDomain());
      SdkPreferences.getInstance().putString2("PRODUCTION_DOMAIN", initResponse.getProductionDomain());
      SdkPreferences.getInstance().putString2("HE_SERVER_DOMAIN", initResponse.getHeServerDomain());
      NetworkManager.updateDomains(initResponse);
      Logger2.debug(TAG, "[updateDomainByResponse] Update domain finished. current domain=" + NetworkManager.getUriDomain());
      Logger2.debug(TAG, "[updateDomainByResponse] exit critical section");
    }
    Logger2.debug(TAG, "[updateDomainByResponse] end");
    Logger2.debug(TAG, "[startInit] update setting by response end");
    return initResponse;
  }

  public static void onInitSuccess(
                                    final SettableFuture future,
                                    final InitResponse response) throws Exception {
    Logger2.debug(TAG, "[startInit] Init end.");
    future.set(response);
  }

  public static void onInitFailure(
                                    final SettableFuture future,
                                    final Throwable error) throws Exception {
    Logger2.error(TAG, "[startInit] Init failed.", error);
    // Failing the future triggers InitFutureCallback.onFailure, which clears the cached future so
    // a later execute retries.
    future.setException(error);
  }

}
