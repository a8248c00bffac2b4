/*
 * Declares a package-private class with no members of its own.
 */
package com.brabedex.adapter2;

class EmptyMarker {

}
