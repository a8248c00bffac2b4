/*
 * Runnable that holds a reader activity reference and does nothing when run.
 */
package com.brabedex.xingfan.exo.activity;

class EmptyRunnable implements Runnable {
    final ReaderActivity activity;

    EmptyRunnable(ReaderActivity readeractivity) {
        activity = readeractivity;
    }

    @Override
    public void run() {
    }
}
