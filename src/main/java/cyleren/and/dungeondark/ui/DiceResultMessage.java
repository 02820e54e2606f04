/*
 * Single shared small panel that shows a dice result number near the top right of the HUD stage,
 * hidden by touching it. Show(int) stores the number and runs the animated Show, which grows and
 * fades the panel in while moving it up to its resting height; ShowWithoutScale places it there at
 * full size at once. Both recompute PositionY from the packed height, and Hide fades the panel
 * out, moves it off the left edge and fades it back in there.
 */
package cyleren.and.dungeondark.ui;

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

public class DiceResultMessage extends Table {

    public static final float LabelMaxHeight = Size.Height*.15f;
    public static float PositionY = Size.Height*0.8f;
    /**
     * Left edge at 80% of screen width; with the 10% label width plus padding, the panel ends
     * close to the right edge.
     */
    public static float PositionX = Size.Width*0.8f;
    private int diceresult;

    public static float baseWidth = 0.1f*Size.Width;
    public static float timeAnimation = 0.3f;
    public static float pad = Size.Width*0.01f;
    private static DiceResultMessage ourInstance = new DiceResultMessage();

    public static DiceResultMessage getInstance() {
        return ourInstance;
    }

    private Label mainLabel;

    private EventListener HideInputListener = new InputListener()
    {
        @Override
        public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
            Hide();
            return true;
        }

    };


    private DiceResultMessage(){
        CreateElements();
    }

    public void CreateElements() {
        defaults().space(pad*0.5f).pad(pad, pad * 2, pad, pad).center();

        this.setBackground(Assets.smallNinepath);

        mainLabel = new Label("TEST", Assets.lStyleUImessage);
        mainLabel.setWrap(true);
        mainLabel.setAlignment(Align.center);
        add(mainLabel).align(Align.center).expandY();

        setTransform(true);

        pack();
    }


    public void Show(int d) {
        // Kept in a field so the no-argument Show can redisplay the last number.
        diceresult = d;
        Show();
    }

    public void ShowWithoutScale(int d) {
        diceresult = d;
        clear();
        setVisible(true);
        toFront();


        String message = ""+diceresult;
        mainLabel.setText(message);
        mainLabel.act(0f);
        add(mainLabel).width(baseWidth);

        pack();
        PositionY = Size.Height - getHeight()*1.1f;
        setOrigin(Align.center);//чтобы анимация проходила от центра
        setPosition(PositionX, PositionY);
        setScale(1f, 1f);
        twod.HUDstage.addActor(this);
    }
    public void Show() {
        clear();
         setVisible(true);


        // The start point is 90% of the previous PositionY, e.g. 720 at screen height 1000 on the
        // first show, so the panel rises to its resting height.
        setPosition(PositionX, PositionY*0.9f);
        toFront();


        String message = ""+diceresult;
        mainLabel.setText(message);
        mainLabel.act(0f);
        add(mainLabel).width(baseWidth);

        pack();
        // Example: screen height 1000 and panel height 60 give a resting height of 934.
        PositionY = Size.Height - getHeight()*1.1f;
        setOrigin(Align.center);//чтобы анимация проходила от центра
        twod.HUDstage.addActor(this);


        // Starts at 30% size so the scaleTo below grows it about the centre origin.
        setScale(0.3f, 0.3f);


        // fadeOut(0) hides at once; moving, fading in and scaling to full size then run together
        // over 0.3 s.
        addAction(Actions.sequence(Actions.fadeOut(0f),

                Actions.parallel(
                        Actions.moveTo(PositionX, PositionY, timeAnimation), Actions.fadeIn(timeAnimation), Actions.scaleTo(1f, 1f, timeAnimation)
                )
        ));

    }

    public void Hide(){

        // The final fade-in leaves the panel opaque off screen at PositionY, so the next Show
        // begins from full alpha before its own instant fade-out.
        getInstance().addAction(
                Actions.sequence(Actions.fadeOut(0.5f),
                        Actions.moveTo(-getWidth(), PositionY),
                        Actions.sequence(Actions.fadeIn(0.5f))
                )
        );
    }




}
