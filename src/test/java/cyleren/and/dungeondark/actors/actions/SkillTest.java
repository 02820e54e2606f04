/*
 * Plays whole encounters through PlayActions and GameHarness to use class and item skills through
 * their icons, fixing dice results where a sum must be exact, and ends with a table of checks on
 * GameLogic.SkillCanUsedAtThisMoment. start builds a game from a hero, an item, the first tile and
 * an upgrade flag; fight also opens that tile and presses fight, returning once Battle is reached.
 * Several tests return to the map after a skill and use the rogue's scout to show the map skills
 * still respond. The last test gathers every mismatch into one string so a single assertion
 * reports all of them.
 */
package cyleren.and.dungeondark.actors.actions;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Arrays;
import java.util.concurrent.Callable;

import com.badlogic.gdx.scenes.scene2d.Actor;

import cyleren.and.dungeondark.GameHarness;
import cyleren.and.dungeondark.GameLogic.GameLogic;
import cyleren.and.dungeondark.GameLogic.GameLogicDeckManagement;
import cyleren.and.dungeondark.PlayActions;
import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.actors.SimpleActor;
import cyleren.and.dungeondark.actors.gameactors.GameActors;
import cyleren.and.dungeondark.gamestate.State;
import cyleren.and.dungeondark.gamestate.StateManager;
import cyleren.and.dungeondark.model.Card;
import cyleren.and.dungeondark.model.DarknessEffect;
import cyleren.and.dungeondark.model.Deck;
import cyleren.and.dungeondark.model.DungeonTile;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.model.skilltype;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.GetText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 11: class and item skills used through their icons, where the code allows them; then the
 * rules that say where each skill may be used.
 */
public class SkillTest {

    @BeforeClass
    public static void startGame() throws Exception {
        GameHarness.start();
    }

    /**
     * The final false is passed unchanged by every caller here.
     */
    private static void start(final String hero, final String item, final String tile, final boolean upgraded) throws Exception {
        GameHarness.run(new Runnable() {
            public void run() {
                cyleren.and.dungeondark.tools.Test.StartGameWithParameters(hero, item, tile, upgraded, false);
            }
        });
    }

    /**
     * The tile must hold a monster: the helper waits for MonsterEncounter before pressing fight,
     * then for Battle.
     */
    private static void fight(String hero, String item, String monster) throws Exception {
        start(hero, item, monster, false);
        PlayActions.openTile(0);
        PlayActions.waitState(State.MonsterEncounter);
        PlayActions.touchWhenReady(GameHarness.button(GetText.getString("fight")));
        PlayActions.waitState(State.Battle);
    }

    @Test
    public void knightNobleBloodRetriesAFailedCheckAndTheGlovesThenHelp() throws Exception {
        // spike trap: dex 10; knight dex 1
        start("knight", "glovesofdexterity", "spiketrap", false);
        PlayActions.openTile(0);
        PlayActions.waitState(State.EventEncoutner);
        PlayActions.touchWhenReady(GameHarness.button(GetText.getString("check")));
        PlayActions.waitState(State.CheckEvent);
        // 3 plus the knight's dex 1 is 4, below the trap's 10, so the check waits after the roll
        // instead of succeeding.
        PlayActions.roll(3);
        PlayActions.waitState(State.CheckEventAfterRoll);

        // Noble blood sends the check back to CheckEvent for a new roll.
        PlayActions.useSkill(skilltype.knightNobleBlood);
        PlayActions.waitState(State.CheckEvent);
        PlayActions.useSkill(skilltype.glovesofdexterity1);
        GameHarness.run(new Runnable() {
            public void run() {
                // The gloves' die is fixed at 4 after it is activated, so the final sum is known.
                UserParams.getInstance().getDiceGlovesOfDexterity().setGeneratedResults(new Integer[]{4});
            }
        });
        // 5 rolled, 4 from the gloves and dex 1 give 10, which meets the trap's 10.
        PlayActions.roll(5);
        PlayActions.waitState(State.CheckSucceed);
        assertEquals(5 + 4 + 1, (int) GameHarness.call(new Callable<Integer>() {
            public Integer call() {
                return UserParams.getInstance().getFinalRollDiceResult();
            }
        }));
        assertTrue(GameHarness.call(new Callable<Boolean>() {
            public Boolean call() {
                // Each skill marks its source used: the hero's class item and the first carried
                // item.
                return UserParams.getInstance().getHero().getHeroClassItem().isUsed()
                        && UserParams.getInstance().getItems().get(0).isUsed();
            }
        }));
    }

