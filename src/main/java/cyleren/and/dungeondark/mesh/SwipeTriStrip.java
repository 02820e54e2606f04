package cyleren.and.dungeondark.mesh;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer20;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.Size;

/**
 * Turns a path of points into a textured triangle strip, widest in the middle of the path and
 * pointed at both ends, and draws it with the swipe texture.
 */
public class SwipeTriStrip {

    /**
     * Two vertices per path point; longer paths are cut to this many vertices.
     */
    private static final int maxVertices = 64;

    public Color color = new Color(Color.WHITE);
    /**
     * Widest width of the strip in screen pixels; it is turned into world units with
     * Size.uiScaleX.
     */
    public float thickness = 30f;

    private final Array<Vector2> tristrip = new Array<Vector2>();
    private final Array<Vector2> texcoord = new Array<Vector2>();
    private final Vector2 perp = new Vector2();
    private ImmediateModeRenderer20 renderer;

    /**
     * Rebuilds the strip from the path: each point gives one vertex on each side, offset along
     * the normal of the path at that point.
     */
    public void update1(Array<Vector2> path) {
        tristrip.clear();
        texcoord.clear();
        int n = Math.min(path.size, maxVertices / 2);
        if (n < 2) return;
        float halfWidth = thickness * Size.uiScaleX * 0.5f;
        for (int i = 0; i < n; i++) {
            Vector2 prev = path.get(Math.max(i - 1, 0));
            Vector2 next = path.get(Math.min(i + 1, n - 1));
            float t = i / (float) (n - 1);
            float w = halfWidth * MathUtils.sin(MathUtils.PI * t);
            perp.set(next).sub(prev).nor().rotate90(1).scl(w);
            Vector2 p = path.get(i);
            tristrip.add(new Vector2(p.x + perp.x, p.y + perp.y));
            texcoord.add(new Vector2(0f, t));
            tristrip.add(new Vector2(p.x - perp.x, p.y - perp.y));
            texcoord.add(new Vector2(1f, t));
        }
    }

    /**
     * Draws the strip with the camera's matrix. The stage batch is ended first and begun again
     * after, so its pending sprites, shader and texture are not mixed with the strip's.
     */
    public void draw(Camera camera) {
        if (tristrip.size == 0) return;
        if (renderer == null) {
            renderer = new ImmediateModeRenderer20(maxVertices, false, true, 1);
        }
        Batch batch = twod.SBatch;
        boolean drawing = batch.isDrawing();
        if (drawing) batch.end();

        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        Assets.swipeTexture.bind();
        renderer.begin(camera.combined, GL20.GL_TRIANGLE_STRIP);
        for (int i = 0; i < tristrip.size; i++) {
            Vector2 point = tristrip.get(i);
            Vector2 tc = texcoord.get(i);
            renderer.color(color.r, color.g, color.b, color.a);
            renderer.texCoord(tc.x, tc.y);
            renderer.vertex(point.x, point.y, 0f);
        }
        renderer.end();

        if (drawing) batch.begin();
    }
}
