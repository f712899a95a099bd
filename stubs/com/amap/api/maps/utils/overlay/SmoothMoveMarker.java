// Stand-in for AMap's SmoothMoveMarker (nothing is drawn): a marker that travels along its points
// in the total duration, telling the listener the distance (metres) still to go, 0 at the end.
package com.amap.api.maps.utils.overlay;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class SmoothMoveMarker {

    public interface MoveListener {
        void move(double distance);
    }

    private static final long STEP_MILLIS = 100;

    private final AMap map;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<LatLng> points = new ArrayList<>();
    /**
     * Stored but never read or drawn, unlike AMap, where this image becomes the moving marker's
     * icon.
     */
    private BitmapDescriptor descriptor;
    private long totalMillis;
    private MoveListener listener;
    private long startedAt;
    private double length;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            long elapsed = SystemClock.uptimeMillis() - startedAt;
            if (elapsed >= totalMillis) {
                if (listener != null) {
                    listener.move(0);
                }
                return;
            }
            if (listener != null) {
                listener.move(length * (totalMillis - elapsed) / totalMillis);
            }
            handler.postDelayed(this, STEP_MILLIS);
        }
    };

    public SmoothMoveMarker(AMap map) {
        this.map = map;
        map.addMarker(this);
    }

    public void setDescriptor(BitmapDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    public void setPoints(List<LatLng> points) {
        this.points.clear();
        this.points.addAll(points);
    }

    public void setTotalDuration(int seconds) {
        totalMillis = seconds * 1000L;
    }

    public void setMoveListener(MoveListener listener) {
        this.listener = listener;
    }

    public void startSmoothMove() {
        length = 0;
        for (int i = 1; i < points.size(); i++) {
            length += distance(points.get(i - 1), points.get(i));
        }
        startedAt = SystemClock.uptimeMillis();
        handler.removeCallbacks(step);
        handler.post(step);
    }

    public void stopMove() {
        handler.removeCallbacks(step);
    }

    public void destroy() {
        stopMove();
        map.removeMarker(this);
    }

    /**
     * Great-circle distance in metres.
     */
    private static double distance(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
