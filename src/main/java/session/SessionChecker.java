package session;

import analytics.event.ViewEvent;

import concurrent.Threads;

import tracking.SessionBase;
import tracking.SessionCheck;


import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import app.prefs.Logger2;

/**
 * Session tracking whose event handling goes through Threads.post and which checks the session
 * periodically.
 */
public class SessionChecker extends SessionBase
{

	public static final String TAG = "a";

	/**
	 * Static, so one scheduler is shared by every instance and the first to schedule wins.
	 */
	public static ScheduledExecutorService scheduler;

	public SessionChecker(Builder builder)
	{
		super(builder);

		// The config check runs before scheduling so a rejected config never starts the timer.
		Threads.check(config);

		scheduleSessionCheck();
	}

	@Override
	public void handleEvent(final ViewEvent viewEvent, final boolean confirmSession)
	{
		// Hands the event to the base implementation through Threads.post()
		Threads.post(new Runnable() {
			@Override
			public void run() {
				SessionChecker.super.handleEvent(viewEvent, confirmSession);
			}
		});
	}

	/**
	 * Starts the periodic session check on a single-thread scheduler, unless one is already
	 * running or the session is not active.
	 */
	public void scheduleSessionCheck()
	{
		// Skipped while a scheduler exists or the session is inactive, so repeated calls never
		// stack timers.
		if (scheduler == null && active)
		{
			Logger2.log(TAG, "Session checking has been resumed.");
			// Copied to a local so the task keeps the checker that was current when scheduling
			// began.
			SessionCheck checker = this.checker;
			ScheduledExecutorService service = scheduler = Executors.newSingleThreadScheduledExecutor();
			service.scheduleAtFixedRate(new Runnable() {
				@Override
				public void run() {
					checker.check();
				}
			}, intervalMillis, intervalMillis, timeUnit);
		}
	}
}
