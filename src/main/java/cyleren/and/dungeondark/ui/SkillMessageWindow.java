/*
 * Shows a singleton modal dialog that describes a skill and offers cancel and, when allowed,
 * confirm icons. ShowActivateSkillMessage rebuilds the content and button tables on every call.
 * The description goes into label1, and label2 gives the reason activation is blocked: item
 * already used, skill unusable now, or passive effect. The cancel icon always gets the hide
 * listener, and the ok icon is added only when activation is allowed, carrying the skill as its
 * user object. The dialog is then packed, centered, made modal and faded in on the HUD stage.
 */
package cyleren.and.dungeondark.ui;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;

import cyleren.and.dungeondark.GameLogic.GameLogic;
import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.actors.SimpleActor;
import cyleren.and.dungeondark.actors.actions.ActivateSkillListeners;
import cyleren.and.dungeondark.actors.item.SkillActor;
import cyleren.and.dungeondark.model.Skill;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.GetText;
import cyleren.and.dungeondark.resource.Size;
import cyleren.and.dungeondark.tools.MathMyTool;

public class SkillMessageWindow extends Dialog {
    private static SkillMessageWindow instance;
    /**
     * The icon actors are built once and added again on each show; their listeners are cleared
     * before new ones are attached, so repeated openings do not stack handlers.
     */
    private SimpleActor okMessage;
    private SimpleActor cancelMessage;
    private static int pad=(int)(Size.Width *0.02f);
    private static int space=(int)(Size.Width*0.02f);
    private static float maxwidth=Size.Width*0.45f;
    private static float imageSize=Size.Width*0.12f;
    private Label label1;
    private Label label2;

    public static SkillMessageWindow getInstance() {
        if(instance==null){
            instance=new SkillMessageWindow("",Assets.UIskin);
        }
        return instance;
    }

    public SkillMessageWindow(String title, Skin skin) {
        super(title, skin);
        defaults().pad(pad).space(space);
        setBackground(Assets.middleNinepath);
        getTitleLabel().setStyle(Assets.lStyleSmallUIstyle);
        okMessage=new SimpleActor(Assets.atTools.findRegion("icon26"));
        okMessage.setSize(imageSize,imageSize);
        okMessage.setAlphaAsParent(true);
        cancelMessage=new SimpleActor(Assets.atTools.findRegion("icon33"));
        cancelMessage.setSize(imageSize,imageSize);
        cancelMessage.setAlphaAsParent(true);
        label1=new Label("",Assets.lStyleSmallUIstyle);
        label1.setWrap(true);
        label1.setAlignment(Align.center);
        label2=new Label("",Assets.lStyleSmallUIstyle);
        label2.setWrap(true);
        label2.setAlignment(Align.center);
        // This first content row is temporary; every show clears the content table and adds the
        // labels again.
        getContentTable().add(label1).width(maxwidth);
        getContentTable().pad(pad);
        getButtonTable().defaults().pad(pad).space(space);
        setTransform(true);
        pack();
    }

    /**
     * Acts on the singleton rather than on its owner; modality is turned off before hide so the
     * dialog stops catching input meant for other actors.
     */
    EventListener hideWindowListener=new InputListener(){
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            SkillMessageWindow.getInstance().setModal(false);
            SkillMessageWindow.getInstance().hide();
            return true;
        }
    };

    //окно активации умения
    public void ShowActivateSkillMessage(final SkillActor sa, boolean parentItemUsed, boolean canBeUsed) {
        // Clearing first keeps rows from earlier skills from piling up under the new description.
        getContentTable().clearChildren();
        Skill s=sa.getSkill();
        String descr=s.GetDescription();

        label1.setText(descr);
        getContentTable().add(label1).width(maxwidth);

        // Starts true and can only be switched off by the checks below.
        boolean skillCanActivated=true;
        if(parentItemUsed||!canBeUsed){
            skillCanActivated=false;

            String secondString="";
            if(parentItemUsed) secondString=GetText.getString("itemisalreadyused");
            // When both conditions hold, this later assignment wins, so the "cannot use now" text
            // replaces the "already used" one.
            if(!canBeUsed) secondString=GetText.getString("youcannotuseskillatthismoment");

            getContentTable().row();
            label2.setText(secondString);
            getContentTable().add(label2).width(maxwidth);

        }
        // A passive skill is never offered for activation here, whatever the two flags say.
        if(GameLogic.SkillIsPassive(sa.getSkill())){
            skillCanActivated=false;
            getContentTable().row();
            label2.setText(GetText.getString("passiveeffect"));
            getContentTable().add(label2).width(maxwidth);
        }


        getButtonTable().clearChildren();
        // Spacing the buttons by one icon size keeps cancel and ok a full icon apart.
        getButtonTable().defaults().space(imageSize).pad(pad);

        //кнопка отмены нужна всегда
        cancelMessage.clearListeners();
        cancelMessage.addListener(hideWindowListener);
        getButtonTable().add(cancelMessage);
        //Если все-таки умение можно активировать
        if(skillCanActivated){
            getButtonTable().add(okMessage);
            okMessage.clearListeners();
            // The skill reaches the activation listener through the user object, because that
            // listener is one shared static instance.
            okMessage.setUserObject(s);
            okMessage.addListener(ActivateSkillListeners.ButtonActivateSkillListener);
        }
        pack();
        // Centering uses the full screen width but only half the screen height as the area.
        Vector2 position= MathMyTool.getPositionInCenter(this, Size.Width,Size.Height*0.5f);
        setPosition(position.x,position.y);
        setModal(true);
        toFront();
        // Alpha is forced to 0 first, so the fade-in always starts from fully transparent, even
        // when the dialog is reopened.
        show(twod.HUDstage,Actions.sequence(Actions.alpha(0),Actions.fadeIn(0.4f, Interpolation.fade)));

    }
}
