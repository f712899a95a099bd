// Stand-in for VideoCache's HttpProxyCacheServer: no local caching proxy; the player is handed the
// url (or local path) it gave, which it can play directly.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    private HttpProxyCacheServer() {
    }

    public String getProxyUrl(String url) {
        return url;
    }

    public static final class Builder {

        public Builder(Context context) {
        }

        /**
         * Nothing is cached, so there is no limit to keep.
         */
        public Builder maxCacheFilesCount(int count) {
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer();
        }
    }
}
