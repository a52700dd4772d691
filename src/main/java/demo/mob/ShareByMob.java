/*
 * Sends content to WeChat through the IWXAPI passed to the constructor, which every send uses.
 * shareWXPYQ sends a webpage link with its title and text, to the timeline when the client
 * supports it. shareWXWithQR decodes a base64 QR image and enlarges it. A background thread then
 * draws the invite code onto a mutable copy. Once the Handler receives that copy, it is sent as an
 * image to a chat session.
 */
package demo.mob;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.util.Base64;
import android.util.Log;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import demo.mob.bean.ShareInfoBean;

import java.util.ArrayList;
import java.util.List;

public class ShareByMob {
    private static String TAG = "ShareByMob";
    private IWXAPI _api;

    public ShareByMob(IWXAPI _iwxapi) {
        _api = _iwxapi;
    }

    public void shareQQ(ShareInfoBean shareInfoBean) {
        Log.d(TAG, "shareQQ");
    }

    private void shareQQIMG(ShareInfoBean shareInfoBean) {
    }

    public void shareQZone(ShareInfoBean shareInfoBean) {
        Log.d(TAG, "shareQZone");
        List<String> list = new ArrayList<String>();
        list.add(shareInfoBean.getImageUrl());
        Bundle bundle = new Bundle();
    }

    public void shareWX(ShareInfoBean shareInfoBean, String openid) {
        Log.d(TAG, "shareWX:" + shareInfoBean.toString());
    }


    public void shareWXWithQR(ShareInfoBean shareInfoBean, String openid) {
        Log.d(TAG, "shareWX:" + shareInfoBean.toString());
        // Takes the text after the first comma, so a data URI such as "data:image/png;base64,AAAA"
        // yields "AAAA"; a value with no comma throws ArrayIndexOutOfBoundsException.
        byte[] imageBytes = Base64.decode(shareInfoBean.getQrcodeUrl().split(",")[1], Base64.DEFAULT);
        Bitmap image = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);//阻塞图片
        // Enlarges the QR code by half again, so 200x200 pixels becomes 300x300.
        Bitmap resizebmp = ShareByMob.bitMapScale(image, 1.5f);
        // Created with no arguments, so it is bound to the calling thread's Looper, and the image
        // is sent on that thread once the background draw posts its result.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    Bitmap bitmap = (Bitmap) msg.obj;
                    WXImageObject imageObj = new WXImageObject(bitmap);
                    WXMediaMessage mediaMsg = new WXMediaMessage();
                    mediaMsg.mediaObject = imageObj;
                    // Both the scaled source and the drawn copy are recycled here, after the image
                    // object is built from the copy, so neither bitmap may be drawn or reused
                    // afterwards.
                    resizebmp.recycle();
                    bitmap.recycle();
                    SendMessageToWX.Req req = new SendMessageToWX.Req();

                    req.transaction = "TYPE_IMAGE";
                    req.message = mediaMsg;
                    req.scene = SendMessageToWX.Req.WXSceneSession;//分享是否需要回话
                    req.userOpenId = openid;
                    _api.sendReq(req);
                }
            }
        };
        // Drawing runs off the calling thread, and the result reaches WeChat only through the
        // handler message, so shareWXWithQR returns before anything is sent.
        new Thread() {
            public void run() {
                drawBitmap(resizebmp, handler);
                super.run();
            }
        }.start();


    }

    /**
     * Returns a new bitmap drawn through a scale matrix with filtering on, leaving the source
     * unchanged; a scale below 1 shrinks it.
     */
    public static Bitmap bitMapScale(Bitmap bitmap, float scale) {
        //图片缩放矩阵
        Matrix matrix = new Matrix();
        //设置缩放倍数
        matrix.postScale(scale, scale);
        //创建缩放后的bitmap
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }


    private void drawBitmap(Bitmap bitmap, Handler handler) {
        // 邀请码画在可修改的副本底部居中
        Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        TextPaint textPaint = myTextPaint();
        String inviteCode = getInviteCode();
        // Centers the text: with a 300-pixel-wide copy and text 120 pixels wide, x is (300 - 120)
        // / 2 = 90.
        float x = (copy.getWidth() - textPaint.measureText(inviteCode)) / 2;
        // The baseline sits one descent above the bottom edge, so letters with descenders still
        // fit inside the bitmap.
        new Canvas(copy).drawText(inviteCode, x, copy.getHeight() - textPaint.descent(), textPaint);
        handler.sendMessage(handler.obtainMessage(1, copy));
    }

    public void shareWXPYQ(ShareInfoBean shareInfoBean, String openid) {
        Log.d(TAG, "shareWXPYQ:" + shareInfoBean.toString());
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareInfoBean.getUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareInfoBean.getTitle();
        msg.description = shareInfoBean.getText();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "TYPE_SHARE";
        req.message = msg;
        // Timeline sharing needs a sufficiently new WeChat client
        if (_api.getWXAppSupportAPI()
                >= 553779201) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession;//分享是否需要回话
        }
        req.userOpenId = openid;
        _api.sendReq(req);
    }

    public void onComplete(Object p0) {

    }

    public void onWarning(int onErrorCode) {

    }

    public void onCancel() {

    }

    public static TextPaint myTextPaint() {
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        textPaint.setTextSize(60);  //设置字体大小
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setColor(Color.argb(0xFF, 0xB0, 0x7D, 0x74));   //设置字体颜色
        // This replaces the bold typeface set just above, so the bold look comes only from fake
        // bold rendering.
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setFakeBoldText(true);
        return textPaint;
    }

    public String getInviteCode() {
        return "";
    }

}
