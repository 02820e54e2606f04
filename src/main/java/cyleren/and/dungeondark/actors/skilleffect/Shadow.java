package cyleren.and.dungeondark.actors.skilleffect;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * Computes the shadow boundary of a rectangle lit from a point.
 * */
public class Shadow {
	/**
	 * Scratch vectors shared by every call, so calls must not overlap.
	 */
	static  Vector2 lightDirection = new Vector2();
	static  Vector2 edgeDirection = new Vector2();
	static  Vector2 tmp = new Vector2();
	
	// the four corners of the rectangle, precomputed
	static  Vector2[] points = {
		new Vector2(), new Vector2(), new Vector2(), new Vector2()
	};
	
	// the boundary we will return, precomputed
	static  Vector2[] tmpBoundary = {
		new Vector2(), new Vector2()
	};

	/** Gets the boundary of the shadow as seen from the given lightPos position.
	 * Will return an array of 2 vertices denoting the front faces, or null if none was found.
	 * The returned Vector2's are reused, so care needs to be taken
	 * @param lightPos the light position in screen/world coordinates
	 * @param r the rectangle
	 * @return the boundary of the shadow (2 vectors) */
	public static Vector2[] shadowBoundary(Vector2 lightPos, Rectangle r) {
		// setup points
		points[0].set(r.x, r.y);
		// Corners go round the rectangle in order, so p minus prev walks each edge in turn.
		points[1].set(r.x + r.width, r.y);
		points[2].set(r.x + r.width, r.y + r.height);
		points[3].set(r.x, r.y + r.height);

		int off = 0;
		boolean lastFace = true;

		// go through each of the four edges (represented as vectors) and determine if they are front-facing
		for (int i = 0; i < points.length + 1; i++) {
			Vector2 p = points[i % points.length];
			Vector2 prev = points[i == 0 ? points.length - 1 : i - 1];

			// the direction from the light to the point and the direction of the edge
			lightDirection.set(p).sub(lightPos).nor();
			edgeDirection.set(p).sub(prev).nor();

			// figure out if the face is front facing by the sign of the
			// dot product between the light vector and the edge vector
			boolean face = edgeDirection.dot(lightDirection) < 0;

			// skip the first edge, it has no previous facing to compare with
			if (i != 0) {
				// if we are not the same "facing" as the last face,
				// then we must be part of the boundary
				if (face != lastFace) {
					// A rectangle gives at most two facing changes. A further change returns the
					// two already found.
					if (off >= tmpBoundary.length)
						return tmpBoundary; //we have exceeded our boundary length..
					// get the last point and add it..
					tmpBoundary[off++].set(p);
				}
			}

			// Facing changes around a closed loop come in pairs, so off ends as 0 or 2.
			lastFace = face;
		}

		// include the boundary...
		return off == 0 ? null : tmpBoundary;
	}
}
