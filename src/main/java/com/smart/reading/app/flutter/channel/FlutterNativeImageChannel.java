/*
 * Serves drawable resources to Dart as PNG bytes. getNativeImage looks up a drawable by name,
 * decodes it and compresses it to PNG, then replies with the byte array. It replies with an empty
 * string when the name resolves to nothing or encoding fails. The handler registers itself in the
 * constructor, so create must be given the FlutterView that will send the requests.
 */
package com.smart.reading.app.flutter.channel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.view.FlutterView;

import java.io.ByteArrayOutputStream;

/**
 * Flutter 切图图片处理
 *
 */

public class FlutterNativeImageChannel implements MethodChannel.MethodCallHandler {
    /**
     * Dart must open a channel with exactly this name to reach the handler.
     */
    private static final String CHANNEL_ROUTER = "com.test.app/FlutterNativeImageChannel";
    private Context context;

    private FlutterNativeImageChannel(Context context, FlutterView flutterView) {
        this.context = context;
        MethodChannel channel = new MethodChannel(flutterView, CHANNEL_ROUTER);
        channel.setMethodCallHandler(this);
    }

    public static FlutterNativeImageChannel create(Context context, FlutterView flutterView) {
        return new FlutterNativeImageChannel(context, flutterView);
    }


    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (call.method.equals("getNativeImage")) {
            String imageName = call.argument("imageName");
            getNativeImage(imageName, result);
        }

    }


    private void getNativeImage(String iamgeName, MethodChannel.Result result) {
        // getIdentifier returns 0 for an unknown name, and decodeResource then yields null, which
        // the check below turns into an empty-string reply.
        int resId = context.getResources().getIdentifier(iamgeName, "drawable",
                context.getPackageName());
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        // 找不到对应的 drawable 时返回空
        if (bitmap == null) {
            result.success("");
            return;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect. The returned flag is false when
        // the bitmap could not be written.
        boolean compress = bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        if (compress) {
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            // The codec sends byte[] to Dart as a Uint8List, so Dart must accept two reply types:
            // bytes or an empty string.
            result.success(byteArray);
        } else {
            result.success("");
        }
    }

}
