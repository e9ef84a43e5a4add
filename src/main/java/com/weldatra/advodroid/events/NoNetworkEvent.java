package com.weldatra.advodroid.events;

/**
 * An action needed the network and there was none.
 */
public class NoNetworkEvent {
}
