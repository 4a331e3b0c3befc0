/*
 * A SurfaceView that previews one bitmap blended over another and lets the user drag and
 * pinch-zoom the front one. A background thread redraws the surface in a loop while it exists, and
 * touch and scale gestures change the shared position and zoom fields. The thread turns those
 * fields into frame-by-frame steps on one Matrix. Call initView before the first touch, because it
 * creates the detector that onTouchEvent uses. getBlendedBitmap repeats the same drawing
 * off-screen at the back image's own size.
 */
package admin.example.com.blenderphoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class MyCanvasView extends SurfaceView implements
		SurfaceHolder.Callback {

	/**
	 * Each frame is drawn while holding the holder's lock, which is the same lock onTouchEvent
	 * takes, so gesture fields never change in the middle of a frame.
	 */
	class DrawingThread extends Thread {
		private SurfaceHolder _surfaceHolder;
		private MyCanvasView _panel;
		/**
		 * Written by the UI thread and read by this one; after it is cleared, run finishes its
		 * current frame and then ends.
		 */
		private boolean _run = false;

		public DrawingThread(SurfaceHolder surfaceHolder, MyCanvasView panel) {
			_surfaceHolder = surfaceHolder;
			_panel = panel;
		}

		public void setRunning(boolean run) {
			_run = run;
		}

		public SurfaceHolder getSurfaceHolder() {
			return _surfaceHolder;
		}

		@Override
		public void run() {
			Canvas c;
			while (_run) {
				c = null;
				try {
					// lockCanvas can return null when the surface isn't ready, and then the frame
					// is skipped.
					c = _surfaceHolder.lockCanvas(null);
					synchronized (_surfaceHolder) {
						if (c != null) {

							c.drawBitmap(scaleDown(BgBlendActivity.bitmap, c.getWidth(), false), 0, 0, null);
							if (_backbmp != null && _frontbmp != null && c != null) {
								// Darkening modes blend over black, the others over white
								if (mode == PorterDuff.Mode.DARKEN || mode == PorterDuff.Mode.MULTIPLY)
									c.drawColor(Color.BLACK);
								else
									c.drawColor(Color.WHITE);

								// The matrix accumulates, so each frame adds only the movement
								// since the last frame: x going from 10 to 25 translates by 15,
								// and once oldx is 25 the next frame adds nothing.
								_matrix.postTranslate(x - oldx, y - oldy);
								oldx = x;
								oldy = y;
								// Scaling by scalefactor / oldscalefactor turns the absolute zoom
								// into a per-frame step, e.g. 1.5 / 1.2 = 1.25; the pivot is the
								// centre of the fitted front copy at its current position.
								Bitmap front = scaleDown(_frontbmp, c.getWidth(), false);
								_matrix.postScale(scalefactor / oldscalefactor,
										scalefactor / oldscalefactor,
										x + front.getWidth() / 2f, y + front.getHeight() / 2f);

								c.drawBitmap(scaleDown(_backbmp, c.getWidth(), false), 0, 0, null);
								oldscalefactor = scalefactor;

								c.drawBitmap(front, _matrix, mPaint);

							}
						}
					}

				} finally {
					// Only a canvas that was actually locked is posted.
					if (c != null)
						try {
							_surfaceHolder.unlockCanvasAndPost(c);
						} catch (Exception e) {
						}
				}

			}
		}
	}

	private DrawingThread _thread;
	private Bitmap _frontbmp, _backbmp;
	Context con;
	/**
	 * Registering as the holder's callback lets surfaceCreated and surfaceDestroyed start and stop
	 * the drawing thread.
	 */
	public MyCanvasView(Context context) {
		super(context);
		getHolder().addCallback(this);
		_thread = new DrawingThread(getHolder(), this);
		setFocusable(true);
	}

	public MyCanvasView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getHolder().addCallback(this);
		_thread = new DrawingThread(getHolder(), this);
		setFocusable(true);
		this.con = context;
	}

	/**
	 * Replaces the matrix, so earlier drags and zooms no longer affect the preview; alpha is cut
	 * to an int for Paint's 0 to 255 range.
	 */
	public void initView(Bitmap frontBitmap, Bitmap backBitmap, PorterDuff.Mode mode,
			float alpha) {
		_matrix = new Matrix();
		sgdetector = new ScaleGestureDetector(getContext(), new ScaleListener());
		this._frontbmp = frontBitmap;
		this._backbmp = backBitmap;
		mPaint = new Paint();
		mPaint.setAlpha((int) alpha);
		Log.e("alpha..", (int) alpha + "::::::");
		mPaint.setXfermode(new PorterDuffXfermode(mode));
		this.mode = mode;
	}

	@Override
	public void onDraw(Canvas canvas) {
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A fresh thread is needed each time, since a Thread can be started only once.
		_thread = new DrawingThread(getHolder(), this);
		_thread.setRunning(true);
		_thread.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		boolean retry = true;
		_thread.setRunning(false);
		// join is retried after an interrupt, so this returns only when the thread has stopped
		// drawing on the surface.
		while (retry) {
			try {
				_thread.join();
				retry = false;
			} catch (InterruptedException e) {
			}
		}
	}

	float downx, downy;
	boolean _moving = false;
	Paint mPaint;
	float dx, dy;

	ScaleGestureDetector sgdetector;

	private Matrix _matrix;
	PorterDuff.Mode mode;

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		synchronized (_thread.getSurfaceHolder()) {

			int action = event.getAction();
			sgdetector.onTouchEvent(event);

           switch (action & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				downx = event.getX();
				downy = event.getY();
				_moving = true;
				break;

			case MotionEvent.ACTION_UP:
				_moving = false;
				break;

			// Lifting any finger ends the drag until the next ACTION_DOWN.
			case MotionEvent.ACTION_POINTER_UP:
				_moving = false;
				break;

			case MotionEvent.ACTION_MOVE:

				// downx is reset on each move, so dx is the step since the last event: going from
				// 100 to 130 adds 30 to x.
				if (_moving && !sgdetector.isInProgress()) {

					Log.e("movinr", "ACTION_MOVE");
					dx = event.getX() - downx;

					dy = event.getY() - downy;

					downx = event.getX();
					downy = event.getY();
					x += dx;
					y += dy;
				}

				break;

			}
			return true;
		}
	}

	float scalefactor = 1f, oldscalefactor = 1f;

	class ScaleListener extends
			ScaleGestureDetector.SimpleOnScaleGestureListener {

		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			// The zoom is multiplied and then clamped: 4 × 1.5 = 6 becomes 5.
			scalefactor *= detector.getScaleFactor();

			scalefactor = Math.max(0.1f, Math.min(scalefactor, 5.0f));
			return true;
		}

	}

	/**
	 * These are the front image's offset in canvas pixels; oldx and oldy are what the matrix has
	 * already applied.
	 */
	float oldx = 0f, x = 0f, oldy = 0f, y = 0f;

	/**
	 * Scales so the longer side equals maxImageSize, which can also enlarge: 2000×1000 at 1080
	 * gives a ratio of 0.54 and a 1080×540 result.
	 */
	public static Bitmap scaleDown(Bitmap realImage, float maxImageSize,
			boolean filter) {

		float ratio = Math.min(
				maxImageSize / realImage.getWidth(),
				maxImageSize / realImage.getHeight());
		int width = Math.round(ratio * realImage.getWidth());
		int height = Math.round(ratio * realImage.getHeight());

		return Bitmap.createScaledBitmap(realImage, width, height,
				filter);

	}

	/**
	 * Keeps the aspect ratio with integer division: 800×600 at width 400 gives a height of 300.
	 */
	public Bitmap getResizedBitmap(Bitmap bm, int newWidth) {
		int width = bm.getWidth();
		int height = bm.getHeight();
		int newHeight = (height * newWidth) / width;
		return Bitmap.createScaledBitmap(bm, newWidth,
				newHeight, false);
	}

	public Bitmap getBlendedBitmap() {
		return overlay(_backbmp, _frontbmp);
	}

	/**
	 * The front image goes onto a bitmap the size of bmp1, with the same paint as on screen and
	 * the screen's matrix scaled from the view's width to the size both images are fitted to here.
	 */
	private Bitmap overlay(Bitmap bmp1, Bitmap bmp2) {
		Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(),
				bmp1.getHeight(), bmp1.getConfig());
		Canvas canvas = new Canvas(bmOverlay);
		// Both are fitted to bmp1's longer side, so bmp1 keeps its size and fills the bitmap; the
		// screen fits them to its width, so its matrix is scaled by the ratio k of the two.
		float size = Math.max(canvas.getWidth(), canvas.getHeight()), k = size / getWidth();
		// Copying leaves the on-screen matrix untouched; preScale(1/k) first shrinks the front to
		// screen size, and postScale(k) maps the result to export size, so with k = 2 a 15-pixel
		// drag becomes 30.
		Matrix matrix = new Matrix(_matrix);
		matrix.preScale(1 / k, 1 / k);
		matrix.postScale(k, k);

		canvas.drawBitmap(scaleDown(bmp1, size, false), 0, 0, null);
		canvas.drawBitmap(scaleDown(bmp2, size, false), matrix,
				mPaint);
		return bmOverlay;
	}
}
