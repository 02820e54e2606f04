/*
 * Shows tutorial text in a dialog-styled box on the HUD stage, either at a caller-given height or
 * at the top of the screen, always horizontally centred. Both show methods reuse the one body
 * label: they clear the content table, reinsert the label with the new text, repack, position the
 * dialog and add it to the stage, then play a grow animation from a tenth of full scale.
 */
package cyleren.and.dungeondark.tutorial;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;

import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.Size;
import cyleren.and.dungeondark.ui.MessageLabel;

public class TutorialMessage extends Dialog {
    static float durationshow = 0.4f;//время появления сообщения
    public Label body;
   /**
    * Dialog width is 90% of the screen, so centring leaves 5% on each side; e.g. width 1000 gives
    * 900 and x = 50.
    */
   public static float width = Size.Width * 0.9f;
   public static float pad = Size.Width * 0.01f;
   private static boolean modal = true;

    public TutorialMessage (String title, Skin skin) {
        super("", skin);
        // The title argument is not used; the dialog is created with an empty title.
        defaults().space(pad*0.5f).pad(pad, pad*2, pad, pad).center();
        setBackground(Assets.bigNinepath);
        initialize();
    }

    private void initialize () {
        defaults().pad(pad).space(pad);
        getTitleLabel().setHeight(pad);
        body = new Label("test", Assets.lStyleUImessageSmall);
        body.setAlignment(Align.center);
        body.setWrap(true);
        setModal(modal);
        setMovable(false);
        setResizable(false);
        setTransform(true);
        setWidth(width);
        pack();

    }

    @Override
    public Dialog show(Stage stage, Action action) {
        return super.show(stage, action);
    }

    @Override
    public void pack() {
        super.pack();
         // Origin is reset after every pack because the size changes with the text, and the scale
         // animation grows from this centre.
         setOrigin(Align.center);
    }

    public void ShowInPosition(String message, float positionY){
        body.clearListeners();
        getContentTable().clearChildren();
        body.setText(message);
        getContentTable().add(body).center().width(width);
        pack();
        float PositionX = (Size.Width - width) * 0.5f;
        setPosition(PositionX, positionY);
        twod.HUDstage.addActor(this);
        addAction(Actions.sequence(Actions.scaleTo(0.1f, 0.1f), Actions.scaleTo(1f, 1f, durationshow)));
    }

    public void ShowOnTop(String message){
        // The shared MessageLabel is removed from its parent before this box is shown at the top.
        MessageLabel.getInstance().remove();
        body.clearListeners();
        getContentTable().clearChildren();
        body.setText(message);
        getContentTable().add(body).center().width(width);
        pack();
        float PositionX = (Size.Width - width) * 0.5f;
        // The box sits 10% of its own height below the screen top; e.g. height 1000 and box 200
        // give y = 780.
        float PositionY = Size.Height - getHeight()*1.1f;
        setPosition(PositionX, PositionY);
        twod.HUDstage.addActor(this);
        addAction(Actions.sequence(Actions.scaleTo(0.1f, 0.1f), Actions.scaleTo(1f, 1f, durationshow)));
     }

}
