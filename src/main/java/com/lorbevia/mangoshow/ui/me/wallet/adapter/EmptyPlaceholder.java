/*
 * Declares an empty package-private class with no members.
 */
package com.lorbevia.mangoshow.ui.me.wallet.adapter;

class EmptyPlaceholder {
}
