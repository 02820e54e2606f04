/*
 * Game state that starts a new game: on entry it links the game actors, prepares achievements for
 * a new run, shows the information screen with the intro message and places one next button whose
 * tap moves to State.NextEncoutner.
 */
package cyleren.and.dungeondark.gamestate.states;

import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import cyleren.and.dungeondark.ScreenManager.ScreenManager;
import cyleren.and.dungeondark.ScreenManager.eScreen;
import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.achievements.AchievementManager;
import cyleren.and.dungeondark.actors.SimpleActor;
import cyleren.and.dungeondark.actors.gameactors.GameActors;
import cyleren.and.dungeondark.events.DefaultGameEventHandler;
import cyleren.and.dungeondark.gamestate.IState;
import cyleren.and.dungeondark.gamestate.State;
import cyleren.and.dungeondark.gamestate.StateManager;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.GetText;
import cyleren.and.dungeondark.resource.Size;
import cyleren.and.dungeondark.ui.MessageWindow;

public class iIntro implements IState {
    private static final iIntro ourInstance = new iIntro();

    public static iIntro getInstance() {
        return ourInstance;
    }

    /**
     * Field initializers run before this body, so buttonNext exists here; because the singleton is
     * built on class load, Assets.atTools must be loaded before iIntro is first referenced.
     */
    private iIntro() {
        buttonNext.setWidth(1);
        buttonNext.setHeight(1);
    }

    @Override
    public void Execute(double time) {
        DefaultGameEventHandler.getInstance().processEvents();
    }

    @Override
    public void OnEnter() {
        GameActors.ConnectGameActors();
        AchievementManager.getInstance().PrepareForNewGame();
        ScreenManager.getInstance().show(eScreen.INFORMATION);
        // The stages are cleared before the button is added, so the clear does not remove it.
        twod.ClearStages();

        // Buttons
        twod.stage.addActor(buttonNext);
        // Centres the 1-unit-wide button horizontally, e.g. a camera width of 8 gives x = (8 - 1)
        // * 0.5 = 3.5.
        float button1X = (Size.CameraWidth - 1f) * 0.5f;
        buttonNext.setPosition(button1X, 0.5f);
        buttonNext.addListener(nextEncounter);

        // Message
        MessageWindow.getInstance().ShowOnTop(GetText.getString("introtonewgame"));
    }

    @Override
    public void OnExit() {
    }

    // ACTORS
    SimpleActor buttonNext = new SimpleActor(Assets.atTools.findRegion("icon44"));

    // LISTENERS
    public EventListener nextEncounter = new InputListener() {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
             StateManager.getInstance().MoveNext(State.NextEncoutner);
            return true;
        }
    };
}
