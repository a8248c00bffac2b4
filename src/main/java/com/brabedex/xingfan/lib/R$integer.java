/*
 * Holds a single compile-time int constant, num_cols, for an integer resource.
 */
package com.brabedex.xingfan.lib;

public final class R$integer {
    public static final int num_cols = 2131361792;
}
