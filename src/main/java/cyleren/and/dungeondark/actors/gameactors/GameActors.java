/*
 * Keeps the game's shared actors in static fields so screens reuse the same instances. Initialize
 * must run first, since the other methods read fields it creates. ConnectGameActors then binds the
 * dice, hero and item actors to the current UserParams state. Later helpers reposition, animate or
 * attach listeners to these same instances. getItemActorList refills one list object on each call,
 * and SummonedDiceActors is matched to the summoned dice by index.
 */
package cyleren.and.dungeondark.actors.gameactors;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.actors.CardActor;
import cyleren.and.dungeondark.actors.SimpleActor;
import cyleren.and.dungeondark.actors.actions.ConstantActions;
import cyleren.and.dungeondark.actors.diceactor.DiceActor;
import cyleren.and.dungeondark.actors.diceactor.DiceActorD20;
import cyleren.and.dungeondark.actors.diceactor.SmallDiceActorD20;
import cyleren.and.dungeondark.actors.hero.DarknessEffectGroup;
import cyleren.and.dungeondark.actors.hero.GoldCounter;
import cyleren.and.dungeondark.actors.hero.HeroActor;
import cyleren.and.dungeondark.actors.hero.HeroGameActor;
import cyleren.and.dungeondark.actors.hero.HpCounter;
import cyleren.and.dungeondark.actors.hero.HpCounterVertical;
import cyleren.and.dungeondark.actors.herobattleactor.EncounterGroup;
import cyleren.and.dungeondark.actors.herobattleactor.HeroBattleActor;
import cyleren.and.dungeondark.actors.item.ItemActor;
import cyleren.and.dungeondark.ui.BigMessage;
import cyleren.and.dungeondark.ui.BigMessageWrap;
import cyleren.and.dungeondark.ui.MessageLabel;
import cyleren.and.dungeondark.ui.MessageLabelSmallHeader;
import cyleren.and.dungeondark.actors.item.SkillActor;
import cyleren.and.dungeondark.actors.particles.ExplosionActor;
import cyleren.and.dungeondark.actors.particles.LittleFireballActor;
import cyleren.and.dungeondark.actors.special.AnimatedActor;
import cyleren.and.dungeondark.mesh.SwipeActor;
import cyleren.and.dungeondark.model.Card;
import cyleren.and.dungeondark.model.Deck;
import cyleren.and.dungeondark.model.Dice;
import cyleren.and.dungeondark.model.Skill;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.model.skilltype;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.Constants;
import cyleren.and.dungeondark.resource.Size;
import cyleren.and.dungeondark.tools.MathMyTool;
import cyleren.and.dungeondark.ui.NumberCounter;
import cyleren.and.dungeondark.ui.TextButtonPanel;

public class GameActors {

    public static HeroActor heroActor;
    public static HeroGameActor heroGameActor;
    public static HeroBattleActor heroBattleActor;
    public static SimpleActor activeSkillActor;
    public static Actor logo;
    public static ArrayList<CardActor> DarknessCardActors;
    public static CardActor ServiceCardActor;
    /**
     * Guards CardsGoOutFromScreenAndReturn so the entrance plays only once until this is set back
     * to false.
     */
    private static boolean EnemyAppeared = false;
    public static SimpleActor EncounterCover;
    public static CardActor EncounterActor;
    /**
     * A single list reused by getItemActorList on every call, never a fresh copy.
     */
    private static ArrayList<ItemActor> itemActorList = new ArrayList<ItemActor>();
    public static ItemActor itemActor0;
    public static ItemActor itemActor1;
    public static ItemActor itemActor2;
    public static ItemActor itemActorHeroClass;
    public static DiceActorD20 DiceActorBasic;
    public static DiceActorD20 DiceActorBasic2;
    public static DiceActorD20 DiceActorBonus;
    public static SmallDiceActorD20 DiceActorClaymore;
    public static SmallDiceActorD20 DiceActorBookOfIntellect;
    public static SmallDiceActorD20 DiceActorBeltOfTheGiantStrength;
    public static SmallDiceActorD20 DiceActorGlovesOfDexterity;
    public static ArrayList<SmallDiceActorD20> SummonedDiceActors = new ArrayList<SmallDiceActorD20>();
    public static SimpleActor Dagger;
    public static SkillActor SkillRunAway;
    public static SkillActor SkillWound;
    public static SkillActor SkillFailedCheck;
    public static SwipeActor WoundActor;
    public static ArrayList<SwipeActor> woundActorList;
    public static ArrayList<CardActor> tCardActors = new ArrayList<CardActor>();

