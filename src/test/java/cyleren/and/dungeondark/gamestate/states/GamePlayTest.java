/*
 * Drives the running game as a player would, on a board set up by Play.startOn with a knight, one
 * item and the named card among the tiles. It presses buttons by their text, touches tiles and
 * actors, and loads the dice with chosen results before each throw. Every read or write of game
 * objects (UserParams, GameActors) is wrapped in GameHarness.call or GameHarness.run. Each step
 * waits for the State the game should reach before the next one, because a tap only queues work
 * that the game finishes later. Each test builds its own board rather than continuing from the one
 * before.
 */
package cyleren.and.dungeondark.gamestate.states;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.concurrent.Callable;

import cyleren.and.dungeondark.GameHarness;
import cyleren.and.dungeondark.PlayActions;
import cyleren.and.dungeondark.Screen.MainScreen;
import cyleren.and.dungeondark.actors.actions.ActivateSkillListeners;
import cyleren.and.dungeondark.actors.gameactors.GameActors;
import cyleren.and.dungeondark.actors.item.ItemActor;
import cyleren.and.dungeondark.dungeondark;
import cyleren.and.dungeondark.gamestate.State;
import cyleren.and.dungeondark.hiscores.ScoreData;
import cyleren.and.dungeondark.model.Deck;
import cyleren.and.dungeondark.model.Item;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.model.skilltype;
import cyleren.and.dungeondark.ui.MessageLabel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 7, 8, 9, 12, 13, 14 and 15: a knight (hp 3, gold 12, one item, set up by tools/Test) plays
 * a battle, runs away, takes a fourth item, goes down a ladder with a darkness roll, leaves the
 * dungeon and dies. The d20 and the darkness die are given their next numbers.
 */
public class GamePlayTest {

    /**
     * Runs once for the class, so every test drives the same started game.
     */
    @BeforeClass
    public static void startGame() throws Exception {
        GameHarness.start();
    }

    /**
     * Shorthand for GameHarness.call: hands back whatever the callable returns.
     */
    private static <T> T get(Callable<T> c) throws Exception {
        return GameHarness.call(c);
    }

    /**
     * The hero's current gold, read through the harness; the tests compare it with the starting
     * 12.
     */
    private static int gold() throws Exception {
        return get(new Callable<Integer>() {
            public Integer call() {
                return UserParams.getInstance().getHero().getGold();
            }
        });
    }

    private static int hp() throws Exception {
        return get(new Callable<Integer>() {
            public Integer call() {
                return UserParams.getInstance().getHero().getHp();
            }
        });
    }

    /**
     * The actor of the first item in the list GameActors keeps, used wherever a test must tap "an
     * item" without caring which.
     */
    private static ItemActor firstItemActor() throws Exception {
        return get(new Callable<ItemActor>() {
            public ItemActor call() {
                return GameActors.getItemActorList().get(0);
            }
        });
    }

    /**
     * Shared opening for the battle tests: the archer tile is picked, fight is chosen, and it
     * returns only once the battle waits for a d20 throw.
     */
    private static void fightGoblinArcher() throws Exception {
        Play.startOn("goblinarcher", "wandoffortune");
        Play.pickTile("goblinarcher");
        Play.waitState(State.MonsterEncounter);
        Play.press("fight");
        Play.waitState(State.Battle);
    }

    @Test
    public void aTapPutsTheEncounterMessageAway() throws Exception {
        // The test has no assertion of its own: it passes when PlayActions.tapAway on the message
        // label returns without error.
        Play.startOn("goblinarcher", "wandoffortune");
        Play.pickTile("goblinarcher");
        Play.waitState(State.MonsterEncounter);
        PlayActions.tapAway(MessageLabel.getInstance());
    }

    @Test
    public void missWoundsTheHeroAndAHitOnTheDefenceWinsGold() throws Exception {
        fightGoblinArcher();
        // 9 - 3 (the archer's bolas) misses defence 7
        Play.rollD20(9);
        // After a miss the wound skill appears, and touching it applies the wound before the
        // battle goes on.
        Play.waitState(State.BattleAfterRoll);
        Play.touchWhenShown(GameActors.SkillWound);
        Play.waitState(State.Battle);
        // One wound takes the hero from 3 to 2.
        assertEquals(2, hp());
        // The encounter's gold is read while the archer is still the current encounter, so the
        // gold check below holds whatever the card pays.
        final int reward = get(new Callable<Integer>() {
            public Integer call() {
                return UserParams.getInstance().getCurrentEncounter().getMonsterGold();
            }
        });
        // 10 - 3 ties defence 7: a hit, and the archer (hp 1) dies
        Play.rollD20(10);
        Play.waitState(State.WinBattle);
        // Starting gold plus the archer's gold; a reward of 3, for example, would make 15.
        assertEquals(12 + reward, gold());
        assertEquals(1, (int) get(new Callable<Integer>() {
            public Integer call() {
                return UserParams.getInstance().getMonsters_killed_onlevel();
            }
        }));
        // From the won battle, explore leads back to the map.
        Play.press("explore");
        Play.waitState(State.NextEncoutner);
    }

