/*
 * Game state shown when the revealed encounter is an item: it redraws the encounter card if
 * needed, plays the card sound and offers drop and pick up buttons. Dropping ends the turn.
 * Picking up records the item as new and then either adds it and ends the turn or, with three
 * items held, moves to the state that removes an extra item.
 */
package cyleren.and.dungeondark.gamestate.states;

import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import cyleren.and.dungeondark.ScreenManager.ScreenManager;
import cyleren.and.dungeondark.ScreenManager.eScreen;
import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.events.DefaultGameEventHandler;
import cyleren.and.dungeondark.gamestate.IState;
import cyleren.and.dungeondark.gamestate.State;
import cyleren.and.dungeondark.gamestate.StateManager;
import cyleren.and.dungeondark.model.Item;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.GetText;
import cyleren.and.dungeondark.tools.audio.AudioManager;
import cyleren.and.dungeondark.tools.audio.AudioObserver;
import cyleren.and.dungeondark.ui.MessageLabel;
import cyleren.and.dungeondark.ui.TextButtonPanel;

public class iItemEncounter implements IState {
    private static final iItemEncounter ourInstance = new iItemEncounter();

    public static iItemEncounter getInstance() {
        return ourInstance;
    }

    private iItemEncounter() {
    }

    @Override
    public void Execute(double time) {
        DefaultGameEventHandler.getInstance().processEvents();
    }

    @Override
    public void OnEnter() {
        ScreenManager.getInstance().show(eScreen.ENCOUNTER);
        AudioManager.getInstance().onNotify(AudioObserver.AudioCommand.sound_play, AudioObserver.AudioTypeEvent.SFX_CARD);
        // The encounter cover is kept, and ShowCurrentEncounterCard below draws a fresh card only
        // when no cover is on the stage.
        twod.ClearStagesExceptEncounterCover();

        iMonsterEncounter.getInstance().ShowCurrentEncounterCard();

        //show message static
        MessageLabel.getInstance().Show(GetText.getString("exploringdiscovered")); //discovered

        TextButton btnDrop = new TextButton(GetText.getString("drop"), Assets.uiButtonStyle);
        TextButton btnPick = new TextButton(GetText.getString("pickup"), Assets.uiButtonStyle);

        // The panel is emptied first so buttons left from an earlier state do not sit beside these
        // two.
        TextButtonPanel.getInstance().clearChildren();
        TextButtonPanel.getInstance().AddButtons(btnDrop, btnPick);
        TextButtonPanel.getInstance().Show();

        btnDrop.addListener(DropItemListener);
        btnPick.addListener(PickListener);
    }

    @Override
    public void OnExit() {

    }

    // LISTENERS
    private EventListener PickListener = new InputListener() {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // The Item is built from the current encounter and stored with setNewItem before the
            // size check, so it is recorded on both branches.
            final Item newitem = new Item(UserParams.getInstance().getCurrentEncounter());
            UserParams.getInstance().setNewItem(newitem);
            // Only a count of exactly 3 leads to RemoveExtraItem; any other count, e.g. 2 held
            // items, takes the else branch, calls AddItem and ends the turn.
            if (UserParams.getInstance().getItems().size() == 3) {
                // inventory is full, an item has to be removed first
                StateManager.getInstance().MoveNext(State.RemoveExtraItem);
            } else {
                UserParams.getInstance().AddItem();
                StateManager.getInstance().MoveNext(State.EndTurn);
            }
            return true;
        }
    };
    private EventListener DropItemListener = new InputListener() {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // Nothing is added to the inventory; the turn simply ends.
            StateManager.getInstance().MoveNext(State.EndTurn);
            return true;
        }
    };
}
