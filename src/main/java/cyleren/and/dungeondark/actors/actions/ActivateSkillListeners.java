/*
 * Turns a tap on a skill into that skill's effect. Touching a SkillActor opens the
 * SkillMessageWindow with two flags: whether the skill's item is already used, and whether
 * GameLogic allows the skill right now. The button listener reads the Skill from its actor's user
 * object and calls ActivateSkill. ActivateSkill marks the owning items used (except for RunAway),
 * refreshes the skill, gold and reward groups, then dispatches on skilltype to a private handler.
 * A handler plays a visual effect, changes hero data through GameLogicModifyUP, and/or moves the
 * StateManager to a new state, either at once, after a fixed delay, or after the visual effect
 * actor's current actions finish.
 */
package cyleren.and.dungeondark.actors.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import cyleren.and.dungeondark.GameLogic.GameLogic;
import cyleren.and.dungeondark.GameLogic.GameLogicModifyUP;
import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.actors.animations.GoldCoins;
import cyleren.and.dungeondark.actors.gameactors.GameActors;
import cyleren.and.dungeondark.actors.hero.GoldCounter;
import cyleren.and.dungeondark.actors.herobattleactor.GoldEffectGroup;
import cyleren.and.dungeondark.actors.herobattleactor.PassiveSkillGroup;
import cyleren.and.dungeondark.actors.herobattleactor.RewardGroup;
import cyleren.and.dungeondark.actors.item.SkillActor;
import cyleren.and.dungeondark.actors.skilleffect.PriestHolySmiteActor;
import cyleren.and.dungeondark.actors.skilleffect.VisualEffect;
import cyleren.and.dungeondark.gamestate.State;
import cyleren.and.dungeondark.gamestate.StateManager;
import cyleren.and.dungeondark.gamestate.states.iBattle;
import cyleren.and.dungeondark.model.Item;
import cyleren.and.dungeondark.model.Skill;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.model.skilltype;
import cyleren.and.dungeondark.resource.Size;
import cyleren.and.dungeondark.tutorial.TutorialObserver;
import cyleren.and.dungeondark.ui.SkillMessageWindow;

public class ActivateSkillListeners {


