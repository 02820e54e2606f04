/*
 * Makes the player give up one carried item in order to flee. OnEnter lays out the item actors
 * with a shared selection listener and adds a Run Away button. Selecting an item records it in the
 * singleton's removedActor and clears the mark on every other item, so at most one is selected;
 * touching it again clears the record. Run Away refuses with a tooltip until an item is recorded,
 * then removes that item from the player, discards it by name and ends the turn. OnExit unchecks
 * the items and forgets the choice, so each visit starts with nothing selected.
 */
package cyleren.and.dungeondark.gamestate.states;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.util.ArrayList;

import cyleren.and.dungeondark.GameLogic.GameLogicDeckManagement;
import cyleren.and.dungeondark.ScreenManager.ScreenManager;
import cyleren.and.dungeondark.ScreenManager.eScreen;
import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.actors.Position;
import cyleren.and.dungeondark.actors.gameactors.GameActors;
import cyleren.and.dungeondark.actors.item.ItemActor;
import cyleren.and.dungeondark.events.DefaultGameEventHandler;
import cyleren.and.dungeondark.gamestate.IState;
import cyleren.and.dungeondark.gamestate.State;
import cyleren.and.dungeondark.gamestate.StateManager;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.GetText;
import cyleren.and.dungeondark.ui.MessageLabel;
import cyleren.and.dungeondark.ui.TextButtonPanel;
import cyleren.and.dungeondark.ui.TooltipInformation;

public class iRunAway implements IState {
    private static final iRunAway ourInstance = new iRunAway();
    /**
     * Static so the same instance can be given to every item actor; it writes into the singleton
     * instance rather than into any per-actor state.
     */
    public static EventListener ChooseItemListener = new InputListener() {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            ItemActor itemActor = (ItemActor) event.getListenerActor();
            // Toggles first and then reads the mark back, so a second touch on the selected item
            // unselects it and sets removedActor to null.
            itemActor.setChosed(! itemActor.isChosed());
            if(itemActor.isChosed()) {
                iRunAway.getInstance().removedActor = itemActor;
                RemoveChosedFromAnotherActors(itemActor);
            }
            else {
                iRunAway.getInstance().removedActor = null;
            }
            event.cancel();
            return super.touchDown(event, x, y, pointer, button);
        }
    };

    private ItemActor removedActor;

    public static iRunAway getInstance() {
        return ourInstance;
    }

    private iRunAway() {
    }

    @Override
    public void Execute(double time) {
        DefaultGameEventHandler.getInstance().processEvents();
    }


    @Override
    public void OnEnter() {
        ScreenManager.getInstance().show(eScreen.ENCOUNTER);
        twod.ClearStages();
        GameActors.ConnectGameActors();

        ArrayList<ItemActor> itemActors = GameActors.getItemActorList();
        for (int i = 0; i < itemActors.size(); i++) {
            ItemActor actor = itemActors.get(i);
            // Item i goes to slot i, so itemPositions must hold at least as many slots as the
            // player has items.
            Vector2 pos = Position.itemPositions.get(i);
            actor.setPosition(pos.x, pos.y);
            actor.Show();
            GameActors.ClearPreviousAddListener(actor, ChooseItemListener);
        }
        MessageLabel.getInstance().Show(GetText.getString("removeitem"));

        //text btn panel

        TextButton btn1 = new TextButton(GetText.getString("runaway"), Assets.uiButtonStyle);
        btn1.addListener(runawayListener);
        TextButtonPanel.getInstance().AddButtons(btn1);
        TextButtonPanel.getInstance().Show();

    }



    /**
     * Leaves only chosedActor marked. For example, with three items and the second one chosen, the
     * first and third are set unchosen.
     */
    private static void RemoveChosedFromAnotherActors(ItemActor chosedActor) {
        ArrayList<ItemActor> list = GameActors.getItemActorList();
        for (ItemActor itemActor : list) {
            if(itemActor != chosedActor)
                itemActor.setChosed(false);
        }
    }

    @Override
    public void OnExit() {
        GameActors.UncheckItemActors();
        removedActor = null;
    }


    private EventListener runawayListener = new InputListener() {
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // Without a chosen item the touch is consumed, the error tooltip shows and the state
            // does not change.
            if(removedActor == null) {
                TooltipInformation.getInstance().Show(GetText.getString("errormustremoveitemtorunaway"));
                return true;
            }

            // The item is removed from the player's items and its card discarded by name before
            // play moves to EndTurn.
            UserParams.getInstance().RemoveItem(removedActor.getItem());
            GameLogicDeckManagement.DiscardByName(removedActor.getItem().getName());
            event.cancel();
            StateManager.getInstance().MoveNext(State.EndTurn);
            return true;
        }
    };
}
