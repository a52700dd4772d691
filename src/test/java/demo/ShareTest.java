/*
 * Checks that ShareByMob turns share requests into sendReq calls, read from the WXAPI log whose
 * first entry is the registerApp call made at start. The value given to
 * WXAPIFactory.setSupportApiForTest decides which scene the request targets.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Base64;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import demo.mob.ShareByMob;
import demo.mob.ShareSDKMgr;
import demo.mob.bean.ShareInfoBean;

import java.io.ByteArrayOutputStream;
import java.util.List;

import org.junit.Test;

/** WeChat share. */
public class ShareTest extends AppTestSupport {

    private static ShareByMob share() {
        // Asserting the log first ensures registration happened exactly once before any share is
        // sent.
        assertEquals(List.of("registerApp YOUR_WECHAT_APP_ID"), logs("WXAPI"));
        return ShareSDKMgr.getInst().getShareByMob();
    }

    @Test
    public void pageGoesToTheTimelineWhenWeChatSupportsItElseToAChat() {
        start();
        ShareByMob share = share();
        ShareInfoBean bean = new ShareInfoBean();
        bean.setUrl("http://localhost/invite");
        bean.setTitle("来玩");
        bean.setText("一起玩");
        // With 553779201 the request goes out with scene 1; with 553779200, one lower, it goes out
        // with scene 0. The message fields are the same in both.
        WXAPIFactory.setSupportApiForTest(553779201);
        share.shareWXPYQ(bean, "open1");
        WXAPIFactory.setSupportApiForTest(553779200);
        share.shareWXPYQ(bean, "open1");
        String message = ", userOpenId=open1, message={title=来玩, description=一起玩, mediaObject=webpage http://localhost/invite}}";
        assertEquals(List.of("sendReq {transaction=TYPE_SHARE, scene=1" + message, "sendReq {transaction=TYPE_SHARE, scene=0" + message),
                logs("WXAPI").subList(1, 3));
    }

    @Test
    public void qrImageIsScaledDrawnOnAndSentToAChat() throws Exception {
        start();
        // A black 20x20 PNG is passed as a base64 data URL. The request logs a 30x30 image, and
        // only the start of the log line is checked.
        Bitmap qr = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        qr.eraseColor(Color.BLACK);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        qr.compress(Bitmap.CompressFormat.PNG, 100, png);
        ShareInfoBean bean = new ShareInfoBean();
        bean.setQrcodeUrl("data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP));
        share().shareWXWithQR(bean, "open2");
        // The image request is sent only later, so the test polls until the second WXAPI entry
        // appears.
        waitFor(() -> logs("WXAPI").size() == 2);
        String request = logs("WXAPI").get(1);
        assertTrue(request, request.startsWith("sendReq {transaction=TYPE_IMAGE, scene=0, userOpenId=open2, "
                + "message={title=null, description=null, mediaObject=image 30x30, "));
    }
}
