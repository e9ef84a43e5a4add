package com.weldatra.advodroid.events;

/**
 * A log-in or e-mail confirmation gave a session.
 */
public class LoginSuccessfulEvent {
}
