/*
 * Shows one shared information plate with a wrapped, centred message at a fixed spot on the HUD
 * stage. The table is built once on first use. Each Show call replaces the text, repacks the
 * table, and grows it from 20% scale. It schedules removal after messageDuration seconds, and a
 * touch on the plate removes it at once.
 */
package cyleren.and.dungeondark.ui;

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

public class TooltipInformation extends Table {
    private static TooltipInformation instance;
    private static int pad = (int)(Size.Width*0.05f);
    private static int space = (int)(Size.Width*0.1f);

    private float positionX;
    private float positionY;
    private final float labelwidth = Size.Width*0.6f;
    /**
     * Seconds the plate stays at full size before it is detached.
     */
    private float messageDuration=5;

    /**
     * Detaches the shared instance right away, and returning true marks the touch as handled.
     */
    private EventListener HideListener = new InputListener() {
        @Override
        public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
            TooltipInformation.getInstance().remove();
            return true;
        }
    };

    private Label mainlabel;

    private TooltipInformation(){
        // Set plate background
        setBackground(Assets.bigNinepath);
        // set default paddings and space
        defaults().space(space).pad(pad);
        // label
        mainlabel = new Label("Hello world", Assets.lStyleUImessageSmall);
        mainlabel.setWrap(true);
        mainlabel.setAlignment(Align.center);
        mainlabel.setWidth(labelwidth);
        add(mainlabel).center().width(labelwidth);
        // size
        setTransform(true);
        setTouchable(Touchable.enabled);
        pack();
        setOrigin(Align.center);
    }

    /**
     * The plate is created on the first call, so all callers share this one plate.
     */
    public static TooltipInformation getInstance() {
        if (instance == null) instance = new TooltipInformation();
        return instance;
    }

    public void Show(String message){
        // Clearing old actions stops an earlier removal from cutting a new message short.
        clearActions();
        toFront();
        SetMessageString(message);
        //positioning
        positionX = Size.Width*0.3f;
        positionY = Size.Height*0.4f;
        setPosition(positionX, positionY);
        // animation
        setScale(0.2f, 0.2f);
        twod.HUDstage.addActor(this);
        // Growing takes 0.5 s, the hold lasts 5 s, and the plate is then detached, 5.5 s after
        // Show.
        addAction(Actions.sequence(
                Actions.scaleTo(1f, 1f, 0.5f),
                Actions.delay(messageDuration),
                Actions.removeActor()
        ));
        // remove after message duration
        addAction(Actions.after(Actions.sequence(Actions.delay(messageDuration), Actions.removeActor())));
        // input w\ touch everywhere
        addListener(HideListener);
    }

    private void SetMessageString(String message){
        mainlabel.setText(message);
        // Repacking lets the plate's height follow the wrapped text.
        pack();
    }
}
