// Stand-in for Fresco's DraweeHierarchy marker type.
package com.facebook.drawee.interfaces;

public interface DraweeHierarchy {
}
