/*
 * Works exactly like MessageLabel, except that the label uses the smaller message style. The one
 * eagerly created instance is reused for every message. Show clears the table, adds the updated
 * label and packs it, then stores a new resting y in the shared static PositionY. It then animates
 * the table up into place from a reduced scale and zero alpha. Touching the table calls Hide,
 * which fades it out, jumps it past the left edge using that same PositionY, and fades it back in
 * there.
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

//виджет для отображения сообщения/тултипса почти на весь экран
public class MessageLabelSmallHeader extends Table {
    public static final float labelWidth=Size.Width*0.7f;
    public static final float LabelMaxHeight=Size.Height*0.15f;

    /**
     * Public and static; each Show replaces it with a value based on the packed height, and Hide
     * reads it.
     */
    public static float PositionY= Size.Height - LabelMaxHeight;
    public static float PositionX=(Size.Width-labelWidth)*0.5f;
    public static float timeAnimation=0.3f;

    public static float pad=Size.Width*0.01f;

    private static MessageLabelSmallHeader ourInstance = new MessageLabelSmallHeader();

     public static MessageLabelSmallHeader getInstance() {
        return ourInstance;
    }
    private Label mainLabel;
    private MessageLabelSmallHeader() {
        CreateElements();
    }

    public void CreateElements(){
        defaults().space(pad*0.5f).pad(pad,pad*2,pad,pad).center();
        setBackground(Assets.bigNinepath);
        mainLabel=new Label("TEST",Assets.lStyleUImessageSmall);
        mainLabel.setWrap(true);
        // This minimum width comes after the first defaults call, so it reaches only the cells
        // added later, such as the one in Show.
        defaults().minWidth(labelWidth);

        add(mainLabel).align(Align.center).expandX().expandY();
        setTransform(true);
        pack();
    }

    public void Show(String message){
        // clear() removes the old cell plus pending actions and listeners, which cancels any Hide
        // in progress; the hide listener is added again.
        clear();
        addListener(HideInputListener);
        setVisible(true);
        // Opens at 90% of the last resting y, and moveTo below carries it up from there.
        setPosition(PositionX, PositionY * 0.9f);
        toFront();

        mainLabel.setText(message);
        add(mainLabel).align(Align.center);

        pack();
        // Example: a packed height of 80 leaves the table 88 units below the top of the screen.
        PositionY=Size.Height-getHeight()*1.1f;
        twod.HUDstage.addActor(this);
        mainLabel.act(0);
        // Scaling starts from 0.3, and alpha drops to 0 at once; position, alpha and scale then
        // all reach their targets over timeAnimation seconds.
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
        // The instant moveTo to minus the width parks the table off the left edge before its
        // fade-in, so it is restored to full alpha out of view.
        getInstance().addAction(Actions.sequence(Actions.fadeOut(0.5f), Actions.moveTo(-getWidth(), PositionY),
                Actions.sequence(Actions.fadeIn(0.5f)) ));
    }
}
