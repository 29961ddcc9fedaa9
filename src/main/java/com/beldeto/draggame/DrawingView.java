/*
 * Custom View that draws stored strokes, each a list of Points joined by straight segments, using
 * one dashed, gradient-shaded paint built in the constructor.
 */
package com.beldeto.draggame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Shader;
import android.os.Build;
import android.view.View;

import java.util.ArrayList;

public final class DrawingView extends View {
	/**
	 * Outer list holds strokes; each inner list is drawn as a polyline in stored order.
	 */
	ArrayList<ArrayList<Point>> strokes;

	private Paint paint;
	MainActivity activity = new MainActivity();
	int cursorX, cursorY, touchCount, dragCount;
	private ArrayList<Bitmap> history = new ArrayList<Bitmap>();


	public DrawingView(Context context) {
		super(context);

		strokes = new ArrayList<ArrayList<Point>>();
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setAntiAlias(true);
			paint.setColor(0xff0000ff);

		paint.setStrokeWidth(11);
		paint.setStrokeCap(Paint.Cap.ROUND);
		// Because a shader is set, it replaces the solid blue as the colour source, so lines show
		// the repeating yellow-to-magenta gradient cut into 10-on, 20-off dashes.
		Shader.TileMode mode = Shader.TileMode.REPEAT;
		int[] pColors = { 0xffffff00, 0xffff00ff };
		float[] pSetArray = { 10.f, 0.5f };
		Shader shader = new LinearGradient(0, 0, 10, 10, pColors, pSetArray,
				mode);
		paint.setShader(shader);
		DashPathEffect dash = new DashPathEffect(new float[] { 10, 20 }, 0);
		paint.setPathEffect(dash);

		// The local paint shadows the field until this assignment; onDraw reads only the field.
		this.paint = paint;
		cursorX = 0;
		cursorY = 0;
		touchCount = 0;
		dragCount = 0;
		// From API 11 on, the view is put on a software layer instead of being drawn with hardware
		// acceleration.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			setLayerType(LAYER_TYPE_SOFTWARE, null);
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (ArrayList<Point> stroke : strokes) {
			// A segment needs two points, so a stroke holding a single point draws nothing.
			if (stroke.size() > 0) {
				Point start = stroke.get(0);
				for (int i = 1; i < stroke.size(); i++) {
					Point end = stroke.get(i);
					canvas.drawLine(start.x, start.y, end.x, end.y, paint);
					start = end;
				}
			}
		}
	}
}
