/*
 * Builds a recolored copy of a bitmap drawable in which each pixel keeps its source alpha but
 * takes the RGB of one given color, giving a tinted silhouette.
 */
package bitmap;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class BitmapTinter {

    /**
     * Returns null for any drawable that is not a BitmapDrawable; the source bitmap is only read,
     * and a new bitmap is returned.
     */
    public static Bitmap tintDrawable(Drawable drawable,int color){
        if (drawable instanceof BitmapDrawable){
            BitmapDrawable bitmapDrawable= (BitmapDrawable) drawable;
            Bitmap bitmap=bitmapDrawable.getBitmap();
            Bitmap mBitmap= Bitmap.createBitmap(bitmap.getWidth(),bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            for (int i = 0; i <mBitmap.getWidth(); i++) {
                for (int j = 0; j < mBitmap.getHeight(); j++) {
                    //获得Bitmap 图片中每一个点的color颜色值
                    int mColor = bitmap.getPixel(i, j);
                    int drawA= Color.alpha(mColor);

                    //根据原来的图片的颜色的透明度来改变需要填充的颜色的透明度，全透明的像素保持不变
                    if (drawA>0&&drawA<=255){
                        // Example: source alpha 128 with color 0xFFFF0000 gives 0x80FF0000; the
                        // given color's own alpha is dropped.
                        int changedColor = Color.argb(drawA, Color.red(color), Color.green(color), Color.blue(color));
                        mBitmap.setPixel(i,j,changedColor);
                    }
                }
            }
            return mBitmap;
        }else {
            return null;
        }
    }
}
