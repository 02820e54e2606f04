/*
 * Provides a singleton row of buttons along the bottom of the HUD. AddButtons works out a shared
 * button width and spacing from the button count, clears the row, and adds the buttons. The
 * overridden add gives every cell the current shared width. Show packs the row, centers it
 * horizontally, and slides it up from below its resting y over half a second.
 */
package cyleren.and.dungeondark.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.util.ArrayList;

import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.resource.Size;
import cyleren.and.dungeondark.tools.MathMyTool;

public class TextButtonPanel extends Table {
    private static final float showTime = 0.5f;
    //параметры отображения кнопок
    public static int pad=(int)(Size.Width*0.05f);
    public static int space2=(int)(Size.Width*0.1f);
    public static int space3=(int)(Size.Width*0.03f);

    public static float PositionY=Size.Height*0.02f;

    private static final TextButtonPanel ourInstance = new TextButtonPanel();

     public static TextButtonPanel getInstance() {
        return ourInstance;
    }

    public static float defaultButtonWidth=Size.Width*0.35f;
    /**
     * Static and shared; each AddButtons call changes it for every later add, including
     * AddButtonWithoutClear.
     */
    public static float buttonWidth = defaultButtonWidth;

    @Override
    public <T extends Actor> Cell<T> add(T actor) {
        // Every cell added to this table, whichever method adds it, gets the buttonWidth that is
        // current at that moment.
        return super.add(actor).width(buttonWidth);
    }

    private TextButtonPanel() {
        setTransform(true);
        defaults().space(space2).pad(1);
    }

    //реализуем расстояние между кнопками. если кнопок много - то расстояние меньше
    private void SetSpace(int buttonnumber){
        // More than two buttons get the smaller gap; defaults only affect cells added afterwards,
        // so this must run before the buttons are added.
        if(buttonnumber>2) defaults().space(space3);
        else  defaults().space(space2);
    }

//просто отобразить всю хрень
    public void Show(){
        setTouchable(Touchable.enabled);
        setVisible(true);
        pack();
        toFront();

        MathMyTool.SetPositionInCenter(this, Size.Width, Size.Height);
        // Starts three heights below the resting y; for example, height 50 and PositionY 20 give a
        // start of -130.
        setY(PositionY - 3 * getHeight());
        addAction(Actions.moveTo(getX(), PositionY, showTime));

        twod.HUDstage.addActor(this);

    }


    private static void SetButtonWidth(int numberOfButtons) {
        // On a screen 1000 wide, 3 buttons give 900/3 = 300, which stays under the 350 cap, while
        // 2 buttons give 450, capped to 350. With zero buttons the float division gives infinity,
        // and the cap brings it back to the default.
        buttonWidth=Size.Width*0.9f/numberOfButtons;
        buttonWidth=Math.min(buttonWidth,defaultButtonWidth);

    }

//отображение всего-чего
    public void AddButtons(Actor... buttons) {
        SetButtonWidth(buttons.length);
        SetSpace(buttons.length);
        // Width and spacing are set before clearing, and the new defaults then apply to the
        // buttons added next.
        clear();
        for (Actor btn : buttons) {
            // Transform is enabled so each button can be scaled or rotated by actions.
            if (btn instanceof TextButton) ((TextButton) btn).setTransform(true);
            add(btn);
        }


    }

    public void AddButtonWithoutClear(Actor button){
        // Width and spacing are not recalculated here; the button takes the width left by the last
        // AddButtons call.
        add(button);
    }

    public void AddButtons(ArrayList<TextButton> buttonlist) {
        SetButtonWidth(buttonlist.size());
        SetSpace(buttonlist.size());
        clear();
        setTransform(true);
        for (Actor btn : buttonlist) {
            if (btn instanceof TextButton) ((TextButton) btn).setTransform(true);
            add(btn);
        }


    }

}
