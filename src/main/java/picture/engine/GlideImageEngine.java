package picture.engine;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

/**
 * Stateless ImageEngine backed by Glide. One shared instance is reached through getInstance().
 */
public class GlideImageEngine implements ImageEngine {

    /**
     * 单例
     */
    public static GlideImageEngine getInstance() {
        return InstanceHolder.INSTANCE;
    }


    /**
     * Holder idiom: INSTANCE is created on the first getInstance() call, and JVM class
     * initialisation makes that creation happen once across threads.
     */
    private static final class InstanceHolder {
        static final GlideImageEngine INSTANCE = new GlideImageEngine();
    }

    private GlideImageEngine() {
    }

    /**
     * 加载图片资源
     *
     * @param context     上下文
     * @param url         图片来源
     * @param imageView   要显示图片的类
     * @param longImageW  图片宽度
     * @param longImageH  图片高度
     */
    @Override
    public void loadImage(Context context, ImageView imageView, String url, int longImageW, int longImageH) {
        // When assertValidRequest rejects the context, nothing is loaded and imageView keeps its
        // current content.
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
            // longImageW and longImageH go to override unchanged. Zero or negative values are
            // not filtered here.
            Glide.with(context)
                    .load(url)
                    .override(longImageW,longImageH)
                    .into(imageView);
    }

    /**
     * 加载图片资源
     *
     * @param context   上下文
     * @param url       图片来源
     * @param imageView 要显示图片的类
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    /**
     * 加载网格图片资源展示
     *
     * @param context   上下文
     * @param url       图片来源
     * @param imageView 要显示图片的类
     */
    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .into(imageView);
    }

    /**
     * 加载相册目录封面资源
     *
     * @param context   上下文
     * @param url       图片来源
     * @param imageView 要显示图片的类
     */
    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Unlike the other loaders, this chain calls asBitmap before the source is given, so it
        // loads url as a bitmap.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .sizeMultiplier(0.5f)
                .transform(new CenterCrop(), new RoundedCorners(8))
                .into(imageView);
    }

    /**
     * 需要加载图片时调用，恢复请求
     */
    @Override
    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }

    /**
     * 不需要加载图片时，暂停请求
     */
    @Override
    public void pauseRequests(Context context) {
        Glide.with(context).pauseRequests();
    }

}
