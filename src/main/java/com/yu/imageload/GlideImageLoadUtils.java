package com.yu.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.yu.utils.DisplayUtil;

/**
 * Image loading through Glide. The placeholder shows until the image arrives; when the load fails
 * Glide shows the placeholder again, so it stays.
 */
public class GlideImageLoadUtils {

    public static void showImageView(Context context, int placeholderRes, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(placeholderRes).into(imageView);
    }

    /**
     * As showImageView, with the image cropped to the view and its corners rounded.
     */
    public static void showImageViewToRound(Context context, int placeholderRes, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(placeholderRes)
                .transform(new CenterCrop(context), new RoundCorners(context))
                .into(imageView);
    }

    /**
     * Draws the bitmap through a shader into a rounded rectangle with 5dp corners.
     */
    private static class RoundCorners extends BitmapTransformation {
        private final float radius;

        RoundCorners(Context context) {
            super(context);
            radius = DisplayUtil.dip2px(context, 5);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            int width = toTransform.getWidth();
            int height = toTransform.getHeight();
            // The pool hands back a cleared bitmap, or null when it has none of that size.
            Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(result).drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            return "RoundCorners" + radius;
        }
    }
}
