// Stand-in for AMap's map controller (no renderer here): keeps the polylines, markers and the
// camera position put on the map.
package com.amap.api.maps;

import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    private final List<PolylineOptions> polylines = new ArrayList<>();

    private final List<SmoothMoveMarker> markers = new ArrayList<>();

    private CameraUpdate camera;

    public void animateCamera(CameraUpdate update) {
        camera = update;
    }

    public void addPolyline(PolylineOptions options) {
        polylines.add(options);
    }

    /**
     * Removes every polyline and marker.
     */
    public void clear() {
        polylines.clear();
        for (SmoothMoveMarker marker : new ArrayList<>(markers)) {
            marker.destroy();
        }
    }

    public void addMarker(SmoothMoveMarker marker) {
        markers.add(marker);
    }

    public void removeMarker(SmoothMoveMarker marker) {
        markers.remove(marker);
    }
}
