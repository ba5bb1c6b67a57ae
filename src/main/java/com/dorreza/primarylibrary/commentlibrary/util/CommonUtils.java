package com.dorreza.primarylibrary.commentlibrary.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonUrlManager;
import com.dorreza.primarylibrary.commentlibrary.ui.BaseWebActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Helpers shared by the screens: image loading (Glide), sizes, the web view set-up, times, QR
 * codes and the guide overlay.
 */
public class CommonUtils {

    /** Shown while an image loads and when it cannot be loaded. */
    private static final int PLACEHOLDER_COLOR = Color.parseColor("#E6E6E6");

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim());
    }

    public static int dip2pix(float dp) {
        return DensityUtil.dip2px(dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Glide for the view's screen, or for the app when that screen is going away.
     */
    private static RequestManager glide(View view) {
        Context context = view.getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
                return Glide.with(FFApplication.instance);
            }
        }
        return Glide.with(view);
    }

    private static Drawable placeholder() {
        return new ColorDrawable(PLACEHOLDER_COLOR);
    }

    /**
     * Loads a picture with the grey placeholder.
     */
    public static void loadImage(ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        glide(imageView).load(url).apply(new RequestOptions().placeholder(placeholder()).error(placeholder())).into(imageView);
    }

    /**
     * Loads a picture with the given placeholder drawable.
     */
    public static void loadImage(ImageView imageView, String url, int placeholderRes) {
        if (imageView == null) {
            return;
        }
        glide(imageView).load(url).apply(new RequestOptions().placeholder(placeholderRes).error(placeholderRes)).into(imageView);
    }

    /**
     * For round head views: no cross-fade, which such views cannot draw.
     */
    public static void loadImage2(ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        glide(imageView).load(url).apply(new RequestOptions().placeholder(placeholder()).error(placeholder()).dontAnimate()).into(imageView);
    }

    /**
     * Loads a local file or a URL in the given screen.
     */
    public static void loadImageLocal(Context context, ImageView imageView, String path) {
        if (imageView == null) {
            return;
        }
        Glide.with(context).load(path).apply(new RequestOptions().placeholder(placeholder()).error(placeholder())).into(imageView);
    }

    public static void loadImgNoPlaceholder(ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        glide(imageView).load(url).into(imageView);
    }

    public static void loadImgNoPl(ImageView imageView, String url) {
        loadImgNoPlaceholder(imageView, url);
    }

    public static void loadCropCircleImage(ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        glide(imageView).load(url).apply(RequestOptions.circleCropTransform().placeholder(placeholder()).error(placeholder())).into(imageView);
    }

    /**
     * Loads a blurred copy of the picture, e.g. as a backdrop.
     */
    public static void loadUrlWithBlur(String url, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        glide(imageView).load(url).apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 3))).into(imageView);
    }

    /**
     * Loads the picture at its own size and hands the bitmap over.
     */
    public static void loadImgByOriginal(String url, SimpleTarget<Bitmap> target) {
        Glide.with(FFApplication.instance).asBitmap().load(url).override(Target.SIZE_ORIGINAL).into(target);
    }

    /**
     * Shows a picture drawn for a screen `scale` times denser than 1 dp a pixel (2 for
     * "@2x" pictures): the view is sized to the picture's pixels / scale, in dp.
     */
    public static void loadImgByOriginal(final ImageView imageView, String url, final int scale) {
        if (imageView == null) {
            return;
        }
        glide(imageView).asBitmap().load(url).override(Target.SIZE_ORIGINAL).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                int s = Math.max(1, scale);
                ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                if (lp != null) {
                    lp.width = DensityUtil.dip2px(resource.getWidth() / (float) s);
                    lp.height = DensityUtil.dip2px(resource.getHeight() / (float) s);
                    imageView.setLayoutParams(lp);
                }
                imageView.setImageBitmap(resource);
            }
        });
    }

    /**
     * The message shown for a failed request.
     */
    public static String parseException2String(Exception e) {
        if (e instanceof SocketTimeoutException) {
            return "网络连接超时，请稍后重试";
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return "网络连接失败，请检查网络";
        }
        return "加载失败，请稍后重试";
    }

    /**
     * How long ago a time in milliseconds was: 刚刚, N分钟前, N小时前, N天前 (within a week),
     * otherwise the date. "" for none.
     */
    public static String getFormatTimeStr(Long time) {
        if (time == null) {
            return "";
        }
        long diff = System.currentTimeMillis() - time;
        long minute = 60 * 1000L;
        long hour = 60 * minute;
        long day = 24 * hour;
        if (diff < minute) {
            return "刚刚";
        } else if (diff < hour) {
            return diff / minute + "分钟前";
        } else if (diff < day) {
            return diff / hour + "小时前";
        } else if (diff < 7 * day) {
            return diff / day + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }

    /**
     * Lets the screen draw under a translucent status bar.
     */
    public static void setTranslucent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Sets up a web screen's view: JavaScript with the app's bridge ("FFAndroid"), links of the
     * app's own sites kept in the view (others go to openOtherSite), the screen's wait dialog and
     * time-out around each page, the fail view after an error.
     */
    public static void setWebView(final BaseWebActivity activity, WebView webView, Object jsInterface,
                                  final BaseWebActivity.OnWebViewTimeOutListener timeOutListener) {
        activity.createLoadDialog();
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (jsInterface != null) {
            webView.addJavascriptInterface(jsInterface, "FFAndroid");
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!openOtherSite(activity, url)) {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                activity.isLoadError = false;
                activity.ShowTitleBar();
                activity.showLoadDialog();
                if (timeOutListener != null) {
                    timeOutListener.startTimeOut();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                activity.dismissLoadDialog();
                if (timeOutListener != null) {
                    timeOutListener.cancelTimeOut();
                }
                if (activity.isLoadError) {
                    activity.showFailView();
                    activity.isLoadError = false;
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                activity.isLoadError = true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
    }

    /**
     * A link or redirect of a web screen to a site other than the page it opened (its "URL" extra)
     * and the app's server is handed to another app (the browser), away from the app's bridge.
     * Returns false for a link that stays in the view.
     */
    public static boolean openOtherSite(Activity activity, String url) {
        String host = Uri.parse(url).getHost();
        if (host != null && (host.equals(Uri.parse(activity.getIntent().getStringExtra("URL")).getHost())
                || host.equals(Uri.parse(CommonUrlManager.COMMON_URL_BASE).getHost()))) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Lays a guide picture over the screen, its top-left corner at (leftDp, topDp) in the
     * parent of viewId (a FrameLayout); a tap takes it away and tells the listener.
     */
    public static void showGuideImage(Activity activity, int viewId, int resId, int leftDp, int topDp,
                                      final View.OnClickListener listener) {
        View anchor = activity.findViewById(viewId);
        if (anchor == null) {
            return;
        }
        ViewParent parent = anchor.getParent();
        if (!(parent instanceof FrameLayout)) {
            return;
        }
        final FrameLayout frame = (FrameLayout) parent;
        final FrameLayout cover = new FrameLayout(activity);
        cover.setBackgroundColor(Color.argb(0x99, 0, 0, 0));
        ImageView image = new ImageView(activity);
        image.setImageResource(resId);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = DensityUtil.dip2px(leftDp);
        lp.topMargin = DensityUtil.dip2px(topDp);
        cover.addView(image, lp);
        cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frame.removeView(cover);
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        frame.addView(cover, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Draws the text as a black-on-white QR code into the view.
     */
    public static void createQRImage(String content, ImageView imageView) {
        if (TextUtils.isEmpty(content) || imageView == null) {
            return;
        }
        int size = imageView.getWidth() > 0 ? imageView.getWidth() : DensityUtil.dip2px(200);
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            imageView.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }
}