    @Test
    public void chronospherePagesTheDiscardPileAndReplaysAMonsterAtFullStrength() throws Exception {
        start("rogue", "chronosphere", "cage", true);
        GameHarness.run(new Runnable() {
            public void run() {
                // Discarded in this order, so the goblin guide ends the pile as its fifth card.
                for (String name : new String[]{"spiketrap", "cage", "treasureroom", "fairy", "goblinguide"})
                    GameLogicDeckManagement.DiscardByName(name);
                // the guide was beaten before it was discarded
                Card guide = Deck.CardDictionary.get("goblinguide");
                guide.setCurrentHp(0);
                // The guide's beaten values, hp 0 and defence 1, must not carry over into the
                // replay.
                guide.setCurrentMonsterDefence(1);
                // back on the map, its skill row is built from the new pile
                StateManager.getInstance().MoveNext(State.NextEncoutner);
            }
        });
        PlayActions.useSkill(skilltype.chronosphere2);
        PlayActions.waitState(State.Chornosphere2);
        // After three Next presses the shown slots 0 and 3 hold cage and goblinguide, the last
        // four of the five discarded cards.
        for (int i = 0; i < 3; i++) PlayActions.touchWhenReady(GameHarness.button(GetText.getString("next")));
        assertEquals("the last page ends with the pile's last card", "cage goblinguide", GameHarness.call(new Callable<String>() {
            public String call() {
                return GameActors.tCardActors.get(0).getCard().getName() + " " + GameActors.tCardActors.get(3).getCard().getName();
            }
        }));
        // Touching the guide's slot replays it as the current encounter.
        PlayActions.touchWhenReady(GameActors.tCardActors.get(3));
        PlayActions.waitState(State.MonsterEncounter);
        assertEquals("goblinguide 1 7", GameHarness.call(new Callable<String>() {
            public String call() {
                Card c = UserParams.getInstance().getCurrentEncounter();
                // 1 when current hp equals full hp; with defence 7 rather than the 1 set before
                // the discard, this shows the monster comes back at full strength.
                return c.getName() + " " + (c.getCurrentHp() == c.getMonsterHp() ? 1 : 0) + " " + c.getCurrentMonsterDefence();
            }
        }));
        // the map's skills still answer after the chronosphere's effect
        GameHarness.run(new Runnable() {
            public void run() {
                // Back to the map directly, without finishing the replayed fight.
                StateManager.getInstance().MoveNext(State.NextEncoutner);
            }
        });
        PlayActions.useSkill(skilltype.rogueScout);
        PlayActions.waitState(State.RogueScout);
    }

    @Test
    public void theKnightsTacticalStrikeAnswersAfterAHitWoundedTheMonster() throws Exception {
        // orc fighter: hp 2, defence 12
        fight("knight", "glovesofdexterity", "orcfighter");
        // 20 beats defence 12, so the hit takes the orc from hp 2 to 1.
        PlayActions.roll(20);
        // Polls until the wound has landed and the die can roll again, with 20 as the harness's
        // limit; using the skill earlier would come before the wound.
        GameHarness.waitFor(new java.util.function.BooleanSupplier() {
            public boolean getAsBoolean() {
                return UserParams.getInstance().getCurrentEncounter().getCurrentHp() == 1 && GameActors.DiceActorBasic.ReadyToRoll();
            }
        }, 20);
        PlayActions.useSkill(skilltype.knightTacticalStrike);
        assertTrue(GameHarness.call(new Callable<Boolean>() {
            public Boolean call() {
                // A second die actor placed on a stage is the sign the strike answered.
                return GameActors.DiceActorBasic2.getStage() != null;
            }
        }));
    }

    @Test
    public void thePriestsHammerFliesInSightOnEveryCast() throws Exception {
        // Two separate fights, since the hammer has to show on the second cast as well as the
        // first.
        for (int cast = 1; cast <= 2; cast++) {
            fight("priest", "glovesofdexterity", "goblinguide");
            PlayActions.useSkill(skilltype.priestHolySmite);
            assertEquals("cast " + cast, 1f, GameHarness.call(new Callable<Float>() {
                public Float call() {
                    // Looks for a SimpleActor drawing exactly the atlas region of the active
                    // hammer; its alpha must be 1, fully visible, and -1 when none is found, so a
                    // missing hammer fails the assertion too.
                    for (Actor a : twod.stage.getActors())
                        if (a instanceof SimpleActor && ((SimpleActor) a).getRegion() == Assets.atAbilities.findRegion("clericHammerOfGod_active"))
                            return a.getColor().a;
                    return -1f;
                }
            }), 0f);
            // The smite ends the fight, and waiting for WinBattle lets the next fight start from a
            // finished one.
            PlayActions.waitState(State.WinBattle);
        }
    }

