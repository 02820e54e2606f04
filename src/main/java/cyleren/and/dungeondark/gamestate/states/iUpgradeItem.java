/*
 * Runs the blacksmith step where the hero can spend gold to upgrade items. On entry it shows the
 * items not yet upgraded at the shared item positions with a toggle listener, adds a back button
 * that moves to CheckSucceed, and shows the gold counter. Tapping an item flips its upgrade flag:
 * upgrading charges GameConstants.ItemUpgradeCostInBlacksmith, and tapping an item upgraded during
 * this visit refunds that cost, so choices can be undone until the player leaves. Gold changes go
 * through GoldCounter.UpdateResource, which receives the hero's current gold plus or minus the
 * cost.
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
import cyleren.and.dungeondark.gamestate.State;
import cyleren.and.dungeondark.gamestate.StateManager;
import cyleren.and.dungeondark.model.GameConstants;
import cyleren.and.dungeondark.model.Item;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.GetText;
import cyleren.and.dungeondark.ui.MessageLabel;
import cyleren.and.dungeondark.ui.TextButtonPanel;

public class iUpgradeItem implements IState {
	
	
	private static final iUpgradeItem ourInstance = new iUpgradeItem();
	private static ItemActor newItemActor=new ItemActor();
	
	public static iUpgradeItem getInstance() {
		return ourInstance;
	}
	
	private iUpgradeItem() {
		
	}

	/**
	 * Shared by every listed item; the touched actor is cast to Group and only handled when it is
	 * an ItemActor.
	 */
	private EventListener UpgradeListener = new InputListener() {
		@Override
		public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
			Group actor = (Group)event.getListenerActor();
			
			if (actor instanceof ItemActor) {
				Item item=((ItemActor)actor).getItem();
				
				
				
				// An item already flagged here was upgraded during this visit, so tapping it again
				// refunds the cost; with gold G and cost C, an upgrade leaves G minus C and a
				// second tap brings it back to G.
				if (item.isUpgrade()) {
					// добавить золото
					GoldCounter.getInstance().UpdateResource(UserParams.getInstance().getHero().getGold()+GameConstants.ItemUpgradeCostInBlacksmith);
				} else {
					// взять золото.
					if (UserParams.getInstance().getHero().getGold()<GameConstants.ItemUpgradeCostInBlacksmith) {
						// When gold is below the cost, the tap is consumed and nothing changes;
						// gold exactly equal to the cost is accepted and leaves zero.
						event.cancel();
						return true;
					}
					
					GoldCounter.getInstance().UpdateResource(UserParams.getInstance().getHero().getGold()-GameConstants.ItemUpgradeCostInBlacksmith);
				}
				
				// The flag is flipped only after the gold has been settled, and the actor is then
				// redrawn to show the new state.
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

		MessageLabel.getInstance().Show(GetText.getString("upgradeitem"));
		
		ArrayList<ItemActor> itemsUp=new ArrayList<ItemActor>();
	
		for (ItemActor itemActor:GameActors.getItemActorList()) {
			// Items that were upgraded before entering are hidden, so only upgrades made in this
			// visit can be reverted for a refund.
			if (!itemActor.getItem().isUpgrade()) {
				itemsUp.add(itemActor);
			}
		}
		
		ArrayList<Vector2> positions=Position.itemPositions;

		// Slots are taken by index in the filtered list, so Position.itemPositions must hold at
		// least as many entries as there are listed items.
		for (int i=0;i<itemsUp.size();i++) {
			ItemActor itemActor=itemsUp.get(i);
			Vector2 position= positions.get(i);
			itemActor.setPosition(position.x,position.y);
			itemActor.Show();
			// Old listeners are removed so a tap only toggles the upgrade.
			itemActor.clearListeners();
			itemActor.getListeners().add(UpgradeListener);
			
		}
	
		TextButton btn1 = new TextButton(GetText.getString("back"), Assets.uiButtonStyle);
		btn1.addListener(new InputListener() {
			@Override
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				// Leaving is always allowed and keeps whatever upgrades were paid for.
				StateManager.getInstance().MoveNext(State.CheckSucceed);
				return super.touchDown(event, x, y, pointer, button);
			}

		});

		TextButtonPanel.getInstance().AddButtons(btn1);
		
		TextButtonPanel.getInstance().Show();

		
		// The gold counter sits at the same spot the HP counter uses in the ogre payment step.
		GoldCounter.getInstance().setPosition(GoldCounter.positionUpButtonPanel.x,GoldCounter.positionUpButtonPanel.y);
		GoldCounter.getInstance().Show();
	}

	
	@Override
	public void OnExit() {

	}
	
	
	
}
