/*
 * Debounces repeated UI events by remembering, in one shared instance, when each event kind last
 * fired.
 */
package com.weldatra.advodroid.util;

import java.util.HashMap;

/**
 * Event queue for avoiding the frequent event coming in
 */

public class EventQueue {
    /**
     * Intervals are in milliseconds, and card clicks get the longest window.
     */
    public static final Event CLICK = new EventQueue.Event(1, 500);
    public static final Event CARD_CLICK = new EventQueue.Event(2, 800);
    public static final Event LONG_CLICK = new EventQueue.Event(3, 500);

    private HashMap<Event, Long> queue = new HashMap<>();
    static EventQueue instance;

    private EventQueue() {
    }

    public static EventQueue getInstance() {
        if (instance == null) {
            instance = new EventQueue();
        }
        return instance;
    }

    /**
     * Returns true when the event has never fired or more than its interval has passed since the
     * previous call. The timestamp is updated on every call, even rejected ones, so steady tapping
     * keeps extending the window. With CLICK, calls at 0, 400 and 950 ms return true, false, true.
     */
    public boolean trigger(Event event) {
        boolean result = false;
        Long stamp = queue.get(event);
        if (stamp == null || (System.currentTimeMillis() - stamp) > event.interval) {
            result = true;
        }
        queue.put(event, System.currentTimeMillis());
        return result;
    }

    /**
     * Used as HashMap keys without equals or hashCode overrides, so matching is by identity and
     * the shared constants must be used.
     */
    public static class Event {
        int type;
        long interval;

        Event(int type, long interval) {
            this.type = type;
            this.interval = interval;
        }
    }
}