    public static ArrayList<DiceActor> DiceActorToCalculate = new ArrayList<DiceActor>();
    public static SimpleActor visualDiceEffect;
    public static SimpleActor visualEffect1;
    public static LittleFireballActor littleFireballActor;
    private static AnimatedActor lamp;
    public static NumberCounter levelCounterActor;
    public static ExplosionActor explosionActor;
    /**
     * Can be called again without piling up actors: lists filled through clear() are emptied first
     * and the other lists are replaced. Every field still points to a new instance afterwards, so
     * the actors must be connected again.
     */
    public static void Initialize(){
        explosionActor = new ExplosionActor(new ParticleEffect());

        lamp = new AnimatedActor();
        lamp.generateAnimation(Assets.atLamp, Constants.lampAnimStrings,0.05f,Animation.PlayMode.LOOP);
        float lampWidth = 1;
        // Height follows the width by a fixed ratio, so resizing only needs lampWidth changed.
        lamp.setSize(lampWidth, 2.0342858f*lampWidth);
        lamp.setOrigin(Align.center);
        heroActor = new HeroActor();
        EncounterActor = new CardActor();
        heroGameActor = new HeroGameActor();
        heroBattleActor = new HeroBattleActor();
        itemActor0 = new ItemActor();
        itemActor1 = new ItemActor();
        itemActor2 = new ItemActor();
        itemActorHeroClass = new ItemActor();
        DiceActorBasic = new DiceActorD20();
        DiceActorBonus = new DiceActorD20();
        DiceActorBasic2 = new DiceActorD20();
        DiceActorClaymore = new SmallDiceActorD20();
        DiceActorGlovesOfDexterity = new SmallDiceActorD20();
        DiceActorBeltOfTheGiantStrength = new SmallDiceActorD20();
        DiceActorBookOfIntellect = new SmallDiceActorD20();
        SummonedDiceActors.clear();
        // Builds one small dice actor per summoned dice present now; ConnectGameActors later pairs
        // them by index with the same list.
        for(Dice d : UserParams.getInstance().getSummonedDices()){
            SmallDiceActorD20 db = new SmallDiceActorD20();
            db.setDice(d);
            SummonedDiceActors.add(db);
        }
        SkillRunAway = new SkillActor();
        SkillRunAway.setSkill(new Skill(skilltype.RunAway));
        SkillWound = new SkillActor();
        SkillWound.setSkill(new Skill(skilltype.wound));
        SkillFailedCheck = new SkillActor();
        SkillFailedCheck.setSkill(new Skill(skilltype.failedcheck));
        Dagger = new SimpleActor();
        Dagger.setSize(1,1);
        ServiceCardActor = new CardActor();
        WoundActor = new SwipeActor();
        woundActorList = new ArrayList<SwipeActor>();
        // Pre-allocates ten swipe actors here and four card actors below; these counts are fixed
        // in code, not taken from game state.
        for(int i=0;i<10;i++){
            SwipeActor w = new SwipeActor();
            woundActorList.add(w);
        }
        tCardActors.clear();
        for(int i=0;i<4;i++){
            CardActor a = new CardActor();
            tCardActors.add(a);
        }

        activeSkillActor = new SimpleActor();
        activeSkillActor.setSize(1.05f,1.05f);
        activeSkillActor.setOrigin(Align.center);
        littleFireballActor = new LittleFireballActor(new ParticleEffect());
        visualEffect1 = new SimpleActor();
        visualEffect1.setOrigin(Align.center);

        visualDiceEffect = new SimpleActor();
        visualDiceEffect.setOrigin(Align.center);

        DarknessCardActors = new ArrayList<CardActor>();
        // Creates one actor per card in the darkness dictionary, in the map's iteration order, so
        // lookups go by name rather than by position.
        for(Card c : Deck.DarknessDictionary.values()){
            CardActor darkness = new CardActor();
            darkness.setCard(c);
            DarknessCardActors.add(darkness);
        }

        levelCounterActor = new NumberCounter();
    }

