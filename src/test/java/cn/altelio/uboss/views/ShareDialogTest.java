/*
 * Tests the share dialogs that the H5 page's JS bridge opens, and the SKU poster. setUp opens the
 * 福利 web tab, wraps its web view in WebPages and clears the last WeChat request. Each test calls a
 * bridge method, taps a share target where a dialog is shown, and sent waits for the request
 * handed to WeChat to inspect its scene, texts and image bytes. Images are decoded with
 * BitmapFactory to check their sizes, and QR codes are read back with ZXing to check that they
 * encode the expected link.
 */
package cn.altelio.uboss.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import cn.altelio.uboss.AppHost;
import cn.altelio.uboss.R;
import cn.altelio.uboss.WebPages;
import cn.altelio.uboss.jsbridge.UbossJsInterface;
import cn.altelio.uboss.main_activity.view.fragment.H5FragmentTest;
import cn.altelio.uboss.utils.model.PosterBuilder;
import cn.altelio.uboss.utils.model.SkuPlaCardData;

import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Share dialogs build what they share and hand it to WeChat (the stand-in keeps the request). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebPages.class)
public class ShareDialogTest {

    private AppHost host;
    private Activity main;
    private WebPages page;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        UbossJsInterface.isCanDo = true; // the 2 s throttle of an earlier test never ran out on its looper
        H5FragmentTest.addWelfareTab(host);
        main = host.start();
        page = WebPages.of(H5FragmentTest.openTab(main, "福利").getView().findViewById(R.id.fragment_h5_jswebview));
        // lastRequest is static, so it is cleared here; otherwise sent could return a request left
        // over from a previous test.
        WXAPIFactory.lastRequest = null;
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private static SendMessageToWX.Req sent() {
        // The request is built after images are fetched, so sent waits for it instead of reading
        // it right after the click.
        assertTrue(AppHost.idleUntil(() -> WXAPIFactory.lastRequest != null));
        return (SendMessageToWX.Req) WXAPIFactory.lastRequest;
    }

