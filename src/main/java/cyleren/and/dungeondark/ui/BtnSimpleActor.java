/*
 * Square actor one unit wide with a centred origin, optionally showing a region looked up by name
 * in the tools atlas.
 */
package cyleren.and.dungeondark.ui;

import com.badlogic.gdx.utils.Align;

import cyleren.and.dungeondark.actors.SimpleActor;
import cyleren.and.dungeondark.resource.Assets;

public class BtnSimpleActor extends SimpleActor {
    public static final float sizeButton1 = 1f;

    public BtnSimpleActor () {
        setBaseSize();
    }

    private void setBaseSize() {
        setSize(sizeButton1, sizeButton1);
        // A centred origin makes rotation and scaling happen about the middle.
        setOrigin(Align.center);
    }

    //constructor for button from atlas
    public BtnSimpleActor (String texturePath) {
        setBaseSize();
        setRegion(Assets.atTools.findRegion(texturePath));
    }








}
