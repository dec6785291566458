// Stand-in for Fresco's GenericDraweeHierarchy (the view draws its image itself here).
package com.facebook.drawee.generic;

import com.facebook.drawee.interfaces.DraweeHierarchy;

public class GenericDraweeHierarchy implements DraweeHierarchy {
}
