// Stand-in for Umeng share's UMVideo medium (the app only passes it through).
package com.umeng.socialize.media;

public class UMVideo extends BaseMediaObject {
}
