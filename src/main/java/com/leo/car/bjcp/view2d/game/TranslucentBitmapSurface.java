/*
 * SurfaceView that draws one bitmap over a transparent background, in a surface placed above its
 * window. It is its own surface callback: when the surface is created it sets a translucent
 * format, decodes the bitmap resource and draws a single frame, and nothing redraws it when the
 * size changes. In measuring, wrap_content becomes one pixel.
 */
package com.leo.car.bjcp.view2d.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.leo.car.bjcp.R;

public class TranslucentBitmapSurface extends SurfaceView implements SurfaceHolder.Callback {
  private SurfaceHolder holder;
  private Paint paint;
  private Bitmap background;
  private Canvas canvas;

  public TranslucentBitmapSurface(Context context) {
    super(context);

    init();
  }

  public TranslucentBitmapSurface(Context context, AttributeSet attrs) {
    super(context, attrs);

    init();
  }

  private int measureWidth(int measureSpec) {
    int mode = MeasureSpec.getMode(measureSpec);
    int w = MeasureSpec.getSize(measureSpec);
    // Other modes keep the spec's size, e.g. EXACTLY 300 gives 300.
    if (mode == MeasureSpec.AT_MOST) {
      // 这个是wrap_content
      w = 1;
    }
    return w;
  }

  private void init() {
    holder = getHolder();
    holder.addCallback(this);

    // One Paint is used both to clear the canvas and to draw the bitmap.
    paint = new Paint();
    paint.setAntiAlias(true);
    paint.setColor(Color.YELLOW);
    paint.setTextSize(30);
    paint.setFakeBoldText(true);

    setFocusable(true);
    setFocusableInTouchMode(true);
    // Puts the surface above its window, so it covers views in the same area.
    setZOrderOnTop(true);
  }

  private int measureHeight(int measureSpec) {
    int mode = MeasureSpec.getMode(measureSpec);
    int h = MeasureSpec.getSize(measureSpec);
    if (mode == MeasureSpec.AT_MOST) {
      // 这个是wrap_content
      h = 1;
    }
    return h;
  }

  private void drawFrame() {
    // Called from surfaceCreated, so the surface already exists when the canvas is locked.
    canvas = holder.lockCanvas();

    // CLEAR turns every pixel transparent; switching back to SRC_OVER then keeps the bitmap's own
    // alpha.
    paint.setXfermode(new PorterDuffXfermode(android.graphics.PorterDuff.Mode.CLEAR));
    canvas.drawPaint(paint);
    paint.setXfermode(new PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_OVER));

    canvas.drawBitmap(background, 0, 0, paint);
    canvas.save();

    holder.unlockCanvasAndPost(canvas);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int w = measureWidth(widthMeasureSpec);
    int h = measureHeight(heightMeasureSpec);
    setMeasuredDimension(w, h);
  }

  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
  }

  public void surfaceCreated(SurfaceHolder holder) {
    // The format is set before the first frame so cleared areas show what lies beneath.
    holder.setFormat(PixelFormat.TRANSLUCENT);

    // The bitmap is decoded again each time the surface is created.
    background = BitmapFactory.decodeResource(getResources(), R.drawable.select_map_kong);

    drawFrame();
  }

  public void surfaceDestroyed(SurfaceHolder holder) {
  }
}
