/*
 * Runs AchievementManager against a RecordingResolver whose calls list gathers what the manager
 * asks for, compared with strings built by unlocks such as "unlock achievement_killdragon". Two
 * routes reach the manager: check sets the state and calls OnNotify by hand, to test each
 * condition and threshold on its own, while moveNext goes through StateManager and then runs one
 * more frame so queued events are handled as in play. newGame builds a game and calls
 * PrepareForNewGame, and forget empties the recorded calls before each test.
 */
package cyleren.and.dungeondark.achievements;

import org.junit.Before;
import org.junit.BeforeClass;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cyleren.and.dungeondark.GameHarness;
import cyleren.and.dungeondark.GameLogic.GameLogicModifyUP;
import cyleren.and.dungeondark.RecordingResolver;
import cyleren.and.dungeondark.gamestate.State;
import cyleren.and.dungeondark.gamestate.StateManager;
import cyleren.and.dungeondark.model.Deck;
import cyleren.and.dungeondark.model.DungeonTile;
import cyleren.and.dungeondark.model.HeroType;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.resource.CardNames;
import cyleren.and.dungeondark.tools.Test;

import static org.junit.Assert.assertEquals;

/**
 * Achievements: the check that each state change runs unlocks an award through the resolver once
 * its condition holds, for the hero classes it is offered to.
 */
public class AchievementManagerTest {
    /**
     * Shared by all tests of the class, set once in startGame.
     */
    private static RecordingResolver resolver;

    @BeforeClass
    public static void startGame() throws Exception {
        // RecordingResolver.start is used here in place of GameHarness.start and hands back the
        // resolver the manager reports to.
        resolver = RecordingResolver.start();
    }

    @Before
    public void forget() {
        resolver.calls.clear();
    }

    private static void newGame(HeroType hero) {
        // Every game here faces a goblin thief, with only the hero class varying.
        Test.testCustomMonsterAndHero(CardNames.goblinthief, hero);
        AchievementManager.getInstance().PrepareForNewGame();
    }

    /** The awards that the check unlocks in this state, in the order claimed. */
    private static List<String> check(State state) {
        // Cleared first so the result lists only what this one check asked for; the returned list
        // is the resolver's own, so it must be compared before the next check clears it.
        resolver.calls.clear();
        UserParams.getInstance().setCurEnumState(state);
        AchievementManager.getInstance().OnNotify();
        return resolver.calls;
    }

    private static List<String> unlocks(ach_type... types) {
        String[] s = new String[types.length];
        // Builds the expected call strings in order, so ach_type.achievement_killdragon becomes
        // "unlock achievement_killdragon".
        for (int i = 0; i < types.length; i++) s[i] = "unlock " + types[i];
        return Arrays.asList(s);
    }

    /** A state change, and a frame for the state to handle the events it queued. */
    private static void moveNext(final State state) throws Exception {
        GameHarness.run(new Runnable() {
            public void run() {
                StateManager.getInstance().MoveNext(state);
            }
        });
        // The empty run takes one more frame, which gives the new state time to handle the events
        // it queued on entering.
        GameHarness.run(new Runnable() {
            public void run() {
            }
        });
    }

    private static void earn(final int gold) throws Exception {
        GameHarness.run(new Runnable() {
            public void run() {
                // Gold is added through CorrectHeroGold, the current gold plus the amount, so it
                // counts as gold earned rather than a bare setGold.
                GameLogicModifyUP.CorrectHeroGold(UserParams.getInstance().getHero().getGold() + gold);
            }
        });
    }

    @org.junit.Test
    public void goldEarnedOnALevelUnlocksOnTheNextStateChange() throws Exception {
        GameHarness.run(new Runnable() {
            public void run() {
                newGame(HeroType.knight);
            }
        });
        // 29 is one short of 30, so the next state change unlocks nothing; adding 1 reaches 30 and
        // unlocks the one-level award.
        earn(29);
        moveNext(State.NextEncoutner);
        assertEquals(Collections.emptyList(), resolver.calls);
        earn(1);
        moveNext(State.NextEncoutner);
        assertEquals(unlocks(ach_type.achievement_earngold30onelevel), resolver.calls);
    }

