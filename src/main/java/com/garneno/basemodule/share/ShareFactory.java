/*
 * Collects share settings in a ShareModel through chained setters and sends them with the Umeng
 * ShareAction, or copies the link to the clipboard. A caller obtains the single shared factory,
 * sets the activity with setActContext, and creates or supplies a model with getShareModel(true)
 * or setShareModel. It then fills the model and calls startShare. The activity is held weakly, and
 * hasContext gates the image setters and the share itself. A dispatched share clears hasContext,
 * so each share needs setActContext again. Every chained setter returns the shared instance.
 */
package com.garneno.basemodule.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import com.garneno.support.utils.PrintLog;
import com.garneno.support.utils.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMEmoji;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;

import java.lang.ref.WeakReference;

public class ShareFactory {
    private WeakReference<Activity> actContext;
    private UMWeb umWeb;
    private ShareModel shareModel;
    /**
     * Created on the first getShareFactory call, with no locking.
     */
    private static ShareFactory shareFactory;
    private ShareAction shareAction;
    private boolean hasContext;

    public ShareFactory setActContext(Activity context){
        actContext=new WeakReference<>(context);
        hasContext=true;
        return shareFactory;
    }

    public static ShareFactory getShareFactory(){
        if(shareFactory==null){
            shareFactory=new ShareFactory();
        }
        return shareFactory;
    }
    public ShareFactory setShareModel(ShareModel shareModel1) {
        shareModel=shareModel1;
        return shareFactory;
    }
    /**
     * True replaces the model with a fresh empty ShareModel; false keeps the current one, which
     * may still be null.
     */
    public ShareFactory getShareModel(boolean flag) {
        if(flag){
            shareModel = new ShareModel();
        }
        return shareFactory;
    }
    public ShareModel getShareModelValue() {
        return shareModel;
    }
    public ShareFactory setShareTitle(String title){
        shareModel.setShareTitle(title);
        return shareFactory;
    }
    public ShareFactory setShareText(String title){
        shareModel.setShareText(title);
        return shareFactory;
    }

    public ShareFactory setShareWxMiniPath(String wxMiniPath){
        shareModel.setShareWxMiniPath(wxMiniPath);
        return shareFactory;
    }

    /**
     * Appends the fixed tracking parameters with the right separator: "page" becomes
     * "page?categoryIds=1&platform=isShare", while "page?id=3" becomes
     * "page?id=3&categoryIds=1&platform=isShare".
     */
    public ShareFactory setShareUrl(String title){
        if (title.contains("?")){
            shareModel.setShareUrl(title+"&categoryIds=1&platform=isShare");
        }else {
            shareModel.setShareUrl(title+"?categoryIds=1&platform=isShare");
        }
        return shareFactory;
    }

    public ShareFactory setShareImageUrl(String url) {
        shareModel.setShareImageUrl(url);
        return shareFactory;
    }
    public ShareFactory setShareBitmap(Bitmap title){
        shareModel.setShareBitmap(title);
        return shareFactory;
    }
    public ShareFactory setShareUuid(String uId){
        shareModel.setShareUuid(uId);
        return shareFactory;
    }
    public String getShareUuid(){
       return shareModel.getShareUuid();
    }
    public ShareFactory setShareKey(String mApp){
        shareModel.setShareKey(mApp);
        return shareFactory;
    }
    public String getShareKey(){
        return shareModel.getShareKey();
    }
    public ShareFactory setShareTo(int to){
        shareModel.setShareTo(to);
        return shareFactory;
    }
    public int getShareTo(){
        return shareModel.getShareTo();
    }
    public ShareFactory setShareFrom(int from){
        shareModel.setShareFrom(from);
        return shareFactory;
    }

    public ShareFactory setShareMedia(UMVideo from) {
        shareModel.setUmVideo(from);
        return shareFactory;
    }

    /**
     * Image media is set only after setActContext; otherwise it is dropped and isHasContext logs
     * an error. The String and Bitmap overloads wrap the value in a UMImage for the held activity
     * under the same rule.
     */
    public ShareFactory setShareMedia(UMImage from) {
        if(isHasContext()){
            shareModel.setUmImage(from);
        }
        return shareFactory;
    }

    public ShareFactory setShareMedia(UMusic from) {
        shareModel.setuMusic(from);
        return shareFactory;
    }

