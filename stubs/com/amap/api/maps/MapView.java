// Stand-in for AMap's MapView (the map renderer needs native libraries that cannot be loaded
// here): a plain view holding an AMap, which keeps what is put on the map but draws nothing.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final AMap map = new AMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Nothing to restore: no map state is drawn.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    /**
     * Nothing is drawn, so there is nothing to start, stop or release.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public AMap getMap() {
        return map;
    }
}
