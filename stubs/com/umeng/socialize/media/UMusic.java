// Stand-in for Umeng share's UMusic medium (the app only passes it through).
package com.umeng.socialize.media;

public class UMusic extends BaseMediaObject {
}