    @Test
    public void theTomeDiscardsOnlyTheCardsItSummoned() throws Exception {
        fight("knight", "tomeofsummoning", "goblinguide");
        GameHarness.run(new Runnable() {
            public void run() {
                UserParams.getInstance().getCurrentDeck().clear();
                // The deck is replaced by three known cards so the summoned ones can be told apart
                // afterwards.
                UserParams.getInstance().getCurrentDeck().addAll(Arrays.asList("spiketrap", "cage", "fairy"));
            }
        });
        // three cards in the deck: two are summoned
        PlayActions.useSkill(skilltype.tomeofsummoning1);
        // Polls until the deck has shrunk below its three cards, the sign the summoning has
        // happened.
        GameHarness.waitFor(new java.util.function.BooleanSupplier() {
            public boolean getAsBoolean() {
                return UserParams.getInstance().getCurrentDeck().size() < 3;
            }
        }, 10);
        // Only fairy is left: the two summoned cards leave the deck and the one not summoned
        // stays.
        assertEquals("[fairy]", GameHarness.call(new Callable<String>() {
            public String call() {
                return UserParams.getInstance().getCurrentDeck().toString();
            }
        }));
    }

    @Test
    public void bookAndDaggerPassAnEncounterAndTheMapSkillsStillAnswer() throws Exception {
        // With the upgraded book its second skill passes the event outright, straight back to
        // NextEncoutner.
        start("rogue", "bookofintellect", "spiketrap", true);
        PlayActions.openTile(0);
        PlayActions.waitState(State.EventEncoutner);
        PlayActions.useSkill(skilltype.bookofintellect2);
        PlayActions.waitState(State.NextEncoutner);
        PlayActions.useSkill(skilltype.rogueScout);
        PlayActions.waitState(State.RogueScout);

        start("rogue", "daggeroftheblackcloak", "goblinguide", false);
        PlayActions.openTile(0);
        PlayActions.waitState(State.MonsterEncounter);
        // The dagger's skill is used in MonsterEncounter and leaves the monster without a fight,
        // back on the map.
        PlayActions.useSkill(skilltype.daggeroftheblackcloak1);
        PlayActions.waitState(State.NextEncoutner);
        PlayActions.useSkill(skilltype.rogueScout);
        PlayActions.waitState(State.RogueScout);
    }

    /**
     * Adds an entry when the answer differs from the expected one, such as "knightNobleBlood in
     * CheckEvent allowed; " when a skill expected to be refused was allowed.
     */
    private static void expect(StringBuilder wrong, skilltype type, boolean allowed) {
        if (GameLogic.SkillCanUsedAtThisMoment(type) != allowed)
            wrong.append(type).append(" in ").append(UserParams.getInstance().getCurEnumState()).append(allowed ? " refused; " : " allowed; ");
    }

    @Test
    public void skillsAreOfferedOnlyWhereTheCodeAllowsThem() throws Exception {
        start("priest", "beltofthegiantstrength", "cage", false);
        String wrong = GameHarness.call(new Callable<String>() {
            public String call() {
                StringBuilder w = new StringBuilder();
                UserParams u = UserParams.getInstance();
                // States are set directly, with no transitions, so only the allow rules are
                // exercised.
                u.setCurEnumState(State.CheckEvent);
                u.AddEffect(new DarknessEffect(skilltype.darknessfairy));
                // The fairy's darkness blocks light; once fog is added as well, light is allowed.
                expect(w, skilltype.priestLight, false);
                u.AddEffect(new DarknessEffect(skilltype.darknessfog));
                expect(w, skilltype.priestLight, true);
                expect(w, skilltype.beltofthegiantstrength1, true);
                // Noble blood is refused before the roll and allowed only once the check is in
                // CheckEventAfterRoll.
                expect(w, skilltype.knightNobleBlood, false);
                u.setCurEnumState(State.CheckEventHeavySteelShield);
                expect(w, skilltype.beltofthegiantstrength1, true);
                u.setCurEnumState(State.CheckEventAfterRoll);
                expect(w, skilltype.knightNobleBlood, true);
                expect(w, skilltype.chronosphere1, true);
                u.setCurEnumState(State.NextEncoutner);
                expect(w, skilltype.priestLight, false);
                // The chronosphere's second skill needs a discard pile: refused while it is empty,
                // allowed once cage is discarded.
                expect(w, skilltype.chronosphere2, false);
                GameLogicDeckManagement.DiscardByName("cage");
                expect(w, skilltype.chronosphere2, true);
                expect(w, skilltype.rogueScout, true);
                // With every tile opened, scout has nothing left to reveal and is refused.
                for (DungeonTile t : u.getCurrentDungeonLevel()) t.setOpened(true);
                expect(w, skilltype.rogueScout, false);
                u.setCurEnumState(State.Battle);
                expect(w, skilltype.beltofthegiantstrength1, false);
                expect(w, skilltype.RunAway, true);
                // With the belt removed the priest carries no item, and RunAway, allowed before,
                // is refused.
                u.RemoveItem(u.getItems().get(0));
                expect(w, skilltype.RunAway, false);
                expect(w, skilltype.failedcheck, false);
                return w.toString();
            }
        });
        assertEquals("", wrong);
    }
}
