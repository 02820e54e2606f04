/*
 * Sets up hand-made game scenarios and visual checks for manual testing. Many methods reset the
 * shared UserParams singleton, take a hero and items from the Deck dictionaries, and push a chosen
 * tile to the front of the current dungeon level. They then hand control to StateManager by
 * switching to a state, usually the next-encounter map. testCustomMonsterAndHero is the common
 * setup that many scenarios start from; each then adds items or flags and switches state last.
 * Other methods place actors straight on the twod stages, attach touch listeners, drive UI
 * singletons or call the platform resolver held by dungeondark, and MainTest and MainTest2 are the
 * public entry points that run one chosen scenario.
 */
package cyleren.and.dungeondark.tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.util.ArrayList;
import java.util.HashMap;

import cyleren.and.dungeondark.GameLogic.GameLogic;
import cyleren.and.dungeondark.ScreenManager.ScreenManager;
import cyleren.and.dungeondark.ScreenManager.eScreen;
import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.actors.gameactors.GameActors;
import cyleren.and.dungeondark.actors.particles.ExplosionActor;
import cyleren.and.dungeondark.actors.skilleffect.ShadowDiceEffect;
import cyleren.and.dungeondark.actors.skilleffect.VisualEffect;
import cyleren.and.dungeondark.actors.special.LightActor;
import cyleren.and.dungeondark.actors.special.TorchActor;
import cyleren.and.dungeondark.dungeondark;
import cyleren.and.dungeondark.gamestate.State;
import cyleren.and.dungeondark.gamestate.StateManager;
import cyleren.and.dungeondark.gamestate.states.iNextEncounterDungeonMap;
import cyleren.and.dungeondark.gamestate.states.iPreparation;
import cyleren.and.dungeondark.gamestate.states.iWin;
import cyleren.and.dungeondark.gamestate.states.iWinBattleReward;
import cyleren.and.dungeondark.mesh.SwipeActor;
import cyleren.and.dungeondark.model.Attribute;
import cyleren.and.dungeondark.model.Card;
import cyleren.and.dungeondark.model.CardType;
import cyleren.and.dungeondark.model.DarknessEffect;
import cyleren.and.dungeondark.model.Deck;
import cyleren.and.dungeondark.model.DungeonTile;
import cyleren.and.dungeondark.model.GameConstants;
import cyleren.and.dungeondark.model.Hero;
import cyleren.and.dungeondark.model.HeroType;
import cyleren.and.dungeondark.model.Item;
import cyleren.and.dungeondark.model.Skill;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.model.skilltype;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.CardNames;
import cyleren.and.dungeondark.resource.GetText;
import cyleren.and.dungeondark.resource.Size;
import cyleren.and.dungeondark.tutorial.TutorialIteration;
import cyleren.and.dungeondark.ui.DialogWindow;
import cyleren.and.dungeondark.ui.MessageLabel;
import cyleren.and.dungeondark.ui.TextButtonPanel;

/**
 * Every method except TestJsonCardsDeck is static, so the scenarios are run without creating an
 * instance.
 */
public class Test {

    /**
     * Runs exactly one scenario. Because most scenarios are private, choosing a different setup
     * means changing which method this entry point calls.
     */
    public static void MainTest() {
       testWinGame();

    }

    /**
     * Builds a rogue facing orcberserker and then goes straight to the win state without entering
     * the map first, so the win flow can be reached without playing a run.
     */
    private static void testWinGame() {
        testCustomMonsterAndHero("orcberserker", HeroType.rogue);
        // Called after the setup so that the prepared hero and level are already in UserParams
        // when the win state begins.
        StateManager.getInstance().SetState(iWin.getInstance());
    }

    /**
     * Delegates to the resolver held by the dungeondark singleton; what actually happens depends
     * entirely on that resolver's platform implementation.
     */
    private static void ConsumePremium1() {
        dungeondark.getInstance().eResolver.ConsumePremium1();
    }

    /**
     * Sends a fixed message string through the resolver's Complain call, so the platform side's
     * handling of that call can be checked by hand.
     */
    private static void TestMessage() {
        dungeondark.getInstance().eResolver.Complain("This is test complain");
    }


    /**
     * Rogue against orcberserker carrying an upgraded heavy steel shield and a belt whose upgrade
     * flag is left untouched, then the next-encounter map, so both items are present in the same
     * run.
     */
    private static void TestShieldAndBelt() {
        testCustomMonsterAndHero("orcberserker", HeroType.rogue);
        // The shield is looked up through a CardNames constant and the belt below through a
        // literal key; either way the string must match a key in Deck.CardDictionary.
        Item shield = new Item((Deck.CardDictionary.get(CardNames.heavysteelshield)));
        shield.setUpgrade(true);
        UserParams.getInstance().AddItem(shield);
        Item giantbelt = new Item((Deck.CardDictionary.get("beltofthegiantstrength")));
        UserParams.getInstance().AddItem(giantbelt);
        StateManager.getInstance().SetState(iNextEncounterDungeonMap.getInstance());
    }

    /**
     * Clears only the HUD stage, shows the encounter screen, and puts a new ShadowDiceEffect on
     * the main stage.
     */
    private static void testShadowDiceEffect() {
        twod.HUDstage.clear();
        ScreenManager.getInstance().show(eScreen.ENCOUNTER);
        ShadowDiceEffect shadow = new ShadowDiceEffect();
        twod.stage.addActor(shadow);
        // Positioned after being added; (2, 3) is in the coordinate system of its parent, here the
        // stage root.
        shadow.setPosition(2, 3);
    }

    /**
     * Builds five TutorialIteration entries in order, pairing counter n with the method name
     * "method" + n; for example the third entry has counter 3 and "method3". The list stays local
     * to this method.
     */
    private static void TestWriteArrayOfTutorialIteration() {
        ArrayList<TutorialIteration> array = new ArrayList<TutorialIteration>();
        TutorialIteration t1 = new TutorialIteration();
        t1.setTutorialCounter(1);
        t1.setTutorialMethod("method1");
        array.add(t1);
        TutorialIteration t2 = new TutorialIteration();
        t2.setTutorialCounter(2);
        t2.setTutorialMethod("method2");
        array.add(t2);
        TutorialIteration t3 = new TutorialIteration();
        t3.setTutorialCounter(3);
        t3.setTutorialMethod("method3");
        array.add(t3);
        TutorialIteration t4 = new TutorialIteration();
        t4.setTutorialCounter(4);
        t4.setTutorialMethod("method4");
        array.add(t4);
        TutorialIteration t5 = new TutorialIteration();
        t5.setTutorialCounter(5);
        t5.setTutorialMethod("method5");
        array.add(t5);
    }

    /**
     * nextInt(100) yields a value from 0 to 99 inclusive, so each call submits a random score, for
     * example 42, with "gold" as the second argument.
     */
    private static void testSubmitHighScore() {
        int highscore = Assets.randomGenerator.nextInt(100);
        dungeondark.getInstance().eResolver.submitScore(highscore, "gold");
    }

    /**
     * Knight against the goblin thief with no extra items; all other values come from
     * testCustomMonsterAndHero.
     */
    private static void testGoblinThief() {
        testCustomMonsterAndHero(CardNames.goblinthief, HeroType.knight);
        StateManager.getInstance().SetState(iNextEncounterDungeonMap.getInstance());
    }

    /**
     * Stacks four darkness effects and then opens the map, so all four are in the list when the
     * state starts.
     */
    private static void testManyDarknessEffect() {
        testCustomMonsterAndHero("orcberserker", HeroType.rogue);
        // Adds straight to the list returned by getDarknesseffects rather than through AddEffect
        // as testFog does, so any logic inside AddEffect is not run for these four.
        UserParams.getInstance().getDarknesseffects().add(new DarknessEffect(skilltype.darknessendlessmaze));
        UserParams.getInstance().getDarknesseffects().add(new DarknessEffect(skilltype.darknessgoldthief));
        UserParams.getInstance().getDarknesseffects().add(new DarknessEffect(skilltype.darknessfairy));
        UserParams.getInstance().getDarknesseffects().add(new DarknessEffect(skilltype.darknesshardenedsenses));
        StateManager.getInstance().SetState(iNextEncounterDungeonMap.getInstance());
    }

    /**
     * Only fills UserParams: rogue against orcberserker, an upgraded chronosphere and an upgraded
     * class item. No state is set here, so the caller must switch state afterwards.
     */
    private static void testDungeonMap() {
        testCustomMonsterAndHero("orcberserker", HeroType.rogue);
        Item chronosphere = new Item((Deck.CardDictionary.get(CardNames.chronosphere)));
        chronosphere.setUpgrade(true);
        UserParams.getInstance().AddItem(chronosphere);
        UserParams.getInstance().getHero().getHeroClassItem().setUpgrade(true);
    }


