/*
 * Shows an image as a circular color track inside a React Native view and moves a round cursor
 * along it, both from touch and from props. Setters store sizes (converted from dp to px), range,
 * gap angle and a starting color or point. Once the measured size equals the width and height
 * props, onSizeChanged loads and scales the image on a background thread. It then places the
 * cursor through the handler, either by color, by point or by value. Touches are projected onto
 * the track, and the pixel color and the value derived from the angle are sent to JavaScript as a
 * "topChange" event.
 */
package com.galrenex.smart.rnplugin.quecrncolorpickercomponent.view;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.GuardedRunnable;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.facebook.react.views.view.ReactViewGroup;
import com.galrenex.smart.rnplugin.quecrncolorpickercomponent.R;

import java.util.ArrayList;

public class QuecArcColorPickerView extends ReactViewGroup {
    /**
     * Stored cursor point in px, taken from the value prop or found by color search; (0,0) means
     * no stored point and hides the cursor in message 1.
     */
    private int pointX, pointY;
    private final ImageView imageView;
    private final View cursorView;
    private String url;
    /**
     * scaledBitmap is the image resized to exactly width by height px, so view coordinates index
     * it directly.
     */
    private Bitmap originalBitmap, scaledBitmap;
    /**
     * Last point of the track derived from a touch; kept from the previous event if the projection
     * result cannot be read.
     */
    private int cursorX, cursorY;
    private float touchX, touchY;
    private boolean continuous;
    private int width, height;
    private int centerX, centerY;
    private int paintRadius;
    /**
     * current is the value shown on the track, valid only when min <= current <= max.
     */
    private int min, max, current;
    private int minPointX, minPointY, maxPointX, maxPointY;
    private int mode;
    private int smallCircleRadius;
    private int bigCircleRadius;
    /**
     * Size in degrees of the gap centered at the bottom of the track; values run from arc/2 to 360
     * - arc/2 degrees.
     */
    private int arc;
    private final ReactContext reactContext;
    private int r, g, b;
    ArrayList<Integer> colorList = new ArrayList<>();
    GradientDrawable cursorDrawable;
    /**
     * Result of the color search, read as {x, y}, with -1 in the first slot meaning no match.
     */
    private int[] firstPoint;
    private ReadableMap valueMap;
    private int colorValue;


    public QuecArcColorPickerView(ReactContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
        // Lets the group draw itself; the image and cursor children are created here but added
        // only in onSizeChanged.
        this.setWillNotDraw(false);
        imageView = new ImageView(reactContext);
        cursorView = new View(reactContext);
        cursorDrawable = (GradientDrawable) ContextCompat.getDrawable(reactContext, R.drawable.quec_background);
    }


    /**
     * Resizes origin to exactly newWidth by newHeight using separate x and y scale factors with
     * filtering, so the aspect ratio is not kept.
     */
    public static Bitmap zoomImage(Bitmap origin, double newWidth, double newHeight) {
        // 获取这个图片的宽和高
        float width = origin.getWidth();
        float height = origin.getHeight();
        Log.e("zoomImage", "height=" + height + "/width=" + width);
// 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
// 计算宽高缩放率
        float scaleWidth = (float) newWidth / width;
        float scaleHeight = (float) newHeight / height;
// 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap bitmap = Bitmap.createBitmap(origin, 0, 0, (int) width, (int) height, matrix, true);
        Log.e("zoomImage", "height=" + bitmap.getHeight() + "/width=" + bitmap.getWidth());
        return bitmap;
    }


    /**
     * Adding 0.5 before the cast rounds to the nearest int; for example, 275 px at density 2.75
     * gives 100.5, which becomes 100 dp.
     */
    public static int pxToDp(ReactContext reactContext, float pxValue) {
        final float scale = reactContext.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }


