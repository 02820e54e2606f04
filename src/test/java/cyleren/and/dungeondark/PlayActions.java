package cyleren.and.dungeondark;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.actors.actions.ActivateSkillListeners;
import cyleren.and.dungeondark.actors.dungeonlevel.GameBoardGroup;
import cyleren.and.dungeondark.actors.gameactors.GameActors;
import cyleren.and.dungeondark.actors.item.SkillActor;
import cyleren.and.dungeondark.gamestate.State;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.model.skilltype;
import cyleren.and.dungeondark.ui.SkillMessageWindow;

/**
 * Player's moves shared by the event and skill tests: wait for a state, touch an actor once the
 * stage would hand it the touch, open a map tile, roll the main die with fixed results, use a skill
 * through its icon and the confirmation window.
 */
public final class PlayActions {

    private PlayActions() {
    }

    public static void waitState(final State state) throws Exception {
        try {
            GameHarness.waitFor(new BooleanSupplier() {
                public boolean getAsBoolean() {
                    return UserParams.getInstance().getCurEnumState() == state;
                }
            }, 20);
        } catch (AssertionError e) {
            throw new AssertionError("waited for " + state + ", still in " + UserParams.getInstance().getCurEnumState());
        }
    }

    /** Waits until a touch on the actor's middle reaches it (on screen, touchable, not covered), then touches it. */
    public static void touchWhenReady(final Actor actor) throws Exception {
        GameHarness.waitFor(new BooleanSupplier() {
            public boolean getAsBoolean() {
                if (actor.getStage() == null) return false;
                Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
                Actor hit = actor.getStage().hit(p.x, p.y, true);
                Vector2 s = actor.getStage().stageToScreenCoordinates(p.cpy());
                return hit != null && actor.isAscendantOf(hit) && s.x >= 0 && s.y >= 0
                        && s.x < Gdx.graphics.getWidth() && s.y < Gdx.graphics.getHeight();
            }
        }, 10);
        GameHarness.touch(actor);
    }

    /** Touches a message panel and waits until it has slid off the left edge. */
    public static void tapAway(final Actor panel) throws Exception {
        touchWhenReady(panel);
        GameHarness.waitFor(new BooleanSupplier() {
            public boolean getAsBoolean() {
                return panel.getX() + panel.getWidth() <= 0;
            }
        }, 5);
    }

    /** The tile group has no size of its own: its cover takes the touch. */
    public static void openTile(int index) throws Exception {
        touchWhenReady(GameBoardGroup.getInstance().tileActorArray[index].cover);
    }

    /** The next results of the main d20 are the given ones; then the die is touched. */
    public static void roll(final Integer... results) throws Exception {
        GameHarness.run(new Runnable() {
            public void run() {
                UserParams.getInstance().getDiceBasic().setGeneratedResults(results);
            }
        });
        touchWhenReady(GameActors.DiceActorBasic);
    }

    /** Touches the skill's icon on the game stage and then the window's activate mark. */
    public static void useSkill(final skilltype type) throws Exception {
        SkillActor icon = GameHarness.call(new Callable<SkillActor>() {
            public SkillActor call() {
                return find(twod.stage.getRoot(), type);
            }
        });
        if (icon == null) throw new AssertionError("no usable icon for " + type);
        touchWhenReady(icon);
        Actor ok = GameHarness.call(new Callable<Actor>() {
            public Actor call() {
                for (Actor a : SkillMessageWindow.getInstance().getButtonTable().getChildren())
                    if (a.getListeners().contains(ActivateSkillListeners.ButtonActivateSkillListener, true)) return a;
                return null;
            }
        });
        if (ok == null) throw new AssertionError(type + " can't be activated now");
        touchWhenReady(ok);
    }

    private static SkillActor find(Group group, skilltype type) {
        for (Actor a : group.getChildren()) {
            if (a instanceof SkillActor && ((SkillActor) a).getSkill() != null && ((SkillActor) a).getSkill().getType() == type
                    && a.getListeners().contains(ActivateSkillListeners.ActivateSkillListener, true)) return (SkillActor) a;
            if (a instanceof Group) {
                SkillActor found = find((Group) a, type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
