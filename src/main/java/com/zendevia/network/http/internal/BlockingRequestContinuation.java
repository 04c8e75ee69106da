/*
 * Wraps a single HttpRequest call as a coroutine body of arity 2, so suspending callers can run
 * executeBlocking on the client. Calling invoke builds a fresh instance through create, which runs
 * invokeSuspend and returns the client's result unchanged.
 */
package com.zendevia.network.http.internal;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import com.zendevia.network.http.HttpRequest;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that runs the request on the blocking client.
 */
public final class BlockingRequestContinuation extends SuspendLambda implements Function2 {
   public final HttpUrlConnectionClient executor;
   public final HttpRequest request;

   public BlockingRequestContinuation(HttpUrlConnectionClient executor, HttpRequest request, Continuation completion) {
      super(2, completion);
      this.executor = executor;
      this.request = request;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // Copies both captured values into a new instance bound to the given completion, so each run
      // has its own state.
      return new BlockingRequestContinuation(this.executor, this.request, completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      return ((BlockingRequestContinuation) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      IntrinsicsKt.getCOROUTINE_SUSPENDED();
      // A failed resume value is rethrown here, before any request is sent.
      ResultKt.throwOnFailure(result);
      return this.executor.executeBlocking(this.request);
   }
}
