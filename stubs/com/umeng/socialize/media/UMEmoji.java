// Stand-in for Umeng share's UMEmoji medium (the app only passes it through).
package com.umeng.socialize.media;

public class UMEmoji extends BaseMediaObject {
}
