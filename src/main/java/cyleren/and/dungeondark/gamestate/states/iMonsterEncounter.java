/*
 * Game state for a monster encounter: it shows the encounter card, plays the card sound and offers
 * a fight button, plus a run away button when GameLogic allows it. Each button moves the state
 * machine on. ShowCurrentEncounterCard is public and is also called by the item and ladder states.
 * For a mimic, a defence counter pops up in the center and then removes itself.
 */
package cyleren.and.dungeondark.gamestate.states;

import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import cyleren.and.dungeondark.GameLogic.GameLogic;
import cyleren.and.dungeondark.ScreenManager.ScreenManager;
import cyleren.and.dungeondark.ScreenManager.eScreen;
import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.actors.gameactors.GameActors;
import cyleren.and.dungeondark.actors.hero.DefenceCounter;
import cyleren.and.dungeondark.events.DefaultGameEventHandler;
import cyleren.and.dungeondark.gamestate.IState;
import cyleren.and.dungeondark.gamestate.State;
import cyleren.and.dungeondark.gamestate.StateManager;
import cyleren.and.dungeondark.model.GameConstants;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.CardNames;
import cyleren.and.dungeondark.resource.GetText;
import cyleren.and.dungeondark.resource.Size;
import cyleren.and.dungeondark.tools.MathMyTool;
import cyleren.and.dungeondark.tools.audio.AudioManager;
import cyleren.and.dungeondark.tools.audio.AudioObserver;
import cyleren.and.dungeondark.ui.MessageLabel;
import cyleren.and.dungeondark.ui.TextButtonPanel;

public class iMonsterEncounter implements IState {
    private static final iMonsterEncounter ourInstance = new iMonsterEncounter();

    public static iMonsterEncounter getInstance() {
        return ourInstance;
    }

    private iMonsterEncounter() {
    }

    @Override
    public void Execute(double time) {
        DefaultGameEventHandler.getInstance().processEvents();
    }

    @Override
    public void OnEnter() {
        ScreenManager.getInstance().show(eScreen.ENCOUNTER);
        twod.ClearStagesExceptEncounterCover();

        ShowCurrentEncounterCard();
        AudioManager.getInstance().onNotify(AudioObserver.AudioCommand.sound_play, AudioObserver.AudioTypeEvent.SFX_CARD);

        GameActors.ConnectGameActors();

        MessageLabel.getInstance().Show(GetText.getString("exploringdiscovered")); //discovered

        TextButton btn1 = new TextButton(GetText.getString("fight"), Assets.uiButtonStyle);
        // The panel is cleared and fight is added first, so with run away available the order is
        // fight, run away.
        TextButtonPanel.getInstance().clearChildren();
        TextButtonPanel.getInstance().add(btn1);
        btn1.addListener(FightListener);

        if (GameLogic.RunawayAvailable()) {
            TextButton btn2 = new TextButton(GetText.getString("runaway"), Assets.uiButtonStyle);
            TextButtonPanel.getInstance().add(btn2);
            btn2.addListener(RunawayListener);
        }

        // The name is compared with equals against CardNames.mimic, so getCurrentEncounter must
        // return an encounter here.
        if (UserParams.getInstance().getCurrentEncounter().getName().equals(CardNames.mimic)) {

            DefenceCounter.getInstance().Show();
            MathMyTool.SetPositionInCenter(DefenceCounter.getInstance(), Size.CameraWidth, Size.CameraHeight);

            // The counter grows to 4x over 1 s, shrinks back to 1x over 0.5 s and then removes
            // itself from its parent, 1.5 s in all.
            DefenceCounter.getInstance().addAction(
                    Actions.sequence(
                            Actions.scaleTo(4f, 4f, 1f),
                            Actions.scaleTo(1f, 1f, 0.5f),
                            Actions.removeActor()
                    ));
        }

        TextButtonPanel.getInstance().Show();
        GameActors.ShowEncounterPanel();
    }

    public void ShowCurrentEncounterCard() {
        // The card is drawn when EncounterCover is null or is not a direct child of the stage
        // root; contains with identity true compares references. A cover moved onto the stage root
        // by the goblin guide animation therefore suppresses the card, while a cover still inside
        // the board group does not.
        boolean showCurrentEncounterCard = false;

        // show the encounter card when no cover is present on the stage
        if (GameActors.EncounterCover == null)
            showCurrentEncounterCard = true;
        else if (!twod.stage.getRoot().getChildren().contains(GameActors.EncounterCover, true))
            showCurrentEncounterCard = true;

        if (showCurrentEncounterCard) {
            float duration = 0.5f;
            GameActors.EncounterActor.setCard(UserParams.getInstance().getCurrentEncounter());
            // The same static actor serves every encounter, so its scale is reset to 1 before it
            // grows to ScaleEncounterAppear over 0.5 s from the centered position.
            GameActors.EncounterActor.setScale(1f, 1f);
            twod.stage.addActor(GameActors.EncounterActor);
            MathMyTool.SetPositionInCenter(GameActors.EncounterActor, Size.CameraWidth, Size.CameraHeight);
            GameActors.EncounterActor.addAction(Actions.scaleTo(GameConstants.ScaleEncounterAppear, GameConstants.ScaleEncounterAppear, duration));
        }
    }

    @Override
    public void OnExit() {

    }

    // LISTENERS

    private EventListener FightListener = new InputListener() {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            StateManager.getInstance().MoveNext(State.Battle);
            return true;
        }
    };

    public EventListener RunawayListener = new InputListener() {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            StateManager.getInstance().MoveNext(State.RunAway); // RunAway state
            return true;
        }
    };


}
