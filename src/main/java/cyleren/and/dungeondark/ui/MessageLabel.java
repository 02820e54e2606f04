/*
 * Shows one message at a time as a wrapped label on a nine-patch table in the HUD stage. The
 * single instance is created eagerly in a static field and reused for every message. Show rebuilds
 * the table content and packs it, then recomputes the shared static PositionY from the new height.
 * It then slides the table up into place while fading and scaling it in. A tap on the table runs
 * Hide, which fades it out, moves it past the left edge and fades it back in there.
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

public class MessageLabel extends Table {
    public static final float labelWidth= Size.Width*0.7f;
    public static final float LabelMaxHeight=Size.Height*0.15f;

    /**
     * Static and overwritten by every Show, so it holds the resting y of the last message, which
     * the next Show and Hide both use.
     */
    public static float PositionY= Size.Height - LabelMaxHeight;
    public static float PositionX=(Size.Width-labelWidth)*0.5f;
    public static float timeAnimation=0.3f;

    public static float pad=Size.Width*0.01f;

    private static MessageLabel ourInstance = new MessageLabel();

     public static MessageLabel getInstance() {
        return ourInstance;
    }
    private Label mainLabel;
    private MessageLabel() {
        CreateElements();
    }

    public void CreateElements(){
        defaults().space(pad*0.5f).pad(pad,pad*2,pad,pad).center();
        setBackground(Assets.bigNinepath);
        mainLabel=new Label("TEST",Assets.lStyleUImessage);
        mainLabel.setWrap(true);
        // Set after the earlier defaults call, so the minimum width applies only to cells added
        // from here on, including the one Show adds.
        defaults().minWidth(labelWidth);

        add(mainLabel).align(Align.center).expandX().expandY();
        setTransform(true);
        pack();
    }

    public void Show(String message){
        // In scene2d, clear() also drops running actions and listeners, so a Hide still animating
        // is cut off and the hide listener is added again.
        clear();
        addListener(HideInputListener);
        setVisible(true);
        // Starts at 90% of the previous resting y, so the move below slides the table up into
        // place.
        setPosition(PositionX, PositionY * 0.9f);
        toFront();

        mainLabel.setText(message);
        add(mainLabel).align(Align.center);

        pack();
        // Example: if pack gives a height of 100, the table rests 110 units below the top of the
        // screen.
        PositionY=Size.Height-getHeight()*1.1f;
        twod.HUDstage.addActor(this);
        mainLabel.act(0);
        // The table starts at 0.3 scale with alpha set to 0 at once; then moveTo, fadeIn and
        // scaleTo run together over timeAnimation seconds.
        setScale(0.3f,0.3f);
        addAction(Actions.sequence(Actions.fadeOut(0f),
                Actions.parallel(Actions.moveTo(PositionX, PositionY, timeAnimation),Actions.fadeIn(timeAnimation),Actions.scaleTo(1f,1f,timeAnimation)))  );

    }

    private EventListener HideInputListener=new InputListener() {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            Hide();
            return true;
        }
    };

    public void Hide(){
        // After the half-second fade-out, moveTo with no duration jumps the table to minus its
        // width, past the left edge, so the fade-in after it happens off screen.
        getInstance().addAction(Actions.sequence(Actions.fadeOut(0.5f), Actions.moveTo(-getWidth(), PositionY),
                Actions.sequence(Actions.fadeIn(0.5f)) ));
    }
}
