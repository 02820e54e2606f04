/*
 * Handles an encounter that steals one item. OnEnter shows the current encounter card, which grows
 * to ScaleEncounterAppear over one second and is then removed from the stage. A stage action timed
 * to that same second lays out the player's items with a removal listener. The first item touched
 * is taken from the player, its card is discarded by name, and play moves to Battle. The prompt
 * message is shown at once, before the items appear.
 */
package cyleren.and.dungeondark.gamestate.states;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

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
import cyleren.and.dungeondark.model.GameConstants;
import cyleren.and.dungeondark.model.Item;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.resource.GetText;
import cyleren.and.dungeondark.resource.Size;
import cyleren.and.dungeondark.tools.MathMyTool;
import cyleren.and.dungeondark.ui.MessageLabel;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.removeActor;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class iStealItem implements IState {
    private static final iStealItem ourInstance = new iStealItem();
    private static ItemActor newItemActor = new ItemActor();

    public static iStealItem getInstance() {
        return ourInstance;
    }

    private iStealItem() {
    }

    @Override
    public void Execute(double time) {
        DefaultGameEventHandler.getInstance().processEvents();
    }


    @Override
    public void OnEnter() {
        //Reconnect GameActors
        ScreenManager.getInstance().show(eScreen.ENCOUNTER);
        twod.ClearStages();
        GameActors.ConnectGameActors();

        //Show current Encounter
        GameActors.EncounterActor.setCard(UserParams.getInstance().getCurrentEncounter());
        GameActors.EncounterActor.setScale(1.0f, 1.0f);
        GameActors.EncounterActor.Show();
        // Centering in a frame 110% of the camera height tall places the card somewhat above the
        // screen center.
        MathMyTool.SetPositionInCenter(GameActors.EncounterActor,Size.CameraWidth, Size.CameraHeight*1.1f);
        float duration = 1f;
        // The card grows and then leaves the stage; the item display is delayed by the same
        // duration, so it appears as the card vanishes.
        GameActors.EncounterActor.addAction(Actions.sequence(   scaleTo(GameConstants.ScaleEncounterAppear, GameConstants.ScaleEncounterAppear, duration) ,
                                                                removeActor()
                                            ));
        twod.stage.addAction( sequence(
               delay(duration),
                new Action() {
                    @Override
                    public boolean act(float delta) {
                        ShowItemActors();
                        return true;
                    }
                }
        ));

        MessageLabel.getInstance().Show(GetText.getString("choosestealeditem"));
    }

    private void ShowItemActors() {
        // Runs from the delayed stage action, one second after OnEnter.
        GameActors.ConnectGameActors();
        ArrayList<ItemActor> itemActors = GameActors.getItemActorList();
        for (int i = 0; i < itemActors.size() ; i++) {
            ItemActor actor = itemActors.get(i);
            // Item i takes slot i of itemPositions, which needs a slot for each item.
            Vector2 pos = Position.itemPositions.get(i);
            actor.setPosition(pos.x,pos.y);
            actor.Show();
            actor.addListener(removeItemListener);
        }
    }

    @Override
    public void OnExit() {
    }

    private EventListener removeItemListener = new InputListener(){
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // There is no confirmation step: whichever item is touched first is the one taken.
            ItemActor itemActor = (ItemActor) event.getListenerActor();
            Item removed = itemActor.getItem();
            UserParams.getInstance().RemoveItem(removed);
            GameLogicDeckManagement.DiscardByName(removed.getName());
            event.cancel();
            // Play leaves for Battle right after the item is removed and discarded.
            StateManager.getInstance().MoveNext(State.Battle);
            return true;
        }
    };
}
