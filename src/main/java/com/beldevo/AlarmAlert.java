package com.beldevo;

/**
 * The ringing alarm when the screen is not locked; it behaves as the full-screen alert.
 */
public class AlarmAlert extends AlarmAlertFullScreen {
}
