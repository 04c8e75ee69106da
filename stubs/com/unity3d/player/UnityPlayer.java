package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.InputEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Plain stand-in for the game engine's player (com.unity3d.player, a native host that is not rebuilt
 * here): a view that draws nothing, with just the members the AR screen calls. It runs no scene:
 * UnitySendMessage records each message ("object.method(argument)") so a run can see what was handed
 * to the engine; the engine's answers are the AR fragment's static callbacks, which a run calls.
 */
public class UnityPlayer extends FrameLayout {

	private static final List<String> sMessages = Collections.synchronizedList(new ArrayList<String>());

	private final Bundle mSettings = new Bundle();

	public UnityPlayer(Context context) {
		super(context);
	}

	public static void UnitySendMessage(String gameObject, String method, String argument) {
		sMessages.add(gameObject + "." + method + "(" + argument + ")");
	}

	/** The messages sent so far, oldest first. */
	public static List<String> sentMessages() {
		synchronized (sMessages) {
			return new ArrayList<>(sMessages);
		}
	}

	public static void clearMessages() {
		sMessages.clear();
	}

	public Bundle getSettings() {
		return mSettings;
	}

	public void init(int glesMode, boolean trueColor) {
	}

	/**
	 * Always false here, since no scene takes the event; Unity's player hands it to its input and
	 * reports whether it was handled.
	 */
	public boolean injectEvent(InputEvent event) {
		return false;
	}

	public void configurationChanged(Configuration configuration) {
	}

	public void windowFocusChanged(boolean hasFocus) {
	}

	public void lowMemory() {
	}

	/**
	 * start, resume, pause, stop and quit do nothing here, where Unity's player starts, pauses and
	 * ends its native scene.
	 */
	public void start() {
	}

	public void resume() {
	}

	public void pause() {
	}

	public void stop() {
	}

	public void quit() {
	}
}
