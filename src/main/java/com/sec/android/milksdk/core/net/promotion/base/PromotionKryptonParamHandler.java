/*
 * Lets many handlers share one promotion-list request. execute answers from a cached
 * KryptonPromotionResponseEvent, or queues the handler behind a request already in flight, or
 * queues it and posts a new KryptonPromotionRequestEvent. When the response arrives, processQueue
 * must be called with it. processQueue caches the event, clears the in-flight flag and passes the
 * event to each queued handler's handle. The queue, the flag and the cache are static, so all
 * subclasses share them. execute and processQueue both lock on the class.
 */
package com.sec.android.milksdk.core.net.promotion.base;

import com.samsung.ecomm.api.krypton.model.KryptonPromotion;
import com.samsung.ecomm.api.krypton.model.KryptonPromotionItem;
import com.sec.android.milksdk.core.net.krypton.event.KryptonPromotionRequestEvent;
import com.sec.android.milksdk.core.net.krypton.event.KryptonPromotionResponseEvent;
import com.sec.android.milksdk.core.net.promotion.util.CachedValue;
import com.sec.android.milksdk.util.Logger;

import com.sec.android.milksdk.core.net.EventBusVisitor;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class PromotionKryptonParamHandler<T extends PromotionInput<?>>
		extends VisitorInputParamHandler<T, KryptonPromotionResponseEvent>
		implements Executioner {
	private final static String TAG = PromotionKryptonParamHandler.class.getSimpleName();

	/**
	 * Shared by every subclass; the constructor argument is 1000 * 60 * 60 = 3,600,000.
	 */
	private static CachedValue<KryptonPromotionResponseEvent> sPromoList = new CachedValue<>(1000L * 60 * 60);
	protected final static ConcurrentLinkedQueue<PromotionKryptonParamHandler> sHandlerQueue = new ConcurrentLinkedQueue<>();
	protected static boolean sIsAwaitingResponse = false;

	/**
	 * Set by setForceRefresh. It makes execute bypass both the cache and any request in flight and
	 * post a fresh request.
	 */
	private boolean isForceRefresh = false;

	public PromotionKryptonParamHandler(final EventBusVisitor visitor, final T input) {
		super(visitor, input);
	}

	/**
	 * Linear search that returns the first item whose promo id equals promoId. It returns null
	 * when the list or the id is null, or when nothing matches.
	 */
	public static KryptonPromotionItem getPromo(final List<KryptonPromotionItem> list, final String promoId) {
		if (list != null && promoId != null) {
			for (KryptonPromotionItem promotion : list) {
				final String promotionId = promotion.getPromoId();
				if (promotionId != null && promoId.equals(promotionId)) {
					return promotion;
				}
			}
		}
		return null;
	}

	public static synchronized boolean processQueue(final KryptonPromotionResponseEvent response) {
		sPromoList.setValue(response);
		sIsAwaitingResponse = false;
		boolean hasHandled = false;
		while (!sHandlerQueue.isEmpty()) {
			final PromotionKryptonParamHandler handler = sHandlerQueue.remove();
			// The handler is called before the OR, so every queued handler runs even after one
			// returns true. The result is true if any handler returned true.
			hasHandled = handler.handle(response) || hasHandled;
		}
		return hasHandled;
	}

	private void sendRequest() {
		final KryptonPromotionRequestEvent request = new KryptonPromotionRequestEvent();
		mVisitor.getEventProcessor().post(request);
	}

	@Override
	public synchronized boolean execute() {
		// Takes the same class lock that processQueue holds, so a handler cannot join the queue
		// between the draining of the queue and the clearing of the flag.
		synchronized (PromotionKryptonParamHandler.class) {
			if (sIsAwaitingResponse && !isForceRefresh) {
				sHandlerQueue.add(this);
			} else {
				boolean useCache = false;
				KryptonPromotionResponseEvent response = sPromoList.getValue();
				if (response != null && response.response != null) {
					KryptonPromotion promo = response.response.result;
					if (promo != null) {
						// A cached result whose promotion list is null is discarded, and so is any
						// cached result under force refresh. A cached event with a null result is
						// kept but still not used.
						if (promo.getPromotions() != null && !isForceRefresh) {
							useCache = true;
						} else {
							sPromoList.invalidate();
						}
					}
				}

				if (useCache) {
					Logger.debug(TAG, "Using cached promotion list.");
					handle(response);
				} else {
					sIsAwaitingResponse = true;
					sHandlerQueue.add(this);
					sendRequest();
				}
			}
		}

		// Returns false in every branch, including when the cached list was handled right away.
		return false;
	}

	@Override
	abstract public boolean handle(KryptonPromotionResponseEvent response);

	public void setForceRefresh() {
		isForceRefresh = true;
	}
}
