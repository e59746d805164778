package com.brinodex.www.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.brinodex.www.api.Constants;
import com.brinodex.www.base.CommonData;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Sharing to WeChat through Constants.wx_api (set up by the Application).
 */
public class ShareUntils {

    /** The mini program's original id (gh_…); to be filled in like Constants.APP_ID. */
    public static final String MINI_PROGRAM_ID = "YOUR_MINI_PROGRAM_ID";

    /** WeChat's limits on a thumbnail in bytes: 128 KB for a mini program card, 64 KB otherwise. */
    private static final int MINI_THUMB_LIMIT = 128 * 1024;
    private static final int THUMB_LIMIT = 64 * 1024;

    /**
     * Shares a mini program card that opens the page at path: thumbnail bitmap, title, description,
     * and ext as the message's extra text.
     */
    public static void shareApplets(Bitmap bitmap, String path, String title, String description, String ext) {
        if (!wechatReady()) {
            return;
        }
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = CommonData.mainUrl;
        miniProgram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgram.userName = MINI_PROGRAM_ID;
        miniProgram.path = path;
        WXMediaMessage msg = new WXMediaMessage(miniProgram);
        msg.title = title;
        msg.description = description;
        msg.messageExt = ext;
        if (bitmap != null) {
            msg.thumbData = thumbData(bitmap, 500, 400, MINI_THUMB_LIMIT);
        }
        send(msg, "miniProgram");
    }

    /** Sends the file to a WeChat chat, with the app icon res as its thumbnail. */
    public static void shareFileToWechat(Context context, File file, int iconRes) {
        if (!wechatReady()) {
            return;
        }
        byte[] data;
        try (FileInputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            data = out.toByteArray();
        } catch (IOException e) {
            ToastUtils.showToast("文件读取失败");
            return;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXFileObject(data));
        msg.title = file.getName();
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), iconRes);
        if (icon != null) {
            msg.thumbData = thumbData(icon, 120, 120, THUMB_LIMIT);
        }
        send(msg, "file");
    }

    /**
     * Draws the view into a bitmap of its size; with whiteBackground the parts it leaves transparent
     * come out white (a JPEG thumbnail would show them black).
     */
    public static Bitmap capture(Activity activity, View view, boolean whiteBackground) {
        int width = view.getWidth() > 0 ? view.getWidth() : activity.getWindow().getDecorView().getWidth();
        int height = view.getHeight() > 0 ? view.getHeight() : activity.getWindow().getDecorView().getHeight();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (whiteBackground) {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return bitmap;
    }

    private static boolean wechatReady() {
        if (Constants.wx_api == null || !Constants.wx_api.isWXAppInstalled()) {
            ToastUtils.showToast("请先安装微信");
            return false;
        }
        return true;
    }

    private static void send(WXMediaMessage msg, String type) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        Constants.wx_api.sendReq(req);
    }

    /** Scales the bitmap into maxWidth x maxHeight and JPEG-compresses it under limit bytes. */
    private static byte[] thumbData(Bitmap bitmap, int maxWidth, int maxHeight, int limit) {
        float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                Math.max(1, (int) (bitmap.getHeight() * scale)), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        do {
            out.reset();
            thumb.compress(Bitmap.CompressFormat.JPEG, quality, out);
            quality -= 10;
        } while (out.size() > limit && quality > 10);
        return out.toByteArray();
    }
}