    /**
     * Crowds the backpack with three items, one of them marked used, drops hp to 3 and adds an
     * iron gate ahead of the orc.
     */
    private static void testManyItemsInBackpack() {

        testCustomMonsterAndHero("orcberserker", HeroType.rogue);
        Item chronosphere = new Item((Deck.CardDictionary.get(CardNames.chronosphere)));
        chronosphere.setUpgrade(true);
        UserParams.getInstance().AddItem(chronosphere);

        Card glovesOfDexterity = Deck.CardDictionary.get("glovesofdexterity");
        Item gloves = new Item(glovesOfDexterity);
        UserParams.getInstance().AddItem(gloves);

        Card wand = Deck.CardDictionary.get("wandofmagicmissiles");
        Item wandOfmissiles = new Item(wand);
        wandOfmissiles.setUsed(true);
        UserParams.getInstance().AddItem(wandOfmissiles);
        UserParams.getInstance().getHero().setHp(3);
        // testCustomMonsterAndHero already put orcberserker at index 0, so this insert pushes it
        // back and the level now starts irongate, orcberserker. The 12-tile cap runs only inside
        // that helper, so this extra tile can bring the list to 13.
        UserParams.getInstance().getCurrentDungeonLevel().add(0, new DungeonTile("irongate", false));
        // The state enum kept in UserParams and the StateManager are both pointed at the
        // next-encounter step, so the two agree when the map starts.
        UserParams.getInstance().setCurEnumState(State.NextEncoutner);
        StateManager.getInstance().SetState(iNextEncounterDungeonMap.getInstance());
    }

    /**
     * Builds a knight directly instead of through testCustomMonsterAndHero: gold 10, gloves, a
     * used wand, a used chronosphere, a class item that is not upgraded but marked used, hp 3, and
     * a ladder as the first tile. The steps are the same as in testLadder.
     */
    private static void testUpgradeItem() {
        UserParams.getInstance().PrepareForNewGame();
        // ConnectGameActors runs here between PrepareForNewGame and setHero;
        // testCustomMonsterAndHero calls setHero first and ConnectGameActors after it.
        GameActors.ConnectGameActors();
        // setHero must come before every getHero call below, because those calls read the hero set
        // here.
        UserParams.getInstance().setHero(Deck.HeroDictionary.get("knight"));
        UserParams.getInstance().getHero().setGold(10);

        Card glovesOfDexterity = Deck.CardDictionary.get("glovesofdexterity");
        Item gloves = new Item(glovesOfDexterity);
        UserParams.getInstance().AddItem(gloves);

        Card wand = Deck.CardDictionary.get("wandofmagicmissiles");
        Item wandOfmissiles = new Item(wand);
        wandOfmissiles.setUsed(true);
        UserParams.getInstance().AddItem(wandOfmissiles);

        Card chrom = Deck.CardDictionary.get(CardNames.chronosphere);
        Item chromosphere = new Item(chrom);
        chromosphere.setUsed(true);
        UserParams.getInstance().AddItem(chromosphere);
        // Upgrade and used flags are applied to the class item of the hero set above, so they come
        // after setHero.
        UserParams.getInstance().getHero().getHeroClassItem().setUpgrade(false);

        UserParams.getInstance().getHero().setHp(3);

        UserParams.getInstance().getHero().getHeroClassItem().setUsed(true);
        UserParams.getInstance().getCurrentDungeonLevel().add(0, new DungeonTile("ladder", false));
        StateManager.getInstance().SetState(iNextEncounterDungeonMap.getInstance());
    }

    /**
     * ArrayList.contains compares with equals, so "k1" matches the first of the six elements and
     * the found message is logged under the tag "test".
     */
    private static void testArrayList() {
        ArrayList<String> tekarray = new ArrayList<String>();
        tekarray.add("k1");
        tekarray.add("k2");
        tekarray.add("k3");
        tekarray.add("k4");
        tekarray.add("k5");
        tekarray.add("k6");
        String tekstring = "k1";
        if (tekarray.contains(tekstring)) {
            Gdx.app.log("test", tekstring + " is finded ");
        } else {
            Gdx.app.log("test", tekstring + " is not finded ");
        }
    }

    /**
     * Same knight setup as testLadder without the chronosphere, plus the endless-maze darkness
     * effect, so the ladder tile is reached with that effect in the list.
     */
    private static void testEnlessMazeAndLadder() {

        UserParams.getInstance().PrepareForNewGame();
        GameActors.ConnectGameActors();
        UserParams.getInstance().setHero(Deck.HeroDictionary.get("knight"));
        UserParams.getInstance().getHero().setGold(10);

        Card glovesOfDexterity = Deck.CardDictionary.get("glovesofdexterity");
        Item gloves = new Item(glovesOfDexterity);
        UserParams.getInstance().AddItem(gloves);



        Card wand = Deck.CardDictionary.get("wandofmagicmissiles");
        Item wandOfmissiles = new Item(wand);
        wandOfmissiles.setUsed(true);
        UserParams.getInstance().AddItem(wandOfmissiles);

        // Added to the raw effect list before SetState, so the effect is already in place when the
        // map state starts.
        UserParams.getInstance().getDarknesseffects().add(new DarknessEffect(skilltype.darknessendlessmaze));

        UserParams.getInstance().getHero().getHeroClassItem().setUpgrade(false);
        UserParams.getInstance().getHero().setHp(3);
        UserParams.getInstance().getHero().getHeroClassItem().setUsed(true);
        UserParams.getInstance().getCurrentDungeonLevel().add(0, new DungeonTile("ladder", false));
        StateManager.getInstance().SetState(iNextEncounterDungeonMap.getInstance());
    }

    /**
     * Same as testLadder except that the level counter is set to 4.
     */
    private static void testLadderLevel4() {

        UserParams.getInstance().PrepareForNewGame();
        GameActors.ConnectGameActors();
        UserParams.getInstance().setHero(Deck.HeroDictionary.get("knight"));
        UserParams.getInstance().getHero().setGold(10);

        Card glovesOfDexterity = Deck.CardDictionary.get("glovesofdexterity");
        Item gloves = new Item(glovesOfDexterity);
        UserParams.getInstance().AddItem(gloves);


        Card wand = Deck.CardDictionary.get("wandofmagicmissiles");
        Item wandOfmissiles = new Item(wand);
        wandOfmissiles.setUsed(true);
        UserParams.getInstance().AddItem(wandOfmissiles);

        Card chrom = Deck.CardDictionary.get(CardNames.chronosphere);
        Item chromosphere = new Item(chrom);
        chromosphere.setUsed(true);
        // The counter is already 4 when SetState runs at the end, whatever its position among the
        // item calls.
        UserParams.getInstance().setLevelCounter(4);
        UserParams.getInstance().AddItem(chromosphere);
        UserParams.getInstance().getHero().getHeroClassItem().setUpgrade(false);

        UserParams.getInstance().getHero().setHp(3);

        UserParams.getInstance().getHero().getHeroClassItem().setUsed(true);
        UserParams.getInstance().getCurrentDungeonLevel().add(0, new DungeonTile("ladder", false));
        StateManager.getInstance().SetState(iNextEncounterDungeonMap.getInstance());
    }

    /**
     * Rogue against fungi with an upgraded wand of fortune and the class item marked used.
     */
    private static void testFungi() {
        testCustomMonsterAndHero(CardNames.fungi, HeroType.rogue);
        Item wandOfFortune = new Item((Deck.CardDictionary.get(CardNames.wandoffortune)));
        wandOfFortune.setUpgrade(true);
        UserParams.getInstance().AddItem(wandOfFortune);
        // Overrides the setUsed(false) done inside testCustomMonsterAndHero; it only works because
        // it runs after that helper.
        UserParams.getInstance().getHero().getHeroClassItem().setUsed(true);
        StateManager.getInstance().SetState(iNextEncounterDungeonMap.getInstance());
    }

    /**
     * Same pattern as testFungi, with a goblin shaman as the first tile.
     */
    private static void testGoblinShaman() {
        testCustomMonsterAndHero(CardNames.goblinshaman, HeroType.rogue);
        Item wandOfFortune = new Item((Deck.CardDictionary.get(CardNames.wandoffortune)));
        wandOfFortune.setUpgrade(true);
        UserParams.getInstance().AddItem(wandOfFortune);
        UserParams.getInstance().getHero().getHeroClassItem().setUsed(true);
        StateManager.getInstance().SetState(iNextEncounterDungeonMap.getInstance());
    }


