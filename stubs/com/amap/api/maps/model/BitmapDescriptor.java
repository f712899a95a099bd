// Stand-in for AMap's marker/texture image: the drawable it comes from.
package com.amap.api.maps.model;

public class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
