/*
 * Game state for an event encounter. On entry it plays the card sound, redraws the current
 * encounter card while keeping the encounter cover, shows the discovery message and the encounter
 * panel, and offers a single Check button. The button goes to the CheckSucceed state when
 * GameLogic.EventWithoutCheck allows the event to pass without a check, and to the CheckEvent
 * state otherwise.
 */
package cyleren.and.dungeondark.gamestate.states;

import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import cyleren.and.dungeondark.GameLogic.GameLogic;
import cyleren.and.dungeondark.GameLogic.GameLogicModifyUP;
import cyleren.and.dungeondark.ScreenManager.ScreenManager;
import cyleren.and.dungeondark.ScreenManager.eScreen;
import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.actors.gameactors.GameActors;
import cyleren.and.dungeondark.events.DefaultGameEventHandler;
import cyleren.and.dungeondark.gamestate.IState;
import cyleren.and.dungeondark.gamestate.State;
import cyleren.and.dungeondark.gamestate.StateManager;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.GetText;
import cyleren.and.dungeondark.tools.audio.AudioManager;
import cyleren.and.dungeondark.tools.audio.AudioObserver;
import cyleren.and.dungeondark.ui.MessageLabel;
import cyleren.and.dungeondark.ui.TextButtonPanel;

public class iEventEncounter implements IState {
    private static final iEventEncounter ourInstance = new iEventEncounter();

    public static iEventEncounter getInstance() {
        return ourInstance;
    }

    private iEventEncounter() {
    }

    @Override
    public void Execute(double time) {
        DefaultGameEventHandler.getInstance().processEvents();
    }

    @Override
    public void OnEnter() {

        AudioManager.getInstance().onNotify(AudioObserver.AudioCommand.sound_play, AudioObserver.AudioTypeEvent.SFX_CARD);

        ScreenManager.getInstance().show(eScreen.ENCOUNTER);
        // Unlike ClearStages, this keeps the encounter cover that an earlier state placed, so the
        // card appears on top of it.
        twod.ClearStagesExceptEncounterCover();
        // Reuses the card display of the monster encounter state.
        iMonsterEncounter.getInstance().ShowCurrentEncounterCard();
        MessageLabel.getInstance().Show(GetText.getString("exploringdiscovered"));

        TextButton btn1 = new TextButton(GetText.getString("check"), Assets.uiButtonStyle);
        btn1.addListener(CheckEventListener);

        TextButtonPanel.getInstance().AddButtons(btn1);
        TextButtonPanel.getInstance().Show();


        // The encounter argument is set before the encounter panel is shown.
        GameLogicModifyUP.SetEncounterArgument();
        GameActors.ShowEncounterPanel();
    }

    @Override
    public void OnExit() {
    }

    private EventListener CheckEventListener = new InputListener() {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // An event that needs no check skips straight to the success state, without the check
            // step.
            if (GameLogic.EventWithoutCheck())
            {
                StateManager.getInstance().MoveNext(State.CheckSucceed);
            }
            else
                {
                    StateManager.getInstance().MoveNext(State.CheckEvent);
                }
            return super.touchDown(event, x, y, pointer, button);
        }
    };
}
