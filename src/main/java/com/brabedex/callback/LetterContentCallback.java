/*
 * Its one method receives that message as plain text.
 */
package com.brabedex.callback;

/**
 * Told the last message of the conversation that was open.
 */
public interface LetterContentCallback {
	void onContent(String content);
}
