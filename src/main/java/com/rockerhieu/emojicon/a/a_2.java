/*
 * Wraps one emoji as a serializable string. Static factories build it from a char, a code point or
 * an existing string, and the private constructor leaves them as the only way to create one.
 */
package com.rockerhieu.emojicon.a;

import java.io.Serializable;

public class a_2 implements Serializable {
  private String a;

  private a_2() {
  }

  public String a() {
    return a;
  }

  /**
   * 根据char初始化
   * @param emojiChar
   * @return
   */
  public static a_2 a(char emojiChar) {
    a_2 e = new a_2();
    e.a = Character.toString(emojiChar);
    return e;
  }

  /**
   * 根据CodePoint初始化
   * @param codePoint
   * @return
   */
  public static a_2 a(int codePoint) {
    a_2 e = new a_2();
    e.a = b(codePoint);
    return e;
  }

  /**
   * @see Character#toChars(int)
   */
  public static final String b(int codePoint) {
    // Code points above U+FFFF need two chars (a surrogate pair); smaller ones fit in a single
    // char.
    if (Character.charCount(codePoint) == 1) {
      return String.valueOf((char) codePoint);
    } else {
      return new String(Character.toChars(codePoint));
    }
  }

  public static a_2 a(String emoji) {
    a_2 e = new a_2();
    e.a = emoji;
    return e;
  }
}