    /**
     * Refreshes the counters first, then rebinds every dice actor, the hero actors and the item
     * actors from UserParams. Calling it before Initialize would hit null fields.
     */
    public static void ConnectGameActors(){
        HpCounter.getInstance().Update();
        HpCounterVertical.getInstance().Update();
        GoldCounter.getInstance().Update();
        DiceActorBonus.setDice(UserParams.getInstance().getDiceBonus());
        DiceActorBasic2.setDice(UserParams.getInstance().getDiceBasic2());
        DiceActorBasic.setDice(UserParams.getInstance().getDiceBasic());
        DiceActorGlovesOfDexterity.setDice(UserParams.getInstance().getDiceGlovesOfDexterity());
        DiceActorClaymore.setDice(UserParams.getInstance().getDiceClaymore());
        DiceActorBeltOfTheGiantStrength.setDice(UserParams.getInstance().getDiceBeltOfGiantStrength());
        DiceActorBookOfIntellect.setDice(UserParams.getInstance().getDiceBookOfIntellect());
        // Indexes the summoned dice list by the actor count. That list must still hold at least as
        // many dice as when Initialize built the actors, or get(i) throws.
        for(int i=0;i<SummonedDiceActors.size();i++){
            DiceActor da = SummonedDiceActors.get(i);
            Dice d = UserParams.getInstance().getSummonedDices().get(i);
            da.setDice(d);
        }
        ConnectHeroActor();
        SetItemsInItemActors();
    }

    public static void ConnectHeroActor(){
        // Without a hero, the hero actors and the class item actor keep whatever they showed
        // before.
        if(UserParams.getInstance().getHero()!=null) {
            heroGameActor.setHero(UserParams.getInstance().getHero());
            heroBattleActor.setHero(UserParams.getInstance().getHero());
            itemActorHeroClass.setItem(UserParams.getInstance().getHero().getHeroClassItem());
        }
    }
    public static void SetItemsInItemActors(){
        itemActor0.setItem(UserParams.getInstance().getItem(0));
        itemActor1.setItem(UserParams.getInstance().getItem(1));
        itemActor2.setItem(UserParams.getInstance().getItem(2));
        // Scale and rotation are reset for the hero class actor too, although its item is set in
        // ConnectHeroActor.
        itemActor0.ResetScaleRotation();
        itemActor1.ResetScaleRotation();
        itemActor2.ResetScaleRotation();
        itemActorHeroClass.ResetScaleRotation();
    }

    public static ArrayList<ItemActor> getItemActorList() {
        // Returns 0 to 3 actors, skipping empty slots and the hero class actor. Because the same
        // list object is cleared here, a caller holding an earlier result sees it change.
        itemActorList.clear();
        if(itemActor0.getItem() != null){
            itemActorList.add(itemActor0);
        }
        if(itemActor1.getItem()!=null){
            itemActorList.add(itemActor1);
        }
        if(itemActor2.getItem()!=null){
            itemActorList.add(itemActor2);
        }
        return itemActorList;
    }

    public static void InitializeTextElements(){
        // The message singletons made before a language switch make their labels anew, so they
        // take the fonts of the new language.
        BigMessage.getInstance().CreateElements();
        BigMessageWrap.getInstance().CreateElements();
        MessageLabel.getInstance().CreateElements();
        MessageLabelSmallHeader.getInstance().CreateElements();
    }

    public static boolean isEnemyAppeared() {
        return EnemyAppeared;
    }
    public static void setEnemyAppeared(boolean enemyAppeared) {
        EnemyAppeared = enemyAppeared;
    }