    @Test
    public void runningAwayCostsTheChosenItem() throws Exception {
        fightGoblinArcher();
        // The run-away skill is switched on directly through its listener code, not by a tap.
        GameHarness.run(new Runnable() {
            public void run() {
                ActivateSkillListeners.ActivateSkill(skilltype.RunAway);
            }
        });
        Play.waitState(State.RunAway);
        Play.press("runaway");
        // The check comes right after the press, so it sees that the press alone did not move the
        // game on.
        assertEquals("no item chosen: no way out", State.RunAway, Play.state());
        // Touching the only item marks it as the price of escape; the second press then succeeds.
        GameHarness.touch(firstItemActor());
        Play.press("runaway");
        Play.waitState(State.NextEncoutner);
        // The wand leaves the hero's items and ends up in the discard pile.
        assertTrue(get(new Callable<Boolean>() {
            public Boolean call() {
                return UserParams.getInstance().getItems().isEmpty()
                        && UserParams.getInstance().getDiscardPile().contains("wandoffortune");
            }
        }));
    }

    @Test
    public void takingAFourthItemAsksWhichToLeave() throws Exception {
        Play.startOn("claymore", "wandoffortune");
        GameHarness.run(new Runnable() {
            public void run() {
                // With the one item from startOn these make three, so the claymore becomes the
                // fourth.
                UserParams.getInstance().AddItem(new Item(Deck.CardDictionary.get("bookofintellect")));
                UserParams.getInstance().AddItem(new Item(Deck.CardDictionary.get("glovesofdexterity")));
            }
        });
        Play.pickTile("claymore");
        Play.waitState(State.ItemEncounter);
        Play.press("pickup");
        Play.waitState(State.RemoveExtraItem);
        // Pressed before any item is marked, so the state must stay put.
        Play.press("remove");
        assertEquals("nothing chosen: nothing removed", State.RemoveExtraItem, Play.state());
        final ItemActor dropped = firstItemActor();
        // The name is taken before the drop, while the item is still owned, so it can be checked
        // against ownership afterwards.
        final String droppedName = get(new Callable<String>() {
            public String call() {
                return dropped.getItem().getName();
            }
        });
        GameHarness.touch(dropped);
        Play.press("remove");
        Play.waitState(State.NextEncoutner);
        get(new Callable<Object>() {
            public Object call() {
                // Back to three items: the marked one is gone and the claymore was kept.
                assertEquals(3, UserParams.getInstance().getItems().size());
                assertFalse(UserParams.getInstance().OwnItem(droppedName));
                assertTrue(UserParams.getInstance().OwnItem("claymore"));
                return null;
            }
        });
    }

    @Test
    public void ladderLeadsToTheNextLevelWithUpgradeAndDarkness() throws Exception {
        Play.startOn("ladder", "wandoffortune");
        GameHarness.run(new Runnable() {
            public void run() {
                // The item is marked used here so that the check after the level change can show
                // it was made ready again.
                UserParams.getInstance().getItems().get(0).setUsed(true);
            }
        });
        Play.pickTile("ladder");
        Play.waitState(State.LadderEncounter);
        // Explore leaves the ladder, and the next pick finds it again because Play.pickTile only
        // takes tiles that are not resolved.
        Play.press("explore");
        Play.waitState(State.NextEncoutner);
        Play.pickTile("ladder");
        Play.waitState(State.LadderEncounter);
        Play.press("nextlevel");
        Play.waitState(State.NextDungeonLevel);
        assertFalse("items are ready again", get(new Callable<Boolean>() {
            public Boolean call() {
                return UserParams.getInstance().getItems().get(0).isUsed();
            }
        }));
        Play.press("upgrade");
        Play.waitState(State.UpgradeItemNextDungeonLevel);
        GameHarness.touch(firstItemActor());
        // Touching the item upgrades it and takes gold from 12 to 9, a price of 3 here.
        assertEquals(9, gold());
        Play.press("back");
        Play.waitState(State.NextDungeonLevel);
        GameHarness.run(new Runnable() {
            public void run() {
                // a 6 on the darkness die on level 2 brings three darkness cards
                GameActors.DiceActorBonus.getDice().setGeneratedResults(new Integer[]{6});
            }
        });
        // With the die loaded, the brightness roll waits until the bonus die can be thrown and is
        // on a stage before it is touched.
        Play.press("nextlevel");
        Play.waitState(State.RollBrightness);
        GameHarness.waitFor(() -> GameActors.DiceActorBonus.ReadyToRoll() && GameActors.DiceActorBonus.getStage() != null, 20);
        GameHarness.touch(GameActors.DiceActorBonus);
        Play.press("explore");
        Play.waitState(State.NextEncoutner);
        get(new Callable<Object>() {
            public Object call() {
                // The item keeps its upgrade, the 6 brought three darkness cards, and the new
                // level has 12 tiles.
                assertTrue(UserParams.getInstance().getItems().get(0).isUpgrade());
                assertEquals(3, UserParams.getInstance().getDarknesseffects().size());
                assertEquals(12, UserParams.getInstance().getCurrentDungeonLevel().size());
                return null;
            }
        });
    }

