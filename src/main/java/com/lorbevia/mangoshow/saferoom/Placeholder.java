/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.lorbevia.mangoshow.saferoom;

class Placeholder {
}
