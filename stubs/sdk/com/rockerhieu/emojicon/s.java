// Stand-in for the emoji library's (com.rockerhieu.emojicon, customised; no registry serves it)
// emoji codec. An emoji travels in text as a code "[eNNN]", NNN its place in the panel's table;
// a() turns the codes of a text into the emoji they stand for, drawn over the code.
package com.rockerhieu.emojicon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ReplacementSpan;

import com.rockerhieu.emojicon.a.a_2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class s {
	/** The emoji of the panel, in order: the smileys U+1F600 to U+1F637 */
	static final a_2[] EMOJI = new a_2[56];
	private static final Pattern CODE = Pattern.compile("\\[e(\\d{3})\\]");

	static {
		for (int i = 0; i < EMOJI.length; i++) {
			EMOJI[i] = a_2.a(0x1F600 + i);
		}
	}

	static String code(int index) {
		return String.format("[e%03d]", index);
	}

	/** The text with each known code shown as its emoji (the text itself keeps the codes). */
	public static SpannableString a(Context context, String text) {
		SpannableString shown = new SpannableString(text);
		Matcher m = CODE.matcher(text);
		while (m.find()) {
			int index = Integer.parseInt(m.group(1));
			if (index < EMOJI.length) {
				shown.setSpan(new EmojiSpan(EMOJI[index].a()), m.start(), m.end(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return shown;
	}

	/** The typed text as it is sent: emoji as their codes. */
	public static String a(Editable text, Context context) {
		return text.toString();
	}

	/** How many emoji codes the text holds. */
	public static int a(String text) {
		int count = 0;
		Matcher m = CODE.matcher(text);
		while (m.find()) {
			if (Integer.parseInt(m.group(1)) < EMOJI.length) {
				count++;
			}
		}
		return count;
	}

	/** Draws an emoji in place of the code it covers. */
	static final class EmojiSpan extends ReplacementSpan {
		private final String emoji;

		EmojiSpan(String emoji) {
			this.emoji = emoji;
		}

		@Override
		public int getSize(Paint paint, CharSequence text, int start, int end,
				Paint.FontMetricsInt fm) {
			if (fm != null) {
				paint.getFontMetricsInt(fm);
			}
			return (int) Math.ceil(paint.measureText(emoji));
		}

		@Override
		public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top,
				int y, int bottom, Paint paint) {
			canvas.drawText(emoji, x, y, paint);
		}
	}
}