    /**
     * Same rounding in the other direction; for example, 100 dp at density 2.75 gives 275.5, which
     * becomes 275 px.
     */
    public static int dpToPx(ReactContext reactContext, float dpValue) {
        final float scale = reactContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    // 1: show the cursor at the stored point, 2: locate the stored color in the bitmap, 3: move the cursor to the current value
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==3){
                Log.e("mHandler", "/ paintRadius=" +paintRadius +"/ centerX="+centerX+"/ centerY="+centerY+"/ arc="+
                        arc+"/ max="+max+"/ min="+min);
                // Maps current linearly onto the angles from arc/2 to 360 - arc/2, with 0 at the
                // bottom; for example, arc 60, min 0, max 100 and current 50 give 50/100*300 + 30
                // = 180, the top. Because arc / 2 is integer division, an odd arc loses half a
                // degree.
                double angle = (current - min) * 1.0 / (max - min) * (360 - arc) + (arc / 2);
                Log.e("mHandler", "angle=" +  angle);
                double angle2Radian = angle * Math.PI / 180;
                double sin = Math.sin(angle2Radian);
                double cos = Math.cos(angle2Radian);
                // The angle grows from the bottom through the left, top and right. The track is
                // inset by paintRadius separately on each axis, so it is an ellipse when width and
                // height differ.
                double x = centerX - (centerX - paintRadius) * sin;
                double y = centerY + (centerY - paintRadius) * cos;
                Log.e("mHandler", "x=" +  x+"/"+" y ="+y);
                drawCursor((int)Math.round(x),(int)Math.round(y));
            }else if (msg.what==1){
                if (cursorView != null) {
                    if (pointX == 0 && pointY == 0) {
                        cursorView.setVisibility(GONE);
                        return;
                    }
                    cursorView.setVisibility(VISIBLE);
                    if (scaledBitmap != null) {
                        int color1 = 0;
                        try {
                            // Points on the far edge are stepped back one pixel so that getPixel
                            // stays within the bitmap; if the read still fails, the cursor color
                            // stays 0.
                            int pX = pointX, pY = pointY;
                            if (pointX >=  width) {
                                pX = pointX - 1;
                            }
                            if (pointY >= height) {
                                pY = pointY - 1;
                            }
                            color1 = scaledBitmap.getPixel(pX, pY);
                            Log.e("color1=", "r==" + Color.red(color1) + "g==" + Color.green(color1) + "b==" + Color.blue(color1));
                        } catch (Exception ignored) {
                        }
                        cursorDrawable.setColor(color1);
                    } else {
                        Log.e("error", "no newBitmap");
                    }
                    // The cursor is a square of side 2 * paintRadius centered on the point and
                    // clipped to an oval outline.
                    cursorView.measure(View.MeasureSpec.makeMeasureSpec(paintRadius * 2, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(paintRadius * 2, View.MeasureSpec.EXACTLY));
                    cursorView.layout(pointX - paintRadius, pointY - paintRadius, pointX + paintRadius, pointY + paintRadius);
                    cursorView.setBackground(cursorDrawable);
                    cursorView.setElevation(20);
                    cursorView.setOutlineProvider(new ViewOutlineProvider() {
                        @Override
                        public void getOutline(View view, Outline outline) {
                            outline.setOval(0, 0, view.getWidth(), view.getHeight());
                        }
                    });
                    cursorView.setClipToOutline(true);
                }
            }else if (msg.what == 2) {
                if (scaledBitmap != null) {
                    // Looks for colorValue in the scaled image and, on a match, validates that
                    // spot through checkFirstPoint, which in turn posts message 1.
                    firstPoint = BitmapLoader.findPixelOfColor(scaledBitmap, colorValue);
                    if (firstPoint != null && firstPoint[0] != -1) {
                        pointX = firstPoint[0];
                        pointY = firstPoint[1];
                        Log.e("getNetOrBitmap", "firstX==" + pointX + "/firstY==" + pointY);
                        checkFirstPoint(pointX, pointY);
                    }
                }

            }

        }
    };

    /**
     * Sends the pixel color at (x, y), the point in dp, status and the value recovered from the
     * angle. It also stores that value in current, so that a following setCurrent with the same
     * number does not reposition the cursor.
     */
    private void sendData(int x, int y, double sin, String status){
        WritableMap valueMap = Arguments.createMap();
        WritableMap colorMap = Arguments.createMap();
        int color = scaledBitmap.getPixel(x, y);
        colorMap.putInt("r", Color.red(color));
        colorMap.putInt("g",Color.green(color));
        colorMap.putInt("b",Color.blue(color));
        colorMap.putInt("a",Color.alpha(color));
        colorMap.putInt("x",pxToDp(reactContext,x));
        colorMap.putInt("y",pxToDp(reactContext,y));

        // asin gives -90 to 90 degrees; the quadrant checks below turn it into the 0 to 360 scale
        // used by message 3, and lower-half points are held at least arc/2 away from the bottom.
        double angle = Math.toDegrees(Math.asin(sin));
        if (x - centerX < 0 && y - centerY > 0 && angle < (arc / 2)){
            angle = arc / 2;
        }
        if (x - centerX < 0 && y-centerY < 0){
            angle = 180 - angle;
        }
        if (x - centerX > 0 && y-centerY < 0){
            angle = 180 + angle;
        }
        if (x- centerX > 0 && y - centerY > 0){
            if (angle < (arc / 2)){
                angle = arc / 2;
            }
            angle = 360 - angle;
        }

        // Inverse of the mapping in message 3; for example, arc 60, min 0, max 100 and angle 180
        // give (180 - 30) / 300 * 100 = 50.
        double currentNew = ((((angle - (double)(arc / 2)) /(360 - arc))* (max - min)) + min) ;
        Log.e("sendData", "angle = " +  angle);
        Log.e("sendData", "progress = " +  currentNew);
        colorMap.putString("status",status);
        colorMap.putInt("current",(int)Math.round(currentNew));
        valueMap.putMap("color",colorMap);
        current = (int) Math.round(currentNew);
        reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(this.getId(), "topChange", valueMap);
    }


    /**
     * URLs with a network, file or asset scheme are downloaded, and anything else is loaded by
     * name through the application context. The bitmap is scaled to the current width and height,
     * so those props must be set before this runs.
     */
    private void loadImage(final String url) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    if (url.startsWith("http://") ||
                            url.startsWith("https://") ||
                            url.startsWith("file://") ||
                            url.startsWith("asset://")) {
                        originalBitmap = BitmapLoader.downloadBitmap(url);
                    } else {
                        originalBitmap = BitmapLoader.loadBitmap(reactContext.getApplicationContext(), url);
                    }
                    if (originalBitmap == null) return;

                    scaledBitmap = zoomImage(originalBitmap, width , height);
                    if (scaledBitmap!=null){
                        // View changes and handler messages are made on the UI queue thread rather
                        // than the loading thread.
                        reactContext.runOnUiQueueThread(new Runnable() {
                            @Override
                            public void run() {
                                imageView.setImageBitmap(scaledBitmap);
                                Log.e("getNetOrBitmap", "2222222222");
                                // Without a stored point the cursor is located by color (message
                                // 2); otherwise the stored point is validated directly. Message 2
                                // posts message 1 only when it is handled, after message 3, so the
                                // color-found point lays out last. With a stored point, message 1
                                // is queued first and message 3 then repositions the cursor from
                                // current.
                                if (pointX == 0 && pointY == 0) {
                                    handler.sendEmptyMessage(2);
                                } else {
                                    checkFirstPoint(pointX, pointY);
                                }
                                // The value is placed only for a range with min >= 0, max > 0 and
                                // max > min, and a current inside it; otherwise the position from
                                // the point or color is kept.
                                if (min < 0 || max <=0 || max <= min){
                                    return;
                                }
                                if (current > max || current < min){
                                    return;
                                }
                                handler.sendEmptyMessage(3);

                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }




    /**
     * Recolors the cursor with the image pixel under (x, y) and centers it there; (x, y) must lie
     * inside scaledBitmap.
     */
    private void drawCursor(int x, int y) {
        int color = scaledBitmap.getPixel(x, y);
        cursorView.measure(View.MeasureSpec.makeMeasureSpec(paintRadius * 2, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(paintRadius * 2, View.MeasureSpec.EXACTLY));
        cursorView.layout(x - paintRadius, y - paintRadius, x + paintRadius, y + paintRadius);
        cursorDrawable.setColor(color);
        cursorView.setBackground(cursorDrawable);
        cursorView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        cursorView.setClipToOutline(true);
    }


    /**
     * Accepts points up to one pixel past the view edges. Mode 1 requires the point to lie within
     * bigCircleRadius + 1 of the center. Mode 2 also rejects points inside smallCircleRadius, then
     * falls through to the break of mode 3. Mode 3 has no ring check, and any other mode returns
     * without posting message 1.
     */
    private void checkFirstPoint(int x, int y) {
        Log.e("getFirstPoint", "x==" + x + "/y==" + y + "/width==" + width + "/height==" + height);
        if (x > width + 1 || y > height + 1 || x < 0 || y < 0) {
            cursorView.setVisibility(GONE);
            return;
        }
        switch (mode) {
            case 1:
                if ((x - centerX) * (x - centerX) + (y - centerY) * (y - centerY) > (bigCircleRadius + 1) * (bigCircleRadius + 1)) {
                    cursorView.setVisibility(GONE);
                    return;
                }
                break;
            case 2:
                if ((x - centerX) * (x - centerX) + (y - centerY) * (y - centerY) > (bigCircleRadius + 1) * (bigCircleRadius + 1)) {
                    cursorView.setVisibility(GONE);
                    return;
                }
                if ((x - centerX) * (x - centerX) + (y - centerY) * (y - centerY) < (smallCircleRadius) * (smallCircleRadius)) {
                    cursorView.setVisibility(GONE);
                    return;
                }
            case 3:
                break;
            default:
                return;
        }
        handler.sendEmptyMessage(1);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        Log.e("onLayout", "getWidth =" + getWidth() + "/getHeight=" + getHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Report the pixel size taken from the width/height props to the React Native layout
        reactContext.runOnNativeModulesQueueThread(new GuardedRunnable(reactContext) {
            @Override
            public void runGuarded() {
                // Reports the px size taken from the props as this node's size, so the React
                // layout matches the bitmap size.
                reactContext.getNativeModule(UIManagerModule.class).updateNodeSize(getId(), width, height);
            }
        });
        Log.e("onMeasure", "getWidth =" + getWidth() + "/getHeight=" + getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Images are loaded and laid out only once the real size equals the size from the props;
        // the check on the parent adds the image and then the cursor above it just once.
        if (getWidth() == width && getHeight() == height) {
            loadImage(url);
            imageView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            imageView.layout(0, 0, width, height);

            if (imageView.getParent() == null) {
                addView(imageView);
                addView(cursorView);
            }
            invalidate();

        }
        Log.e("onSizeChanged", "getWidth =" + getWidth() + "/getHeight=" + getHeight());
        super.onSizeChanged(w, h, oldw, oldh);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // End points of the track at the edges of the gap, at angle arc/2 on the left (min) and on
        // the right (max); for example, arc 60 puts them 30 degrees either side of the bottom.
        minPointX = centerX - (int) Math.round((centerX - paintRadius) * Math.sin(arc / 2 * Math.PI / 180));
        minPointY = (int) Math.round((centerY - paintRadius) * Math.cos(arc / 2 * Math.PI / 180)) + centerY;
        maxPointX = centerX + (int) Math.round((centerX - paintRadius) * Math.sin(arc / 2 * Math.PI / 180));
        maxPointY = (int) Math.round((centerY - paintRadius) * Math.cos(arc / 2 * Math.PI / 180)) + centerY;
        touchX = event.getX();
        touchY = event.getY();
        Log.e("zhengxuan", "" + Math.sin(arc * Math.PI / 180));
        Log.e("onTouchEvent",
                "x1=" + touchX + "/ y1=" + touchY +
                        "/ paintRadius=" + paintRadius+ "/ centerX=" + centerX+ "/ centerY=" + centerY+
                        "/ minPointX=" + minPointX  + "/ minPointY = " + minPointY +
                        "/maxPointX="+ maxPointX+"/maxPointY="+ maxPointY
                        + "/ arc=" +arc
        );
        // Keeps parent scroll views from taking the gesture while the user drags along the track.
        this.getParent().requestDisallowInterceptTouchEvent(true);
        double[] points = BitmapLoader.getPointAlongLine(touchX, touchY, centerX, centerY, centerX - paintRadius);
        double sin=0;
        try {
            cursorX = (int) Math.round(points[0]);
            cursorY = (int) Math.round(points[1]);
            sin = points[2];
        } catch (Exception ignored) {}

        // Touches in the lower half whose sin is below sin(arc/2) fall inside the gap and are held
        // at the nearer end point.
        if (touchX < centerX && centerY < touchY && sin < Math.sin(arc / 2 * Math.PI / 180)) {
            cursorX = minPointX;
            cursorY = minPointY;
        }
        if (centerX < touchX && centerY < touchY && sin < Math.sin(arc / 2 * Math.PI / 180)) {
            cursorX = maxPointX;
            cursorY = maxPointY;
        }
        // Touches that cannot be mapped, or that arrive before the image has loaded, are consumed
        // without effect.
        if (cursorX < 0 || cursorY < 0) return true;
        if (scaledBitmap == null) return true;
        Log.e("onTouchEvent", "cX =" + cursorX + "/cY =" + cursorY);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // In non-continuous mode the gesture is kept, but nothing is sent until
                // ACTION_UP.
                if (!continuous) {
                    cursorView.setVisibility(VISIBLE);
                    return true;
                }
                cursorView.setVisibility(VISIBLE);
                drawCursor(cursorX,cursorY);
                sendData(cursorX, cursorY, sin,"notFinished");
                break;
            case MotionEvent.ACTION_UP:
                drawCursor(cursorX,cursorY);
                sendData(cursorX, cursorY, sin,"finish");
                break;

        }
        return true;

    }

    public void setArc(int arc) {
        this.arc = arc;
    }

    /**
     * Stored in px; paintRadius is half the thickness of the ring and is recomputed once both
     * radii are known. For example, 150 dp and 100 dp at density 2 give (300 - 200) / 2 = 50 px.
     */
    public void setBigCircleRadius(int bigCircleRadius) {
        this.bigCircleRadius = dpToPx(reactContext, bigCircleRadius);
        if (smallCircleRadius > 0) {
            this.paintRadius = (this.bigCircleRadius - smallCircleRadius) / 2;
        }
    }

    /**
     * Repositions only on a real change and after the image has loaded; before that, loadImage
     * places the cursor from current.
     */
    public void setCurrent(int current) {
        Log.e("Matter setCurrent", "set new " + current + " old " + this.current + " ");
        if (this.current != current) {
            this.current = current;
            if (scaledBitmap != null) {
                handler.sendEmptyMessage(3);
            }
        }
    }

    /**
     * Height in px; the center follows it so that the track geometry stays at the middle of the
     * view.
     */
    public void setHeight(int height) {
        this.height = dpToPx(reactContext, height);
        this.centerY = this.height / 2;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }

    /**
     * Mirror of setBigCircleRadius: it stores the radius in px and recomputes paintRadius when the
     * big radius is already known.
     */
    public void setSmallCircleRadius(int smallCircleRadius) {
        this.smallCircleRadius = dpToPx(reactContext, smallCircleRadius);
        if (bigCircleRadius > 0) {
            this.paintRadius = (this.bigCircleRadius - this.smallCircleRadius) / 2;
        }
    }


    public void setUrl(String url) {
        this.url = url;
        Log.e("url === ", url);
    }

    /**
     * true sends an event at every move; false sends one only on ACTION_UP.
     */
    public void setValue(boolean continuous) {
        this.continuous = continuous;
        Log.e("setValue",""+this.continuous);
    }

    public void setWidth(int width) {
        this.width = dpToPx(reactContext, width);
        this.centerX = this.width / 2;

    }


    /**
     * r, g and b keep their previous values when a key is absent. Pure black becomes
     * Color.TRANSPARENT, and any other color has its alpha bits cleared before the search.
     */
    public void setValue(ReadableMap value) {
        this.valueMap = value;
        if (valueMap == null) return;
        int x, y;
        x = y = 0;

        if (valueMap.hasKey("r")) {
            r = this.valueMap.getInt("r");
            Log.e("setRgbValue", "r==" + r);
        }
        if (valueMap.hasKey("g")) {
            g = this.valueMap.getInt("g");
            Log.e("setRgbValue", "g==" + g);
        }
        if (valueMap.hasKey("b")) {
            b = this.valueMap.getInt("b");
            Log.e("setRgbValue", "b==" + b);
        }
        if (valueMap.hasKey("x")) {
            Log.e("setRgbValue", "x==" + valueMap.getInt("x"));
            x = dpToPx(reactContext, valueMap.getInt("x"));
        }
        if (valueMap.hasKey("y")) {
            Log.e("setRgbValue", "y==" + valueMap.getInt("y"));
            y = dpToPx(reactContext, valueMap.getInt("y"));
        }
        if (r == 0 && g == 0 && b == 0) {
            colorValue = Color.TRANSPARENT;
        } else {
            this.colorValue = Color.rgb(r, g, b) & 0x00FFFFFF;
        }

        pointX = x;
        pointY = y;
        // With no positive coordinate given, the cursor is searched for by color; otherwise the
        // given point is validated and shown.
        if (pointX <=0 && pointY <=0) {
            handler.sendEmptyMessage(2);
        } else {
            checkFirstPoint(pointX, pointY);
        }
        Log.e("setRgbValue", "colorValue=" + colorValue);

    }


}
