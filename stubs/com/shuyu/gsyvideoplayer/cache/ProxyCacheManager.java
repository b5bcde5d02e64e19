// Small replacement for GSYVideoPlayer's ProxyCacheManager (not served): the cache kind chosen.
package com.shuyu.gsyvideoplayer.cache;

public final class ProxyCacheManager {
}
