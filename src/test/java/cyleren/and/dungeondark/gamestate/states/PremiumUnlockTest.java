/*
 * Checks that a paid purchase made from the hero screen unlocks the premium heroes and endless
 * mode, and that both can then start a game. TestBilling.setPaid(true) makes the purchase go
 * through before the buy button is pressed. The @After method sets billing back to unpaid and
 * calls ConsumePremium1 on the game's resolver, so later tests begin without the premium flag. All
 * game state is read through GameHarness.call.
 */
package cyleren.and.dungeondark.gamestate.states;

import com.android.vending.billing.TestBilling;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.concurrent.Callable;

import cyleren.and.dungeondark.GameHarness;
import cyleren.and.dungeondark.dungeondark;
import cyleren.and.dungeondark.gamestate.State;
import cyleren.and.dungeondark.model.Deck;
import cyleren.and.dungeondark.model.GameMode;
import cyleren.and.dungeondark.model.UserParams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The premium purchase in the game: with the billing stand-in set to paid, the buy button on a
 * premium hero goes through DesktopResolver, unlocks priest and rogue (Deck.UpdatePremiumHeroes)
 * and endless mode (iChooseGameMode), and the unlocked hero and mode start a game.
 */
public class PremiumUnlockTest {

    @BeforeClass
    public static void startGame() throws Exception {
        GameHarness.start();
    }

    @After
    public void unpaid() throws Exception {
        // Runs after each test, even a failed one, so the paid flag set by the test is never left
        // on.
        TestBilling.setPaid(false);
        GameHarness.run(new Runnable() {
            public void run() {
                dungeondark.getInstance().eResolver.ConsumePremium1();
            }
        });
    }

    @Test
    public void paidPurchaseUnlocksPremiumHeroesAndEndlessMode() throws Exception {
        TestBilling.setPaid(true);
        Play.press("newgame");
        Play.waitState(State.ChooseHero);
        iChooseHero hero = iChooseHero.getInstance();
        // The step past the knight shows a premium hero, and its button is now a purchase, which
        // succeeds.
        Play.touchWhenShown(hero.buttonNextClass);
        Play.touchWhenShown(hero.buttonOkClass);
        // Buying does not start the game: the hero screen stays, now with the heroes unlocked.
        assertEquals(State.ChooseHero, Play.state());
        assertTrue(GameHarness.call(new Callable<Boolean>() {
            public Boolean call() {
                return dungeondark.getInstance().eResolver.isPremium1()
                        && Deck.HeroDictionary.get("priest").isAvailable() && Deck.HeroDictionary.get("rogue").isAvailable();
            }
        }));
        // the button on the premium hero now starts the game with it
        final String premiumHero = GameHarness.call(new Callable<String>() {
            public String call() {
                // The hero shown on screen now; the game started below must use this one.
                return cyleren.and.dungeondark.actors.gameactors.GameActors.heroActor.getHero().getName();
            }
        });
        // The same button, pressed a second time, now starts with the premium hero.
        Play.touchWhenShown(hero.buttonOkClass);
        Play.waitState(State.ChooseGameMode);
        iChooseGameMode mode = iChooseGameMode.getInstance();
        Play.touchWhenShown(mode.buttonNextMode);
        // Endless is the first mode after the start and is accepted now that premium is held.
        Play.touchWhenShown(mode.butonOkMode);
        Play.waitState(State.Intro);
        assertEquals(GameMode.endless, GameHarness.call(new Callable<GameMode>() {
            public GameMode call() {
                return UserParams.getInstance().getGameMode();
            }
        }));
        assertEquals(premiumHero, GameHarness.call(new Callable<String>() {
            public String call() {
                return UserParams.getInstance().getHero().getName();
            }
        }));
    }
}
