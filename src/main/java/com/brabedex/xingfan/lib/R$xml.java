/*
 * Resource IDs of the two XML resources, alarm_prefs and settings.
 */
package com.brabedex.xingfan.lib;

public final class R$xml {
  public static final int alarm_prefs = 2131034112;
  public static final int settings = 2131034113;
}
