/*
 * Takes an Object, so each listener must check the type before casting.
 */
package com.brabedex.listener;

/**
 * Told by the push receiver of a pushed letter, fan or notice (a LetterBean, a PersonalCardInfo or
 * the raw JSONObject).
 */
public interface LetterListener {
	void onReceive(Object object);
}