    private static Bitmap image(byte[] bytes) {
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    @Test
    public void linkShareSendsTheWebpageWithItsImageAsThumb() throws Exception {
        String url = host.server.baseUrl() + "/h5/poster.html";
        // A payload with share_url, title, description and image opens the link dialog,
        // ShareDialog.
        page.callBridge("wxShare", new JSONObject().put("share_title", "新人专享红包").put("share_desc", "首单立减10元")
                .put("share_url", url).put("share_img", host.server.baseUrl() + "/img/gift.png"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareDialog);
        // The friend entry sends to a chat session, which is WXSceneSession, not to Moments.
        dialog.findViewById(R.id.invitation_code_share_friend_ll).performClick();

        SendMessageToWX.Req req = sent();
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("新人专享红包", req.message.title);
        assertEquals("首单立减10元", req.message.description);
        assertEquals(url, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        // The thumbnail comes from share_img: the server logged the image request, and the
        // thumbnail bytes decode to an image 32 px wide.
        assertTrue(host.server.requests().contains("/img/gift.png"));
        assertEquals(32, image(req.message.thumbData).getWidth());
    }

    @Test
    public void imageShareSendsTheImageToMoments() throws Exception {
        // A payload with only img_url opens ShareDialog2 instead of ShareDialog, because the keys
        // passed decide the dialog.
        page.callBridge("wxShare", new JSONObject().put("img_url", host.server.baseUrl() + "/img/poster.png"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareDialog2);
        dialog.findViewById(R.id.invitation_code_share_friend_citcle).performClick();

        SendMessageToWX.Req req = sent();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals(32, image(((WXImageObject) req.message.mediaObject).imageData).getWidth());
    }

    @Test
    public void posterShareDrawsTheQrCodeOfTheLinkOnThePoster() throws Exception {
        String link = host.server.baseUrl() + "/h5/poster.html";
        // friendsCircleShare has no dialog tap before sent; it sends the poster with the head
        // image and the QR code of share_url drawn at the given coordinates.
        page.callBridge("friendsCircleShare", new JSONObject()
                .put("share_poster_url", host.server.baseUrl() + "/h5/img/poster.png")
                .put("share_wxhead", host.server.baseUrl() + "/img/head.png")
                .put("share_wxhead_coord", new JSONArray(new int[] {20, 20, 80, 80}))
                .put("share_url", link)
                .put("share_barcode_coord", new JSONArray(new int[] {90, 300, 120})));

        SendMessageToWX.Req req = sent();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        Bitmap poster = image(((WXImageObject) req.message.mediaObject).imageData);
        // The shared image keeps the poster's width of 300 px, and its QR code decodes back to the
        // exact link.
        assertEquals(300, poster.getWidth());
        assertEquals(link, qrCode(poster));
    }

    /** The SKU poster as the product detail builds it (PosterBuilder.generateSkuPoster) and shows it to share. */
    @Test
    public void skuPosterSharesThePlacardWithTheQrCodeOfTheProductLink() throws Exception {
        String base = host.server.baseUrl();
        String link = base + "/h5/poster.html?sku=P1001";
        // In Java the text "\\\\n" becomes a JSON escape for a backslash, so share_desc holds a
        // literal backslash followed by n between the two lines, not a newline.
        SkuPlaCardData info = new Gson().fromJson("{\"share_desc\": \"烟台红富士苹果\\\\n脆甜多汁 限时特价\","
                + "\"share_desc_hl\": [\"特价\"], \"share_desc_hl_color\": \"#E53935\","
                + "\"share_bg_img\": \"" + base + "/h5/img/poster.png\", \"sku_image_url\": \"" + base + "/img/P1001.png\","
                + "\"share_prod_img\": {\"x_pos\": 50, \"y_pos\": 130, \"width\": 200, \"heigth\": 150},"
                + "\"share_url2\": \"" + link + "\","
                + "\"share_qr_code\": {\"x_pos\": 90, \"y_pos\": 300, \"width\": 120, \"heigth\": 120},"
                + "\"share_text_list\": [{\"content\": \"鲜\", \"size\": 24, \"color\": \"#FFFFFF\", \"x_pos\": 10, \"y_pos\": 10}]}",
                SkuPlaCardData.class);
        // A one-element array carries the bitmap out of the subscriber lambda, whose captured
        // local must be effectively final.
        Bitmap[] poster = new Bitmap[1];
        // The poster is built on the io scheduler and delivered on the main looper, which
        // idleUntil runs until the bitmap has arrived.
        new PosterBuilder().generateSkuPoster(info).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(bitmap -> poster[0] = bitmap);
        assertTrue(AppHost.idleUntil(() -> poster[0] != null));
        ShareSkuPlacardView placard = new ShareSkuPlacardView(main);
        placard.bindShareInfo(poster[0], info);
        assertEquals("烟台红富士苹果", placard.tvTitle1.getText().toString());
        // bindShareInfo splits share_desc at that backslash-n: the part before it becomes the
        // first title and the part after it the second.
        assertEquals("脆甜多汁 限时特价", placard.tvTitle2.getText().toString());

        placard.shareFriends.performClick();
        SendMessageToWX.Req req = sent();
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        // The shared image is the placard with its QR code, which must decode to share_url2; the
        // placard is hidden once the share has been sent.
        assertEquals(link, qrCode(image(((WXImageObject) req.message.mediaObject).imageData)));
        assertEquals(View.GONE, placard.getVisibility());
    }

    private static String qrCode(Bitmap image) throws Exception {
        // getPixels fills the array row by row with a stride equal to the width, which is the
        // layout RGBLuminanceSource expects.
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        // The quick search misses a few small codes (3 px modules) with or without the poster's QR hints; TRY_HARDER reads them all.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels))),
                java.util.Map.of(com.google.zxing.DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
    }
}
