/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.brabedex.adapter2;

class Placeholder {
}
