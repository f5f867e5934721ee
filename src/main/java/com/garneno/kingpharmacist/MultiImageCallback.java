/*
 * Links image selection to a pending dsbridge call that expects several pictures. Choosing the
 * camera stores this handler and the capture Uri on the activity reached through outer.this$0.
 * Picking local images first sends progress "0". The final list of paths then completes the call
 * as a JSON array.
 */
package com.garneno.kingpharmacist;

import com.teldanix.lib.utils.NotNull;
import com.teldanix.lib.utils.PictureUtil;
import com.jk.libbase.utils.SelectImageUtils;

import java.util.List;

import org.json.JSONArray;

import wendu.dsbridge.CompletionHandler;

class MultiImageCallback implements SelectImageUtils.OnIconUploadCallBack {
    final BrowserActivity$10 outer;
    final CompletionHandler handler;

    MultiImageCallback(BrowserActivity$10 outer, CompletionHandler completionHandler) {
        this.outer = outer;
        this.handler = completionHandler;
    }

    @Override // com.jk.libbase.utils.SelectImageUtils.OnIconUploadCallBack
    public void goCamera() {
        // The handler is put on the activity before the camera starts, so the activity holds it
        // from that point on.
        this.outer.this$0.handler = this.handler;
        this.outer.this$0.uri = PictureUtil.startCameraActvity(this.outer.this$0);
    }

    @Override // com.jk.libbase.utils.SelectImageUtils.OnIconUploadCallBack
    public void selectLocalImgs(List<String> picturePaths) {
        JSONArray jsonArray = new JSONArray();
        // A one-element array holding the string "0" goes out through setProgressData, which
        // reports progress and leaves the call open for the later complete.
        jsonArray.put("0");
        this.handler.setProgressData(jsonArray);
    }

    @Override // com.jk.libbase.utils.SelectImageUtils.OnIconUploadCallBack
    public void callBackList(List<String> callBackList) {
        JSONArray picturePathList = new JSONArray();
        // When NotNull.isNotNull rejects the list, the call still completes, with an empty array.
        if (NotNull.isNotNull(callBackList)) {
            for (String picturePath : callBackList) {
                picturePathList.put(picturePath);
            }
        }
        // Paths keep their list order in the array sent to JavaScript.
        this.handler.complete(picturePathList);
    }
}
