/*
 * Holds one raw-resource ID, defoult_exo, assigned in a static initializer, so it is not a
 * compile-time constant.
 */
package com.brabedex.xingfan.lib;

public final class R$raw {
    public static final int defoult_exo;

    static {
        defoult_exo = 2131099648;
    }
}
