/*
 * Modal dialog with a wrapping centred message label and a button row, shown centred on the HUD
 * stage. getInstance lazily creates one shared window with the UI skin, though the public
 * constructor allows others. ShowInfoMessage sets the text, replaces the buttons with a single OK
 * button and opens the window through Dialog.show; Show only centres the window and adds it
 * without changing its content.
 */
package cyleren.and.dungeondark.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;

import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.GetText;
import cyleren.and.dungeondark.resource.Size;
import cyleren.and.dungeondark.tools.MathMyTool;

public class DialogWindow extends Dialog {

    /**
     * Fractions of screen width truncated to whole pixels; e.g. width 1080 gives pad 54 and space
     * 108.
     */
    private static int pad = (int)(Size.Width*0.05f);
    private static int space = (int)(Size.Width*0.1f);


    private Label label1;
    private static DialogWindow instance;

    public static DialogWindow getInstance(){
        if (instance == null)
        {
            instance= new DialogWindow("", Assets.UIskin);

        }
        return instance;
    }

    //в title передается заголовок, который выводится в заголовок диалогового окна
    public DialogWindow(String title, Skin skin) {
        super(title, skin);
        this.defaults().pad(pad).space(space);
        this.setBackground(Assets.uiTableBackground);
        this.getTitleLabel().setStyle(Assets.lStyleBigLabel);

    //        Добавляется лейбл под заголовок
        label1 = new Label("", Assets.lStyleUImessage);
        label1.setWrap(true);
        label1.setAlignment(Align.center);
        label1.setWidth(Size.Width*0.6f);
        // The cell width matches the label's so the text wraps at 60% of the screen width.
        getContentTable().add(label1).width(Size.Width*0.6f);
        getContentTable().pad(pad);

        getButtonTable().defaults().pad(pad).space(space);

        this.setTransform(true);
        this.pack();
    }

    public void Show(){
        this.toFront();

        this.setModal(true);

        MathMyTool.SetPositionInCenter(this, Size.Width, Size.Height);

        twod.HUDstage.addActor(this);


    }

    public void ShowInfoMessage(String strArg){
        SetFirstLabelText(strArg);
        this.toFront();

        this.setModal(true);

        TextButton btn1 = new TextButton(GetText.getString("ok"), Assets.uiButtonStyle);

        // Old buttons are removed first so repeated calls leave one OK button; a Dialog button
        // hides the dialog when clicked.
        this.getButtonTable().clearChildren();
        this.button(btn1);
        MathMyTool.SetPositionInCenter(this, Size.Width, Size.Height);

        this.show(twod.HUDstage);

    }

    public void SetFirstLabelText(String s){
        label1.setText(s);
        // pack resizes the dialog to fit the new text height.
        pack();
    }


}
