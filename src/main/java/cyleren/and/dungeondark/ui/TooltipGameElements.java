/*
 * Shows one shared tooltip plate with a wrapped, centred message beside a given actor on the HUD
 * stage. The table is built once on first use, and each Show call reuses it. Show sets the text
 * and repacks the table so its new height is known. It then places the plate above or below the
 * actor, grows it from 20% scale, and removes it ten seconds later or as soon as the plate is
 * touched.
 */
package cyleren.and.dungeondark.ui;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.Size;

public class TooltipGameElements extends Table {
    private static TooltipGameElements instance;
    /**
     * Cell padding is 5% and cell spacing is 10% of Size.Width, both fixed when the class loads.
     */
    private static int pad = (int)(Size.Width*0.05f);
    private static int space = (int)(Size.Width*0.1f);

    private float positionX;
    private float positionY;
    /**
     * With a Size.Width of 1000, the label column is 600 wide.
     */
    private final float labelwidth = Size.Width*0.6f;
    /**
     * Touching the plate detaches the shared instance from its parent at once, before the timed
     * removal. Returning true marks the touch as handled.
     */
    private EventListener HideListener = new InputListener() {
        @Override
        public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
            TooltipGameElements.getInstance().remove();
            return true;
        }
    };

    private Label mainlabel;

    private TooltipGameElements(){
        // Set plate background
        setBackground(Assets.bigNinepath);
        // set default paddings and space
        defaults().space(space).pad(pad);
        // label
        mainlabel = new Label("Hello world", Assets.lStyleUImessageSmall);
        // Wrapping depends on the fixed width the cell gets from width(labelwidth), so long text
        // grows the plate in height, not width.
        mainlabel.setWrap(true);
        mainlabel.setAlignment(Align.center);
        mainlabel.setWidth(labelwidth);
        add(mainlabel).center().width(labelwidth);
        // size
        setTransform(true);
        // Transform must be on for the scale actions to show, and the centre origin makes the
        // plate grow from its middle.
        setTouchable(Touchable.enabled);
        pack();
        setOrigin(Align.center);
    }

    /**
     * The plate is created on the first call, and every caller shares it, so a new message
     * replaces the one on screen.
     */
    public static TooltipGameElements getInstance() {
        if (instance == null) instance = new TooltipGameElements();
        return instance;
    }

    public void Show(String message, Actor a){
        // Dropping the previous delay and removal gives a repeated Show a full ten seconds again.
        clearActions();
        toFront();
        SetMessageString(message);
        Vector2 positionOnStage = new Vector2();
        // Converts the actor's local (0,0), its lower-left corner, into stage coordinates.
        a.localToStageCoordinates(positionOnStage);
        //positioning
        if(positionOnStage.y+a.getHeight()>5.f) {
            positionY = (positionOnStage.y) * (Size.ppY) - getHeight()*1.4f;
        }else{
            positionY = (positionOnStage.y) * (Size.ppY) + getHeight()*1.4f;
        }
        // Centres a strip of labelwidth across the screen, e.g. (1000-600)*0.5=200.
        positionX = (Size.Width-labelwidth)*0.5f;
        setPosition(positionX, positionY);
        // animation
        setScale(0.2f, 0.2f);
        twod.HUDstage.addActor(this);
        // Timeline: grow for 0.5 s, hold for 10 s, then detach, 10.5 s in all.
        addAction(Actions.sequence(
                Actions.scaleTo(1f, 1f, 0.5f),
                Actions.delay(10),
                Actions.removeActor()
        ));
        // input w\ touch everywhere
        addListener(HideListener);
    }

    private void SetMessageString(String message){
        mainlabel.setText(message);
        // The table is repacked so that getHeight matches the new wrapped text, which the vertical
        // placement in Show relies on.
        pack();
    }
}
