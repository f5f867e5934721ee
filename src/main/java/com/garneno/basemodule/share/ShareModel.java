/*
 * Carries the content and target of one share: text, title, link, image sources, media objects for
 * the share library, a mini-program page path and bookkeeping ids, each held in a plain field
 * behind a getter and setter. SharePop reads it through a ShareFactory and takes the title, text,
 * link, bitmap and mini-program path for a WeChat mini-program card. Parceling carries only the
 * text, title, link, image URL and bitmap. A copy rebuilt from a Parcel therefore has every other
 * field at its default: null, or 0 for the ints.
 */
package com.garneno.basemodule.share;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMEmoji;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMusic;

public class ShareModel implements Parcelable {

    public String getShareUuid() {
        return this.shareUuid;  // 第三方分享的id
    }

    public void setShareUuid(String shareUuid) {
        this.shareUuid = shareUuid;
    }

    public String getShareKey() {
        return shareKey;
    }

    public void setShareKey(String shareKey) {
        this.shareKey = shareKey;
    }

    public int getShareTo() {
        return shareTo;
    }

    public void setShareTo(int shareTo) {
        this.shareTo = shareTo;
    }

    public int getShareFrom() {
        return shareFrom;
    }

    public void setShareFrom(int shareFrom) {
        this.shareFrom = shareFrom;
    }

    private String shareWxMiniPath;     //微信小程序页面参数
    private SHARE_MEDIA share_media; //分享多媒体类型
    private UMusic uMusic;   //音频
    private UMVideo umVideo; //视频
    private UMImage umImage; //图片(无论是sd卡还是bitmap)
    private UMEmoji umEmoji; //GIF
    private String shareText; //分享文字内容
    private String shareTitle; //分享标题
    private String shareUrl;
    private String shareImageUrl; //分享图片路径(服务器)
    private Bitmap shareBitmap; //分享bitmap
    private Drawable shareDrawable; //分享Drawable
    private String shareUuid;   //第三方分享的id
    private String shareKey;
    private int shareTo;       // 分享给哪个平台
    /**
     * Starts at 0 when no page is set. It is not parcelled, so a copy read from a Parcel is 0 as
     * well.
     */
    private int shareFrom=0;     // 从哪个页面分享

    public ShareModel() {

    }

    /**
     * Reads in exactly the order writeToParcel writes: text, title, URL, image URL, then bitmap.
     * Changing one side without the other assigns values to the wrong fields. Bitmap is itself
     * Parcelable, so it is read with its own class loader.
     */
    protected ShareModel(Parcel in) {
        shareText = in.readString();
        shareTitle = in.readString();
        shareUrl = in.readString();
        shareImageUrl = in.readString();
        shareBitmap = in.readParcelable(Bitmap.class.getClassLoader());
    }

    /**
     * Lets Android rebuild a ShareModel from a Parcel, for example out of an Intent extra or a
     * Bundle. newArray only allocates a null-filled array of the requested size.
     */
    public static final Creator<ShareModel> CREATOR = new Creator<ShareModel>() {
        @Override
        public ShareModel createFromParcel(Parcel in) {
            return new ShareModel(in);
        }

        @Override
        public ShareModel[] newArray(int size) {
            return new ShareModel[size];
        }
    };

    /**
     * Fills only the three text fields. Images, media objects and ids stay null, and shareTo and
     * shareFrom stay 0, until they are set.
     */
    public ShareModel(String shareText, String shareTitle, String shareUrl) {
        this.shareText = shareText;
        this.shareTitle = shareTitle;
        this.shareUrl = shareUrl;
    }

    /**
     * SharePop uses this as the mini-program page path. When it is unset or empty, the card is
     * sent without a path.
     */
    public String getShareWxMiniPath() {
        return shareWxMiniPath;
    }

    public void setShareWxMiniPath(String shareWxMiniPath) {
        this.shareWxMiniPath = shareWxMiniPath;
    }


    public SHARE_MEDIA getShare_media() {
        return share_media;
    }

    public void setShare_media(SHARE_MEDIA share_media) {
        this.share_media = share_media;
    }

    public UMusic getuMusic() {
        return uMusic;
    }

    public void setuMusic(UMusic uMusic) {
        this.uMusic = uMusic;
    }

    public UMVideo getUmVideo() {
        return umVideo;
    }

    public void setUmVideo(UMVideo umVideo) {
        this.umVideo = umVideo;
    }

    public UMImage getUmImage() {
        return umImage;
    }

    public void setUmImage(UMImage umImage) {
        this.umImage = umImage;
    }

    public UMEmoji getUmEmoji() {
        return umEmoji;
    }

    public void setUmEmoji(UMEmoji umEmoji) {
        this.umEmoji = umEmoji;
    }

    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    /**
     * When this is non-empty, SharePop puts it in place of the mini-program card's fixed fallback
     * web page.
     */
    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    public void setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
    }

    /**
     * When this is null, SharePop uses the app logo for the mini-program thumbnail.
     */
    public Bitmap getShareBitmap() {
        return shareBitmap;
    }

    public void setShareBitmap(Bitmap shareBitmap) {
        this.shareBitmap = shareBitmap;
    }

    public Drawable getShareDrawable() {
        return shareDrawable;
    }

    public void setShareDrawable(Drawable shareDrawable) {
        this.shareDrawable = shareDrawable;
    }

    /**
     * Lists the five parcelled fields plus the drawable. The media objects, ids, platform codes
     * and mini path are left out.
     */
    @Override
    public String toString() {
        return "ShareMode{" +
                "shareText='" + shareText + '\'' +
                ", shareTitle='" + shareTitle + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", shareImageUrl='" + shareImageUrl + '\'' +
                ", shareBitmap=" + shareBitmap +
                ", shareDrawable=" + shareDrawable +
                '}';
    }


    /**
     * 0 signals that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the five parcelled fields in the order the Parcel constructor reads them back. The
     * flags are passed on to the bitmap's own parceling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shareText);
        dest.writeString(shareTitle);
        dest.writeString(shareUrl);
        dest.writeString(shareImageUrl);
        dest.writeParcelable(shareBitmap, flags);
    }
}
