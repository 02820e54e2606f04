/*
 * Plays event tiles from a fresh game: touchCheck builds the game, opens the first tile, waits for
 * the event and presses Check; openEvent then waits for the die roll, while passEvent waits for an
 * outright success on events that need no check. Tests fix dice results with setGeneratedResults
 * and read getFinalRollDiceResult to check each term of the sum, and hp, gold and the discard pile
 * to check what a branch did. The slider test drives real touch events, so the exchange comes from
 * the drag and is not set directly.
 */
package cyleren.and.dungeondark.gamestate.states;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Collections;
import java.util.concurrent.Callable;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import cyleren.and.dungeondark.GameHarness;
import cyleren.and.dungeondark.GameLogic.GameLogic;
import cyleren.and.dungeondark.PlayActions;
import cyleren.and.dungeondark.actors.ExchangeSlider;
import cyleren.and.dungeondark.actors.actions.ActivateSkillListeners;
import cyleren.and.dungeondark.actors.gameactors.GameActors;
import cyleren.and.dungeondark.gamestate.State;
import cyleren.and.dungeondark.model.DarknessEffect;
import cyleren.and.dungeondark.model.Item;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.model.skilltype;
import cyleren.and.dungeondark.resource.GetText;
import cyleren.and.dungeondark.ui.MessageLabelSmallHeader;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 10: an event tile opened on the map is checked with d20 + attribute against the card's number,
 * and its success or failure branch plays; then the sums the check rests on.
 */
public class EventCheckTest {

    @BeforeClass
    public static void startGame() throws Exception {
        GameHarness.start();
    }

    /**
     * Unboxes the value; a null result would throw NullPointerException here.
     */
    private static int value(Callable<Integer> c) throws Exception {
        return GameHarness.call(c);
    }

    private static int hp() throws Exception {
        return value(new Callable<Integer>() {
            public Integer call() {
                return UserParams.getInstance().getHero().getHp();
            }
        });
    }

    private static int finalResult() throws Exception {
        return value(new Callable<Integer>() {
            public Integer call() {
                return UserParams.getInstance().getFinalRollDiceResult();
            }
        });
    }

    /** A new game (hp 3) with the item and the event as the first map tile; the tile is opened and checked. */
    static void openEvent(String hero, String item, String event, boolean upgraded) throws Exception {
        // Reaching CheckEvent means the event asked for a roll, so the caller can roll next.
        touchCheck(hero, item, event, upgraded);
        PlayActions.waitState(State.CheckEvent);
    }

    /** An event that needs no check: Check passes it. */
    private static void passEvent(String event) throws Exception {
        touchCheck("knight", "wandoffortune", event, false);
        PlayActions.waitState(State.CheckSucceed);
    }

    private static void touchCheck(final String hero, final String item, final String event, final boolean upgraded) throws Exception {
        GameHarness.run(new Runnable() {
            public void run() {
                cyleren.and.dungeondark.tools.Test.StartGameWithParameters(hero, item, event, upgraded, false);
            }
        });
        PlayActions.openTile(0);
        PlayActions.waitState(State.EventEncoutner);
        PlayActions.touchWhenReady(GameHarness.button(GetText.getString("check")));
    }

    @Test
    public void checkSucceedsAtTheCardsNumberAndFailsBelowIt() throws Exception {
        // spike trap: dex 10; the knight has dex 1
        openEvent("knight", "wandoffortune", "spiketrap", false);
        // 9 plus dex 1 is exactly 10, and meeting the number is enough to succeed.
        PlayActions.roll(9);
        PlayActions.waitState(State.CheckSucceed);
        assertEquals(10, finalResult());
        // Success leaves hp at its starting 3.
        assertEquals(3, hp());

        openEvent("knight", "wandoffortune", "spiketrap", false);
        // 8 plus dex 1 is 9, below 10, so the check waits after the roll and the failed-check icon
        // accepts the failure.
        PlayActions.roll(8);
        PlayActions.waitState(State.CheckEventAfterRoll);
        PlayActions.touchWhenReady(GameActors.SkillFailedCheck);
        PlayActions.waitState(State.CheckFailed);
        assertEquals("the spikes wound", 2, hp());
        // After the failure branch, Explore leads back to the map.
        PlayActions.touchWhenReady(GameHarness.button(GetText.getString("explore")));
        PlayActions.waitState(State.NextEncoutner);
    }

    @Test
    public void checkSumsBonusDieAttributeAndFog() throws Exception {
        // puzzle room: inta 11; knight inta 1, book of intellect adds its die, fog takes 2
        openEvent("knight", "bookofintellect", "puzzleroom", false);
        GameHarness.run(new Runnable() {
            public void run() {
                UserParams.getInstance().AddEffect(new DarknessEffect(skilltype.darknessfog));
                ActivateSkillListeners.ActivateSkill(skilltype.bookofintellect1);
                // Fog is added first and the book's die then fixed at 3, so every term of the sum
                // is known.
                UserParams.getInstance().getDiceBookOfIntellect().setGeneratedResults(new Integer[]{3});
            }
        });
        PlayActions.roll(8);
        PlayActions.waitState(State.CheckEventAfterRoll);
        // 8 rolled, 3 from the book and inta 1, less 2 for fog, is 10: still below the puzzle
        // room's 11, so the check waits after the roll.
        assertEquals(8 + 3 + 1 - 2, finalResult());
    }

