/*
 * Single shared banner table with one large red label, shown on the HUD stage and dismissed by
 * touching it. Show drops the banner from above the screen to just below the top edge after a
 * half-second delay; ShowInY fades it in at a given height while pulsing its scale. Both recompute
 * the static position fields from the packed size, and Hide moves the instance off the left edge
 * at PositionY, so the latest Show decides the height it leaves at.
 */
package cyleren.and.dungeondark.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.Size;

public class BigMessage extends Table {

    /**
     * Start height for the drop-in; set by Show and reused by ShowInY as its start point, so it
     * stays 0 until Show has run once.
     */
    public static float PositionY0 ;
    public static final float  labelWidth = Size.Width*0.7f;//definition width of panel and label in it
    public static final float LabelMaxHeight = Size.Height*.15f;
    public static float PositionY = Size.Height - LabelMaxHeight;
    public static float PositionX = (Size.Width - labelWidth) * 0.5f;
    public static float timeAnimation = 0.5f;
    public static float pad = Size.Width * 0.001f;
    /**
     * Created during class initialisation after the size fields above, which CreateElements and
     * the positions read.
     */
    private static BigMessage ourInstance = new BigMessage();

    public static BigMessage getInstance() {
        return ourInstance;
    }

    private Label mainLabel;

    /**
     * Touching the banner anywhere hides it; returning true consumes the event.
     */
    private EventListener HideInputListener = new InputListener()
    {
        @Override
        public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
            Hide();
            return true;
        }

    };


    private BigMessage(){
        CreateElements();
    }

    public void CreateElements() {
        defaults().space(pad*0.5f).pad(pad, pad * 2, pad, pad).center();

        mainLabel = new Label("TEST", Assets.lStyleFontBig);
        mainLabel.setColor(Color.RED);
        add(mainLabel).align(Align.center).expandX().expandY();
        this.setBackground(Assets.battleHeaderNinepatch);
        setTransform(true);
        setOrigin(Align.top);
        setOrigin(Align.center);
        pack();

    }

public void Show(String message) {
        // clear removes the label cell and also the listeners and actions, which is why the label
        // and the hide listener are added again below.
        clear();
        setVisible(true);
        toFront();
        mainLabel.setText(message);
        add(mainLabel).align(Align.center);
        pack();
        // Example: screen height 1000 and banner height 100 give PositionY = 898 and a start at
        // 1257.2, above the screen.
        PositionY = Size.Height - getHeight()*1.02f;
        PositionY0= PositionY * 1.4f;
        // X centres the label's width, not the table's padded width.
        PositionX = (Size.Width - mainLabel.getWidth()) * 0.5f;

        setPosition(PositionX, PositionY0);
        twod.HUDstage.addActor(this);
        mainLabel.act(0f);

        addAction(Actions.sequence(Actions.delay(0.5f), Actions.parallel(
                Actions.moveTo(PositionX, PositionY, timeAnimation)
                )));
        addListener(HideInputListener);

    }

    public void ShowInY(String message, float Y) {
        clear();
        setVisible(true);
        toFront();
        float duration =0.7f;
        mainLabel.setText(message);
        add(mainLabel).align(Align.center);
        setOrigin(Align.center);
        pack();
         PositionX = (Size.Width - mainLabel.getWidth()) * 0.5f;
        setPosition(PositionX, PositionY0);
        twod.HUDstage.addActor(this);
        mainLabel.act(0f);
        // Two parallel tracks: the first hides instantly, jumps to Y, then fades in over 0.7 s;
        // the second scales to 2 and back over the same time about the centre origin set above.
        addAction(Actions.parallel(
                Actions.sequence(Actions.fadeOut(0f), Actions.moveTo(PositionX, Y), Actions.parallel(Actions.fadeIn(duration))),
                Actions.sequence(Actions.scaleTo(2f,2f, duration*0.5f), Actions.scaleTo(1f,1f, duration*0.5f))
         ));
        addListener(HideInputListener);

    }


    public void Hide(){
        // moveTo without a duration jumps at once to just past the left edge instead of animating.
        getInstance().addAction(
                (Actions.moveTo(-getWidth(), PositionY))

        );
    }

}
