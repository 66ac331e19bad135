/*
 * Shows a bitmap from a URL or local name inside a React Native view group, with a paintRadius
 * margin on every side, and lets the user pick a color by touching it. The setters store props
 * after converting dp to pixels. onMeasure reports the padded size to the UI manager. Once
 * onSizeChanged sees exactly that size, it starts a background load that scales the bitmap to
 * viewWidth×viewHeight. A handler places a round pointer over either a preset point or a pixel
 * found by color. Touches are tested against the area chosen by type and emit topChange events
 * carrying the pixel's RGBA and dp position, "notFinished" while dragging and "finish" on release
 * or exit.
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

public class QuecImageView extends ReactViewGroup {

    private ReactContext reactContext;
    private ImageView imageView;
    private View pointerView;
    /**
     * scaledBitmap is sourceBitmap resized to exactly viewWidth×viewHeight, so its pixel
     * coordinates equal image coordinates (view coordinates minus paintRadius); every pixel lookup
     * depends on that match.
     */
    private Bitmap scaledBitmap, sourceBitmap;
    private String url;
    /**
     * All sizes are pixels converted from dp by the setters; centerX and centerY are half of
     * viewWidth and viewHeight, and type picks the touchable area: 1 disc, 2 ring, 3 full
     * rectangle.
     */
    private int paintRadius, innerRingRadius, viewHeight, centerY, type,
            bigCircleRadius, smallCircleRadius, viewWidth, centerX;
    private boolean moveEnabled;
    private ReadableMap rgbValue;
    /**
     * firstX/firstY is the preset pointer position in image pixels, where (0,0) means none;
     * selectedX/selectedY is the last accepted touch, also with (0,0) meaning none; colorValue is
     * a 24-bit RGB target.
     */
    private int red, green, blue, firstX, firstY, colorValue, selectedX, selectedY;
    private int[] firstPoint;
    private float touchX, touchY;
    /**
     * One shared drawable serves as the pointer's background and is recolored in place each time
     * the pointer moves.
     */
    GradientDrawable circleDrawable;


    public QuecImageView(ReactContext context) {
        super(context);
        this.reactContext = context;
        // ViewGroups skip onDraw by default; clearing this flag lets invalidate() redraw the view
        // itself.
        setWillNotDraw(false);
        imageView = new ImageView(context);
        pointerView = new View(context);
        circleDrawable = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.quec_background);
    }


    /**
     * Message 1 positions and tints the pointer at firstX/firstY; message 2 searches the scaled
     * bitmap for colorValue and then validates the found point through checkPoint.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (pointerView != null) {
                        // A preset of exactly (0,0) counts as no selection and hides the pointer.
                        if (firstX == 0 && firstY == 0) {
                            pointerView.setVisibility(View.GONE);
                        } else {
                            pointerView.setVisibility(View.VISIBLE);
                            int color = 0;
                            if (scaledBitmap != null) {
                                try {
                                    int x = firstX;
                                    int y = firstY;
                                    // A point on the right or bottom edge, e.g. firstX ==
                                    // viewWidth == 300, is pulled back to 299; any getPixel
                                    // exception is swallowed and leaves color at 0.
                                    if (firstX >= viewWidth) {
                                        x = firstX - 1;
                                    }
                                    if (firstY >= viewHeight) {
                                        y = firstY - 1;
                                    }
                                    color = scaledBitmap.getPixel(x, y);
                                    int r = Color.red(color);
                                    int g = Color.green(color);
                                    int b = Color.blue(color);
                                    Log.e("color1=", "r==" + r + "g==" + g + "b==" + b);
                                } catch (Exception e) {

                                }
                                circleDrawable.setColor(color);
                            } else {
                                Log.e("error", "no newBitmap");
                            }
                            pointerView.measure(View.MeasureSpec.makeMeasureSpec(innerRingRadius * 2, MeasureSpec.EXACTLY),
                                    View.MeasureSpec.makeMeasureSpec(innerRingRadius * 2, MeasureSpec.EXACTLY));
                            // Centers a 2*innerRingRadius square on the image point, shifted by
                            // the margin. With firstX=100, paintRadius=20 and innerRingRadius=10,
                            // it spans 110..130, centered at 120, which is image x 100.
                            pointerView.layout(firstX + paintRadius - innerRingRadius, firstY + paintRadius - innerRingRadius,
                                    firstX + paintRadius - innerRingRadius + innerRingRadius * 2,
                                    firstY + paintRadius - innerRingRadius + innerRingRadius * 2);
                            pointerView.setBackground(circleDrawable);
                            // Elevation combined with an oval outline casts a round shadow, and
                            // clipToOutline trims the background to the same circle.
                            pointerView.setElevation(20);
                            pointerView.setOutlineProvider(new ViewOutlineProvider() {
                                @Override
                                public void getOutline(View view, Outline outline) {
                                    outline.setOval(0, 0, view.getWidth(), view.getHeight());
                                }
                            });
                            pointerView.setClipToOutline(true);
                        }
                    }

                    break;
                case 2:
                    if (scaledBitmap == null) {
                        return;
                    }
                    firstPoint = BitmapLoader.findPixelOfColor(scaledBitmap, colorValue);
                    // A null result or -1 in the first slot is treated as not found and leaves the
                    // pointer as it was.
                    if (firstPoint == null || firstPoint[0] == -1) {
                        return;
                    }
                    firstX = firstPoint[0];
                    firstY = firstPoint[1];
                    Log.e("getNetOrBitmap", "firstX==" + firstX + "/firstY==" + firstY);

                    checkPoint(firstX, firstY);
                    break;
            }
        }
    };

    // Shows the pointer at the given point only if it lies inside the pickable area for the current type.
    private void checkPoint(int x, int y) {
        Log.e("getFirstPoint", "x==" + x + "/y==" + y + "/width==" + viewWidth + "/height==" + viewHeight);
        // Allows one pixel past the width and height, matching the +1 slack in the circle tests
        // below.
        if (x > (viewWidth + 1) || y > (viewHeight + 1) || x < 0 || y < 0) {
            pointerView.setVisibility(View.GONE);
        } else {
            switch (type) {
                case 1:
                    // Squared distances avoid a square root. With centerX=centerY=150 and
                    // bigCircleRadius=150, point (300,150) gives 22500 ≤ 151²=22801, so it is
                    // accepted.
                    if ((x - centerX) * (x - centerX) + (y - centerY) * (y - centerY) > ((bigCircleRadius + 1) * (bigCircleRadius + 1))) {
                        pointerView.setVisibility(View.GONE);
                        return;
                    }
                    break;
                case 2:
                    if ((x - centerX) * (x - centerX) + (y - centerY) * (y - centerY) > ((bigCircleRadius + 1) * (bigCircleRadius + 1))) {
                        pointerView.setVisibility(View.GONE);
                        return;
                    }
                    // Type 2 also rejects points inside the hole, so only the ring between
                    // smallCircleRadius and bigCircleRadius passes.
                    if ((x - centerX) * (x - centerX) + (y - centerY) * (y - centerY) < ((smallCircleRadius) * (smallCircleRadius))) {
                        pointerView.setVisibility(View.GONE);
                        return;
                    }
                    break;
                case 3:
                    break;
                default:
                    // An unknown type returns without showing or hiding the pointer.
                    return;
            }
            // Placement goes through message 1 on the handler's queue rather than running inline.
            handler.sendEmptyMessage(1);
        }
    }


    /**
     * Runs on a new thread and reads viewWidth/viewHeight, so it needs the size setters to have
     * run first; onSizeChanged only calls it after the size matches.
     */
    private void loadImage(String imageUrl) {
        new Thread(){
            @Override
            public void run() {
                super.run();
                try {
                    // Names with these four scheme prefixes go to downloadBitmap; anything else is
                    // passed as a local name to loadBitmap with the application context.
                    if (imageUrl.startsWith("http://") ||
                            imageUrl.startsWith("https://") ||
                            imageUrl.startsWith("file://") ||
                            imageUrl.startsWith("asset://")) {
                        sourceBitmap = BitmapLoader.downloadBitmap(imageUrl);
                    } else {
                        sourceBitmap = BitmapLoader.loadBitmap(reactContext.getApplicationContext(), imageUrl);
                    }
                    if (sourceBitmap == null) {
                        return;
                    }
                    scaledBitmap = zoomBitmap(sourceBitmap, viewWidth,
                            viewHeight);
                    if (scaledBitmap != null) {
                        // Setting the bitmap and positioning the pointer are moved back from the
                        // loader thread onto the UI queue thread.
                        reactContext.runOnUiQueueThread(new Runnable() {
                            @Override
                            public void run() {
                                imageView.setImageBitmap(scaledBitmap);
                                Log.e("getNetOrBitmap", "2222222222");
                                // Without a preset position the pointer is found by searching for
                                // the color; with one, the preset point is validated instead.
                                if (firstX == 0 && firstY == 0) {
                                    handler.sendEmptyMessage(2);
                                } else {
                                    checkPoint(firstX, firstY);
                                }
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
     * Needs scaledBitmap to be loaded and x,y inside it; callers clamp both before calling. The
     * event goes to this view's id as "topChange".
     */
    private void sendColorEvent(int x, int y, String status) {
        WritableMap writableMap = Arguments.createMap();
        WritableMap color = Arguments.createMap();
        int pixel = scaledBitmap.getPixel(x, y);
        color.putInt("r", Color.red(pixel));
        color.putInt("g", Color.green(pixel));
        color.putInt("b", Color.blue(pixel));
        color.putInt("a", Color.alpha(pixel));
        // Coordinates go back to dp, so JS receives the same units it passes as x/y in rgbValue.
        color.putInt("x", pxToDp(reactContext, x));
        color.putInt("y", pxToDp(reactContext, y));
        color.putString("status", status);

        writableMap.putMap("color", color);

        reactContext.getJSModule(RCTEventEmitter.class)
                .receiveEvent(getId(), "topChange", writableMap);
    }

    /**
     * Rounds to the nearest dp: 100px at density 2.75 gives 36.36+0.5, which truncates to 36.
     */
    public static int pxToDp(ReactContext context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * @param bm     所要转换的bitmap
     * @param width  新的宽
     * @param height 新的高
     * @return 指定宽高的bitmap
     */
    public static Bitmap zoomBitmap(Bitmap bm, double width, double height) {
        // 获得图片的宽高
        float bmWidth = bm.getWidth();
        float bmHeight = bm.getHeight();
        Log.e("zoomImage", "height=" + bmHeight + "/width=" + bmWidth);
        // 计算缩放比例
        float scaleWidth = (float) width / bmWidth;
        // Width and height are scaled separately, so the aspect ratio is not kept: 600×400 to
        // 300×300 gives scales of 0.5 and 0.75.
        float scaleHeight = (float) height / bmHeight;

        Matrix matrix = new Matrix();
        // 设置矩阵的缩放比例比例
        matrix.postScale(scaleWidth, scaleHeight);
        int w = (int) bmWidth;
        int h = (int) bmHeight;
        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, w, h, matrix, true);
        Log.e("zoomImage", "height=" + newbm.getHeight() + "/width=" + newbm.getWidth());

        return newbm;
    }

    /**
     * Rounds to the nearest pixel: 150dp at density 2 gives 300px.
     */
    public static int dpToPx(ReactContext context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    ArrayList<Integer> colorList = new ArrayList<>();

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        Log.e("onLayout", "getWidth =" + getWidth() + "/getHeight=" + getHeight());
    }

    // Reports the image size plus the paint radius margin on each side to the React layout.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final ReactContext reactContext = this.reactContext;
        // updateNodeSize runs on the native modules thread, and GuardedRunnable passes any
        // exception to the context's handler. A 300×300 image with paintRadius 20 reports 340×340.
        reactContext.runOnNativeModulesQueueThread(new GuardedRunnable(reactContext) {
            @Override
            public void runGuarded() {
                reactContext.getNativeModule(UIManagerModule.class).updateNodeSize(getId(), viewWidth + paintRadius * 2, viewHeight + paintRadius * 2);
            }
        });
        Log.e("onMeasure", "getWidth =" + getWidth() + "/getHeight=" + getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {


        // Work starts only when the size equals the padded image size, that is, after React
        // applied the size sent from onMeasure. Each matching size change reloads the image.
        if (getWidth() == viewWidth + paintRadius * 2 &&
                getHeight() == viewHeight + paintRadius * 2) {
            loadImage(url);
            imageView.measure(MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY));
            // The image is inset by paintRadius on all sides, leaving room for the enlarged
            // pointer at the edges.
            imageView.layout(paintRadius, paintRadius, viewWidth + paintRadius, viewHeight + paintRadius);
            // Children are added once. imageView goes first so pointerView is drawn above it.
            if (imageView.getParent() == null) {
                addView(imageView);
                addView(pointerView);
            }
            invalidate();
        }
        Log.e("onSizeChanged", "getWidth =" + getWidth() + "/getHeight=" + getHeight());
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Converts view coordinates to image coordinates by removing the margin.
        touchX = event.getX() - paintRadius;
        touchY = event.getY() - paintRadius;
        Log.e("onTouchEvent", "x1=" + touchX + "/ y1=" + touchY);

        // 使父控件不拦截事件
        getParent().requestDisallowInterceptTouchEvent(true);
        // A touch outside the image ends the gesture: any earlier selection is reported as
        // "finish" and the pointer shrinks back to inner ring size. The event is still consumed.
        if (touchX > viewWidth ||
                touchY > viewHeight ||
                touchX < 0 ||
                touchY < 0) {
            if (selectedX != 0 || selectedY != 0) {
                sendColorEvent(selectedX, selectedY, "finish");
                pointerView.measure(View.MeasureSpec.makeMeasureSpec(innerRingRadius * 2, MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(innerRingRadius * 2, MeasureSpec.EXACTLY));
                pointerView.layout(selectedX + paintRadius - innerRingRadius, selectedY + paintRadius - innerRingRadius,
                        selectedX + paintRadius + innerRingRadius,
                        selectedY + paintRadius + innerRingRadius);
            }

            return true;
        }
        switch (type) {
            case 1:
                // Unlike checkPoint, this test has no +1 pixel slack.
                if ((touchX - centerX) * (touchX - centerX) + (touchY - centerY) * (touchY - centerY) > (bigCircleRadius * bigCircleRadius)) {
                    if (selectedX != 0 || selectedY != 0) {
                        sendColorEvent(selectedX, selectedY, "finish");
                        pointerView.measure(View.MeasureSpec.makeMeasureSpec(innerRingRadius * 2, MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(innerRingRadius * 2, MeasureSpec.EXACTLY));
                        pointerView.layout(selectedX + paintRadius - innerRingRadius, selectedY + paintRadius - innerRingRadius,
                                selectedX + paintRadius + innerRingRadius,
                                selectedY + paintRadius + innerRingRadius);
                    }
                    return true;
                }
                break;
            case 2:
                if ((touchX - centerX) * (touchX - centerX) + (touchY - centerY) * (touchY - centerY) > (bigCircleRadius * bigCircleRadius)
                        ||
                        ((touchX - centerX) * (touchX - centerX) + (touchY - centerY) * (touchY - centerY) < (smallCircleRadius * smallCircleRadius))) {
                    if (selectedX != 0 || selectedY != 0) {
                        sendColorEvent(selectedX, selectedY, "finish");
                        pointerView.measure(View.MeasureSpec.makeMeasureSpec(innerRingRadius * 2, MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(innerRingRadius * 2, MeasureSpec.EXACTLY));
                        pointerView.layout(selectedX + paintRadius - innerRingRadius, selectedY + paintRadius - innerRingRadius,
                                selectedX + paintRadius + innerRingRadius,
                                selectedY + paintRadius + innerRingRadius);
                    }
                    return true;
                }
            // An accepted ring touch in case 2 has no break, so it runs into case 3's break and
            // goes on to select the pixel.
            case 3:
                break;
            default:
                // An unknown type consumes the touch without selecting anything.
                return true;
        }


        if (scaledBitmap == null) {
            return true;
        }
        // Truncates and clamps to the last pixel, because a touch exactly on the edge is allowed
        // through: touchX 300.0 with width 300 becomes 299.
        selectedX = (int) touchX;
        selectedY = (int) touchY;
        if (selectedY >= scaledBitmap.getHeight()) {
            selectedY = scaledBitmap.getHeight() - 1;
        }
        if (selectedX >= scaledBitmap.getWidth()) {
            selectedX = scaledBitmap.getWidth() - 1;
        }
        int pixel = scaledBitmap.getPixel(selectedX, selectedY);
        // getAction() is used unmasked, so multi-touch actions carrying pointer-index bits, and
        // ACTION_CANCEL, reach the final return without sending an event.
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // With dragging disabled the gesture is kept, but nothing is sent until
                // ACTION_UP.
                if (!moveEnabled) {
                    // Dragging the pointer is disabled.
                    return true;
                }
                pointerView.setVisibility(View.VISIBLE);
                // While dragging, the pointer is paintRadius*2 wide with its top-left at the
                // selected image point; in view coordinates its center is selectedX+paintRadius,
                // which lies over the touched pixel.
                pointerView.measure(View.MeasureSpec.makeMeasureSpec(paintRadius * 2, MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(paintRadius * 2, MeasureSpec.EXACTLY));
                pointerView.layout(selectedX, selectedY,
                        selectedX + paintRadius * 2,
                        selectedY + paintRadius * 2);
                circleDrawable.setColor(pixel);
                pointerView.setBackground(circleDrawable);
                pointerView.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        outline.setOval(0, 0, view.getWidth(), view.getHeight());
                    }
                });
                pointerView.setClipToOutline(true);
                sendColorEvent(selectedX, selectedY, "notFinished");
                return true;
            case MotionEvent.ACTION_UP:
                // On release the pointer shrinks to inner ring size around the same pixel, and the
                // final color is reported as "finish".
                pointerView.measure(View.MeasureSpec.makeMeasureSpec(innerRingRadius * 2, MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(innerRingRadius * 2, MeasureSpec.EXACTLY));
                pointerView.layout(selectedX + paintRadius - innerRingRadius, selectedY + paintRadius - innerRingRadius,
                        selectedX + paintRadius + innerRingRadius,
                        selectedY + paintRadius + innerRingRadius);
                circleDrawable.setColor(pixel);
                pointerView.setBackground(circleDrawable);
                pointerView.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        outline.setOval(0, 0, view.getWidth(), view.getHeight());
                    }
                });
                pointerView.setClipToOutline(true);

                sendColorEvent(selectedX, selectedY, "finish");

                return true;
        }

        return true;
    }


    public void setBigCircleRadius(int circleRadius) {
        // Every size setter converts dp to pixels on the way in.
        this.bigCircleRadius = dpToPx(reactContext, circleRadius);
    }

    public void setHeight(int height) {
        this.viewHeight = dpToPx(reactContext, height);
        // The center is recomputed here because the circle tests measure against it.
        centerY = viewHeight / 2;
    }

    public void setInnerRingRadius(int innerRingRadius) {
        this.innerRingRadius = dpToPx(reactContext, innerRingRadius);
        Log.e("setInnerRingRadius", this.innerRingRadius + "");
    }

    public void setPaintRadius(int paintRadius) {
        this.paintRadius = dpToPx(reactContext, paintRadius);
    }

    public void setRgbValue(ReadableMap rgbValue) {
        this.rgbValue = rgbValue;
        // A null map keeps the previous color and position. Missing r/g/b keys keep the earlier
        // channel values.
        if (rgbValue == null) {
            return;
        }
        firstX = 0;
        firstY = 0;
        if (rgbValue.hasKey("r")) {
            red = rgbValue.getInt("r");
            Log.e("setRgbValue", "r==" + red);
        }
        if (rgbValue.hasKey("g")) {
            green = rgbValue.getInt("g");
            Log.e("setRgbValue", "g==" + green);
        }
        if (rgbValue.hasKey("b")) {
            blue = rgbValue.getInt("b");
            Log.e("setRgbValue", "b==" + blue);
        }
        if (rgbValue.hasKey("x")) {
            Log.e("setRgbValue", "x==" + rgbValue.getInt("x"));
            firstX = dpToPx(reactContext, rgbValue.getInt("x"));
        }
        if (rgbValue.hasKey("y")) {
            Log.e("setRgbValue", "y==" + rgbValue.getInt("y"));
            firstY = dpToPx(reactContext, rgbValue.getInt("y"));
        }
        // The mask drops alpha so the value is plain 24-bit RGB: r=255,g=0,b=0 gives 0xFF0000, and
        // black gives 0.
        if (red == 0 && green == 0 && blue == 0) {
            colorValue = 0;
        } else {
            colorValue = Color.rgb(red, green, blue) & 0x00FFFFFF;
        }

        // A preset position wins over the color search. If the bitmap is not loaded yet, message 2
        // returns early and loadImage repeats the search after loading.
        if (firstX > 0 || firstY > 0) {
            checkPoint(firstX, firstY);
        } else {
            handler.sendEmptyMessage(2);
        }
        Log.e("setRgbValue", "colorValue=" + colorValue);
    }

    public void setSmallCircleRadius(int circleRadius) {
        this.smallCircleRadius = dpToPx(reactContext, circleRadius);
    }


    /**
     * Values 1, 2 and 3 choose disc, ring or full rectangle; any other value makes the touch and
     * preset checks ignore points.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
        Log.e("url === ", url);
    }

    /**
     * The prop is named value here but controls whether ACTION_DOWN/ACTION_MOVE drag the pointer
     * and emit "notFinished" events.
     */
    public void setValue(boolean moveEnabled) {
        this.moveEnabled = moveEnabled;
        Log.e("setValue", moveEnabled + "");

    }

    public void setWidth(int width) {
        this.viewWidth = dpToPx(reactContext, width);
        // Integer halving: a width of 301px gives centerX 150.
        centerX = viewWidth / 2;
    }
}
