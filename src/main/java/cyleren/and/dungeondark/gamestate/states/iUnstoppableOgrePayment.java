/*
 * Runs the encounter step where the hero pays the unstoppable ogre with one item and also takes a
 * wound. On entry it clears the stages, shows a message, lays out every item not yet used at the
 * shared item positions, and gives each one only the pay listener. It then damages the hero and
 * animates the HP counter. A tap on an item marks it used, disables the stage and queues a move to
 * the Battle state after 0.5 seconds. Execute only drains the shared event queue each frame.
 */
package cyleren.and.dungeondark.gamestate.states;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import java.util.ArrayList;

import cyleren.and.dungeondark.GameLogic.GameLogicModifyUP;
import cyleren.and.dungeondark.ScreenManager.ScreenManager;
import cyleren.and.dungeondark.ScreenManager.eScreen;
import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.actors.Position;
import cyleren.and.dungeondark.actors.gameactors.GameActors;
import cyleren.and.dungeondark.actors.hero.GoldCounter;
import cyleren.and.dungeondark.actors.hero.HpCounter;
import cyleren.and.dungeondark.actors.item.ItemActor;
import cyleren.and.dungeondark.events.DefaultGameEventHandler;
import cyleren.and.dungeondark.gamestate.IState;
import cyleren.and.dungeondark.gamestate.State;
import cyleren.and.dungeondark.resource.GetText;
import cyleren.and.dungeondark.ui.MessageLabel;

public class iUnstoppableOgrePayment implements IState {
	
	
	
	private static final iUnstoppableOgrePayment ourInstance = new iUnstoppableOgrePayment();
	private static ItemActor newItemActor=new ItemActor();
	
	public static iUnstoppableOgrePayment getInstance() {
		return ourInstance;
	}
	
	private iUnstoppableOgrePayment() {
		
	}

	/**
	 * One listener instance is shared by every item laid out in OnEnter; the listener actor is
	 * cast to Group first and only acted on when it is an ItemActor.
	 */
	private EventListener SetUsedListener = new InputListener() {
		@Override
		public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
			Group actor = (Group)event.getListenerActor();
			
			if (actor instanceof ItemActor) {
				((ItemActor) actor).getItem().setUsed(true);
				((ItemActor)actor).Update();
				
				// One item pays: input stays off until the state changes.
				twod.SetStageEnabled(Touchable.disabled);
				twod.AddActionMoveToNext(State.Battle, 0.5f);
			}
			// The event is cancelled whether or not an item was hit, so the touch goes no further
			// once this listener has seen it.
			event.cancel();

			return super.touchDown(event, x, y, pointer, button);
		}

	};
	
	
	@Override
	public void Execute(double time) {
		DefaultGameEventHandler.getInstance().processEvents();
	}

	@Override
	public void OnEnter() {
		ScreenManager.getInstance().show(eScreen.ENCOUNTER);
		twod.ClearStages();

		MessageLabel.getInstance().Show(GetText.getString("unstoppableogrelostto"));
		
		ArrayList<ItemActor> itemsUp=new ArrayList<ItemActor>();
	
		// Only items not yet used are offered, so an item already spent cannot pay twice.
		for (ItemActor itemActor:GameActors.getItemActorList()) {
			if (!itemActor.getItem().isUsed()) {
				itemsUp.add(itemActor);
			}
		}
		
		ArrayList<Vector2> positions=Position.itemPositions;

		// Slots are taken by index in the filtered list, so Position.itemPositions needs at least
		// as many entries as there are unused items; for example, if only items 1 and 3 are
		// unused, they fill slots 0 and 1.
		for (int i=0;i<itemsUp.size();i++) {
			ItemActor itemActor=itemsUp.get(i);
			Vector2 position= positions.get(i);
			itemActor.setPosition(position.x,position.y);
			itemActor.Show();
			// Clearing first drops handlers added by earlier states, so a tap here can only pay.
			itemActor.clearListeners();
			itemActor.getListeners().add(SetUsedListener);
		}

		HpCounter.getInstance().setPosition(GoldCounter.positionUpButtonPanel.x, GoldCounter.positionUpButtonPanel.y);
		HpCounter.getInstance().Show();
		// The wound is applied on entry, before the player picks an item; the counter is refreshed
		// afterwards so it shows the lowered value.
		GameLogicModifyUP.DamageHero1Wound();
		HpCounter.getInstance().ActionScaleAndUpdate();
	}

	
	@Override
	public void OnExit() {

	}
	
	
	
}
