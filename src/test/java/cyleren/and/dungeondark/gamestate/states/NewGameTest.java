/*
 * Walks from the main menu through hero choice, mode choice and intro to the map, checking which
 * choices start a game and which stop at a purchase. The hero and mode screens are singletons
 * whose buttons the tests tap through Play. Escape is used to leave a screen partway through, and
 * the next new game is then checked for what it offers. The last test looks at the board the
 * knight gets, through GameHarness, and opens its ladder.
 */
package cyleren.and.dungeondark.gamestate.states;

import com.badlogic.gdx.Input;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.concurrent.Callable;

import cyleren.and.dungeondark.GameHarness;
import cyleren.and.dungeondark.actors.SimpleActor;
import cyleren.and.dungeondark.actors.dungeonlevel.GameBoardGroup;
import cyleren.and.dungeondark.actors.dungeonlevel.TileActor;
import cyleren.and.dungeondark.gamestate.State;
import cyleren.and.dungeondark.model.CardType;
import cyleren.and.dungeondark.model.Deck;
import cyleren.and.dungeondark.model.GameMode;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.resource.Assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 5 and 6 from the main menu: the premium heroes and endless mode only offer a purchase that
 * the billing stand-in does not pay; the knight in gold mode starts a game whose map has 12
 * face-down tiles, one of them the ladder, and the picked ladder tile leads to its encounter.
 */
public class NewGameTest {

    @BeforeClass
    public static void startGame() throws Exception {
        GameHarness.start();
    }

    /**
     * Takes Object so that button fields of any declared type can be passed; the cast throws at
     * run time if the value is not a scene2d Actor.
     */
    private static void tap(Object actor) throws Exception {
        Play.touchWhenShown((com.badlogic.gdx.scenes.scene2d.Actor) actor);
    }

    @Test
    public void leftOnAPremiumChoiceTheNextNewGameStillStartsWithTheKnightInGold() throws Exception {
        Play.press("newgame");
        Play.waitState(State.ChooseHero);
        // One step past the knight lands on a premium hero, and Escape leaves the game with that
        // choice still on screen.
        tap(iChooseHero.getInstance().buttonNextClass);
        GameHarness.keyDown(Input.Keys.ESCAPE);
        Play.press("newgame");
        Play.waitState(State.ChooseHero);
        // On return the OK button starts the game again, so the hero choice did not stay on the
        // premium hero.
        assertShowsOk(iChooseHero.getInstance().buttonOkClass);
        tap(iChooseHero.getInstance().buttonOkClass);
        Play.waitState(State.ChooseGameMode);
        // The same is tried with the mode screen: move to the next mode, then leave.
        tap(iChooseGameMode.getInstance().buttonNextMode);
        GameHarness.keyDown(Input.Keys.ESCAPE);
        Play.press("newgame");
        Play.waitState(State.ChooseHero);
        tap(iChooseHero.getInstance().buttonOkClass);
        Play.waitState(State.ChooseGameMode);
        // The mode button is compared against the hero screen's OK region, so both screens must
        // use that same icon.
        assertShowsOk(iChooseGameMode.getInstance().butonOkMode);
        tap(iChooseGameMode.getInstance().butonOkMode);
        Play.waitState(State.Intro);
        assertEquals(GameMode.gold, UserParams.getInstance().getGameMode());
        GameHarness.keyDown(Input.Keys.ESCAPE);
    }

    /** The button shows the OK icon and holds one listener, the start (not a purchase). */
    private static void assertShowsOk(final SimpleActor button) throws Exception {
        assertTrue(GameHarness.call(new Callable<Boolean>() {
            public Boolean call() {
                // The region is compared by reference, so the button must hold the exact region
                // object the atlas returns.
                return button.getRegion() == Assets.atTools.findRegion(iChooseHero.pathButtonOkClass) && button.getListeners().size == 1;
            }
        }));
    }

    @Test
    public void newGoldGameWithTheKnightOpensTheMapOfTwelveTiles() throws Exception {
        Play.press("newgame");
        Play.waitState(State.ChooseHero);
        iChooseHero hero = iChooseHero.getInstance();
        // the two heroes after the knight are premium: their button buys, and unpaid they stay locked
        for (int i = 0; i < 2; i++) {
            tap(hero.buttonNextClass);
            // Pressing OK on a premium hero must not move on to the mode choice.
            tap(hero.buttonOkClass);
            assertEquals(State.ChooseHero, Play.state());
        }
        assertFalse(Deck.HeroDictionary.get("priest").isAvailable());
        assertFalse(Deck.HeroDictionary.get("rogue").isAvailable());
        // A third step comes round to the knight, as the name check on the map below confirms, and
        // OK now opens the mode choice.
        tap(hero.buttonNextClass);
        tap(hero.buttonOkClass);
        Play.waitState(State.ChooseGameMode);

        iChooseGameMode mode = iChooseGameMode.getInstance();
        // The first mode after the start is endless; its OK does not advance.
        tap(mode.buttonNextMode);
        tap(mode.butonOkMode);
        assertEquals("endless is premium", State.ChooseGameMode, Play.state());
        // A second step comes back to gold, which the game accepts.
        tap(mode.buttonNextMode);
        tap(mode.butonOkMode);
        Play.waitState(State.Intro);
        tap(iIntro.getInstance().buttonNext);
        Play.waitState(State.NextEncoutner);

        GameHarness.run(new Runnable() {
            public void run() {
                assertEquals("knight", UserParams.getInstance().getHero().getName());
                assertEquals(GameMode.gold, UserParams.getInstance().getGameMode());
                // All 12 tiles must be face down, and exactly one of them the ladder.
                int ladders = 0;
                TileActor[] tiles = GameBoardGroup.getInstance().tileActorArray;
                assertEquals(12, tiles.length);
                for (TileActor t : tiles) {
                    assertFalse(t.getTile().isOpened());
                    if (t.getTile().getCardname().equals("ladder")) ladders++;
                }
                assertEquals(1, ladders);
            }
        });
        // Opening the ladder tile must make a Ladder card the current encounter.
        Play.pickTile("ladder");
        Play.waitState(State.LadderEncounter);
        assertEquals(CardType.Ladder, GameHarness.call(new Callable<CardType>() {
            public CardType call() {
                return UserParams.getInstance().getCurrentEncounter().getType();
            }
        }));
    }
}
