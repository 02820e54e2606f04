/*
 * Offers paid item upgrades between dungeon levels, priced by
 * GameConstants.ItemUpgradeCostInNewLevel. OnEnter lists the items not yet upgraded at the shared
 * item positions, attaches the toggle listener, adds a back button and shows the gold counter. A
 * tap on an item either buys its upgrade, when gold covers the price, or refunds an upgrade bought
 * during this visit. The back button returns to whatever state UserParams recorded as previous,
 * not to a fixed state.
 */
package cyleren.and.dungeondark.gamestate.states;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.util.ArrayList;

import cyleren.and.dungeondark.ScreenManager.ScreenManager;
import cyleren.and.dungeondark.ScreenManager.eScreen;
import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.actors.Position;
import cyleren.and.dungeondark.actors.gameactors.GameActors;
import cyleren.and.dungeondark.actors.hero.GoldCounter;
import cyleren.and.dungeondark.actors.item.ItemActor;
import cyleren.and.dungeondark.events.DefaultGameEventHandler;
import cyleren.and.dungeondark.gamestate.IState;
import cyleren.and.dungeondark.gamestate.StateManager;
import cyleren.and.dungeondark.model.GameConstants;
import cyleren.and.dungeondark.model.Item;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.GetText;
import cyleren.and.dungeondark.ui.MessageLabel;
import cyleren.and.dungeondark.ui.TextButtonPanel;

public class iUpgradeItemNextDungeonLevel implements IState {
	
	
	private static final iUpgradeItemNextDungeonLevel ourInstance = new iUpgradeItemNextDungeonLevel();
	private static ItemActor newItemActor=new ItemActor();
	
	public static iUpgradeItemNextDungeonLevel getInstance() {
		return ourInstance;
	}
	
	private iUpgradeItemNextDungeonLevel() {
		
	}

	/**
	 * Handles taps on listed items; any actor that is not an ItemActor only has its event
	 * cancelled.
	 */
	private EventListener UpgradeListener = new InputListener() {
		@Override
		public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
			Group actor = (Group)event.getListenerActor();
			
			if (actor instanceof ItemActor) {
				Item item=((ItemActor)actor).getItem();
				
				
				
				// A flag that is already set can only come from this visit, since OnEnter lists
				// items not yet upgraded, so this branch returns the price.
				if (item.isUpgrade()) {
					// добавить золото
					GoldCounter.getInstance().UpdateResource(UserParams.getInstance().getHero().getGold()+GameConstants.ItemUpgradeCostInNewLevel);
				} else {
					// взять золото.
					if (UserParams.getInstance().getHero().getGold()<GameConstants.ItemUpgradeCostInNewLevel) {
						event.cancel();
						return true;
					}
					
					// The new total is computed from the hero's gold and handed to the counter,
					// which applies it.
					GoldCounter.getInstance().UpdateResource(UserParams.getInstance().getHero().getGold()-GameConstants.ItemUpgradeCostInNewLevel);
				}
				
				// Flipping after the gold step keeps the price and the flag in step; a second tap
				// reverses both.
				item.setUpgrade(!item.isUpgrade());
				
				((ItemActor)actor).Update();
				
			}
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

		MessageLabel.getInstance().Show(GetText.getString("upgradeitemnextdungeonlevel"));
		
		ArrayList<ItemActor> itemsUp=new ArrayList<ItemActor>();
	
		for (ItemActor itemActor:GameActors.getItemActorList()) {
			// Only items without an upgrade are shown, so upgrades made on earlier visits cannot
			// be sold back.
			if (!itemActor.getItem().isUpgrade()) {
				itemsUp.add(itemActor);
			}
		}
		
		ArrayList<Vector2> positions=Position.itemPositions;

		// Each listed item takes the slot matching its index, so the position list must be at
		// least as long as the filtered item list.
		for (int i=0;i<itemsUp.size();i++) {
			ItemActor itemActor=itemsUp.get(i);
			Vector2 position= positions.get(i);
			itemActor.setPosition(position.x,position.y);
			itemActor.Show();
			// Previous listeners are cleared first so this state's toggle is the only handler on
			// the item.
			itemActor.clearListeners();
			itemActor.addListener(UpgradeListener);
			
		}
	
		TextButton btn1 = new TextButton(GetText.getString("back"), Assets.uiButtonStyle);
		btn1.addListener(new InputListener() {
			@Override
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				// The destination is read when the button is pressed, so it follows whichever
				// state was stored as previous at that moment.
				StateManager.getInstance().MoveNext(UserParams.getInstance().getPreviousEnumState());
				return super.touchDown(event, x, y, pointer, button);
			}

		});

		TextButtonPanel.getInstance().AddButtons(btn1);
		
		TextButtonPanel.getInstance().Show();

		
		GoldCounter.getInstance().setPosition(GoldCounter.positionUpButtonPanel.x,GoldCounter.positionUpButtonPanel.y);
		GoldCounter.getInstance().Show();
	}

	
	@Override
	public void OnExit() {

	}
	
	
	
}
