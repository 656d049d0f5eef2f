/* Stand-in for RichText (com.zzhoujay.richtext), which no registry serves: shows HTML in a
 * TextView through android.text.Html, with clickable links and the <img> pictures downloaded
 * into the cache directory and drawn in place once loaded. */
package com.zzhoujay.richtext;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

public class RichText {

    private static File cacheDir;
    private static final OkHttpClient client = new OkHttpClient();
    private static final ExecutorService loader = Executors.newFixedThreadPool(2);

    private final String html;
    private Object tag;
    private int width = Integer.MAX_VALUE;
    private int height = Integer.MIN_VALUE;

    private RichText(String html) {
        this.html = html;
    }

    /** Downloaded pictures are kept in the app's cache directory, under richText. */
    public static void initCacheDir(Context context) {
        cacheDir = new File(context.getCacheDir(), "richText");
        cacheDir.mkdirs();
    }

    public static RichText from(String html) {
        return new RichText(html);
    }

    /** Pictures that finish loading after this Activity is destroyed are not shown. */
    public RichText bind(Object tag) {
        this.tag = tag;
        return this;
    }

    /** Pictures are drawn without a border either way; the app passes false. */
    public RichText showBorder(boolean showBorder) {
        return this;
    }

    /**
     * The size pictures are drawn at, in pixels. Integer.MAX_VALUE as width fills the TextView's
     * width; Integer.MIN_VALUE as height keeps the picture's aspect ratio.
     */
    public RichText size(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public void into(final TextView textView) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Html.ImageGetter imageGetter = source -> {
            ImageDrawable drawable = new ImageDrawable();
            loader.execute(() -> {
                final Bitmap bitmap = load(source);
                if (bitmap == null) {
                    return;
                }
                mainHandler.post(() -> {
                    if (tag instanceof Activity && ((Activity) tag).isDestroyed()) {
                        return;
                    }
                    drawable.setImage(new BitmapDrawable(textView.getResources(), bitmap), textView);
                    // Lays the text out again so the line makes room for the picture.
                    textView.setText(textView.getText());
                });
            });
            return drawable;
        };
        textView.setText(Html.fromHtml(html == null ? "" : html, imageGetter, null));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** Reads the picture from the cache directory, downloading it there first if needed. */
    private static Bitmap load(String source) {
        if (source == null) {
            return null;
        }
        File file = cacheDir == null ? null : new File(cacheDir, Integer.toHexString(source.hashCode()));
        try {
            if (file != null && file.exists()) {
                return BitmapFactory.decodeFile(file.getPath());
            }
            okhttp3.Response response = client.newCall(new Request.Builder().url(source).build()).execute();
            try {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    return null;
                }
                if (file == null) {
                    return BitmapFactory.decodeStream(body.byteStream());
                }
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
                return BitmapFactory.decodeFile(file.getPath());
            } finally {
                response.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** Stands in the text for a picture: empty until the picture has loaded, then draws it. */
    private class ImageDrawable extends Drawable {

        private Drawable image;

        void setImage(Drawable image, TextView textView) {
            int w = image.getIntrinsicWidth();
            int h = image.getIntrinsicHeight();
            int drawWidth = width;
            if (width == Integer.MAX_VALUE) {
                int available = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                drawWidth = available > 0 ? available : w;
            }
            int drawHeight = height;
            if (height == Integer.MIN_VALUE) {
                drawHeight = w > 0 ? h * drawWidth / w : h;
            }
            image.setBounds(0, 0, drawWidth, drawHeight);
            setBounds(0, 0, drawWidth, drawHeight);
            this.image = image;
        }

        @Override
        public void draw(Canvas canvas) {
            if (image != null) {
                image.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