    @Test
    public void upgradedShieldCheckCountsStrengthTheBeltsDieAndFog() throws Exception {
        // goblin guide has no check attribute: the shield's own card (str 10) is checked
        GameHarness.run(new Runnable() {
            public void run() {
                cyleren.and.dungeondark.tools.Test.StartGameWithParameters("knight", "heavysteelshield", "goblinguide", true, false);
                UserParams.getInstance().AddItem(new Item(cyleren.and.dungeondark.model.Deck.CardDictionary.get("beltofthegiantstrength")));
                // Called after AddItem so the added belt is connected to the game actors before
                // its skill is used.
                GameActors.ConnectGameActors();
            }
        });
        PlayActions.openTile(0);
        PlayActions.waitState(State.MonsterEncounter);
        GameHarness.run(new Runnable() {
            public void run() {
                UserParams.getInstance().AddEffect(new DarknessEffect(skilltype.darknessfog));
                // The shield is used in MonsterEncounter, which starts its own check in
                // CheckEventHeavySteelShield.
                ActivateSkillListeners.ActivateSkill(skilltype.heavysteelshield1);
            }
        });
        PlayActions.waitState(State.CheckEventHeavySteelShield);
        // Using the shield marks it used at once.
        assertTrue(GameHarness.call(new Callable<Boolean>() {
            public Boolean call() {
                return GameLogic.GetItemBySkilltype(skilltype.heavysteelshield1).isUsed();
            }
        }));
        PlayActions.useSkill(skilltype.beltofthegiantstrength1);
        GameHarness.run(new Runnable() {
            public void run() {
                UserParams.getInstance().getDiceBeltOfGiantStrength().setGeneratedResults(new Integer[]{3});
            }
        });
        // 6 rolled, 3 from the belt's fixed die and 3 of strength, less 2 for fog, is 10, which
        // meets the shield card's str 10, so the fight goes on to Battle.
        PlayActions.roll(6);
        PlayActions.waitState(State.Battle);
        assertEquals(6 + 3 + 3 - 2, finalResult());
        assertFalse("a passed check readies the shield", GameHarness.call(new Callable<Boolean>() {
            public Boolean call() {
                return GameLogic.GetItemBySkilltype(skilltype.heavysteelshield1).isUsed();
            }
        }));
    }

    @Test
    public void theMagesSliderTradesGoldForHpWhereItIsDraggedAndATapPutsItsMessageAway() throws Exception {
        // white mage: 2 gold for 1 hp; the knight has gold 12 and hp 3 of 8
        passEvent("whitemage");
        // The slider's first child is the actor the drag is made on.
        final Actor slider = ExchangeSlider.getInstance().getChildren().first();
        GameHarness.run(new Runnable() {
            public void run() {
                // The drag runs from 2 units in from the left edge to 2 units in from the right
                // edge at half height, so nearly the full length of the slider is used.
                Vector2 from = slider.getStage().stageToScreenCoordinates(slider.localToStageCoordinates(new Vector2(2, slider.getHeight() / 2)));
                Vector2 to = slider.getStage().stageToScreenCoordinates(slider.localToStageCoordinates(new Vector2(slider.getWidth() - 2, slider.getHeight() / 2)));
                Gdx.input.getInputProcessor().touchDown((int) from.x, (int) from.y, 0, Input.Buttons.LEFT);
                Gdx.input.getInputProcessor().touchDragged((int) to.x, (int) to.y, 0);
                Gdx.input.getInputProcessor().touchUp((int) to.x, (int) to.y, 0, Input.Buttons.LEFT);
            }
        });
        // Five hp bought at 2 gold each cost 10: gold 12 becomes 2 and hp 3 becomes 8, its
        // maximum.
        assertEquals("hp 8 gold 2", GameHarness.call(new Callable<String>() {
            public String call() {
                return "hp " + UserParams.getInstance().getHero().getHp() + " gold " + UserParams.getInstance().getHero().getGold();
            }
        }));

        PlayActions.tapAway(MessageLabelSmallHeader.getInstance());
    }

    @Test
    public void theBlacksmithPaysForASoldItemOnceWhenSellIsPressedTwice() throws Exception {
        // The blacksmith is an event that passes without a check.
        passEvent("dungeonblacksmith");
        PlayActions.touchWhenReady(GameHarness.button(GetText.getString("sell")));
        PlayActions.waitState(State.SellItem);
        GameHarness.run(new Runnable() {
            public void run() {
                // the price is the bonus die
                UserParams.getInstance().getDiceBonus().setGeneratedResults(new Integer[]{4, 4});
            }
        });
        PlayActions.touchWhenReady(GameActors.itemActor0);
        PlayActions.touchWhenReady(GameHarness.button(GetText.getString("sell")));
        PlayActions.touchWhenReady(GameHarness.button(GetText.getString("sell")));
        // 12 gold plus one payment of 4 is 16, and the sold wand shows up in the discard pile
        // exactly once.
        assertEquals("16 1", GameHarness.call(new Callable<String>() {
            public String call() {
                UserParams p = UserParams.getInstance();
                return p.getHero().getGold() + " " + Collections.frequency(p.getDiscardPile(), "wandoffortune");
            }
        }));
    }
}