    /**
     * Public parameterised start. HeroType.valueOf is case-sensitive and throws
     * IllegalArgumentException when herostring names no constant, and NullPointerException for
     * null; "rogue" matches HeroType.rogue.
     */
    public static void StartGameWithParameters(String herostring,String itemstring,String monsterstring,boolean itemIsUpgraded, boolean clItemUsed)
    {
        // Resets the game and installs the hero first, so every value set below applies to the
        // hero that this call just put in place.
        testCustomMonsterAndHero(monsterstring, HeroType.valueOf(herostring));
        Item item = new Item((Deck.CardDictionary.get(itemstring)));
        item.setUpgrade(itemIsUpgraded);
        // Gold 12 and hp 3 are fixed for every call, whatever arguments are passed.
        UserParams.getInstance().getHero().setGold(12);
        UserParams.getInstance().getHero().setHp(3);
        UserParams.getInstance().AddItem(item);
        // clItemUsed replaces the false set by testCustomMonsterAndHero; passing true starts the
        // run with the class item marked used.
        UserParams.getInstance().getHero().getHeroClassItem().setUsed(clItemUsed);
        // Keeps the UserParams state enum in step with the state entered on the next line.
        UserParams.getInstance().setCurEnumState(State.NextEncoutner);
        StateManager.getInstance().SetState(iNextEncounterDungeonMap.getInstance());

    }

    /**
     * Rogue against the goblin spearman with an upgraded book of intellect, and the level counter
     * set to 10 before the map opens.
     */
    private static void testGoblinSpearman() {
        testCustomMonsterAndHero(CardNames.goblinspearman, HeroType.rogue);
        Item bookOfIntellect = new Item((Deck.CardDictionary.get(CardNames.bookofintellect)));
        bookOfIntellect.setUpgrade(true);
        UserParams.getInstance().AddItem(bookOfIntellect);
        UserParams.getInstance().setLevelCounter(10);
        StateManager.getInstance().SetState(iNextEncounterDungeonMap.getInstance());

    }

    /**
     * Rogue against the mimic, with an upgraded wand of fortune and the class item marked used.
     */
    private static void testMimic() {
        testCustomMonsterAndHero(CardNames.mimic, HeroType.rogue);
        Item item = new Item((Deck.CardDictionary.get(CardNames.wandoffortune)));
        item.setUpgrade(true);
        UserParams.getInstance().AddItem(item);
        UserParams.getInstance().getHero().getHeroClassItem().setUsed(true);
        StateManager.getInstance().SetState(iNextEncounterDungeonMap.getInstance());

    }

    /**
     * Same wand-of-fortune template as testMimic, with an orc marauder as the first tile.
     */
    private static void testOrcMarauder() {
        testCustomMonsterAndHero(CardNames.orcmarauder, HeroType.rogue);
        Item item = new Item((Deck.CardDictionary.get(CardNames.wandoffortune)));
        item.setUpgrade(true);
        UserParams.getInstance().AddItem(item);
        UserParams.getInstance().getHero().getHeroClassItem().setUsed(true);
        StateManager.getInstance().SetState(iNextEncounterDungeonMap.getInstance());
    }

    /**
     * Same wand-of-fortune template, with an orc fighter as the first tile.
     */
    private static void testOrcFighter() {
        testCustomMonsterAndHero(CardNames.orcfighter, HeroType.rogue);
        Item item = new Item((Deck.CardDictionary.get(CardNames.wandoffortune)));
        item.setUpgrade(true);
        UserParams.getInstance().AddItem(item);
        UserParams.getInstance().getHero().getHeroClassItem().setUsed(true);
        StateManager.getInstance().SetState(iNextEncounterDungeonMap.getInstance());
    }

    /**
     * Same wand-of-fortune template, with a stone golem as the first tile.
     */
    private static void testStoneGolem() {
        testCustomMonsterAndHero(CardNames.stonegolem, HeroType.rogue);
        Item item = new Item((Deck.CardDictionary.get(CardNames.wandoffortune)));
        item.setUpgrade(true);
        UserParams.getInstance().AddItem(item);
        UserParams.getInstance().getHero().getHeroClassItem().setUsed(true);
        StateManager.getInstance().SetState(iNextEncounterDungeonMap.getInstance());
    }

    /**
     * Same wand-of-fortune template against orcberserker, which is passed as a literal string
     * rather than a CardNames constant.
     */
    private static void testOrcBersercer() {
        testCustomMonsterAndHero("orcberserker", HeroType.rogue);
        Item item = new Item((Deck.CardDictionary.get(CardNames.wandoffortune)));
        item.setUpgrade(true);
        UserParams.getInstance().AddItem(item);
        UserParams.getInstance().getHero().getHeroClassItem().setUsed(true);
        StateManager.getInstance().SetState(iNextEncounterDungeonMap.getInstance());
    }

    /**
     * Same wand-of-fortune template, with a goblin archer as the first tile.
     */
    private static void testGoblinArcher() {
        testCustomMonsterAndHero(CardNames.goblinarcher, HeroType.rogue);
        Item item = new Item((Deck.CardDictionary.get(CardNames.wandoffortune)));
        item.setUpgrade(true);
        UserParams.getInstance().AddItem(item);
        UserParams.getInstance().getHero().getHeroClassItem().setUsed(true);
        StateManager.getInstance().SetState(iNextEncounterDungeonMap.getInstance());
    }

    /**
     * Rogue against the red dragon carrying an upgraded book of intellect; the class item keeps
     * the unused flag set by the helper.
     */
    private static void testRedDragon() {
        testCustomMonsterAndHero("reddragon", HeroType.rogue);
        Item bookOfIntellect = new Item((Deck.CardDictionary.get(CardNames.bookofintellect)));
        bookOfIntellect.setUpgrade(true);
        UserParams.getInstance().AddItem(bookOfIntellect);
        StateManager.getInstance().SetState(iNextEncounterDungeonMap.getInstance());
    }

    /**
     * Rogue against orcberserker with an upgraded wand of fortune and the class item left unused,
     * unlike the monster scenarios above.
     */
    private static void testWandOfFortune() {
        testCustomMonsterAndHero("orcberserker", HeroType.rogue);
        Item wandOfFortune = new Item((Deck.CardDictionary.get(CardNames.wandoffortune)));
        wandOfFortune.setUpgrade(true);
        UserParams.getInstance().AddItem(wandOfFortune);
        StateManager.getInstance().SetState(iNextEncounterDungeonMap.getInstance());
    }

    /**
     * Rogue against orcberserker with an upgraded dagger of the black cloak, then the map.
     */
    private static void testCloackOfDaggerItem() {
        testCustomMonsterAndHero("orcberserker", HeroType.rogue);
        Item cloackOfDagger = new Item((Deck.CardDictionary.get(CardNames.daggeroftheblackcloak)));
        cloackOfDagger.setUpgrade(true);
        UserParams.getInstance().AddItem(cloackOfDagger);
        StateManager.getInstance().SetState(iNextEncounterDungeonMap.getInstance());
    }

    /**
     * Passes the boulder trap through the same helper used for monsters, so the upgraded book of
     * intellect is paired with an event tile.
     */
    private static void testBookOfIntellectAbility() {
        testCustomMonsterAndHero("bouldertrap", HeroType.rogue);
        Item book = new Item((Deck.CardDictionary.get(CardNames.bookofintellect)));
        book.setUpgrade(true);
        UserParams.getInstance().AddItem(book);
        StateManager.getInstance().SetState(iNextEncounterDungeonMap.getInstance());
    }


    /**
     * Rogue against orcberserker with an upgraded tome of summoning. No state is set, so the
     * caller must move the game on.
     */
    private static void testTomeOfSummoning() {
        testCustomMonsterAndHero("orcberserker", HeroType.rogue);
        Item tome = new Item((Deck.CardDictionary.get(CardNames.tomeofsummoning)));
        tome.setUpgrade(true);
        UserParams.getInstance().AddItem(tome);
    }

    /**
     * The wand's upgrade flag is never set here, unlike most item scenarios; no state switch
     * either.
     */
    private static void testWandOfMissilesAbility() {
        testCustomMonsterAndHero("orcberserker", HeroType.rogue);
        Item wand = new Item((Deck.CardDictionary.get(CardNames.wandofmagicmissiles)));
        UserParams.getInstance().AddItem(wand);
    }

    /**
     * Upgraded heavy steel shield on a rogue against orcberserker, with no state switch.
     */
    private static void testHeavyShieldAbility() {
        testCustomMonsterAndHero("orcberserker", HeroType.rogue);
        Item shield = new Item((Deck.CardDictionary.get(CardNames.heavysteelshield)));
        shield.setUpgrade(true);
        UserParams.getInstance().AddItem(shield);
    }

    /**
     * Claymore explicitly not upgraded while the hero's class item is upgraded, so only the class
     * upgrade differs from the base setup.
     */
    private static void testClaymoreAbility() {
        testCustomMonsterAndHero("orcberserker", HeroType.rogue);
        Item claymore = new Item((Deck.CardDictionary.get(CardNames.claymore)));
        claymore.setUpgrade(false);
        UserParams.getInstance().AddItem(claymore);
        UserParams.getInstance().getHero().getHeroClassItem().setUpgrade(true);
    }

