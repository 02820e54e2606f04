/*
 * Provides a singleton message box: a wrapped, centered label on a table background, 80% of the
 * screen width wide. Show and ShowOnTop both set the text and repack through SetMessageString.
 * They then position the window, centered or near the top, and add it to the HUD stage. Both grow
 * it from 20% to full scale over half a second.
 */
package cyleren.and.dungeondark.ui;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.Size;
import cyleren.and.dungeondark.tools.MathMyTool;

//виджет для вывода краткого описания действий или инфы, появляется в центре экрана
public class MessageWindow extends Table {
    private static MessageWindow instance;

    private static int pad=(int)(Size.Width*0.05f);
    private static int space=(int)(Size.Width*0.1f);
    public static final float labelwidth=Size.Width*0.8f;

    public static MessageWindow getInstance() {
        if(instance==null){
            instance=new MessageWindow();
        }
        return instance;
    }

    private Label mainlabel;
    private MessageWindow() {
        setBackground(Assets.uiTableBackground);
        defaults().space(space).pad(pad);
        mainlabel=new Label("Hello world",Assets.lStyleUImessageSmall);
        mainlabel.setWrap(true);
        mainlabel.setAlignment(Align.center);
        mainlabel.setWidth(labelwidth);
        add(mainlabel).center().width(labelwidth);
        setTransform(true);
        pack();
        // Scaling pivots on this origin, which is set once from the size at construction and is
        // not updated by later repacks.
        setOrigin(Align.center);
    }

    public void Show(String message){
        toFront();
        SetMessageString(message);
        MathMyTool.SetPositionInCenter(this, Size.Width, Size.Height);

        // Scale is set after centering, so the centering used the unscaled, packed size.
        setScale(0.2f,0.2f);
        twod.HUDstage.addActor(this);
        addAction(Actions.scaleTo(1f,1f,0.5f));
    }

    public void ShowOnTop(String message){
        toFront();

        SetMessageString(message);
        setScale(1f,1f);

        MathMyTool.SetPositionInCenter(this, Size.Width, Size.Height);
        // Keeps the centered x but puts the top edge a tenth of its height below the screen top.
        // For example, height 200 on a screen 1000 high gives y = 780.
        setY(Size.Height - this.getHeight()*1.1f);

        setScale(0.2f,0.2f);
        pack();
        twod.HUDstage.addActor(this);
        addAction(Actions.scaleTo(1f,1f,0.5f));
    }

    private void SetMessageString(String message){
        mainlabel.setText(message);
        // Repacking resizes the window to fit the new text, which is why both show methods
        // position it only after this call.
        pack();
    }
}
