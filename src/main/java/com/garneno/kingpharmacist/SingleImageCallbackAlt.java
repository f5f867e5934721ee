/*
 * Single-picture image-selection callback that behaves the same as SingleImageCallback. The camera
 * choice records the capture Uri on outer.this$0. selectLocalImgs does nothing. callBackList
 * completes the dsbridge call with only the first returned path, as a string.
 */
package com.garneno.kingpharmacist;

import com.teldanix.lib.utils.PictureUtil;
import com.jk.libbase.utils.SelectImageUtils;

import java.util.List;

import wendu.dsbridge.CompletionHandler;

class SingleImageCallbackAlt implements SelectImageUtils.OnIconUploadCallBack {
    final BrowserActivity$12 outer;
    final CompletionHandler handler;

    SingleImageCallbackAlt(BrowserActivity$12 outer, CompletionHandler completionHandler) {
        this.outer = outer;
        this.handler = completionHandler;
    }

    @Override // com.jk.libbase.utils.SelectImageUtils.OnIconUploadCallBack
    public void goCamera() {
        // Only the Uri is written to the activity; the handler stays held by this object.
        this.outer.this$0.uri = PictureUtil.startCameraActvity(this.outer.this$0);
    }

    @Override // com.jk.libbase.utils.SelectImageUtils.OnIconUploadCallBack
    public void selectLocalImgs(List<String> picturePaths) {
    }

    @Override // com.jk.libbase.utils.SelectImageUtils.OnIconUploadCallBack
    public void callBackList(List<String> callBackList) {
        // get(0) throws if the list is empty and a null list throws NullPointerException, so the
        // caller must pass at least one path; extra paths are ignored.
        this.handler.complete(callBackList.get(0));
    }
}