    /**
     * Clears the stages and shows the hero screen, then readies the basic dice actor and attaches
     * the claymore visual effect to it.
     */
    private static void testClaymoreEffect() {
        twod.ClearStages();
        ScreenManager.getInstance().show(eScreen.HERO);
        // PrepareToRoll runs before the actor is added and before the effect is attached, so the
        // effect starts on a dice that is already prepared.
        GameActors.DiceActorBasic.PrepareToRoll();
        twod.stage.addActor(GameActors.DiceActorBasic);
        VisualEffect.AddClaymoreVisualEffectToDice(GameActors.DiceActorBasic);
    }

    /**
     * Only the base setup, rogue against orcberserker, with no items and no state switch.
     */
    private static void testRogueAndOrc() {
        testCustomMonsterAndHero("orcberserker", HeroType.rogue);
    }

    /**
     * Base rogue setup with the class item upgraded, so the rogue's upgraded skill can be tried.
     */
    private static void testSkillRogue() {
        testCustomMonsterAndHero("orcberserker", HeroType.rogue);
        UserParams.getInstance().getHero().getHeroClassItem().setUpgrade(true);
    }

    /**
     * Upgraded chronosphere together with an upgraded class item, then the map, so both abilities
     * are available in the same encounter.
     */
    private static void testChonosphereAbility() {
        testCustomMonsterAndHero("orcberserker", HeroType.rogue);
        Item chronosphere = new Item((Deck.CardDictionary.get(CardNames.chronosphere)));
        chronosphere.setUpgrade(true);
        UserParams.getInstance().AddItem(chronosphere);
        UserParams.getInstance().getHero().getHeroClassItem().setUpgrade(true);
        StateManager.getInstance().SetState(iNextEncounterDungeonMap.getInstance());
    }

    /**
     * Rogue against the chained troll with upgraded gloves of dexterity; no state is set.
     */
    private static void testItemGlovesOfDexterity() {
        testCustomMonsterAndHero("chainedtroll", HeroType.rogue);
        Item gloves = new Item((Deck.CardDictionary.get("glovesofdexterity")));
        gloves.setUpgrade(true);
        UserParams.getInstance().AddItem(gloves);
    }

    /**
     * Priest with an upgraded class item facing a ladder tile, passed through the monster helper.
     */
    private static void testSkillPriestLight() {
        testCustomMonsterAndHero("ladder", HeroType.priest);
        UserParams.getInstance().getHero().getHeroClassItem().setUpgrade(true);
    }

    /**
     * Common setup for many scenarios: a fresh game, the chosen hero, connected actors, an unused
     * class item, and monsterName pushed to the front of the current level. With a 12-tile level
     * the push makes 13 tiles and index 12, the old last tile, is removed, so the level stays at
     * 12 with the new tile first; a shorter level just grows by one. Callers change flags only
     * after this returns.
     */
    public static void testCustomMonsterAndHero(String monsterName, HeroType herotype) {
        UserParams.getInstance().PrepareForNewGame();
        // The dictionary key is herotype.toString(); setHero must run before the getHero call two
        // lines down.
        UserParams.getInstance().setHero(Deck.HeroDictionary.get(herotype.toString()));
        GameActors.ConnectGameActors();
        UserParams.getInstance().getHero().getHeroClassItem().setUsed(false);
        // List.add(0, ...) shifts every existing tile back by one, so this tile comes before
        // everything the new game placed.
        UserParams.getInstance().getCurrentDungeonLevel().add(0, new DungeonTile(monsterName, false));
        if (UserParams.getInstance().getCurrentDungeonLevel().size() > 12) {
            UserParams.getInstance().getCurrentDungeonLevel().remove(12);
        }
        for (DungeonTile dt : UserParams.getInstance().getCurrentDungeonLevel()) {

        }
    }

