/*
 * Checks game rules on the real model classes, using data the game loaded after GameHarness
 * started it. Each test runs its body on the GL thread through onGameThread, which first resets
 * the player state for a new game with the knight as hero, so effects, encounters and levels don't
 * carry over between tests. The gold test seeds the shared Assets generator and redoes the dice
 * sum with a Random given the same seed. The monster test fixes die results through
 * setGeneratedResults before asking for defences, wounds and roll totals.
 */
package cyleren.and.dungeondark.GameLogic;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.Callable;

import cyleren.and.dungeondark.GameHarness;
import cyleren.and.dungeondark.actors.gameactors.GameActors;
import cyleren.and.dungeondark.gamestate.State;
import cyleren.and.dungeondark.model.Card;
import cyleren.and.dungeondark.model.DarknessEffect;
import cyleren.and.dungeondark.model.Deck;
import cyleren.and.dungeondark.model.DungeonTile;
import cyleren.and.dungeondark.model.Item;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.model.skilltype;
import cyleren.and.dungeondark.resource.Assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules under a game, on the real classes with the data the game loaded: the monsters'
 * abilities, the gold reward roll, the darkness count from the die, and the deck, level and
 * discard pile.
 */
public class GameRulesTest {

    @BeforeClass
    public static void startGame() throws Exception {
        // The game starts only once per JVM, so later test classes reuse the same running game.
        GameHarness.start();
    }

    private static void onGameThread(final Runnable r) throws Exception {
        GameHarness.call(new Callable<Object>() {
            public Object call() {
                // The shared UserParams singleton is reset first and the hero set after it, both
                // before the test body runs.
                UserParams.getInstance().PrepareForNewGame();
                UserParams.getInstance().setHero(Deck.HeroDictionary.get("knight"));
                r.run();
                return null;
            }
        });
    }

    private static int goldFor(String monster, long seed) {
        Card card = Deck.CardDictionary.get(monster);
        // Seeding the shared generator makes the roll inside SetGoldForMonster repeatable, so the
        // same seed always gives the same gold.
        Assets.randomGenerator.setSeed(seed);
        // The result is stored on the card itself, which CardDictionary shares, and is read back
        // straight away.
        GameLogic.SetGoldForMonster(card);
        return card.getMonsterGold();
    }

    @Test
    public void goldRewardIsTheGoldDiceLessThePenaltyAndNeverBelowOne() throws Exception {
        onGameThread(new Runnable() {
            public void run() {
                Card guide = Deck.CardDictionary.get("goblinguide");
                Random same = new Random(7);
                int sum = 0;
                // Redoes the game's roll with one nextInt(6)+1 per gold die. For example, dice of
                // 3 and 5 with a penalty of 2 would give 6.
                for (int i = 0; i < guide.getMonsterGoldDice(); i++) sum += same.nextInt(6) + 1;
                assertEquals(Math.max(sum - guide.getMonsterGoldPenalty(), 1), goldFor("goblinguide", 7));

                // the gold thief darkness takes one gold from each die
                UserParams.getInstance().AddEffect(new DarknessEffect(skilltype.darknessgoldthief));
                // With the effect on, the sum drops by the number of dice before the penalty is
                // taken, and the result is still raised to at least 1.
                assertEquals(Math.max(sum - guide.getMonsterGoldDice() - guide.getMonsterGoldPenalty(), 1), goldFor("goblinguide", 7));

                // whatever the dice, a reward is at least 1
                for (long seed = 0; seed < 50; seed++) assertTrue(goldFor("mimic", seed) >= 1);
            }
        });
    }

    @Test
    public void darknessCountFollowsTheDieAndGrowsWithDepth() throws Exception {
        onGameThread(new Runnable() {
            public void run() {
                // At the starting depth, rolls 1 through 6 give 0, 0, 1, 1, 2 and 3 darkness.
                int[] expected = {0, 0, 1, 1, 2, 3};
                for (int roll = 1; roll <= 6; roll++)
                    assertEquals("roll " + roll, expected[roll - 1], GameLogic.GetDarknessNumberFromDiceResult(roll));
                UserParams.getInstance().setLevelCounter(4);
                // At level counter 4, a roll of 3 gives 2 instead of 1, while a roll of 6 stays at
                // 3.
                assertEquals(2, GameLogic.GetDarknessNumberFromDiceResult(3));
                assertEquals(3, GameLogic.GetDarknessNumberFromDiceResult(6));
            }
        });
    }

