/*
 * Shares a web page to WeChat. A single IWXAPI is created when the class loads. shareWebpage
 * builds a WXMediaMessage with the link, title, description and a 150×150 PNG thumbnail of
 * about_logo, then sends it for the given scene.
 */
package app.util;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.veldador.kirin.App;
import com.veldador.kirin.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

import kotlin.jvm.internal.Intrinsics;

/**
 * 分享微信常用函数.
 */
public final class WechatShare {

    public static final WechatShare INSTANCE = null;
    public static final WechatShare instance = INSTANCE;

    /**
     * 微信参数 应用不属于微信应用内的平台 使用开放平台可以获取.
     * <p>相应app注册在开放平台</p>
     */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    public static final IWXAPI api;

    static {
        // Class loading needs App.instance to be set; otherwise checkNotNull throws and the class
        // fails to initialize.
        Application application = App.instance;
        Intrinsics.checkNotNull(application);
        api = WXAPIFactory.createWXAPI(application, WX_APP_ID, false);
    }

    public static final void shareWebpage(Resources resources, String url, String title, String description,
            int scene) throws Exception {
        try {
            WXWebpageObject webPage = new WXWebpageObject();
            webPage.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(webPage);
            msg.description = description;
            msg.title = title;

            Bitmap bmp = BitmapFactory.decodeResource(resources, R.drawable.about_logo);
            // Scaling to a fixed 150 by 150 ignores the logo's aspect ratio.
            Bitmap thumb = Bitmap.createScaledBitmap(bmp, 150, 150, true);
            bmp.recycle();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // The quality value 100 has no effect for PNG, which is lossless.
            thumb.compress(Bitmap.CompressFormat.PNG, 100, stream);
            thumb.recycle();
            byte[] result = stream.toByteArray();
            stream.close();
            msg.thumbData = result;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The timestamp suffix gives each request a distinct transaction string.
            req.transaction = "webpage" + System.currentTimeMillis();
            req.message = msg;
            req.scene = scene;

            api.sendReq(req);

        } catch (Exception e) {
            // Any exception is rethrown unchanged to the caller.
            throw e;
        }
    }
}