    /**
     * Adds a stage-wide listener that forwards every touch-down point to ExperimentalTouchTest.
     * Each call adds another new listener, so calling it twice runs the test twice per touch.
     */
    public static void AddTouchListener() {
        InputListener testTouchListener = new InputListener() {
            // x and y arrive in the coordinates of the actor the listener is attached to, here the
            // stage root, which is the same system setPosition uses for actors added to that
            // stage.
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                Vector2 position = new Vector2(x, y);
                ExperimentalTouchTest(position);
                // InputListener.touchDown returns false by default, so this listener does not
                // claim the touch and receives no drag or touchUp events for it.
                return super.touchDown(event, x, y, pointer, button);
            }

        };
        twod.stage.addListener(testTouchListener);
    }

    /**
     * Single switch point for what a touch does; TestTorch and TestParticles take the same Vector2
     * and are the alternatives to TestLight in this class.
     */
    private static void ExperimentalTouchTest(Vector2 position) {

        TestLight(position);

    }

    /**
     * LightActor is a singleton, and addActor on an actor that already has a parent removes it
     * from that parent first, so repeated taps move the one light instead of adding more.
     */
    private static void TestLight(Vector2 position) {
        twod.stage.addActor(LightActor.getInstance());
        LightActor.getInstance().setPosition(position.x, position.y);
    }

    /**
     * Moves the singleton torch to the touch point like TestLight does, then plays a two-second
     * animation: scale to 1.5 over 1 s and back to 1 over 1 s, while fading to transparent over 2
     * * 1.0 = 2 s.
     */
    private static void TestTorch(Vector2 position) {
        twod.stage.addActor(TorchActor.getInstance());
        TorchActor.getInstance().setPosition(position.x, position.y);

        // Every action is timed from duration, so changing it keeps the scaling pulse and the fade
        // ending together.
        float duration = 1.0f;
        TorchActor.getInstance().addAction(Actions.parallel(
                Actions.sequence(
                        Actions.scaleTo(1.5f, 1.5f, duration),
                        Actions.scaleTo(1, 1, duration)
                ),
                Actions.fadeOut(2.0f * duration)));

    }

    /**
     * Creates a new ExplosionActor on every touch, unlike the singleton actors above, so several
     * can exist at once. Its ParticleEffect comes from the no-argument constructor.
     */
    private static void TestParticles(Vector2 position) {
        ExplosionActor explosionActor = new ExplosionActor(new ParticleEffect());
        explosionActor.setPosition(position.x, position.y);
        twod.stage.addActor(explosionActor);
    }

    /**
     * Knight with gloves and a used wand, the fog darkness effect, hp 3, the class item marked
     * used, and a chained troll as the first tile.
     */
    private static void testFog() {

        UserParams.getInstance().PrepareForNewGame();
        GameActors.ConnectGameActors();
        UserParams.getInstance().setHero(Deck.HeroDictionary.get("knight"));

        Card glovesOfDexterity = Deck.CardDictionary.get("glovesofdexterity");
        Item gloves = new Item(glovesOfDexterity);
        UserParams.getInstance().AddItem(gloves);


        Card wand = Deck.CardDictionary.get("wandofmagicmissiles");
        Item wandOfmissiles = new Item(wand);
        // Registered through AddEffect rather than pushed onto the raw list as in
        // testManyDarknessEffect, so any logic inside AddEffect runs for this effect.
        UserParams.getInstance().AddEffect(new DarknessEffect(skilltype.darknessfog));
        wandOfmissiles.setUsed(true);
        UserParams.getInstance().AddItem(wandOfmissiles);

        UserParams.getInstance().getHero().setHp(3);
        UserParams.getInstance().getHero().getHeroClassItem().setUsed(true);
        UserParams.getInstance().getCurrentDungeonLevel().add(0, new DungeonTile("chainedtroll", false));
        StateManager.getInstance().SetState(iNextEncounterDungeonMap.getInstance());
    }

    /**
     * Knight at hp 3 with an unused class item, facing the card named by CardNames.goblinguide;
     * nothing is added to the backpack.
     */
    private static void testGoblinScout() {

        UserParams.getInstance().PrepareForNewGame();
        UserParams.getInstance().setHero(Deck.HeroDictionary.get("knight"));
        GameActors.ConnectGameActors();
        Card glovesOfDexterity = Deck.CardDictionary.get("glovesofdexterity");
        Item gloves = new Item(glovesOfDexterity);
        UserParams.getInstance().getHero().setHp(3);
        UserParams.getInstance().getHero().getHeroClassItem().setUsed(false);
        UserParams.getInstance().getCurrentDungeonLevel().add(0, new DungeonTile(CardNames.goblinguide, false));
        StateManager.getInstance().SetState(iNextEncounterDungeonMap.getInstance());
    }

    /**
     * Knight version of testCustomMonsterAndHero for any tile name, with hp 3 and a switch to the
     * map; unlike that helper it applies no 12-tile cap.
     */
    private static void testCustomMonster(String monsterName) {

        UserParams.getInstance().PrepareForNewGame();
        UserParams.getInstance().setHero(Deck.HeroDictionary.get("knight"));
        GameActors.ConnectGameActors();
        Card glovesOfDexterity = Deck.CardDictionary.get("glovesofdexterity");
        Item gloves = new Item(glovesOfDexterity);
        UserParams.getInstance().getHero().setHp(3);
        UserParams.getInstance().getHero().getHeroClassItem().setUsed(false);
        UserParams.getInstance().getCurrentDungeonLevel().add(0, new DungeonTile(monsterName, false));
        StateManager.getInstance().SetState(iNextEncounterDungeonMap.getInstance());
    }

    /**
     * Knight with gloves, a used wand and the hardened-senses effect. No tile is inserted, so the
     * map shows the level as the setup calls left it.
     */
    private static void testHardenedSenses() {

        UserParams.getInstance().PrepareForNewGame();
        GameActors.ConnectGameActors();
        UserParams.getInstance().setHero(Deck.HeroDictionary.get("knight"));

        Card glovesOfDexterity = Deck.CardDictionary.get("glovesofdexterity");
        Item gloves = new Item(glovesOfDexterity);
        UserParams.getInstance().AddItem(gloves);


        Card wand = Deck.CardDictionary.get("wandofmagicmissiles");
        Item wandOfmissiles = new Item(wand);
        UserParams.getInstance().AddEffect(new DarknessEffect(skilltype.darknesshardenedsenses));
        wandOfmissiles.setUsed(true);
        UserParams.getInstance().AddItem(wandOfmissiles);

        UserParams.getInstance().getHero().setHp(3);
        UserParams.getInstance().getHero().getHeroClassItem().setUsed(true);
        StateManager.getInstance().SetState(iNextEncounterDungeonMap.getInstance());
    }

    /**
     * Ladder scenario with gold 10 and three items, the wand and the chronosphere both marked
     * used; testEnlessMazeAndLadder and testLadderLevel4 are variants of it.
     */
    private static void testLadder() {

        UserParams.getInstance().PrepareForNewGame();
        GameActors.ConnectGameActors();
        UserParams.getInstance().setHero(Deck.HeroDictionary.get("knight"));
        UserParams.getInstance().getHero().setGold(10);

        Card glovesOfDexterity = Deck.CardDictionary.get("glovesofdexterity");
        Item gloves = new Item(glovesOfDexterity);
        UserParams.getInstance().AddItem(gloves);


        Card wand = Deck.CardDictionary.get("wandofmagicmissiles");
        Item wandOfmissiles = new Item(wand);
        wandOfmissiles.setUsed(true);
        UserParams.getInstance().AddItem(wandOfmissiles);

        Card chrom = Deck.CardDictionary.get(CardNames.chronosphere);
        Item chromosphere = new Item(chrom);
        chromosphere.setUsed(true);
        UserParams.getInstance().AddItem(chromosphere);
        UserParams.getInstance().getHero().getHeroClassItem().setUpgrade(false);

        UserParams.getInstance().getHero().setHp(3);

        UserParams.getInstance().getHero().getHeroClassItem().setUsed(true);
        UserParams.getInstance().getCurrentDungeonLevel().add(0, new DungeonTile("ladder", false));
        StateManager.getInstance().SetState(iNextEncounterDungeonMap.getInstance());
    }

    /**
     * Event template shared by the trap, shrine and bridge scenarios below: knight, gloves, used
     * wand, hp 3, class item marked used, then the named tile in front and the map state.
     */
    private static void testWaterTrap() {

        UserParams.getInstance().PrepareForNewGame();
        GameActors.ConnectGameActors();
        UserParams.getInstance().setHero(Deck.HeroDictionary.get("knight"));


        Card glovesOfDexterity = Deck.CardDictionary.get("glovesofdexterity");
        Item gloves = new Item(glovesOfDexterity);
        UserParams.getInstance().AddItem(gloves);


        Card wand = Deck.CardDictionary.get("wandofmagicmissiles");
        Item wandOfmissiles = new Item(wand);
        wandOfmissiles.setUsed(true);
        UserParams.getInstance().AddItem(wandOfmissiles);

        UserParams.getInstance().getHero().setHp(3);

        UserParams.getInstance().getHero().getHeroClassItem().setUsed(true);
        UserParams.getInstance().getCurrentDungeonLevel().add(0, new DungeonTile("watertrap", false));
        StateManager.getInstance().SetState(iNextEncounterDungeonMap.getInstance());
    }

    /**
     * Event template with the broken bridge as the first tile.
     */
    private static void testBrokenBridge() {

        UserParams.getInstance().PrepareForNewGame();
        GameActors.ConnectGameActors();
        UserParams.getInstance().setHero(Deck.HeroDictionary.get("knight"));


        Card glovesOfDexterity = Deck.CardDictionary.get("glovesofdexterity");
        Item gloves = new Item(glovesOfDexterity);
        UserParams.getInstance().AddItem(gloves);


        Card wand = Deck.CardDictionary.get("wandofmagicmissiles");
        Item wandOfmissiles = new Item(wand);
        wandOfmissiles.setUsed(true);
        UserParams.getInstance().AddItem(wandOfmissiles);

        UserParams.getInstance().getHero().setHp(3);

        UserParams.getInstance().getHero().getHeroClassItem().setUsed(true);
        UserParams.getInstance().getCurrentDungeonLevel().add(0, new DungeonTile("brokenbridge", false));
        StateManager.getInstance().SetState(iNextEncounterDungeonMap.getInstance());
    }

    /**
     * Event template with the spike trap as the first tile.
     */
    private static void testSpikeTrap() {

        UserParams.getInstance().PrepareForNewGame();
        GameActors.ConnectGameActors();
        UserParams.getInstance().setHero(Deck.HeroDictionary.get("knight"));


        Card glovesOfDexterity = Deck.CardDictionary.get("glovesofdexterity");
        Item gloves = new Item(glovesOfDexterity);
        UserParams.getInstance().AddItem(gloves);


        Card wand = Deck.CardDictionary.get("wandofmagicmissiles");
        Item wandOfmissiles = new Item(wand);
        wandOfmissiles.setUsed(true);
        UserParams.getInstance().AddItem(wandOfmissiles);

        UserParams.getInstance().getHero().setHp(3);

        UserParams.getInstance().getHero().getHeroClassItem().setUsed(true);
        UserParams.getInstance().getCurrentDungeonLevel().add(0, new DungeonTile("spiketrap", false));
        StateManager.getInstance().SetState(iNextEncounterDungeonMap.getInstance());
    }

    /**
     * Event template with the healing shrine; hp 3 leaves room for healing.
     */
    private static void testHealingShrine() {

        UserParams.getInstance().PrepareForNewGame();
        GameActors.ConnectGameActors();
        UserParams.getInstance().setHero(Deck.HeroDictionary.get("knight"));


        Card glovesOfDexterity = Deck.CardDictionary.get("glovesofdexterity");
        Item gloves = new Item(glovesOfDexterity);
        UserParams.getInstance().AddItem(gloves);


        Card wand = Deck.CardDictionary.get("wandofmagicmissiles");
        Item wandOfmissiles = new Item(wand);
        wandOfmissiles.setUsed(true);
        UserParams.getInstance().AddItem(wandOfmissiles);

        UserParams.getInstance().getHero().setHp(3);

        UserParams.getInstance().getHero().getHeroClassItem().setUsed(true);
        UserParams.getInstance().getCurrentDungeonLevel().add(0, new DungeonTile("healingshrine", false));
        StateManager.getInstance().SetState(iNextEncounterDungeonMap.getInstance());
    }

    /**
     * Event template for the iron gate, except that the class item's used flag is never set in
     * this method.
     */
    private static void testIronGate() {

        UserParams.getInstance().PrepareForNewGame();
        GameActors.ConnectGameActors();
        UserParams.getInstance().setHero(Deck.HeroDictionary.get("knight"));


        Card glovesOfDexterity = Deck.CardDictionary.get("glovesofdexterity");
        Item gloves = new Item(glovesOfDexterity);
        UserParams.getInstance().AddItem(gloves);


        Card wand = Deck.CardDictionary.get("wandofmagicmissiles");
        Item wandOfmissiles = new Item(wand);
        wandOfmissiles.setUsed(true);
        UserParams.getInstance().AddItem(wandOfmissiles);

        UserParams.getInstance().getHero().setHp(3);

        UserParams.getInstance().getCurrentDungeonLevel().add(0, new DungeonTile("irongate", false));
        StateManager.getInstance().SetState(iNextEncounterDungeonMap.getInstance());
    }

    /**
     * Same as testIronGate, with the chained troll as the first tile.
     */
    private static void testChainedTroll() {

        UserParams.getInstance().PrepareForNewGame();
        GameActors.ConnectGameActors();
        UserParams.getInstance().setHero(Deck.HeroDictionary.get("knight"));


        Card glovesOfDexterity = Deck.CardDictionary.get("glovesofdexterity");
        Item gloves = new Item(glovesOfDexterity);
        UserParams.getInstance().AddItem(gloves);


        Card wand = Deck.CardDictionary.get("wandofmagicmissiles");
        Item wandOfmissiles = new Item(wand);
        wandOfmissiles.setUsed(true);
        UserParams.getInstance().AddItem(wandOfmissiles);

        UserParams.getInstance().getHero().setHp(3);

        UserParams.getInstance().getCurrentDungeonLevel().add(0, new DungeonTile("chainedtroll", false));
        StateManager.getInstance().SetState(iNextEncounterDungeonMap.getInstance());
    }

    /**
     * Same as testIronGate, with the boulder trap as the first tile.
     */
    private static void testBoulderTrap() {

        UserParams.getInstance().PrepareForNewGame();
        GameActors.ConnectGameActors();
        UserParams.getInstance().setHero(Deck.HeroDictionary.get("knight"));


        Card glovesOfDexterity = Deck.CardDictionary.get("glovesofdexterity");
        Item gloves = new Item(glovesOfDexterity);
        UserParams.getInstance().AddItem(gloves);


        Card wand = Deck.CardDictionary.get("wandofmagicmissiles");
        Item wandOfmissiles = new Item(wand);
        wandOfmissiles.setUsed(true);
        UserParams.getInstance().AddItem(wandOfmissiles);

        UserParams.getInstance().getHero().setHp(3);
        UserParams.getInstance().getCurrentDungeonLevel().add(0, new DungeonTile("bouldertrap", false));
        StateManager.getInstance().SetState(iNextEncounterDungeonMap.getInstance());
    }

    /**
     * Knight whose class item is marked unused before ConnectGameActors runs, with an unused
     * chronosphere and a used wand, facing the puzzle room.
     */
    private static void testPuzzleRoom() {

        UserParams.getInstance().PrepareForNewGame();
        UserParams.getInstance().setHero(Deck.HeroDictionary.get("knight"));
        UserParams.getInstance().getHero().getHeroClassItem().setUsed(false);
        GameActors.ConnectGameActors();

        Card chronosphereCard = Deck.CardDictionary.get("chronosphere");
        Item chronosphere = new Item(chronosphereCard);
        UserParams.getInstance().AddItem(chronosphere);

        Card wand = Deck.CardDictionary.get("wandofmagicmissiles");
        Item wandOfmissiles = new Item(wand);
        wandOfmissiles.setUsed(true);
        UserParams.getInstance().AddItem(wandOfmissiles);

        UserParams.getInstance().getHero().setHp(3);

        UserParams.getInstance().getCurrentDungeonLevel().add(0, new DungeonTile("puzzleroom", false));
        StateManager.getInstance().SetState(iNextEncounterDungeonMap.getInstance());
    }

    /**
     * Same steps as testIronGate, with the lost adventurer as the first tile.
     */
    private static void testLostAdventurer() {

        UserParams.getInstance().PrepareForNewGame();
        GameActors.ConnectGameActors();
        UserParams.getInstance().setHero(Deck.HeroDictionary.get("knight"));


        Card glovesOfDexterity = Deck.CardDictionary.get("glovesofdexterity");
        Item gloves = new Item(glovesOfDexterity);
        UserParams.getInstance().AddItem(gloves);


        Card wand = Deck.CardDictionary.get("wandofmagicmissiles");
        Item wandOfmissiles = new Item(wand);
        wandOfmissiles.setUsed(true);
        UserParams.getInstance().AddItem(wandOfmissiles);

        UserParams.getInstance().getHero().setHp(3);

        UserParams.getInstance().getCurrentDungeonLevel().add(0, new DungeonTile("lostadventurer", false));
        StateManager.getInstance().SetState(iNextEncounterDungeonMap.getInstance());
    }

    /**
     * Knight with no items, hp 3, gold 6 and the class item marked used, facing the goblin trap;
     * this item-free template repeats for the fairy and dart trap.
     */
    private static void testEventGoblinTrap() {

        UserParams.getInstance().PrepareForNewGame();
        GameActors.ConnectGameActors();
        UserParams.getInstance().setHero(Deck.HeroDictionary.get("knight"));

        UserParams.getInstance().getHero().setHp(3);
        UserParams.getInstance().getHero().setGold(6);
        UserParams.getInstance().getHero().getHeroClassItem().setUsed(true);
        UserParams.getInstance().getCurrentDungeonLevel().add(0, new DungeonTile("goblintrap", false));
        StateManager.getInstance().SetState(iNextEncounterDungeonMap.getInstance());
    }

    /**
     * Item-free template with the fairy event as the first tile.
     */
    private static void testEventFairy() {

        UserParams.getInstance().PrepareForNewGame();
        GameActors.ConnectGameActors();
        UserParams.getInstance().setHero(Deck.HeroDictionary.get("knight"));


        UserParams.getInstance().getHero().setHp(3);
        UserParams.getInstance().getHero().setGold(6);
        UserParams.getInstance().getHero().getHeroClassItem().setUsed(true);
        UserParams.getInstance().getCurrentDungeonLevel().add(0, new DungeonTile("fairy", false));
        StateManager.getInstance().SetState(iNextEncounterDungeonMap.getInstance());
    }

    /**
     * Item-free template with the dart trap as the first tile.
     */
    private static void testDartTrap() {

        UserParams.getInstance().PrepareForNewGame();
        GameActors.ConnectGameActors();
        UserParams.getInstance().setHero(Deck.HeroDictionary.get("knight"));


        UserParams.getInstance().getHero().setHp(3);
        UserParams.getInstance().getHero().setGold(6);
        UserParams.getInstance().getHero().getHeroClassItem().setUsed(true);
        UserParams.getInstance().getCurrentDungeonLevel().add(0, new DungeonTile("darttrap", false));
        StateManager.getInstance().SetState(iNextEncounterDungeonMap.getInstance());
    }

    /**
     * Knight with hp 3, gold 6, three items (gloves, a used wand and the belt), a used class item,
     * and the dungeon blacksmith next.
     */
    private static void testDungeonBlacksmith() {

        UserParams.getInstance().PrepareForNewGame();
        GameActors.ConnectGameActors();
        UserParams.getInstance().setHero(Deck.HeroDictionary.get("knight"));


        UserParams.getInstance().getHero().setHp(3);
        UserParams.getInstance().getHero().setGold(6);

        Card glovesOfDexterity = Deck.CardDictionary.get("glovesofdexterity");
        Item gloves = new Item(glovesOfDexterity);
        UserParams.getInstance().AddItem(gloves);


        Card wand = Deck.CardDictionary.get("wandofmagicmissiles");
        Item wandOfmissiles = new Item(wand);
        wandOfmissiles.setUsed(true);
        UserParams.getInstance().AddItem(wandOfmissiles);
        Card belt = Deck.CardDictionary.get("beltofthegiantstrength");
        Item giantbelt = new Item(belt);
        UserParams.getInstance().AddItem(giantbelt);
        UserParams.getInstance().getHero().getHeroClassItem().setUsed(true);


        UserParams.getInstance().getCurrentDungeonLevel().add(0, new DungeonTile("dungeonblacksmith", false));
        StateManager.getInstance().SetState(iNextEncounterDungeonMap.getInstance());
    }

    /**
     * Knight with hp 3, gold 6, a golden key and the class item marked used, facing the
     * dragon-is-coming event.
     */
    private static void testDragonIsComing() {

        UserParams.getInstance().PrepareForNewGame();
        GameActors.ConnectGameActors();
        UserParams.getInstance().setHero(Deck.HeroDictionary.get("knight"));


        UserParams.getInstance().getHero().setHp(3);
        UserParams.getInstance().getHero().setGold(6);

        Card goldenKey = Deck.CardDictionary.get("goldenkey");
        Item key = new Item(goldenKey);
        UserParams.getInstance().AddItem(key);
        UserParams.getInstance().getHero().getHeroClassItem().setUsed(true);
        UserParams.getInstance().getCurrentDungeonLevel().add(0, new DungeonTile("dragoniscoming", false));
        StateManager.getInstance().SetState(iNextEncounterDungeonMap.getInstance());
    }

    /**
     * Same key-carrying setup as testDragonIsComing, with the cage as the first tile.
     */
    private static void TestEventCage() {

        UserParams.getInstance().PrepareForNewGame();
        GameActors.ConnectGameActors();
        UserParams.getInstance().setHero(Deck.HeroDictionary.get("knight"));


        UserParams.getInstance().getHero().setHp(3);
        UserParams.getInstance().getHero().setGold(6);

        Card goldenKey = Deck.CardDictionary.get("goldenkey");
        Item key = new Item(goldenKey);
        UserParams.getInstance().AddItem(key);
        UserParams.getInstance().getHero().getHeroClassItem().setUsed(true);
        UserParams.getInstance().getCurrentDungeonLevel().add(0, new DungeonTile("cage", false));
        StateManager.getInstance().SetState(iNextEncounterDungeonMap.getInstance());
    }

    /**
     * Knight with hp 3, gold 6, no items and the class item marked used, facing the living armor.
     */
    private static void TestEventLivingArmor() {

        UserParams.getInstance().PrepareForNewGame();
        GameActors.ConnectGameActors();
        UserParams.getInstance().setHero(Deck.HeroDictionary.get("knight"));


        UserParams.getInstance().getHero().setHp(3);
        UserParams.getInstance().getHero().setGold(6);

        UserParams.getInstance().getHero().getHeroClassItem().setUsed(true);
        UserParams.getInstance().getCurrentDungeonLevel().add(0, new DungeonTile("livingarmor", false));
        StateManager.getInstance().SetState(iNextEncounterDungeonMap.getInstance());
    }

    /**
     * Like TestEventLivingArmor but the class item's used flag is never set, with the dark
     * wanderer as the first tile.
     */
    private static void TestEventDarkWanderer() {

        UserParams.getInstance().PrepareForNewGame();
        GameActors.ConnectGameActors();
        UserParams.getInstance().setHero(Deck.HeroDictionary.get("knight"));


        UserParams.getInstance().getHero().setHp(3);
        UserParams.getInstance().getHero().setGold(6);

        UserParams.getInstance().getCurrentDungeonLevel().add(0, new DungeonTile("darkwanderer", false));
        StateManager.getInstance().SetState(iNextEncounterDungeonMap.getInstance());
    }

    /**
     * Same as TestEventDarkWanderer, with the treasure room as the first tile.
     */
    private static void TestEventTreasureRoom() {

        UserParams.getInstance().PrepareForNewGame();
        GameActors.ConnectGameActors();
        UserParams.getInstance().setHero(Deck.HeroDictionary.get("knight"));


        UserParams.getInstance().getHero().setHp(3);
        UserParams.getInstance().getHero().setGold(6);

        UserParams.getInstance().getCurrentDungeonLevel().add(0, new DungeonTile("treasureroom", false));
        StateManager.getInstance().SetState(iNextEncounterDungeonMap.getInstance());
    }

    /**
     * Same as TestEventDarkWanderer, with the white mage as the first tile.
     */
    private static void TestEventSkillWhiteMage() {

        UserParams.getInstance().PrepareForNewGame();
        GameActors.ConnectGameActors();
        UserParams.getInstance().setHero(Deck.HeroDictionary.get("knight"));


        UserParams.getInstance().getHero().setHp(3);
        UserParams.getInstance().getHero().setGold(6);

        UserParams.getInstance().getCurrentDungeonLevel().add(0, new DungeonTile("whitemage", false));
        StateManager.getInstance().SetState(iNextEncounterDungeonMap.getInstance());
    }

    /**
     * Places a SwipeActor at (20, 30) on the HUD stage, waits 0.3 s, fades it out over 0.5 s and
     * removes it, so it is gone from the stage 0.8 s after being added.
     */
    private static void TestSwipe() {
        SwipeActor a = new SwipeActor();
        a.setPosition(20.0f, 30.0f);
        twod.HUDstage.addActor(a);
        a.addAction(Actions.sequence(
                        Actions.delay(0.3f),
                        Actions.fadeOut(0.5f),
                        Actions.removeActor()
                )
        );
    }

    /**
     * Same steps as testLostAdventurer, reaching the same lost adventurer tile.
     */
    private static void TestEventCheckSkill() {

        UserParams.getInstance().PrepareForNewGame();
        GameActors.ConnectGameActors();
        UserParams.getInstance().setHero(Deck.HeroDictionary.get("knight"));


        Card glovesOfDexterity = Deck.CardDictionary.get("glovesofdexterity");
        Item gloves = new Item(glovesOfDexterity);
        UserParams.getInstance().AddItem(gloves);


        Card wand = Deck.CardDictionary.get("wandofmagicmissiles");
        Item wandOfmissiles = new Item(wand);
        wandOfmissiles.setUsed(true);
        UserParams.getInstance().AddItem(wandOfmissiles);

        UserParams.getInstance().getHero().setHp(3);


        UserParams.getInstance().getCurrentDungeonLevel().add(0, new DungeonTile("lostadventurer", false));
        StateManager.getInstance().SetState(iNextEncounterDungeonMap.getInstance());
    }


    /**
     * Builds an encounter scene by hand, without the state manager: hero battle actor, message, a
     * one-button panel, and a swipe played on each press of that button.
     */
    private static void TestBloodOnEncounter() {
        UserParams.getInstance().PrepareForNewGame();
        GameActors.ConnectGameActors();
        // The dictionary entry goes through Hero.CreateNewHero before setHero, unlike the
        // scenarios that pass the entry straight in.
        UserParams.getInstance().setHero(Hero.CreateNewHero(Deck.HeroDictionary.get("knight")));

        // prepare actor for animation
        ScreenManager.getInstance().show(eScreen.ENCOUNTER);
        // Runs after show, so anything show may have put on the stages is cleared before this
        // method adds its own actors.
        twod.ClearStages();
        UserParams.getInstance().getCurrentDungeonLevel().add(0, new DungeonTile("orcfighter", false));

        // get next card from dungeon
        String currentCardString = UserParams.getInstance().getNextDungeonCardString();
        Card card = Deck.CardDictionary.get(currentCardString);
        UserParams.getInstance().setCurrentEncounter(card);

        // The battle actor is bound to the current hero before it is added and positioned.
        GameActors.heroBattleActor.setHero(UserParams.getInstance().getHero());
        twod.stage.addActor(GameActors.heroBattleActor);
        // Centres the actor in the camera area, then setY(1.0f) overwrites the vertical part, so
        // only the horizontal centring remains.
        MathMyTool.SetPositionInCenter(GameActors.heroBattleActor, Size.CameraWidth, Size.CameraHeight);
        GameActors.heroBattleActor.setY(1.0f);

        MessageLabel.getInstance().Show(GetText.getString("exploringdiscovered"));
        // prepare button panel
        TextButton btn1 = new TextButton(GetText.getString("fight"), Assets.uiButtonStyle);
        // show panel
        TextButtonPanel.getInstance().clearChildren();
        TextButtonPanel.getInstance().add(btn1);
        InputListener swipe = new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Each press adds a new SwipeActor to the main stage and plays its swipe over the
                // hero battle actor.
                SwipeActor swipeActor = new SwipeActor();
                twod.stage.addActor(swipeActor);
                swipeActor.SwipeOnActor(GameActors.heroBattleActor);
                // Returns the default false, so this listener does not claim the touch and the
                // button's other listeners still handle it as usual.
                return super.touchDown(event, x, y, pointer, button);
            }

        };
        btn1.addListener(swipe);

        TextButtonPanel.getInstance().Show();
        // Scales the encounter actor to GameConstants.ScaleEncounterAppear on both axes over 0.5
        // seconds.
        GameActors.EncounterActor.addAction(Actions.scaleTo(GameConstants.ScaleEncounterAppear, GameConstants.ScaleEncounterAppear, 0.5f));


    }

    /**
     * Makes orcfighter the current encounter and has GameLogic.SetGoldForMonster process that card
     * before the reward state is entered, so both steps have run when the reward state starts.
     */
    private static void TestWinBattleReward() {
        UserParams.getInstance().PrepareForNewGame();
        GameActors.ConnectGameActors();
        UserParams.getInstance().setHero(Hero.CreateNewHero(Deck.HeroDictionary.get("knight")));
        UserParams.getInstance().getCurrentDungeonLevel().add(0, new DungeonTile("orcfighter", false));
        String currentCardString = UserParams.getInstance().getNextDungeonCardString();
        Card card = Deck.CardDictionary.get(currentCardString);
        UserParams.getInstance().setCurrentEncounter(card);
        // Needs the card resolved on the lines above; it runs before SetState so the reward state
        // starts after this call has finished.
        GameLogic.SetGoldForMonster(card);
        StateManager.getInstance().SetState(iWinBattleReward.getInstance());

    }

    private static void TestCustomConditionNewGame() {
    }

    /**
     * Starts a real new game, then pushes four tiles to the front one at a time. Each add(0, ...)
     * goes before the previous one, so the level starts claymore, glovesofdexterity,
     * tomeofsummoning, orcberserker, followed by the tiles of the new game.
     */
    private static void testRunAway() {
        dungeondark.getInstance().CreateNewGame();
        UserParams.getInstance().getCurrentDungeonLevel().add(0, new DungeonTile("orcberserker", false));
        UserParams.getInstance().getCurrentDungeonLevel().add(0, new DungeonTile("tomeofsummoning", false));
        UserParams.getInstance().getCurrentDungeonLevel().add(0, new DungeonTile("glovesofdexterity", false));
        UserParams.getInstance().getCurrentDungeonLevel().add(0, new DungeonTile("claymore", false));

    }

    /**
     * New game with a knight from Hero.CreateNewHero and gold 10, then five item tiles pushed to
     * the front in reverse, so the order becomes wandofmagicmissiles, heavysteelshield, claymore,
     * glovesofdexterity, tomeofsummoning.
     */
    private static void testManyItems() {
        dungeondark.getInstance().CreateNewGame();
        UserParams.getInstance().setHero(Hero.CreateNewHero(Deck.HeroDictionary.get("knight")));
        UserParams.getInstance().getHero().setGold(10);
        UserParams.getInstance().getCurrentDungeonLevel().add(0, new DungeonTile("tomeofsummoning", false));
        UserParams.getInstance().getCurrentDungeonLevel().add(0, new DungeonTile("glovesofdexterity", false));
        UserParams.getInstance().getCurrentDungeonLevel().add(0, new DungeonTile("claymore", false));
        UserParams.getInstance().getCurrentDungeonLevel().add(0, new DungeonTile("heavysteelshield", false));
        UserParams.getInstance().getCurrentDungeonLevel().add(0, new DungeonTile("wandofmagicmissiles", false));

    }


    /**
     * Three pushes to the front leave the level starting glovesofdexterity, tomeofsummoning,
     * goblinspearman, so the two items come before the fight.
     */
    private static void testItemsAndBattle() {
        dungeondark.getInstance().CreateNewGame();
        UserParams.getInstance().getCurrentDungeonLevel().add(0, new DungeonTile("goblinspearman", false));
        UserParams.getInstance().getCurrentDungeonLevel().add(0, new DungeonTile("tomeofsummoning", false));
        UserParams.getInstance().getCurrentDungeonLevel().add(0, new DungeonTile("glovesofdexterity", false));
    }

    /**
     * New game with an orc fighter pushed to the front; no state is set, so the game's own flow
     * after CreateNewGame continues.
     */
    private static void testBattle() {
        dungeondark.getInstance().CreateNewGame();
        UserParams.getInstance().getCurrentDungeonLevel().add(0, new DungeonTile("orcfighter", false));

    }

    /**
     * Same steps as testBattle.
     */
    private static void TestCustomDeck() {
        dungeondark.getInstance().CreateNewGame();
        UserParams.getInstance().getCurrentDungeonLevel().add(0, new DungeonTile("orcfighter", false));
    }

    /**
     * Second public entry point, fixed to the battle scenario.
     */
    public static void MainTest2() {
        testBattle();
    }

    /**
     * Knight with gloves and a used wand, then the preparation state instead of the map, so the
     * preparation screen is checked with a known backpack.
     */
    public static void TestPrepareScreen() {
        UserParams.getInstance().PrepareForNewGame();
        GameActors.ConnectGameActors();
        UserParams.getInstance().setHero(Deck.HeroDictionary.get("knight"));

        Card glovesOfDexterity = Deck.CardDictionary.get("glovesofdexterity");
        Item gloves = new Item(glovesOfDexterity);
        UserParams.getInstance().AddItem(gloves);


        Card wand = Deck.CardDictionary.get("wandofmagicmissiles");
        Item wandOfmissiles = new Item(wand);
        wandOfmissiles.setUsed(true);
        UserParams.getInstance().AddItem(wandOfmissiles);
        StateManager.getInstance().SetState(iPreparation.getInstance());
    }


    /**
     * Builds a knight Hero in code: class item not used, upgraded, with the noble-blood and
     * tactical-strike skills; hp 8, strength 3, dexterity 1, intellect 1; stored under "knight" in
     * a map that stays local to the method.
     */
    private static void TestJsonHeroDeck() {
        HashMap<String, Hero> dict = new HashMap<String, Hero>();
        Hero h1 = new Hero();
        h1.setType(HeroType.knight);
        Item heroItem = new Item();
        heroItem.setUsed(false);
        heroItem.setSkill1(new Skill(skilltype.knightNobleBlood));
        heroItem.setSkill2(new Skill(skilltype.knightTacticalStrike));
        heroItem.setUpgrade(true);
        h1.setHeroClassItem(heroItem);
        h1.setHp(8);
        h1.setStrength(3);
        h1.setDexterity(1);
        h1.setIntellect(1);
        dict.put("knight", h1);

    }

    /**
     * Instance method, unlike the rest of the class, so it needs a Test object. Builds three cards
     * into a local map keyed by name.
     */
    private void TestJsonCardsDeck() {
        HashMap<String, Card> dict = new HashMap<String, Card>();

        Card goblinguide = new Card();
        goblinguide.setType(CardType.Monster);
        goblinguide.setName("goblinguide");
        goblinguide.setMonsterDefence(7);
        goblinguide.setMonsterGoldDice(6);
        goblinguide.setMonsterGoldPenalty(4);
        goblinguide.setAbility1(skilltype.lookNextDungoneCard);
        // Keyed by getName, so the map key is always the name set a few lines above.
        dict.put(goblinguide.getName(), goblinguide);

        Card goblinspearman = new Card();
        goblinspearman.setType(CardType.Monster);
        goblinspearman.setName("goblinspearman");
        // Goblin spearman: defence 8, gold dice 6, gold penalty 3, ambush ability; the goblin
        // guide above has defence 7, gold dice 6, penalty 4.
        goblinspearman.setMonsterDefence(8);
        goblinspearman.setMonsterGoldDice(6);
        goblinspearman.setMonsterGoldPenalty(3);
        goblinspearman.setAbility1(skilltype.ambushGoblinSpearman);
        dict.put(goblinspearman.getName(), goblinspearman);

        Card bouldertrap = new Card();
        // The boulder trap is an event with a dexterity check against the number 8, and has no
        // monster values.
        bouldertrap.setEventCheck(Attribute.dex);
        bouldertrap.setType(CardType.Event);
        bouldertrap.setName("bouldertrap");
        bouldertrap.setEventCheckNumber(8);
        dict.put(bouldertrap.getName(), bouldertrap);

    }

    public static void testUIwindow()
    {
    }


    /**
     * Fills the singleton DialogWindow with a greeting and two buttons, then sizes and shows it.
     */
    public static void TestUIDialog()
    {
        TextButton btn1 = new TextButton("OK", Assets.uiButtonStyle);
        TextButton btn2 = new TextButton("CANCEL", Assets.uiButtonStyle);
        // pad(10) sets 10 units of padding on all four sides of the CANCEL button's own table, so
        // it grows while OK keeps the style's default padding.
        btn2.pad(10);

        DialogWindow.getInstance().SetFirstLabelText("Hello to the dungeon, may be you can run tutorial, or you can go to your first game");
        // add(Actor...) puts each actor in its own cell of the current row, so OK and CANCEL sit
        // side by side.
        DialogWindow.getInstance().getButtonTable().add(btn1,btn2);
        // pack comes after the buttons are added, so the window's preferred size includes them
        // before Show.
        DialogWindow.getInstance().pack();
        DialogWindow.getInstance().Show();
    }

    /**
     * Adds OK and CANCEL to the singleton button panel, packs it to its preferred size and shows
     * it.
     */
    public static void TestUIbuttonpanel()
    {
        TextButton btn1 = new TextButton("OK", Assets.uiButtonStyle);
        TextButton btn2 = new TextButton("CANCEL", Assets.uiButtonStyle);
        btn2.pad(10);

        TextButtonPanel.getInstance().add(btn1,btn2);
        TextButtonPanel.getInstance().pack();
        TextButtonPanel.getInstance().Show();
    }

    public static void TestDivide()
    {
        // Integer division truncates toward zero: 10 / 7 gives 1, so this prints "result= 1" with
        // no trailing newline.
        int d1 = 10;
        int d2 = 7;
        int m = d1 / d2;
        System.out.print("result= "+ m);
    }


    /**
     * Switches the screen manager to the TEST screen without touching UserParams.
     */
    public static void StartTestScreen()
    {
        ScreenManager.getInstance().show(eScreen.TEST);
    }


    public static void TestError()
    {
        // Integer division by zero throws ArithmeticException on the third statement, so this
        // method never returns normally.
        int m = 9;
        int f = 0;
        int i = m / f;
    }

    /**
     * Hands the rate-app request to the platform resolver on the dungeondark singleton.
     */
    public static void TestRateApp()
    {
        dungeondark.getInstance().eResolver.Rate();
    }

}
