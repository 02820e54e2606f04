/*
 * Stores world-unit sizes and screen-derived scales that SetSize recomputes from the pixel size.
 * Until SetSize runs, the derived fields stay zero.
 */
package cyleren.and.dungeondark.resource;

import com.badlogic.gdx.Gdx;

public class Size {

    public static final float RoomSize = 1.2f;
    public static final float RoomSizeHalf = RoomSize/2;
    public static final float TileSize = 1.0f;

    public static float CameraWidth = 6.0f;
    public static float CameraHeight = 10.0f;

    public static float arrowSize = RoomSizeHalf;
    public static final float clockSize = 1.2f;

    public static int Width = 0;
    public static int Height = 0;

    public static int pxButtonWidth = 0;
    public static int pxButtonHeight = 0;

    public static float ratio = 0f;

    public static float ppX = 0f;
    public static float ppY = 0f;

    public static float ActivationTokenSize = 0f;

    public static float spaceButtonPanel = 0f;

    public static float uiScaleX = 0f;
    public static float uiScaleY = 0f;

    public static float AlibiTooltipSize = 0f;

    /**
     * For 720x1280: button 240x60 px (integer division), ppX 120 and ppY 128 pixels per world
     * unit, uiScaleX 6/720. ratio reads Gdx.graphics rather than the arguments.
     */
    public static void SetSize(int width, int height) {
        Width = width;
        Height = height;
        pxButtonWidth = width / 3;
        pxButtonHeight = width / 12;
        ratio = (float) Gdx.graphics.getWidth() / Gdx.graphics.getHeight();
        ppX = width / CameraWidth;
        ppY = height / CameraHeight;
        ActivationTokenSize = Width *0.16f;
        spaceButtonPanel = Width *0.145f;
        uiScaleX = CameraWidth / width;
        uiScaleY = CameraHeight / height;
        AlibiTooltipSize = Width *0.1f;
    }

}
