/*
 * Row holder with no views beyond those shared through BaseHolder.
 */
package com.brabedex.adapter2;

public class EmptyHolder extends BaseHolder {

      public EmptyHolder(HomeTopAdapter adapter) {
            super(adapter);
      }
}
