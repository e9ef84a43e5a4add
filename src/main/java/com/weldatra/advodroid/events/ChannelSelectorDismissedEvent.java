package com.weldatra.advodroid.events;

/**
 * The channel selection dialog closed.
 */
public class ChannelSelectorDismissedEvent {
}
