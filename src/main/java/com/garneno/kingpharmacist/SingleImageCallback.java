/*
 * Single-picture image-selection callback for a dsbridge call. The camera path stores the capture
 * Uri on outer.this$0. Local selection reports nothing. callBackList completes the call with only
 * the first path, as a plain string.
 */
package com.garneno.kingpharmacist;

import com.teldanix.lib.utils.PictureUtil;
import com.jk.libbase.utils.SelectImageUtils;

import java.util.List;

import wendu.dsbridge.CompletionHandler;

class SingleImageCallback implements SelectImageUtils.OnIconUploadCallBack {
    final BrowserActivity$12 outer;
    final CompletionHandler handler;

    SingleImageCallback(BrowserActivity$12 outer, CompletionHandler completionHandler) {
        this.outer = outer;
        this.handler = completionHandler;
    }

    @Override // com.jk.libbase.utils.SelectImageUtils.OnIconUploadCallBack
    public void goCamera() {
        // Only the Uri is written to the activity here; the handler stays in this object.
        this.outer.this$0.uri = PictureUtil.startCameraActvity(this.outer.this$0);
    }

    @Override // com.jk.libbase.utils.SelectImageUtils.OnIconUploadCallBack
    public void selectLocalImgs(List<String> picturePaths) {
    }

    @Override // com.jk.libbase.utils.SelectImageUtils.OnIconUploadCallBack
    public void callBackList(List<String> callBackList) {
        // Needs a non-empty list: get(0) throws on an empty list, a null list throws
        // NullPointerException, and any paths after the first are dropped.
        this.handler.complete(callBackList.get(0));
    }
}
