/*
 * Provides a singleton modal dialog with a large title style and one wrapped, centered text label.
 * ShowInfoMessage sets the text and replaces the button row with a single localized ok button.
 * That button's listener turns modality off and hides the singleton. The dialog is then centered
 * and shown on the HUD stage. Show only centers and adds the window with whatever text and buttons
 * it already holds.
 */
package cyleren.and.dungeondark.ui;

import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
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

public class SmallDialogWindow extends Dialog {
    private static SmallDialogWindow instance;
    private static int pad=(int)(Size.Width *0.05f);
    private static int space=(int)(Size.Width*0.1f);
    private static float maxwidth=Size.Width*0.5f;
    private Label label1;

    public static SmallDialogWindow getInstance() {
        if(instance==null){
            instance=new SmallDialogWindow("",Assets.UIskin);
        }
        return instance;
    }

    public SmallDialogWindow(String title, Skin skin) {
        super(title, skin);
        defaults().pad(pad).space(space);
        setBackground(Assets.bigNinepath);
        getTitleLabel().setStyle(Assets.lStyleBigLabel);
        label1=new Label("",Assets.lStyleUImessage);
        label1.setWrap(true);
        label1.setAlignment(Align.center);

        // The label is fixed at half the screen width, so long text wraps instead of widening the
        // dialog.
        getContentTable().add(label1).width(maxwidth);
        getContentTable().pad(pad);
        getButtonTable().defaults().pad(pad).space(space);
        setTransform(true);
        pack();
    }

    //Просто выводим окошко
    public void Show() {
        toFront();
        setModal(true);
        MathMyTool.SetPositionInCenter(this, Size.Width,Size.Height);
        // Adds the window directly, so unlike ShowInfoMessage it skips Dialog.show with its
        // default fade-in and focus handling.
        twod.HUDstage.addActor(this);
    }

//Вывод окна с информацией и кнопкой "хорошо"
    public void ShowInfoMessage(String strArg) {
        // Setting the text first triggers a repack, so the centering below uses the final size.
        SetFirstLabelText(strArg);
        toFront();
        setModal(true);

        // Clearing drops the previous ok button; a new one is created on every call.
        getButtonTable().clearChildren();
        TextButton btn1 = new TextButton(GetText.getString("ok"), Assets.uiButtonStyle);
        btn1.addListener(hideWindowListener);
        getButtonTable().add(btn1);

        MathMyTool.SetPositionInCenter(this, Size.Width,Size.Height);
        show(twod.HUDstage);
    }

    //При нажатии на кнопку надо спрятать это окошко
    EventListener hideWindowListener=new InputListener(){
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // Works on the singleton, and clears modality before hiding so input is no longer held
            // by the dialog.
            SmallDialogWindow.getInstance().setModal(false);
            SmallDialogWindow.getInstance().hide();
            return true;
        }
    };
    public void SetFirstLabelText(String s){
        label1.setText(s);
        // pack resizes the dialog to fit the new text; anything that positions it should run after
        // this.
        pack();
    }
}
