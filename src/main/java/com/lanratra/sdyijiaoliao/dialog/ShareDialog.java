/*
 * Shows a share sheet with four targets and a cancel button, and carries out the share the user
 * taps. Each tap stores the chosen target on the shared ShareObject, then previewShareData reads
 * it back to pick a route. In-app targets hand the object to an activity. WeChat targets build a
 * webpage message and load a thumbnail on a background thread. That thread then sends the request,
 * while the dialog has already been dismissed.
 */
package com.lanratra.sdyijiaoliao.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.SdyApplication;
import com.lanratra.sdyijiaoliao.bean.ShareObject;
import com.lanratra.sdyijiaoliao.view.main.activity.ShareJlCheckPersonActivity;
import com.lanratra.sdyijiaoliao.view.main.activity.ShareJlCircleActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ShareDialog extends BaseDialog implements View.OnClickListener {


    TextView wxFriendTv;
    TextView wxCircleTv;
    TextView jlFriendTv;
    TextView jlCircleTv;
    TextView cancelTv;

    /**
     * Shared with the started activities: onClick writes the share type into it before routing, so
     * the activity receives the object with the type already set.
     */
    ShareObject mShareObject;

    Context mContext;

    public ShareDialog(Context context, ShareObject shareObject) {
        super(context);
        // Back key and outside touches do not close the sheet; only a tap on the cancel view or a
        // share target dismisses it.
        setCancelable(false);
        mContext = context;
        mShareObject = shareObject;
        initView();
    }

    private void initView() {
        wxFriendTv = findViewById(R.id.share_wx_friend_tv);
        wxCircleTv = findViewById(R.id.share_wx_circle_tv);
        jlFriendTv = findViewById(R.id.share_jl_friend_tv);
        jlCircleTv = findViewById(R.id.share_jl_circle_tv);
        cancelTv = findViewById(R.id.share_cancel_tv);

        wxFriendTv.setOnClickListener(this);
        wxCircleTv.setOnClickListener(this);
        jlFriendTv.setOnClickListener(this);
        jlCircleTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
    }

    @Override
    protected View getRootView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_share, null);
    }

    @Override
    public void onClick(View v) {
        // Taps on views other than these five fall through with no effect.
        switch (v.getId()) {
            case R.id.share_cancel_tv:
                dismiss();
                break;
            case R.id.share_wx_circle_tv:
                mShareObject.setShareType(ShareObject.SHARE_WX_CIRCLE);
                previewShareData();
                break;
            case R.id.share_wx_friend_tv:
                mShareObject.setShareType(ShareObject.SHARE_WX_FRIEND);
                previewShareData();
                break;
            case R.id.share_jl_circle_tv:
                mShareObject.setShareType(ShareObject.SHARE_JL_CIRCLE);
                previewShareData();
                break;
            case R.id.share_jl_friend_tv:
                mShareObject.setShareType(ShareObject.SHARE_JL_FRIEND);
                previewShareData();
                break;
        }
    }

    /**
     * Dispatches on the type just stored by onClick; a type matching no case does nothing and
     * leaves the dialog open.
     */
    private void previewShareData() {
        switch (mShareObject.getShareType()) {
            case ShareObject.SHARE_JL_FRIEND:
                shareJl();
                break;
            case ShareObject.SHARE_JL_CIRCLE:
                shareJlCircle();
                break;
            case ShareObject.SHARE_WX_CIRCLE:
                shareWx(true);
                break;
            case ShareObject.SHARE_WX_FRIEND:
                shareWx(false);
                break;
        }
    }

    /**
     * 分享到集料朋友圈
     */
    private void shareJlCircle() {
        // Passes the whole object, type included, to the activity and closes the sheet; the
        // activity is started before dismiss so the dialog's context is still live.
        ShareJlCircleActivity.start(getContext(), mShareObject);
        dismiss();
    }

    /**
     * 分享在集料
     */
    private void shareJl() {
        ShareJlCheckPersonActivity.start(getContext(), mShareObject);
        dismiss();
    }

    /**
     * 分享到微信好友或微信朋友圈
     */
    private void shareWx(boolean isWXMoments) {
        // Local drawable used only to build the fallback thumbnail kept when the logo download
        // fails.
        Bitmap thumbBmp = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.share_icon);
        //设置分享网址
        WXWebpageObject webpageObject = new WXWebpageObject();
        //封装WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpageObject);

        // Title, URL and description are set on the main thread before the worker starts, so the
        // worker only adds the thumbnail and sends.
        msg.title = mShareObject.getShareTitle();//标题
        webpageObject.webpageUrl = mShareObject.getShareUrl();//地址
        msg.description = mShareObject.getShareContent();//内容

        // 默认缩略图，下载分享图标失败时使用
        Bitmap[] bitmap = new Bitmap[1];
        // One-element array so the anonymous Runnable can replace the thumbnail; it starts as a
        // 50x50 copy, and the source bitmap is recycled right after scaling.
        bitmap[0] = Bitmap.createScaledBitmap(thumbBmp, 50, 50, true);
        thumbBmp.recycle();
        //开辟一个子线程进行图片下载和缩放操作
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on a separate thread because Android forbids network I/O on the main
                // thread.
                try {
                    String shareLogo;
                    // Falls back to a fixed logo address when the object carries no logo.
                    if (TextUtils.isEmpty(mShareObject.getShareLogo())) {
                        shareLogo = "https://cdn.example/upload/project/share_logo.png";
                    } else {
                        shareLogo = mShareObject.getShareLogo();
                    }
                    // May be null on a non-200 reply or an I/O error; decodeStream then yields
                    // null, createScaledBitmap throws, and the catch keeps the 50x50 default.
                    InputStream imageStream = getImageStream(shareLogo);
                    Bitmap bmp;
                    try {
                        bmp = BitmapFactory.decodeStream(imageStream);
                    } finally {
                        if (imageStream != null) {
                            imageStream.close();
                        }
                    }
                    // A successful download replaces the default with a 100x100 thumbnail.
                    bitmap[0] = Bitmap.createScaledBitmap(bmp, 100, 100, true);
                    // createScaledBitmap can hand back the same instance when the size already
                    // matches, so the source is recycled only when a new bitmap was made.
                    if (bitmap[0] != bmp) {
                        bmp.recycle();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Whichever thumbnail is in the slot, the downloaded one or the default, is
                // encoded and then recycled by the helper.
                msg.thumbData = bmpToByteArray(bitmap[0], true);
                //构造一个Req
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                // Current time in milliseconds serves as the request's transaction id.
                req.transaction = String.valueOf(System.currentTimeMillis());
                //判断是微信朋友圈还是微信好友
                req.scene = isWXMoments ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                //调用api接口，发送数据
                SdyApplication.getInstance().getWxApi().sendReq(req);
            }
        }).start();
        // Closes the sheet at once, without waiting for the download or the send.
        dismiss();
    }

    /**
     * Encodes as PNG, which is lossless, so the quality value 100 has no effect on the output.
     */
    private byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling before toByteArray is fine because compress has already written every byte to
        // the stream.
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 根据url返回InputStream流
     *
     * @param path
     * @return
     */
    public static InputStream getImageStream(String path) {
        InputStream is = null;
        try {
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Limits only the connect phase to 3000 ms; reading the body has no timeout set here.
            conn.setConnectTimeout(3000);
            conn.setDoInput(true);
            conn.setRequestMethod("GET");
            // Only an exact 200 yields a stream; any other status, a bad URL or an I/O failure
            // returns null, which callers must handle.
            if (conn.getResponseCode() == 200) {
                is = conn.getInputStream();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return is;
    }
}
