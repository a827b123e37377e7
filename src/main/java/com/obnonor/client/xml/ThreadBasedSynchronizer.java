package com.obnonor.client.xml;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Whether bridges write component changes back into their elements, per thread. On by default.
 */
public class ThreadBasedSynchronizer {
	private static final ThreadLocal<Deque<Boolean>> STATES = ThreadLocal.withInitial(ArrayDeque::new);

	public static void pushSynchronizationState(boolean state) {
		STATES.get().push(state);
	}

	/** Restores the state from before the matching push. */
	public static void popSynchronizationState(boolean state) {
		STATES.get().pop();
	}

	public static boolean getSynchronizationState() {
		Boolean state = STATES.get().peek();
		return state == null || state;
	}
}
