/*
 * Lets the player sell carried items during an encounter. OnEnter lays out every item actor with a
 * toggle listener, shows a gold counter at the fourth item slot's coordinates, and adds Back and
 * Sell buttons. Touching an item flips its chosen mark. Sell goes through the item actors and, for
 * each marked one, removes the item from the player, discards its card by name, floats the actor
 * away and refreshes the gold counter. Back returns to CheckSucceed, so several items can be sold
 * in one press or across several presses.
 */
package cyleren.and.dungeondark.gamestate.states;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.util.ArrayList;

import cyleren.and.dungeondark.GameLogic.GameLogic;
import cyleren.and.dungeondark.GameLogic.GameLogicDeckManagement;
import cyleren.and.dungeondark.ScreenManager.ScreenManager;
import cyleren.and.dungeondark.ScreenManager.eScreen;
import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.actors.Position;
import cyleren.and.dungeondark.actors.gameactors.GameActors;
import cyleren.and.dungeondark.actors.hero.GoldCounter;
import cyleren.and.dungeondark.actors.item.ItemActor;
import cyleren.and.dungeondark.events.DefaultGameEventHandler;
import cyleren.and.dungeondark.gamestate.IState;
import cyleren.and.dungeondark.gamestate.State;
import cyleren.and.dungeondark.gamestate.StateManager;
import cyleren.and.dungeondark.model.Item;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.GetText;
import cyleren.and.dungeondark.ui.MessageLabel;
import cyleren.and.dungeondark.ui.TextButtonPanel;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class iSellItem implements IState {
    private static final iSellItem ourInstance = new iSellItem();
    private static ItemActor newItemActor = new ItemActor();
    public static iSellItem getInstance() {
        return ourInstance;
    }

    private iSellItem() {
    }

    @Override
    public void Execute(double time) {
        DefaultGameEventHandler.getInstance().processEvents();
    }


    @Override
    public void OnEnter() {
        ScreenManager.getInstance().show(eScreen.ENCOUNTER);
        twod.ClearStages();

        MessageLabel.getInstance().Show(GetText.getString("sellitem"));

        ArrayList<ItemActor> itemsUp = new ArrayList<ItemActor>();
        for (ItemActor itemActor : GameActors.getItemActorList()) {
            itemsUp.add(itemActor);
        }

        Vector2 position;
        ItemActor itemActor;
        ArrayList<Vector2> positions = Position.itemPositions;
        // Item i goes to slot i of itemPositions, so there must be a slot for every item.
        for (int i = 0; i < itemsUp.size() ; i++) {
            itemActor = itemsUp.get(i);
            position = positions.get(i);
            itemActor.setPosition(position.x, position.y);
            itemActor.Show();
            // Inserted at index 0 so this toggle runs before any listener the actor already had.
            itemActor.getListeners().insert(0, ChooseListener);
        }


        //text btn panel
        TextButton btn1 = new TextButton(GetText.getString("back"), Assets.uiButtonStyle);
        btn1.addListener(new InputListener(){
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                StateManager.getInstance().MoveNext(State.CheckSucceed);
                return super.touchDown(event, x, y, pointer, button);
            }
        });
        TextButton btnSell = new TextButton(GetText.getString("sell"), Assets.uiButtonStyle);
        btnSell.addListener(SellListener);
        TextButtonPanel.getInstance().AddButtons(btn1,btnSell);
        TextButtonPanel.getInstance().Show();

        //gold actor
        Vector2 goldcounterPosition = positions.get(3);
        GoldCounter.getInstance().setPosition(goldcounterPosition.x, goldcounterPosition.y);
        GoldCounter.getInstance().Show();
    }



    private EventListener SellListener = new InputListener() {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // Every chosen actor is sold in one press; unchosen ones stay in place.
            ArrayList<ItemActor> itemActors = GameActors.getItemActorList();
            for (ItemActor actor : itemActors) {
               if(actor.isChosed()) {
                RemoveItemActor(actor);
               }
            }

            event.cancel();
            return super.touchDown(event, x, y, pointer, button);
        }
    };

    /**
     * Removes the item from the player and the deck, then clears its mark so a later Sell press
     * skips it. It then raises the actor 10 units over 0.3 seconds and takes it off the stage.
     */
    private void RemoveItemActor(ItemActor actor) {
        Item item = actor.getItem();
        UserParams.getInstance().RemoveItem(item);
        GameLogicDeckManagement.DiscardByName(item.getName());
        actor.setChosed(false);

        actor.toFront();
        actor.addAction(sequence(moveBy(0f, 10f, 0.3f),Actions.removeActor()));
        // The counter is set to the hero's current gold plus GameLogic.GetItemPrice(); for
        // example, 5 gold and a price of 2 displays 7.
        GoldCounter.getInstance().UpdateResource(UserParams.getInstance().getHero().getGold() + GameLogic.GetItemPrice());
    }

    private EventListener ChooseListener = new InputListener() {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            ItemActor itemActor = (ItemActor) event.getListenerActor();
            // Only flips the mark; nothing is sold until the Sell button is pressed.
            itemActor.setChosed(!itemActor.isChosed());
            event.cancel();
            return super.touchDown(event, x, y, pointer, button);
        }
    };

    @Override
    public void OnExit() {

    }
}
