/*
 * Tees System.out so every printed byte goes both to the console and to an in-memory log. A test
 * clears the log with open, makes the server send a message, then lastNumberTo waits until the log
 * holds a six-digit code for that recipient.
 */
package com.brabedex.testing;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * What the replacement server texts or mails: its gateway prints each message, where a person
 * running the app reads it; a test reads it there too.
 */
public final class Outbox {
	/**
	 * Guarded by its own lock, since server threads print while the test thread reads and resets
	 * it.
	 */
	private static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();

	static {
		// The tee is installed when the class is first used, so output printed before then is not
		// in the log; calling open before the action also loads the class.
		PrintStream out = System.out;
		System.setOut(new PrintStream(new OutputStream() {
			@Override
			public void write(int b) {
				out.write(b);
				synchronized (LOG) {
					LOG.write(b);
				}
			}

			@Override
			public void write(byte[] b, int off, int len) {
				out.write(b, off, len);
				synchronized (LOG) {
					LOG.write(b, off, len);
				}
			}
		}, true, StandardCharsets.UTF_8));
	}

	private Outbox() {
	}

	/** Starts reading what is sent from now on. */
	public static void open() {
		synchronized (LOG) {
			LOG.reset();
		}
	}

	/** The six digits of the last message sent to the phone or address, waiting for it. */
	public static String lastNumberTo(String to) {
		// The recipient is matched literally, and the code is the first run of six digits after
		// the colon, past any non-digits: "message to R: code 123456" yields 123456.
		Pattern message = Pattern.compile("message to " + Pattern.quote(to) + ": \\D*(\\d{6})");
		String[] found = new String[1];
		MainThread.runUntil(() -> {
			String log;
			synchronized (LOG) {
				log = new String(LOG.toByteArray(), StandardCharsets.UTF_8);
			}
			Matcher matcher = message.matcher(log);
			// Every match is walked so the last message to that recipient wins over older ones.
			while (matcher.find()) {
				found[0] = matcher.group(1);
			}
			return found[0] != null;
		});
		return found[0];
	}
}