    @Test
    public void levelsComeFromTheDeckAndGoBackThroughTheDiscardPile() throws Exception {
        onGameThread(new Runnable() {
            public void run() {
                ArrayList<String> deck = UserParams.getInstance().getCurrentDeck();
                ArrayList<DungeonTile> level = UserParams.getInstance().getCurrentDungeonLevel();
                assertFalse(deck.contains("ladder"));
                assertFalse(deck.contains("reddragon"));
                // The count leaves out one level tile: the ladder, which the discard below doesn't
                // send to the pile.
                int cards = deck.size() + level.size() - 1;

                // the level is emptied, its cards (not the ladder, not an item held) go to the pile
                String held = null;
                // If the level has an Item tile, it is taken into the hand first so the discard
                // leaves it out; that is why the pile then holds 10 cards instead of 11.
                for (DungeonTile t : level) if (Deck.CardDictionary.get(t.getCardname()).getType().toString().equals("Item")) held = t.getCardname();
                if (held != null) UserParams.getInstance().AddItem(new Item(Deck.CardDictionary.get(held)));
                GameLogicDeckManagement.DiscardAllCardsFromCurrentDungeonLevel();
                assertTrue(level.isEmpty());
                ArrayList<String> pile = UserParams.getInstance().getDiscardPile();
                assertEquals(held == null ? 11 : 10, pile.size());
                assertFalse(pile.contains("ladder"));

                Deck.GenerateDungeonLevel();
                // A new level always holds 12 tiles here: 11 cards plus the ladder.
                assertEquals(12, level.size());
                GameLogicDeckManagement.DiscardCardFromDungeonDeckByIndex(deck.size());
                GameLogicDeckManagement.DiscardCardFromDungeonDeckByIndex(0);
                // Of the two discards above, only one adds a card to the pile: 11 becomes 12, or
                // 10 becomes 11.
                assertEquals(held == null ? 12 : 11, pile.size());
                GameLogicDeckManagement.MoveDiscardToCurrentDeck();
                GameLogicDeckManagement.ClearDiscardPile();
                assertTrue(pile.isEmpty());
                // Moving the pile back into the deck restores the starting count, less the one
                // item held.
                assertEquals(cards - (held == null ? 0 : 1), deck.size() + level.size() - 1);

                Deck.CurrentDungeonDragonIsComing();
                Deck.CurrentDungeonDragonIsComing();
                // Even after two calls, reddragon is in the deck at most once.
                assertEquals(deck.indexOf("reddragon"), deck.lastIndexOf("reddragon"));
                GameLogicDeckManagement.RemoveRedDragonFromCurrentDeck();
                assertFalse(deck.contains("reddragon"));
            }
        });
    }

    private static Card meet(String monster) {
        Card card = Deck.CardDictionary.get(monster);
        UserParams.getInstance().setCurrentEncounter(card);
        // The encounter, its defence and then the monster effects are set in that order; the
        // wound, roll and runaway checks read all three.
        GameLogic.SetCurrentDefence(card);
        GameLogicModifyUP.UpdateMonsterEffects();
        return card;
    }

    @Test
    public void monsterAbilitiesChangeTheRollTheDefenceAndTheWounds() throws Exception {
        onGameThread(new Runnable() {
            public void run() {
                int bonus = GameLogic.GetDungeonLevelDufficultyBonus();
                Card golem = meet("stonegolem");
                // The stone golem's defence is its card value plus the level bonus plus 3.
                assertEquals(golem.getMonsterDefence() + bonus + 3, GameLogic.GetCurrentMonsterDefence());
                assertEquals(1, GameLogic.GetWoundNumberAfterFailedRoll());
                meet("orcberserker");
                assertEquals(2, GameLogic.GetWoundNumberAfterFailedRoll());
                meet("ogre");
                assertEquals(2, GameLogic.GetWoundNumberAfterFailedRoll());
                meet("reddragon");
                // The red dragon's wounds come from the bonus die, fixed here at 5.
                UserParams.getInstance().getDiceBonus().setGeneratedResults(new Integer[]{5});
                assertEquals("flame strike: a d6 of wounds", 5, GameLogic.GetWoundNumberAfterFailedRoll());
                UserParams.getInstance().AddItem(new Item(Deck.CardDictionary.get("claymore")));
                UserParams.getInstance().setCurEnumState(State.Battle);
                // Running away is refused against the red dragon in Battle, but allowed against
                // the orc marauder once it is met.
                assertFalse("no running from the boss", GameLogic.RunawayAvailable());
                meet("orcmarauder");
                assertTrue(GameLogic.RunawayAvailable());
                GameLogicModifyUP.SetHeroWoundOnStartBattle();
                assertTrue(UserParams.getInstance().isHeroReceiveWoundOnStartBattle());

                meet("goblinarcher");
                UserParams.getInstance().getDiceBasic().setGeneratedResults(new Integer[]{10});
                UserParams.getInstance().getDiceBasic().VirtualRoll();
                GameActors.DiceActorBasic.setDice(UserParams.getInstance().getDiceBasic());
                // Only the basic die actor is in the list that BattleRollFinalResult sums, so the
                // fixed 10 less 3 gives exactly 7.
                GameActors.DiceActorToCalculate.clear();
                GameActors.DiceActorToCalculate.add(GameActors.DiceActorBasic);
                assertEquals("bolas: -3 on the roll", 7, GameLogic.BattleRollFinalResult());

                // the shaman weakens only after its check fails, so meeting it adds no effect yet
                meet("goblinshaman");
                assertTrue(UserParams.getInstance().getCurrentMonsterEffects().isEmpty());

                // The mimic's defence is taken from the basic die when it is met, so the fixed
                // result must be set before meet().
                UserParams.getInstance().getDiceBasic().setGeneratedResults(new Integer[]{13});
                meet("mimic");
                assertEquals("the mimic's defence is a d20", 13, GameLogic.GetCurrentMonsterDefence());
            }
        });
    }
}