    public static void CardsGoOutFromScreenAndReturn(){
        // Runs only once per flag. The encounter jumps 10 units up and the hero 10 units down
        // instantly, then each slides back over 0.5 seconds and ends where it started.
        // setEnemyAppeared(false) re-arms it.
        if(!isEnemyAppeared()){
            setEnemyAppeared(true);
            EncounterActor.addAction(GoFromScreenUpAndReturn());
            heroBattleActor.addAction(GoFromScreenDownAndReturn());
        }
    }

    private static Action GoFromScreenUpAndReturn() {
        return Actions.sequence(Actions.moveBy(0,10),Actions.moveBy(0,-10, 0.5f));
    }
    private static Action GoFromScreenDownAndReturn() {
        return Actions.sequence(Actions.moveBy(0,-10),Actions.moveBy(0, 10, 0.5f));
    }

    /**
     * Replaces every listener on the group with this one and makes the group touchable, so a group
     * that was disabled or had an older handler now responds only to the new listener.
     */
    public static void AddTouchListener(Group group, EventListener listener){
        group.clearListeners();
        group.setTouchable(Touchable.enabled);
        group.addListener(listener);
    }

    public static void RestoreTooltip(){
        itemActor0.RestoreTooltip();
        itemActor1.RestoreTooltip();
        itemActor2.RestoreTooltip();
    }
    public static void UpdateNextStage(){
        RestoreTooltip();
    }

    /**
     * Resets the counter's scale and refreshes its value before placing it at 85% of the camera
     * width and height. Adding it to the stage moves it there from any earlier parent.
     */
    public static void ShowObjectsOnResolveEventOrMonster(){
        ConstantActions.drawNewLampActor();
        DarknessEffectGroup.getInstance().ShowOnBattleScreen();
        levelCounterActor.setScale(1,1);
        levelCounterActor.setCounter(UserParams.getInstance().getLevelCounter());
        levelCounterActor.setPosition(Size.CameraWidth*0.85f, Size.CameraHeight*0.85f);
        twod.stage.addActor(levelCounterActor);
    }
    /**
     * Strips actions and listeners and restores unit scale and zero rotation, so the shared effect
     * actor starts its next use from a neutral state.
     */
    public static void ResetVisualEffects() {
        visualEffect1.clearActions();
        visualEffect1.clearListeners();
        visualEffect1.setScale(1, 1);
        visualEffect1.setRotation(0);
    }

    public static void ShowEncounterPanel(){
        EncounterGroup.getInstance().Update();
        MathMyTool.SetPositionInCenter(EncounterGroup.getInstance(),Size.CameraWidth,Size.CameraHeight);
        // Places the panel just above the text button panel. That panel's top is turned into a
        // fraction of Size.Height, applied to the camera height with a 10% margin. For example, a
        // top of 200 with a height of 800 gives 0.25, so with a camera height of 10, panelY is
        // 2.75. The centring above only keeps the panel's X.
        float textButtonPanelHeight = TextButtonPanel.PositionY+TextButtonPanel.getInstance().getHeight();
        float ratio = textButtonPanelHeight/Size.Height;
        float panelY = (Size.CameraHeight)*ratio*1.1f;
        EncounterGroup.getInstance().setY(panelY);
        twod.stage.addActor(EncounterGroup.getInstance());
    }

    /**
     * Does the same listener replacement as AddTouchListener but leaves touchability unchanged.
     */
    public static void ClearPreviousAddListener(Actor actor, EventListener listener){
        actor.clearListeners();
        actor.addListener(listener);
    }

    /**
     * Only actors holding an item are unchecked, because the list skips empty slots.
     */
    public static void UncheckItemActors() {
        for(ItemActor actor : GameActors.getItemActorList()){
            actor.setChosed(false);
        }
    }

    public static CardActor GetDarknessCardActorByName(String cardname) {
        // Linear search that returns the first actor whose card name matches, or null when none
        // does.
        for(CardActor actor : DarknessCardActors){
            if(actor.getCard().getName().equals(cardname)){
                return actor;
            }
        }
        return null;
    }

    /**
     * Sets each summoned dice actor's user object to false, replacing whatever object it held.
     */
    public static void ResetSummonedDices() {
        for(SmallDiceActorD20 diceActorD20 : SummonedDiceActors){
            diceActorD20.setUserObject(false);
        }
    }

}