    public ShareFactory setShareMedia(String from) {
        if(isHasContext()){
            shareModel.setUmImage(new UMImage(actContext.get(),from));
        }
        return shareFactory;
    }

    public ShareFactory setShareMedia(Bitmap from) {
        if(isHasContext()){
            shareModel.setUmImage(new UMImage(actContext.get(),from));
        }
        return shareFactory;
    }

    public ShareFactory setShareMedia(UMEmoji from) {
        shareModel.setUmEmoji(from);
        return shareFactory;
    }

    public ShareFactory setSharePlatForm(SHARE_MEDIA sharePlatForm) {
        shareModel.setShare_media(sharePlatForm);
        return shareFactory;
    }

    /**
     * The clipboard target returns before the context check, so copying works even if an earlier
     * share cleared hasContext.
     */
    public void startShare(UMShareListener shareListener){
        Activity act = actContext.get();
        shareAction=new ShareAction(act);
        String url=shareModel.getShareUrl();
        // share target 8 means copying the link to the clipboard
        if(shareModel.getShareTo()==8){
            startCopy(url);
            return;
        }
        // Link shares use UMWeb with a title, a description and an optional thumbnail; with no
        // link, the model's image alone is the media.
        if(url!=null&&!url.equals("")){
            umWeb = new UMWeb(url);
            umWeb.setTitle(shareModel.getShareTitle());
            if(shareModel.getUmImage()!=null){
                umWeb.setThumb(shareModel.getUmImage());
            }
            umWeb.setDescription(shareModel.getShareText());
            shareAction.withMedia(umWeb);
        }else {
            shareAction.withMedia(shareModel.getUmImage());
        }
        if(isHasContext()){
            // For WeChat, Moments, QQ and Qzone the matching app must be installed; otherwise only
            // a toast is shown and hasContext stays set.
            if((SHARE_MEDIA.WEIXIN == shareModel.getShare_media() || SHARE_MEDIA.WEIXIN_CIRCLE == shareModel.getShare_media() ||
                    SHARE_MEDIA.QQ == shareModel.getShare_media() || SHARE_MEDIA.QZONE == shareModel.getShare_media()) &&
                    !UMShareAPI.get(act).isInstall(act, shareModel.getShare_media())) {
                ToastUtil.showToast("请安装客户端...",Toast.LENGTH_LONG);
            } else {
                shareAction.setPlatform(shareModel.getShare_media())
                        .setCallback(shareListener)
                        .share();
                ToastUtil.showToast("稍等,分享中...",Toast.LENGTH_LONG);
                // Clearing the flag makes the next share and the image setters require a new
                // setActContext call.
                hasContext=false;
            }
        }
    }

    public void startCopy(String url){
        // Returns silently when the activity has been collected or the link is empty.
        if(actContext.get()==null||TextUtils.isEmpty(url)){
            return;
        }
        ClipboardManager cm = (ClipboardManager) actContext.get().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("分享链接", url);
        cm.setPrimaryClip(mClipData);
        Toast.makeText(actContext.get(),"复制成功",Toast.LENGTH_SHORT).show();
    }


    /**
     * Only creates a ShareAction for the activity and returns the factory; nothing is shared and
     * the callback is not used.
     */
    @Deprecated
    public ShareFactory startShare(Activity act,ShareCallback shareCallback){
        shareAction=new ShareAction(new WeakReference<>(act).get());
        return shareFactory;
    }

    /**
     * Adds each non-null media in order: music, video, emoji, then image.
     */
    private void setMedia() {
        if(notNull(shareModel.getuMusic()))
            shareAction.withMedia(shareModel.getuMusic());
        if(notNull(shareModel.getUmVideo()))
            shareAction.withMedia(shareModel.getUmVideo());
        if(notNull(shareModel.getUmEmoji()))
            shareAction.withMedia(shareModel.getUmEmoji());
        if(notNull(shareModel.getUmImage()))
            shareAction.withMedia(shareModel.getUmImage());
    }

    private boolean notNull(Object obj) {
        return obj!=null;
    }

    /**
     * False when setActContext was never called or a share already cleared the flag; it logs an
     * error in that case.
     */
    private boolean isHasContext() {
        boolean flag=true;
        if(actContext==null||!hasContext){
            flag=false;
            PrintLog.e("ShareFactory","未调用actContext或传入act为null");
        }
        return flag;
    }

    @Deprecated
    public interface ShareCallback{
    }
}