    /**
     * The listener actor's user object must be a Skill, or the cast throws. The skill is applied
     * first; then the window is made non-modal and hidden, and the tutorial is notified. Returning
     * the InputListener default of false means this listener gets no touchUp or drag for the
     * touch.
     */
    public static EventListener ButtonActivateSkillListener = new InputListener(){
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            Actor btn = event.getListenerActor();
            Skill skill = (Skill)btn.getUserObject();
            ActivateSkill(skill.getType());
            SkillMessageWindow.getInstance().setModal(false);
            SkillMessageWindow.getInstance().hide();
            TutorialObserver.getInstance().OnNotify();
            return super.touchDown(event, x, y, pointer, button);
        }
    };

    /**
     * The target must be a SkillActor. Nothing is activated here: the window only shows the skill
     * with its used and usable flags.
     */
    public static ActorGestureListener ActivateSkillListener = new ActorGestureListener(){
        @Override
        public void touchDown(InputEvent event, float x, float y, int pointer, int button) {

            SkillActor actor = (SkillActor)event.getListenerActor();
            Skill skill = actor.getSkill();
            // RunAway is not looked up as an item, matching ActivateSkill, which skips UseItem for
            // it; its window always gets false for the item-used flag.
            if (skill.getType() == skilltype.RunAway){
                boolean canBeUsed = GameLogic.SkillCanUsedAtThisMoment(skill.getType());//Check if this skill can be used at this moment
                SkillMessageWindow.getInstance().ShowActivateSkillMessage(actor, false, canBeUsed);
            }else{
                boolean parentItemUsed = GameLogic.GetItemBySkilltype(skill.getType()).isUsed();
                boolean canBeUsed = GameLogic.SkillCanUsedAtThisMoment(skill.getType());//Check if this skill can be used at this moment
                SkillMessageWindow.getInstance().ShowActivateSkillMessage(actor, parentItemUsed, canBeUsed);
            }
            super.touchDown(event,x,y,pointer,button);
        }
    };

    /**
     * UseItem runs before the handler, so the skill and reward groups are refreshed before any
     * effect or state change starts. A type with no case below gets only the UseItem step.
     */
    public static void ActivateSkill(skilltype type){

        if (type != skilltype.RunAway)
            UseItem(type);


        GameLogic.GetItemBySkilltype(type);

        switch(type){
            case knightNobleBlood:knightNobleBloodActivated();break;
            case knightTacticalStrike:knightTacticalStrikeActivated();break;
            case priestLight:priestLightActivated();break;
            case priestHolySmite:priestHolySmiteActivated();break;
            case rogueScout:rogueScoutActivated();break;
            case rogueSteal:rogueStealActivated();break;
            case glovesofdexterity1: glovesofdexterity1();break;
            case glovesofdexterity2: glovesofdexterity2();break;
            case chronosphere1:chronosphere1();break;
            case chronosphere2:chronosphere2();break;
            case claymore1: claymore1();break;
            case claymore2: claymore2();break;
            case heavysteelshield1: heavysteelshield();break;
            // Both wand levels share one handler with the same effect and state.
            case wandofmagicmissiles1: wandofmagicmissiles();break;
            case wandofmagicmissiles2: wandofmagicmissiles();break;
            case tomeofsummoning1: tomeofsummoning1();break;
            case tomeofsummoning2: tomeofsummoning2();break;
            case beltofthegiantstrength1: beltofthegiantstrength1();break;
            case beltofthegiantstrength2: beltofthegiantstrength2();break;
            case bookofintellect1: bookofintellect1(); break;
            case bookofintellect2: bookofintellect2(); break;
            case daggeroftheblackcloak1: daggerofblackcloack1(); break;
            case daggeroftheblackcloak2: daggerofblackcloack2(); break;
            case wandoffortune1: wandoffortune1(); break;
            case wandoffortune2: wandoffortune2(); break;
            case RunAway:runaway(); break;
        }

    }

    private static void chronosphere2() {
        VisualEffect.VisualEffectChronosphere();
        // The state switch is delayed 1.5 s so the chronosphere effect can play first.
        twod.AddActionMoveToNext(State.Chornosphere2, 1.5f);
    }

    private static void runaway() {
        StateManager.getInstance().MoveNext(State.RunAway);
    }

    /**
     * Adds a flat 4 gold through CorrectHeroGold with the new total, e.g. 10 becomes 14, then
     * animates the counter so it shows the new value.
     */
    private static void wandoffortune2() {
        VisualEffect.WandOfFortune();
        GameLogicModifyUP.CorrectHeroGold(UserParams.getInstance().getHero().getGold()+4);
        GoldCounter.getInstance().ActionScaleAndUpdate();
    }

    /**
     * Same as the upgraded wand but adds 2, e.g. 10 becomes 12.
     */
    private static void wandoffortune1() {
        VisualEffect.WandOfFortune();
        GameLogicModifyUP.CorrectHeroGold(UserParams.getInstance().getHero().getGold()+2);
        GoldCounter.getInstance().ActionScaleAndUpdate();
    }

    /**
     * The passive effect is stored before PassiveSkillGroup.Update so the refreshed group includes
     * it.
     */
    private static void daggerofblackcloack2() {
        VisualEffect.DaggerOfBlackCloack();
        GameLogicModifyUP.AddPassiveEffect(skilltype.daggeroftheblackcloak2);
        PassiveSkillGroup.getInstance().Update();
    }

    private static void daggerofblackcloack1() {
        VisualEffect.DaggerOfBlackCloack();
    }

    private static void bookofintellect2() {
        VisualEffect.BookOfIntellect2();
        twod.AddActionMoveToNext(State.EndTurn,1.5f);
    }

    /**
     * The instant effect is added before the dice actor updates, so the redrawn dice reflects the
     * bonus; the belt and claymore handlers follow the same order.
     */
    private static void bookofintellect1() {
        GameLogicModifyUP.AddInstantEffect(skilltype.bookofintellect1);
        VisualEffect.BookOfIntellect();
        GameActors.DiceActorBasic.Update();
    }

    private static void beltofthegiantstrength2() {
        GameLogicModifyUP.AddPassiveEffect(skilltype.beltofthegiantstrength2);
        VisualEffect.BeltOfGiantStrength();
        GameActors.DiceActorBasic.Update();
    }

    private static void beltofthegiantstrength1() {
        GameLogicModifyUP.AddInstantEffect(skilltype.beltofthegiantstrength1);
        VisualEffect.BeltOfGiantStrength();
        GameActors.DiceActorBasic.Update();
    }

    private static void tomeofsummoning2() {
        GameLogicModifyUP.AddInstantEffect(skilltype.tomeofsummoning2);
        VisualEffect.TomeOfSummoning2();
    }

    private static void tomeofsummoning1() {
        VisualEffect.TomeOfSummoning1();
    }

    /**
     * The state switch waits 1.0 s, shorter than the 1.5 s used by most other handlers.
     */
    private static void wandofmagicmissiles() {
        VisualEffect.WandOfMagicMissiles();
        twod.AddActionMoveToNext(State.WandOfMagicMissiles, 1.0f);
    }

    /**
     * The shield use is recorded for this turn before either transition is scheduled. An upgraded
     * item leads to CheckEventHeavySteelShield, a plain one straight to Battle, both after 1.5 s.
     */
    private static void heavysteelshield() {

        float visualEffectduration = 1.5f; //When visual effect ending new event happen

        VisualEffect.VisualEffectHeavySteelShield();
        Item heaveSteelShield = GameLogic.GetItemBySkilltype(skilltype.heavysteelshield1);

        GameLogicModifyUP.PlayerUseHeavyShieldInThisTurn();

        //First check if this is upgrade item
        if (heaveSteelShield.isUpgrade()){
            twod.AddActionMoveToNext(State.CheckEventHeavySteelShield, visualEffectduration);
        }else{
            //Process to battle
            twod.AddActionMoveToNext(State.Battle, visualEffectduration);
        }
    }

    private static void claymore2() {
        VisualEffect.VisualEffectClaymore();
        GameLogicModifyUP.AddPassiveEffect(skilltype.claymore2);
        GameActors.DiceActorBasic.Update();
    }

    /**
     * Besides the instant effect, a claymore visual is attached to the dice actor itself.
     */
    private static void claymore1() {
        GameLogicModifyUP.AddInstantEffect(skilltype.claymore1);
        VisualEffect.VisualEffectClaymore();
        VisualEffect.AddClaymoreVisualEffectToDice(GameActors.DiceActorBasic);
    }

    /**
     * Actions.after waits until the actions already on visualEffect1 (the chronosphere effect)
     * finish. Then it returns from BattleAfterRoll to Battle or from CheckEventAfterRoll to
     * CheckEvent; in any other state nothing changes.
     */
    private static void chronosphere1() {

        VisualEffect.VisualEffectChronosphere();

        GameActors.visualEffect1.addAction(Actions.after(new Action(){
            @Override
            public boolean act(float delta) {
                //Switch to previous state
                if (UserParams.getInstance().getCurEnumState() == State.BattleAfterRoll)
                    StateManager.getInstance().MoveNext(State.Battle);
                if (UserParams.getInstance().getCurEnumState() == State.CheckEventAfterRoll)
                    StateManager.getInstance().MoveNext(State.CheckEvent);
                // Returning true ends the action, so the state check runs once.
                return true;
            }
        }));
    }

    /**
     * After the effect actor's running actions end, the game moves to Battle whatever the current
     * state is.
     */
    private static void glovesofdexterity2() {
        VisualEffect.VisualEffectGlovesOfDexterity();

        GameActors.visualEffect1.addAction(Actions.after(new Action(){
            @Override
            public boolean act(float delta) {
                StateManager.getInstance().MoveNext(State.Battle);
                return true;
            }
        }));


    }

    /**
     * Only the instant effect and the visual; no state change is made here.
     */
    private static void glovesofdexterity1() {
        GameLogicModifyUP.AddInstantEffect(skilltype.glovesofdexterity1);
        VisualEffect.VisualEffectGlovesOfDexterity();
    }


    /**
     * The gold counter is placed at 45% width, 60% height of the camera and pulled to the front.
     * The coins sit 10% in and 60% up the counter.
     */
    private static void rogueStealActivated() {
        //Set position of gold counter
        GoldCounter.getInstance().setPosition(Size.CameraWidth * 0.45f, Size.CameraHeight *0.6f);
        twod.stage.addActor(GoldCounter.getInstance());
        GoldCounter.getInstance().toFront();
        //Make coin animation
        GoldCoins.getInstance().setPosition(GoldCounter.getInstance().getX() + GoldCounter.getInstance().getWidth() * 0.1f,
                                            GoldCounter.getInstance().getY() + GoldCounter.getInstance().getHeight() * 0.6f);
        GoldCoins.getInstance().CoinAnimation();
        GoldCoins.getInstance().toFront();
        //Roll bonus dice for the stolen gold
        UserParams.getInstance().getDiceBonus().VirtualRoll();
        int gold = UserParams.getInstance().getDiceBonus().getResult();
        //Set Gold count and make action
        GameLogicModifyUP.CorrectHeroGold(UserParams.getInstance().getHero().getGold() + gold);
        GoldCounter.getInstance().ActionScaleAndUpdate();
        //Remove Counter from stage
        float duration = 1.5f;
        // The counter leaves the stage 1.5 s later.
        GoldCounter.getInstance().addAction(Actions.sequence(Actions.delay(duration),Actions.removeActor()));
    }

    private static void rogueScoutActivated() {
        StateManager.getInstance().MoveNext(State.RogueScout);
    }

    /**
     * The WinBattle switch waits 10% longer than the smite animation, e.g. 2.2 s for a Duration of
     * 2, so the animation ends first.
     */
    private static void priestHolySmiteActivated() {
        PriestHolySmiteActor.getInstance().AnimateAction();
        twod.AddActionMoveToNext(State.WinBattle, PriestHolySmiteActor.Duration * 1.1f);
    }

    private static void priestLightActivated() {
        StateManager.getInstance().MoveNext(State.RemoveDarkness);
    }

    /**
     * Both the hero class item and every inventory item holding the skill are marked used, so more
     * than one item can be marked by one activation. The battle skill group, gold effects and
     * rewards are then refreshed to show the new used flags.
     */
    private static void UseItem(skilltype type){

        if (GameLogic.ItemHaveThisSkill(type, UserParams.getInstance().getHero().getHeroClassItem())) {
            UserParams.getInstance().getHero().getHeroClassItem().setUsed(true);
        }

        for (Item item: UserParams.getInstance().getItems()){
            if (GameLogic.ItemHaveThisSkill(type, item)) {
                item.setUsed(true);
            }

        }

        GameActors.heroBattleActor.UpdateSkillGroup();

        GoldEffectGroup.getInstance().UpdateEffects();
        RewardGroup.getInstance().Update();

    }

    private static void knightNobleBloodActivated() {
        VisualEffect.VisualEffectNobleBlood();
        twod.AddActionMoveToNext(State.CheckEvent,1.5f);
    }

    /**
     * Gives a second roll: both dice are readied, each gets the battle roll listener, and the
     * second dice pops from 0.2 to full scale while spinning 360° over 0.5 s before it is made
     * touchable and added to the stage.
     */
    private static void knightTacticalStrikeActivated() {

        GameActors.DiceActorBasic.PrepareToRoll();
        GameActors.DiceActorBasic2.PrepareToRollOnPosition2();
        GameActors.DiceActorBasic.addListener(iBattle.getInstance().RollDiceListener());
        GameActors.DiceActorBasic2.addListener(iBattle.getInstance().RollDiceListener());
        float duration = 0.5f;
        GameActors.DiceActorBasic2.addAction(Actions.sequence(
                            Actions.scaleTo(0.2f,0.2f),
                            Actions.parallel(Actions.scaleTo(1,1,duration),Actions.rotateBy(360,duration))));

        GameActors.DiceActorBasic2.setTouchable(Touchable.enabled);

        twod.stage.addActor(GameActors.DiceActorBasic2);
    }

}