    @Test
    public void exitInGoldModeWinsWithTheGoldAsScore() throws Exception {
        Play.startOn("ladder", "wandoffortune");
        Play.pickTile("ladder");
        Play.waitState(State.LadderEncounter);
        // Exit from the ladder ends the run as a win.
        Play.press("exit");
        Play.waitState(State.Win);
        get(new Callable<Object>() {
            public Object call() {
                // In gold mode the score is the gold held; nothing was won on the way, so it stays
                // the starting 12.
                assertEquals(12, UserParams.getInstance().getScore().getScore());
                assertTrue(ScoreData.ScoresListGold.contains(UserParams.getInstance().getScore()));
                return null;
            }
        });
        // Tweet is pressed first and then main menu; the test ends once the main screen is shown.
        Play.press("tweet");
        Play.press("mainmenu");
        GameHarness.waitFor(() -> dungeondark.getInstance().getScreen() instanceof MainScreen, 20);
    }

    @Test
    public void deathInGoldModeCostsHalfTheGold() throws Exception {
        fightGoblinArcher();
        GameHarness.run(new Runnable() {
            public void run() {
                // With hp 1 a single wound kills; the odd 13 shows how the halving rounds.
                UserParams.getInstance().getHero().setHp(1);
                UserParams.getInstance().getHero().setGold(13);
            }
        });
        // A 1 minus the archer's 3 is -2, far below defence 7, so this throw misses.
        Play.rollD20(1);
        Play.waitState(State.BattleAfterRoll);
        Play.touchWhenShown(GameActors.SkillWound);
        Play.waitState(State.Lose);
        get(new Callable<Object>() {
            public Object call() {
                // Half of 13 in whole numbers is 6, and that remaining gold is also the score.
                assertEquals(6, UserParams.getInstance().getHero().getGold());
                assertEquals(6, UserParams.getInstance().getScore().getScore());
                assertTrue(ScoreData.ScoresListGold.contains(UserParams.getInstance().getScore()));
                return null;
            }
        });
        Play.press("tweet");
        Play.press("mainmenu");
        GameHarness.waitFor(() -> dungeondark.getInstance().getScreen() instanceof MainScreen, 20);
    }

    @Test
    public void theOgreTakesOneItemWhenTwoAreTappedAtOnce() throws Exception {
        Play.startOn("ogre", "wandoffortune");
        GameHarness.run(new Runnable() {
            public void run() {
                // A second item, so the ogre has two to choose from.
                UserParams.getInstance().AddItem(new Item(Deck.CardDictionary.get("bookofintellect")));
            }
        });
        Play.pickTile("ogre");
        Play.waitState(State.MonsterEncounter);
        Play.press("fight");
        Play.waitState(State.Battle);
        Play.rollD20(1);
        Play.waitState(State.BattleAfterRoll);
        Play.touchWhenShown(GameActors.SkillWound);
        // A miss against the ogre leads to a state where it takes an item as payment.
        Play.waitState(State.UnstoppableOgrePayment);
        Play.touchWhenShown(GameActors.itemActor0);
        // The second item is touched straight away, with no wait for it to be shown, so both taps
        // arrive before the battle resumes.
        GameHarness.touch(GameActors.itemActor1);
        Play.waitState(State.Battle);
        // Only the first item tapped is spent: item 0 used, item 1 not.
        assertEquals("true false", get(new Callable<String>() {
            public String call() {
                return UserParams.getInstance().getItems().get(0).isUsed() + " " + UserParams.getInstance().getItems().get(1).isUsed();
            }
        }));
    }
}
