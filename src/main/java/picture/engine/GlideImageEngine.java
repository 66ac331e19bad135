package picture.engine;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.gslItooVKH_2;
import com.bumptech.glide.load.resource.bitmap.iqgRtmFmkh_2;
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
            // longImageW and longImageH go to IGdCnboQBD unchanged. Zero or negative values are
            // not filtered here.
            com.bumptech.glide.ZL36XNi8me_2.HxaauRaPqL(context)
                    .b3bnK16sNT(url)
                    .IGdCnboQBD(longImageW,longImageH)
                    .x9c9bEE4DG(imageView);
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
        com.bumptech.glide.ZL36XNi8me_2.HxaauRaPqL(context)
                .b3bnK16sNT(url)
                .x9c9bEE4DG(imageView);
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
        com.bumptech.glide.ZL36XNi8me_2.HxaauRaPqL(context)
                .b3bnK16sNT(url)
                .IGdCnboQBD(200, 200)
                .MQPbWn8i9j()
                .x9c9bEE4DG(imageView);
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
        // Unlike the other loaders, this chain calls u69Q8rmrcY before the source is given, and it
        // passes url through aFC2k9k0w3 rather than b3bnK16sNT.
        com.bumptech.glide.ZL36XNi8me_2.HxaauRaPqL(context)
                .u69Q8rmrcY()
                .aFC2k9k0w3(url)
                .IGdCnboQBD(180, 180)
                .CSvmJSjCvH(0.5f)
                .btOhCFG2fV(new iqgRtmFmkh_2(), new gslItooVKH_2(8))
                .x9c9bEE4DG(imageView);
    }

    /**
     * 需要加载图片时调用，恢复请求
     */
    @Override
    public void resumeRequests(Context context) {
        com.bumptech.glide.ZL36XNi8me_2.HxaauRaPqL(context).xTFuhVrDxH();
    }

    /**
     * 不需要加载图片时，暂停请求
     */
    @Override
    public void pauseRequests(Context context) {
        com.bumptech.glide.ZL36XNi8me_2.HxaauRaPqL(context).osaWKuNeMT();
    }

}
