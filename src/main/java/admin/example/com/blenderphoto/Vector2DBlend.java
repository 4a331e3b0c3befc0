/*
 * A point used as a 2D vector, with a signed angle between two vectors.
 */
package admin.example.com.blenderphoto;

import android.graphics.PointF;

public class Vector2DBlend extends PointF {
	public Vector2DBlend() {
		super();
	}

	public Vector2DBlend(float x, float y) {
		super(x, y);
	}

	/**
	 * Normalizes both arguments in place and returns V2's angle minus V1's, in degrees.
	 */
	public static float getAngle(Vector2DBlend V1, Vector2DBlend V2) {
		V1.normalize();
		V2.normalize();
		return (float) ((Math.atan2(V2.y, V2.x) - Math.atan2(V1.y, V1.x))
				* (180 / Math.PI));
	}

	public void normalize() {
		float len = (float) Math.sqrt(x * x + y * y);
		x /= len;
		y /= len;
	}
}
