/*
 * Single shared wrapping-text panel on the HUD stage, centred horizontally at a caller-given
 * height and hidden by touching it. Unlike BigMessage it plays no animation on show. The label
 * wraps inside a cell with a minimum width of 80% of the screen, so long text makes the panel
 * taller rather than wider.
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

/**
 * таблица содержит в себе Label, который распологается по центру таблицы по центру. Соответственно позиционируется сама таблица, которая видна
 */
public class BigMessageWrap extends Table {

    public static float PositionY0 ;
    public static final float  labelWidth = Size.Width*0.8f;
    public static final float LabelMaxHeight = Size.Height*.15f;
    public static float PositionY = Size.Height - LabelMaxHeight;
    public static float PositionX = (Size.Width - labelWidth) * 0.5f;
    public static float timeAnimation = 0.5f;
    public static float pad = Size.Width * 0.02f;
    /**
     * Created during class initialisation after the size fields, whose pad and labelWidth
     * CreateElements reads.
     */
    private static BigMessageWrap ourInstance = new BigMessageWrap();

    public static BigMessageWrap getInstance() {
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


    private BigMessageWrap(){
        CreateElements();
    }

    public void CreateElements() {
        defaults().space(pad).pad(pad, pad, pad, pad).center();

        mainLabel = new Label("", Assets.lStyleFontBig);
        mainLabel.setAlignment(Align.center);
        this.setBackground(Assets.bigNinepath);
        mainLabel.setWrap(true);
        // A wrapping label gives no useful preferred width, so this minimum on the defaults sets
        // the width of the label cell added next.
        defaults().minWidth(labelWidth);
         add(mainLabel).align(Align.center).expandX().expandY();
        setTransform(true);
        pack();
    }

    public void ShowInY(String message, float Y) {
        // clear also removes listeners and actions, so the hide listener is added again at the
        // end.
        clear();
        setVisible(true);
        toFront();
            mainLabel.setText(message);
        add(mainLabel).align(Align.center);
        setOrigin(Align.center);
        pack();
        // Centring uses the packed table width; e.g. width 1000 and panel 840 give x = 80.
        PositionX = (Size.Width - getWidth()) * 0.5f;
        setPosition(PositionX, Y);
        twod.HUDstage.addActor(this);
        mainLabel.act(0f);
        addListener(HideInputListener);
    }

    public void Hide(){
        // Jumps off the left edge at the static PositionY, which this class never changes, so the
        // panel also moves to 85% of screen height.
        getInstance().addAction(
                (Actions.moveTo(-getWidth(), PositionY))

        );
    }

}
