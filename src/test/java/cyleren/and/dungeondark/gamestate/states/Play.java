package cyleren.and.dungeondark.gamestate.states;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import cyleren.and.dungeondark.GameHarness;
import cyleren.and.dungeondark.PlayActions;
import cyleren.and.dungeondark.actors.dungeonlevel.GameBoardGroup;
import cyleren.and.dungeondark.actors.dungeonlevel.TileActor;
import cyleren.and.dungeondark.actors.gameactors.GameActors;
import cyleren.and.dungeondark.gamestate.State;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.resource.GetText;
import cyleren.and.dungeondark.tools.Test;

/** Steps of a game shared by the game-state tests: each waits until the game has moved on. */
final class Play {
    private Play() {
    }

    static State state() throws Exception {
        return GameHarness.call(new Callable<State>() {
            public State call() {
                return UserParams.getInstance().getCurEnumState();
            }
        });
    }

    static void waitState(State expected) throws Exception {
        PlayActions.waitState(expected);
    }

    /** Touches the shown button whose text is the string of this key, once it is there. */
    static void press(String key) throws Exception {
        String text = GetText.getString(key);
        long end = System.currentTimeMillis() + 20000;
        TextButton button = GameHarness.button(text);
        while (button == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            button = GameHarness.button(text);
        }
        if (button == null) throw new AssertionError("no button " + text);
        touchWhenShown(button);
    }

    /** A knight with one item (gold 12, hp 3) on the map, the named card among the tiles (tools/Test). */
    static void startOn(final String card, final String item) throws Exception {
        GameHarness.run(new Runnable() {
            public void run() {
                Test.StartGameWithParameters("knight", item, card, false, false);
            }
        });
        waitState(State.NextEncoutner);
    }

    /** Touches the face-down tile that holds this card, as the player picks it on the map. */
    static void pickTile(final String card) throws Exception {
        // the tile group has no size of its own: the touch goes to its cover
        Actor cover = GameHarness.call(new Callable<Actor>() {
            public Actor call() {
                for (TileActor t : GameBoardGroup.getInstance().tileActorArray)
                    if (t.getTile().getCardname().equals(card) && !t.getTile().isResolved()) return t.cover;
                return null;
            }
        });
        GameHarness.touch(cover);
    }

    /** Makes the next throws of the battle d20 show these numbers, then throws it. */
    static void rollD20(final Integer... results) throws Exception {
        GameHarness.waitFor(new BooleanSupplier() {
            public boolean getAsBoolean() {
                return GameActors.DiceActorBasic.ReadyToRoll() && GameActors.DiceActorBasic.getStage() != null;
            }
        }, 20);
        GameHarness.run(new Runnable() {
            public void run() {
                GameActors.DiceActorBasic.getDice().setGeneratedResults(results);
            }
        });
        GameHarness.touch(GameActors.DiceActorBasic);
    }

    static void touchWhenShown(final Actor actor) throws Exception {
        GameHarness.waitFor(new BooleanSupplier() {
            public boolean getAsBoolean() {
                if (actor.getStage() == null || !actor.isTouchable() || actor.getWidth() == 0) return false;
                // not while it or a group it is in still moves into place
                for (Actor a = actor; a != null; a = a.getParent())
                    if (a.hasActions() || !a.isVisible()) return false;
                return true;
            }
        }, 20);
        GameHarness.touch(actor);
    }
}
