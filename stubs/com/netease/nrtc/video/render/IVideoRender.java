// Stand-in for the IM cloud SDK's video render type: in-memory, no cloud, no video.
package com.netease.nrtc.video.render;

/**
 * A view that could show a call participant's video.
 */
public interface IVideoRender {
}
