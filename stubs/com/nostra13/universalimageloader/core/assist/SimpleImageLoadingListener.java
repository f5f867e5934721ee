// Stand-in for Universal Image Loader 1.8's core.assist.SimpleImageLoadingListener: the same no-op
// listener that 1.9 keeps in core.listener.
package com.nostra13.universalimageloader.core.assist;

public class SimpleImageLoadingListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
}