    @org.junit.Test
    public void eachConditionHoldsInItsStateOnly() throws Exception {
        GameHarness.run(new Runnable() {
            public void run() {
                newGame(HeroType.knight);
                UserParams.getInstance().getHero().setGold(50);
                // Both gold thresholds are strict: 50 unlocks nothing, 51 unlocks the 50 award and
                // 101 unlocks both.
                assertEquals(Collections.emptyList(), check(State.Win));
                UserParams.getInstance().getHero().setGold(51);
                assertEquals(unlocks(ach_type.achievement_earngold50endexit), check(State.Win));
                UserParams.getInstance().getHero().setGold(101);
                // The 50 award is asked for again although it was unlocked by the previous check,
                // as the expected list shows.
                assertEquals(unlocks(ach_type.achievement_earngold50endexit, ach_type.achievement_earngold100endexit), check(State.Win));
                // The same gold outside Win unlocks nothing.
                assertEquals(Collections.emptyList(), check(State.NextEncoutner));

                // Seven kills on one level satisfy the kill award in NextEncoutner.
                for (int i = 0; i < 7; i++) GameLogicModifyUP.KillMonster();
                assertEquals(unlocks(ach_type.achievement_kill7monsteronelevel), check(State.NextEncoutner));
                GameLogicModifyUP.Modify_on_new_dungeon_level();
                // A new dungeon level resets the count, so the same check unlocks nothing.
                assertEquals(Collections.emptyList(), check(State.NextEncoutner));

                UserParams.getInstance().setCurrentEncounter(Deck.CardDictionary.get("reddragon"));
                assertEquals(unlocks(ach_type.achievement_killdragon), check(State.WinBattle));
                UserParams.getInstance().setCurrentEncounter(Deck.CardDictionary.get(CardNames.goblinthief));
                // Winning a battle against a monster other than the red dragon unlocks nothing.
                assertEquals(Collections.emptyList(), check(State.WinBattle));

                assertEquals(Collections.emptyList(), check(State.LadderEncounter));
                // The clear award needs every tile of the current level resolved; with any
                // unresolved the LadderEncounter check stays empty.
                for (DungeonTile t : UserParams.getInstance().getCurrentDungeonLevel()) t.setResolved(true);
                assertEquals(unlocks(ach_type.achievement_clearalldungeon), check(State.LadderEncounter));
            }
        });
    }

    @org.junit.Test
    public void levelAwardsAreOfferedToTheirHeroClassOnly() throws Exception {
        GameHarness.run(new Runnable() {
            public void run() {
                HeroType[] heroes = {HeroType.knight, HeroType.priest, HeroType.rogue};
                ach_type[][] awards = {
                        {ach_type.achievement_knight5level, ach_type.achievement_knight15level},
                        {ach_type.achievement_priest5level, ach_type.achievement_priest15level},
                        {ach_type.achievement_rogue5level, ach_type.achievement_rogue15level}};
                for (int h = 0; h < heroes.length; h++) {
                    newGame(heroes[h]);
                    // Level 4 unlocks nothing, 5 unlocks the hero's first award and 15 both, and
                    // no other class's award ever appears for this hero.
                    UserParams.getInstance().setLevelCounter(4);
                    assertEquals(Collections.emptyList(), check(State.NextEncoutner));
                    UserParams.getInstance().setLevelCounter(5);
                    assertEquals(unlocks(awards[h][0]), check(State.NextEncoutner));
                    UserParams.getInstance().setLevelCounter(15);
                    assertEquals(unlocks(awards[h]), check(State.NextEncoutner));
                }
            }
        });
    }
}
