/*
 * Handles the game state entered after the hero passes an encounter check: it shows the encounter
 * screen, plays a success sound, then picks a reward routine by the current encounter's name. Each
 * routine builds its own actors, counters, message and buttons on the shared singleton UI objects.
 * It applies its effect to UserParams, often through GameLogicModifyUP, and waits for a touch
 * before leaving. The next state is set either through StateManager.MoveNext, through
 * twod.AddActionMoveToNext, or through shared listeners from ConstantListeners. The dart trap
 * alone keeps a reusable listener that re-arms itself until the remaining dart count reaches zero.
 */
package cyleren.and.dungeondark.gamestate.states;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.util.ArrayList;
import java.util.Arrays;

import cyleren.and.dungeondark.GameLogic.GameLogic;
import cyleren.and.dungeondark.GameLogic.GameLogicModifyUP;
import cyleren.and.dungeondark.ScreenManager.ScreenManager;
import cyleren.and.dungeondark.ScreenManager.eScreen;
import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.actors.CardActor;
import cyleren.and.dungeondark.actors.ExchangeSlider;
import cyleren.and.dungeondark.actors.Position;
import cyleren.and.dungeondark.actors.actions.CommonActorWork;
import cyleren.and.dungeondark.actors.actions.ConstantActions;
import cyleren.and.dungeondark.actors.actions.ConstantListeners;
import cyleren.and.dungeondark.actors.animations.GoldCoins;
import cyleren.and.dungeondark.actors.diceactor.DiceActorD20;
import cyleren.and.dungeondark.actors.gameactors.GameActors;
import cyleren.and.dungeondark.actors.hero.GoldCounter;
import cyleren.and.dungeondark.actors.hero.HpCounter;
import cyleren.and.dungeondark.actors.hero.HpCounterVertical;
import cyleren.and.dungeondark.actors.item.ItemActor;
import cyleren.and.dungeondark.events.DefaultGameEventHandler;
import cyleren.and.dungeondark.gamestate.IState;
import cyleren.and.dungeondark.gamestate.State;
import cyleren.and.dungeondark.gamestate.StateManager;
import cyleren.and.dungeondark.model.Card;
import cyleren.and.dungeondark.model.Deck;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.CardNames;
import cyleren.and.dungeondark.resource.GetText;
import cyleren.and.dungeondark.resource.Size;
import cyleren.and.dungeondark.tools.MathMyTool;
import cyleren.and.dungeondark.tools.audio.AudioManager;
import cyleren.and.dungeondark.tools.audio.AudioObserver;
import cyleren.and.dungeondark.ui.MessageLabel;
import cyleren.and.dungeondark.ui.MessageLabelSmallHeader;
import cyleren.and.dungeondark.ui.TextButtonPanel;

public class iCheckSucceed implements IState {

	// index in the dungeon level of the first card to show
	static private int indexOfFirstCardFromPack = 0;

	/**
	 * The single eagerly created instance; the private constructor below keeps callers on
	 * getInstance.
	 */
	private final static iCheckSucceed ourInstance = new iCheckSucceed();

	public static iCheckSucceed getInstance() {
		return ourInstance;
	}

	private iCheckSucceed() {
	}

	@Override
	public void Execute(double time) {
		// Runs once per frame while this state is active; all work here is draining queued game
		// events, since the reward logic runs once in OnEnter.
		DefaultGameEventHandler.getInstance().processEvents();

	}

	@Override
	public void OnEnter() {
		ScreenManager.getInstance().show(eScreen.ENCOUNTER);

		// Actors are connected and the stages cleared before any handler runs, so each handler
		// starts from an empty stage and adds only what it needs.
		GameActors.ConnectGameActors();
		twod.ClearStages();
		GameActors.EncounterActor.setScale(1f, 1f);
		AudioManager.getInstance().onNotify(AudioObserver.AudioCommand.sound_play,
				AudioObserver.AudioTypeEvent.SFX_GOODEVENT);


		// The no-bonus list is checked first, so a name in CardNames.eventSuccedNoBonus gets the
		// plain success screen even if a dedicated branch below also matches it. If no branch
		// matches, only the screen switch, stage clear and sound above take effect.
		if (CheckWithoutBonus()) {
			EventSuccedWithoutBonus();
		}
		else if (UserParams.getInstance().getCurrentEncounter().getName()
				.equals(CardNames.lostadventurer)) {
			LostAdventurer();
		}
		else if (UserParams.getInstance().getCurrentEncounter().getName()
				.equals("healingshrine")) {
			HealingShrine();
		}
		else if (UserParams.getInstance().getCurrentEncounter().getName()
				.equals("irongate")) {
			IronGate();
		}
		else if (UserParams.getInstance().getCurrentEncounter().getName()
				.equals("whitemage")) {
			WhiteMage();
		}
		else if (UserParams.getInstance().getCurrentEncounter().getName()
				.equals("darkwanderer")) {
			DarkWanderer();
		}
		else if (UserParams.getInstance().getCurrentEncounter().getName()
				.equals("treasureroom")) {
			TreasureRoom();
		}
		else if (UserParams.getInstance().getCurrentEncounter().getName()
				.equals("livingarmor")) {
			LivingArmor();
		}
		else if (UserParams.getInstance().getCurrentEncounter().getName()
				.equals("cage")) {
			Cage();
		}
		else if (UserParams.getInstance().getCurrentEncounter().getName()
				.equals("dragoniscoming")) {
			DragonIsComing();
		}
		else if (UserParams.getInstance().getCurrentEncounter().getName()
				.equals("dungeonblacksmith")) {
			DungeonBlackSmith();
		}
		else if (UserParams.getInstance().getCurrentEncounter().getName()
				.equals("darttrap")) {
			DartTrap();
		}
		else if (UserParams.getInstance().getCurrentEncounter().getName()
				.equals("fairy")) {
			Fairy();
		}
		else if (UserParams.getInstance().getCurrentEncounter().getName()
				.equals("goblintrap")) {
			GoblinTrap();
		}
		else if (UserParams.getInstance().getCurrentEncounter().getName()
				.equals("puzzleroom")) {
			PuzzleRoom();
		}
		else if (UserParams.getInstance().getCurrentEncounter().getName().
				equals(CardNames.goblinspearman)) {
			GoblinSpearman();
		}
		else if (UserParams.getInstance().getCurrentEncounter().getName().
				equals(CardNames.goblinshaman)) {
			GoblinShaman();
		}
		else if (UserParams.getInstance().getCurrentEncounter().getName().
				equals(CardNames.fungi)) {
			Fungi();
		}
	}

	private void Fungi() {

		CommonActorWork.appearEventEncounter();

		// The text key is built as "checksucceed" plus the encounter name, so every encounter
		// handled this way needs a matching entry in the text resources.
		String messageresult = GetText.getString("checksucceed"
				+ UserParams.getInstance().getCurrentEncounter().getName());
		MessageLabelSmallHeader.getInstance().Show(messageresult);

		TextButton btn1 = new TextButton(GetText.getString("reward"),
				Assets.uiButtonStyle);
		btn1.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
									 int pointer, int button) {

				// Unlike the explore buttons, this one routes to the WinBattle state, so a passed
				// fungi check counts as a won fight.
				twod.AddActionMoveToNext(State.WinBattle);

				return super.touchDown(event, x, y, pointer, button);
			}
		});

		TextButtonPanel.getInstance().AddButtons(btn1);
		TextButtonPanel.getInstance().Show();
	}

	private void GoblinShaman() {

		CommonActorWork.appearEventEncounter();

		String messageresult = GetText.getString("checksucceed"
				+ UserParams.getInstance().getCurrentEncounter().getName());
		MessageLabelSmallHeader.getInstance().Show(messageresult);

		TextButton btn1 = new TextButton(GetText.getString("battle"),
				Assets.uiButtonStyle);
		// Passing the check still leads to combat; the shared GoToBattle listener performs the
		// state change.
		btn1.addListener(ConstantListeners.GoToBattle);
		TextButtonPanel.getInstance().AddButtons(btn1);
		TextButtonPanel.getInstance().Show();

	}

	private void GoblinSpearman() {

		CommonActorWork.appearEventEncounter();

		String messageresult = GetText.getString("checksucceed"
				+ UserParams.getInstance().getCurrentEncounter().getName());
		MessageLabelSmallHeader.getInstance().Show(messageresult);

		TextButton btn1 = new TextButton(GetText.getString("battle"),
				Assets.uiButtonStyle);
		btn1.addListener(ConstantListeners.GoToBattle);
		TextButtonPanel.getInstance().AddButtons(btn1);
		TextButtonPanel.getInstance().Show();

	}

	private void PuzzleRoom() {
		// With unopened tiles the state changes at once and no success UI is built here. Otherwise
		// the generic no-reward screen is shown.
		if (GameLogic.CurrentDungeonLevelHaveUnopenedTiles()) {
			StateManager.getInstance().MoveNext(State.PuzzleRoom);
		} else {
			SuccedButNoOptionsToReward();
		}

	}

	/**
	 * Lays out up to four cards of the current dungeon level, starting at
	 * indexOfFirstCardFromPack, using the pooled card actors and the goblin trap slots. Example:
	 * with the index at 0 and a level of 2 cards, only slots 0 and 1 are filled before the bounds
	 * check breaks the loop.
	 */
	private void ShowPortionOfDungeonLevel(){
		// show cards from dungeon level
			int portionOfcards = 4;
			for (int i = 0; i < portionOfcards; i++) {
				if (indexOfFirstCardFromPack + i >= UserParams.getInstance()
						.getCurrentDungeonLevel().size())
					break;

				String cardName = UserParams.getInstance()
						.getCurrentDungeonLevel()
						.get(indexOfFirstCardFromPack + i).getCardname();
				Card c = Deck.CardDictionary.get(cardName);
				// Card actors are reused by slot number, so slot i always takes
				// GameActors.tCardActors.get(i) and Position.goblinTrapPositions.get(i); both
				// lists must have at least four entries.
				CardActor cardActor = GameActors.tCardActors.get(i);
				cardActor.setCard(c);
				cardActor.setScale(CardActor.ScaleSmall, CardActor.ScaleSmall);
				Vector2 position = Position.goblinTrapPositions.get(i);
				cardActor.setPosition(position.x, position.y);

				twod.stage.addActor(cardActor);
			}

	}


	private void GoblinTrap() {

		ArrayList<String> goblinTrapCards = new ArrayList<String>();
		// Takes at most the first three card names of the current deck. The equality break stops
		// early on shorter decks; for example, a 2-card deck yields 2 names and an empty deck
		// yields none.
		for (int i = 0; i < 3; i++) {
			if (i == UserParams.getInstance().getCurrentDeck().size())
				break;
			goblinTrapCards.add(UserParams.getInstance().getCurrentDeck()
					.get(i));
		}
		// An empty deck gives nothing to reveal, so the generic no-options screen replaces the
		// trap.
		if (goblinTrapCards.size() == 0)
			SuccedButNoOptionsToReward();
		else {
			String messageresult = GetText.getString("checksucceed"
					+ UserParams.getInstance().getCurrentEncounter().getName());
			MessageLabel.getInstance().Show(messageresult);

			ArrayList<CardActor> goblinTrapActors = new ArrayList<CardActor>();
			for (int i = 0; i < goblinTrapCards.size(); i++) {
				Card c = Deck.CardDictionary.get(goblinTrapCards.get(i));
				CardActor cardActor = GameActors.tCardActors.get(i);
				cardActor.setCard(c);
				// Cards are shown at a fixed 0.7 scale, rotation reset, and start off-screen;
				// MoveToPositionsFromRight slides each one to its slot, so no setPosition is
				// needed here.
				float scaleCard = 0.7f;
				cardActor.setScale(scaleCard, scaleCard);
				cardActor.setRotation(0);
				Vector2 position = Position.goblinTrapPositions.get(i);

				twod.stage.addActor(cardActor);
				cardActor
						.addAction(ConstantActions.MoveToPositionsFromRight(position));
				goblinTrapActors.add(cardActor);
			}

			TextButton btn1 = new TextButton(GetText.getString("explore"),
					Assets.uiButtonStyle);
			btn1.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
										 int pointer, int button) {
					// The same list that was displayed is passed for removal, so exactly the
					// revealed cards are taken out of the deck when the player continues.
					GameLogicModifyUP
							.RemoveGoblinTrapFromDeck(goblinTrapCards);
					StateManager.getInstance().MoveNext(State.EndTurn);

					return super.touchDown(event, x, y, pointer, button);
				}
			});

			// The wound count is derived from the revealed card actors and applied at once as a
			// negative HP delta. The counter only shows the new value after the delayed action
			// below.
			int woundnumber = GameLogic
					.GetWoundNumberFromGoblinTrap(goblinTrapActors);
			GameLogicModifyUP.CorrectHeroHP(-woundnumber);
			HpCounter.getInstance().setPosition(3.2f, 2f);

			// After a 0.5 s delay the HP counter animates and the button panel is re-enabled.
			// Until then the explore button cannot be pressed, so the player sees the damage
			// before leaving.
			twod.stage.addAction(Actions.sequence(Actions.delay(0.5f),
					new Action() {
						@Override
						public boolean act(float delta) {

							HpCounter.getInstance().ActionScaleAndUpdate();
							TextButtonPanel.getInstance().setTouchable(
									Touchable.enabled);
							return true;
						}
					}));

			TextButtonPanel.getInstance().AddButtons(btn1);
			TextButtonPanel.getInstance().Show();
			// Disabled after AddButtons and Show so the panel is visible but inert; the delayed
			// action above is the only thing shown that turns touch back on.
			TextButtonPanel.getInstance().setTouchable(Touchable.disabled);
		}
	}

	private void Fairy() {
		// The fairy effect is applied before any UI is built, so it holds whatever the player does
		// next.
		GameLogicModifyUP.AddFairyEffect();
		CommonActorWork.appearEventEncounter();

		String messageresult = GetText.getString("checksucceed"
				+ UserParams.getInstance().getCurrentEncounter().getName());
		MessageLabelSmallHeader.getInstance().Show(messageresult);

		TextButton btn1 = new TextButton(GetText.getString("explore"),
				Assets.uiButtonStyle);
		// This, and every other explore button wired to GoToEndturn, ends the turn through the
		// shared listener.
		btn1.addListener(ConstantListeners.GoToEndturn);
		TextButtonPanel.getInstance().AddButtons(btn1);
		TextButtonPanel.getInstance().Show();

	}


	/**
	 * One dart throw per touch on the bonus die. It places the dagger at the top of the screen,
	 * rolls, and flies the dagger either into the hero or off-screen. Then it counts down the
	 * encounter argument as the number of darts left, re-arms itself while darts remain, and ends
	 * the turn after the last one.
	 */
	private EventListener Darttraplistener = new InputListener(){
		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			twod.stage.addActor(GameActors.Dagger);
			GameActors.Dagger.setRegion(Assets.DaggerRegion);
			GameActors.Dagger.setPosition(Size.CameraWidth * 0.45f, Size.CameraHeight - 1f);
			GameActors.Dagger.setOrigin(GameActors.Dagger.getWidth()*0.5f, GameActors.Dagger.getHeight()*0.5f);
			GameActors.Dagger.setRotation(0);

			float DiceAnimationTime = 0.6f;
			// A touch while the die is not ready is consumed (returns true) without a roll or a
			// throw, which stops double taps during an animation from firing extra darts.
			if (!GameActors.DiceActorBonus.ReadyToRoll()) {
				return true;
			}

			GameActors.DiceActorBonus.clearActions();
			Vector2 startPosition = new Vector2(DiceActorD20.positionX0,
					DiceActorD20.positionY0);
			Vector2 rollPosition = new Vector2(DiceActorD20.positionX0,
					DiceActorD20.positionY1);

			GameActors.DiceActorBonus.setPosition(startPosition.x, startPosition.y);
			// The result is fixed by VirtualRoll before the animation starts; the spin and move
			// that follow only show it, and FinishRoll runs once the 0.6 s animation ends.
			GameActors.DiceActorBonus.VirtualRoll();
			final int diceresult = GameActors.DiceActorBonus
					.GetCurrentResult();

			GameActors.DiceActorBonus.StartRoll();
			GameActors.DiceActorBonus.addAction(Actions.sequence(Actions
							.parallel(Actions.rotateBy(360, DiceAnimationTime),
									Actions.moveTo(rollPosition.x, rollPosition.y,
											DiceAnimationTime)),
					new Action() {
						@Override
						public boolean act(float delta) {
							GameActors.DiceActorBonus.FinishRoll();
							return true;
						}
					}, Actions.delay(DiceAnimationTime),
					Actions.moveTo(startPosition.x, startPosition.y)));

			boolean wound = false;
			float targetX, targetY;
			// Only a roll of exactly 1 wounds the hero; every other face from 2 to 20 is a miss.
			if(diceresult ==1) {
				wound = true;
			}

			if(!wound)
			{
				// A miss picks a random side. The dagger then heads 1 unit past the left edge (x =
				// -1) or past the right edge (x = CameraWidth + 1), and 1 unit below the screen.
				boolean direction = Assets.randomGenerator.nextBoolean();
				if (direction)
					targetX = -1f;
				else
					targetX = Size.CameraWidth + 1f;
				targetY = -1f;
			}
			else // hero got a dagger
			{
				// A hit aims inside the hero actor, at 45% of its width and 30% of its height from
				// its lower left corner.
				targetX = GameActors.heroBattleActor.getX()+GameActors.heroBattleActor.getWidth()*0.45f;
				targetY = GameActors.heroBattleActor.getY()+GameActors.heroBattleActor.getHeight()*0.3f;
			}


			final boolean finalWound = wound;
			// The angle is computed from the dagger's start to the target, and the sequence below
			// turns the dagger first and only then moves it, each step taking 0.6 s.
			float angle = (float) MathMyTool.CalculateAngleBetweenTwoPoint2(targetX,targetY, GameActors.Dagger.getX(),GameActors.Dagger.getY());

			GameActors.Dagger.addAction(Actions.sequence(Actions.rotateBy(angle,DiceAnimationTime),Actions.moveTo(targetX, targetY,DiceAnimationTime),new Action(){
				@Override
				public boolean act(float delta) {
					if(finalWound) {
						GameActors.WoundActor.SwipeOnActor(GameActors.heroBattleActor);
						// The vertical counter is given the hero's current HP minus one as the
						// value to show for the hit.
						HpCounterVertical.getInstance().UpdateResource(UserParams.getInstance().getHero().getHp() - 1);
					}
					// The encounter argument holds the darts left. Example: starting at 3, the
					// first and second throws leave 2 and 1, so the die is re-armed; the third
					// leaves 0 and the turn ends.
					UserParams.getInstance().setEncounterArgument(UserParams.getInstance().getEncounterArgument() -1);
					if (UserParams.getInstance().getEncounterArgument() > 0)
					{// more darts left: make the dice ready to roll again
						GameActors.DiceActorBonus.PrepareToRoll();
						GameActors.DiceActorBonus.setTouchable(Touchable.enabled);
						// Listeners are cleared before re-adding, so the die never holds more than
						// one copy of this listener and one touch never throws two darts.
						GameActors.DiceActorBonus.clearListeners();
						GameActors.DiceActorBonus.addListener(Darttraplistener);
					}
					else
						twod.AddActionMoveToNext(State.EndTurn);

					return true;
				}
			},Actions.removeActor()));

			return super.touchDown(event, x, y, pointer, button);
		}
	};


	private void DartTrap() {
		// Rebuilds the encounter screen on its own instead of using appearEventEncounter, placing
		// the encounter card near the top (its bottom at CameraHeight minus 1.2 card heights) and
		// the hero at y = 1, with the die between them.
		ScreenManager.getInstance().show(eScreen.ENCOUNTER);
		twod.ClearStages();
		twod.stage.addActor(GameActors.EncounterActor);
		MathMyTool.SetPositionInCenter(GameActors.EncounterActor,
				Size.CameraWidth, Size.CameraHeight);
		GameActors.EncounterActor.setScale(1f, 1f);
		GameActors.EncounterActor.setY(Size.CameraHeight
				- GameActors.EncounterActor.getHeight() * 1.2f);

		// heroBattle few line below EncounterActor for face it

		GameActors.heroBattleActor.Show();
		MathMyTool.SetPositionInCenter(GameActors.heroBattleActor,
				Size.CameraWidth, Size.CameraHeight);
		GameActors.heroBattleActor.setY(1f);

		twod.stage.addActor(GameActors.DiceActorBonus);
		GameActors.DiceActorBonus.PrepareToRoll();
		// Attaches the dart listener to the die; nothing is thrown until the player touches it.
		GameActors.AddTouchListener(GameActors.DiceActorBonus,Darttraplistener);

		HpCounterVertical.ShowWithHeroBattleActor();
		// Called last, after the encounter, hero, die and HP counter are placed.
		GameActors.CardsGoOutFromScreenAndReturn();
	}

	private void DungeonBlackSmith() {

		CommonActorWork.appearEventEncounter();

		String messageresult = GetText.getString("checksucceed"
				+ UserParams.getInstance().getCurrentEncounter().getName());
		MessageLabel.getInstance().Show(messageresult);

		TextButton btnUpgrade = new TextButton(GetText.getString("upgrade"),
				Assets.uiButtonStyle);
		btnUpgrade.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
									 int pointer, int button) {

				StateManager.getInstance().MoveNext(State.UpgradeItem);

				return super.touchDown(event, x, y, pointer, button);
			}
		});

		TextButton btnSell = new TextButton(GetText.getString("sell"),
				Assets.uiButtonStyle);
		btnSell.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
									 int pointer, int button) {

				StateManager.getInstance().MoveNext(State.SellItem);
				return super.touchDown(event, x, y, pointer, button);
			}
		});

		// The table gets an upgrade button only if an item can be upgraded and a sell button only
		// if one can be sold. With neither, the table stays empty and only the explore button
		// remains.
		Table blacksmithTable = new Table();
		blacksmithTable.defaults().pad(TextButtonPanel.pad)
				.space(TextButtonPanel.space2);
		if (GameLogic.HeroHaveItemToUpgrade())
			blacksmithTable.add(btnUpgrade).width(
					TextButtonPanel.defaultButtonWidth);
		if (GameLogic.HeroHaveItemToSell())
			blacksmithTable.add(btnSell).width(
					TextButtonPanel.defaultButtonWidth);
		blacksmithTable.setTransform(true);
		blacksmithTable.pack();
		// Centered horizontally on the HUD using Size.Width, within 60% of Size.Height, and
		// brought to front so it sits above other HUD actors.
		MathMyTool.SetPositionInCenter(blacksmithTable, Size.Width,
				Size.Height * 0.6f);
		twod.HUDstage.addActor(blacksmithTable);
		blacksmithTable.toFront();

		TextButton btn1 = new TextButton(GetText.getString("explore"),
				Assets.uiButtonStyle);
		btn1.addListener(ConstantListeners.GoToEndturn);
		TextButtonPanel.getInstance().AddButtons(btn1);
		TextButtonPanel.getInstance().Show();

	}

	private void DragonIsComing() {
		// Changes the current dungeon deck, then falls back to the plain success screen.
		Deck.CurrentDungeonDragonIsComing();
		EventSuccedWithoutBonus();
	}

	private void Cage() {
		CommonActorWork.appearEventEncounter();
		String message;
		// The reward depends on owning the golden key; without it only a message and the explore
		// button appear.
		if (UserParams.getInstance().OwnItem("goldenkey")) {
			message = GetText.getString("cage_goldenkey");
			GoldCounter.getInstance().Show();
			MathMyTool.SetPositionInCenter(GoldCounter.getInstance(),
					Size.CameraWidth, Size.CameraHeight);
			GoldCounter.getInstance().setY(Size.CameraHeight * 0.15f);
			GoldCounter.getInstance().ActionScaleAndUpdate();
			GoldCoins.getInstance().setPosition(
					GoldCounter.getInstance().getX()
							+ GoldCounter.getInstance().getWidth() * 0.1f,
					GoldCounter.getInstance().getY()
							+ GoldCounter.getInstance().getHeight() * 0.6f);
			GoldCoins.getInstance().CoinAnimation();

			// The gold reward is the sum of two separate bonus dice rolls. CorrectHeroGold is
			// passed the new total, not a delta: with 10 gold and rolls of 4 and 3, it receives
			// 17.
			UserParams.getInstance().getDiceBonus().VirtualRoll();
			int gold = UserParams.getInstance().getDiceBonus().getResult();
			UserParams.getInstance().getDiceBonus().VirtualRoll();
			int gold2 = UserParams.getInstance().getDiceBonus().getResult();
			gold = gold + gold2;
			GameLogicModifyUP.CorrectHeroGold(UserParams.getInstance()
					.getHero().getGold() + gold);

		} else
			message = GetText.getString("cage_nogoldenkey");

		MessageLabelSmallHeader.getInstance().Show(message);

		TextButton btn1 = new TextButton(GetText.getString("explore"),
				Assets.uiButtonStyle);
		btn1.addListener(ConstantListeners.GoToEndturn);
		TextButtonPanel.getInstance().AddButtons(btn1);
		TextButtonPanel.getInstance().Show();
	}

	private void LivingArmor() {

		CommonActorWork.appearEventEncounter();

		String message;
		// The wound applies only when the hero class item is marked used; an unused class item
		// avoids it.
		if (UserParams.getInstance().getHero().getHeroClassItem().isUsed()) {
			message = GetText.getString("livingarmor_receivewound");
			int wound = 1;
			MathMyTool.SetPositionInCenter(HpCounter.getInstance(),
					Size.CameraWidth, Size.CameraHeight * 0.6f);
			// Update refreshes the counter before the hero's HP is lowered by one, and
			// ActionScaleAndUpdate after it, so the counter animates from the old value to the new
			// one.
			HpCounter.getInstance().Update();
			UserParams.getInstance().getHero()
					.setHp(UserParams.getInstance().getHero().getHp() - wound);
			HpCounter.getInstance().ActionScaleAndUpdate();
		} else
			message = GetText.getString("livingarmor_nowound");

		MessageLabelSmallHeader.getInstance().Show(message);

		TextButton btn1 = new TextButton(GetText.getString("explore"),
				Assets.uiButtonStyle);
		btn1.addListener(ConstantListeners.GoToEndturn);
		TextButtonPanel.getInstance().AddButtons(btn1);
		TextButtonPanel.getInstance().Show();
	}

	private void DarkWanderer() {
		// Runs only if GameLogic allows the heal exchange; otherwise the generic no-options screen
		// is shown.
		if (GameLogic.DarkWandererCanHeal()) {
			CommonActorWork.appearEventEncounter();

			MessageLabelSmallHeader.getInstance().Show(
					GetText.getString("checksucceed"
							+ UserParams.getInstance().getCurrentEncounter()
							.getName()));
			float positionY = Size.CameraHeight * 0.3f;
			float borderX = 0.35f;

			// The HP counter sits 0.35 from the left edge and the gold counter on the right, at
			// 30% of screen height; the gold counter's x is computed from the HP counter's width.
			GoldCounter.getInstance().setPosition(
					Size.CameraWidth - HpCounter.getInstance().getWidth()
							- borderX, positionY);
			GoldCounter.getInstance().Show();
			HpCounter.getInstance().setPosition(borderX, positionY);
			HpCounter.getInstance().Show();

			// The slider is given HP as its first counter and gold as its second, with the values
			// 1 and 3. WhiteMage passes its two counters in the opposite order.
			ExchangeSlider.getInstance().SetParameters(
					HpCounter.getInstance(), GoldCounter.getInstance(), 1, 3);
			ExchangeSlider.getInstance().Show();

			TextButton btn1 = new TextButton(GetText.getString("explore"),
					Assets.uiButtonStyle);
			btn1.addListener(ConstantListeners.GoToEndturn);
			TextButtonPanel.getInstance().AddButtons(btn1);
			TextButtonPanel.getInstance().Show();
		} else
			SuccedButNoOptionsToReward();
	}

	private void TreasureRoom() {

		CommonActorWork.appearEventEncounter();

		MessageLabelSmallHeader.getInstance().Show(
				GetText.getString("checksucceed"
						+ UserParams.getInstance().getCurrentEncounter()
						.getName()));
		GoldCounter.getInstance().Show();
		MathMyTool.SetPositionInCenter(GoldCounter.getInstance(),
				Size.CameraWidth, Size.CameraHeight);
		GoldCounter.getInstance().setY(Size.CameraHeight * 0.15f);
		GoldCounter.getInstance().ActionScaleAndUpdate();
		GoldCoins.getInstance().setPosition(
				GoldCounter.getInstance().getX()
						+ GoldCounter.getInstance().getWidth() * 0.1f,
				GoldCounter.getInstance().getY()
						+ GoldCounter.getInstance().getHeight() * 0.6f);
		GoldCoins.getInstance().CoinAnimation();

		// One bonus dice roll is added to current gold and the new total is passed on. For
		// example, 12 gold and a roll of 5 gives 17.
		UserParams.getInstance().getDiceBonus().VirtualRoll();
		int gold = UserParams.getInstance().getDiceBonus().getResult();
		GameLogicModifyUP.CorrectHeroGold(UserParams.getInstance().getHero()
				.getGold() + gold);

		TextButton btn1 = new TextButton(GetText.getString("explore"),
				Assets.uiButtonStyle);
		btn1.addListener(ConstantListeners.GoToEndturn);
		TextButtonPanel.getInstance().AddButtons(btn1);
		TextButtonPanel.getInstance().Show();
	}

	private void WhiteMage() {
		if (GameLogic.WhiteMageCanHeal()) {
			CommonActorWork.appearEventEncounter();

			MessageLabelSmallHeader.getInstance().Show(
					GetText.getString("checksucceed"
							+ UserParams.getInstance().getCurrentEncounter()
							.getName()));
			float positionY = Size.CameraHeight * 0.3f;
			float borderX = 0.35f;

			// Mirror of DarkWanderer: gold on the left, HP on the right, and the slider gets gold
			// first, then HP, with the values 2 and 1.
			GoldCounter.getInstance().setPosition(borderX, positionY);
			GoldCounter.getInstance().Show();
			HpCounter.getInstance().setPosition(
					Size.CameraWidth - HpCounter.getInstance().getWidth()
							- borderX, positionY);
			HpCounter.getInstance().Show();

			ExchangeSlider.getInstance().SetParameters(
					GoldCounter.getInstance(), HpCounter.getInstance(), 2, 1);
			ExchangeSlider.getInstance().Show();

			TextButton btn1 = new TextButton(GetText.getString("explore"),
					Assets.uiButtonStyle);
			btn1.addListener(ConstantListeners.GoToEndturn);
			TextButtonPanel.getInstance().AddButtons(btn1);
			TextButtonPanel.getInstance().Show();

		} else
			SuccedButNoOptionsToReward();
	}

	private void IronGate() {
		// Readying items is offered only if GameLogic finds something to ready; otherwise the
		// player gets the no-options screen.
		if (GameLogic.HeroHaveItemOrSkillToReady())
			SetItemOrHeroSkillReady();
		else
			SuccedButNoOptionsToReward();
	}

	/**
	 * Shows every used item and, if used, the hero class item, laid out by Position.itemsPositions
	 * for that count. Each one gets the ready listener. This routine adds no explore button.
	 */
	private void SetItemOrHeroSkillReady() {
		MessageLabelSmallHeader.getInstance().Show(
				GetText.getString("checksuccess")
						+ "\n"
						+ GetText.getString("checksucceed"
						+ UserParams.getInstance().getCurrentEncounter()
						.getName()));

		ArrayList<Group> usedActors = new ArrayList<Group>();
		for (ItemActor itemActor : GameActors.getItemActorList()) {
			if (itemActor.getItem().isUsed())
				usedActors.add(itemActor);
		}
		if (GameActors.itemActorHeroClass.getItem().isUsed())
			usedActors.add(GameActors.itemActorHeroClass);
		ArrayList<Vector2> positions = Position.itemsPositions(usedActors
				.size());

		for (int i = 0; i < usedActors.size(); i++) {
			Group actor = usedActors.get(i);
			Vector2 position = positions.get(i);
			actor.setPosition(position.x, position.y);
			// Regular item actors display through their own Show. The hero class actor is a plain
			// Group here, so it is added to the stage directly.
			if (actor instanceof ItemActor)
				((ItemActor) actor).Show();
			else {
				twod.stage.addActor(actor);
			}

			// Inserted at index 0 so the ready listener runs before any listener the actor already
			// has.
			actor.getListeners().insert(0, ConstantListeners.SetItemOrHeroSkillReady);
		}
	}

	/**
	 * Same layout as SetItemOrHeroSkillReady, but it picks the items not yet upgraded and attaches
	 * the upgrade listener through GameActors.AddTouchListener.
	 */
	private void SetItemToUpgrade() {
		MessageLabelSmallHeader.getInstance().Show(
				GetText.getString("checksuccess")
						+ "\n"
						+ GetText.getString("checksucceed"
						+ UserParams.getInstance().getCurrentEncounter()
						.getName()));

		ArrayList<Group> usedActors = new ArrayList<Group>();
		for (ItemActor itemActor : GameActors.getItemActorList()) {
			if (!itemActor.getItem().isUpgrade())
				usedActors.add(itemActor);
		}
		// The hero class item is checked on its own because it is not part of getItemActorList.
		if (!GameActors.itemActorHeroClass.getItem().isUpgrade())
			usedActors.add(GameActors.itemActorHeroClass);
		ArrayList<Vector2> positions = Position.itemsPositions(usedActors
				.size());

		for (int i = 0; i < usedActors.size(); i++) {
			Group actor = usedActors.get(i);
			Vector2 position = positions.get(i);
			actor.setPosition(position.x, position.y);

			twod.stage.addActor(actor);
			GameActors.AddTouchListener(actor, ConstantListeners.UpgradeItem);
		}
	}

	private void HealingShrine() {
		CommonActorWork.appearEventEncounter();

		String messageresult = GetText.getString("checksucceed"
				+ UserParams.getInstance().getCurrentEncounter().getName());
		MessageLabelSmallHeader.getInstance().Show(
				GetText.getString("checksuccess") + "\n" + messageresult);

		TextButton btn1 = new TextButton(GetText.getString("explore"),
				Assets.uiButtonStyle);

		twod.stage.addActor(HpCounter.getInstance());
		MathMyTool.SetPositionInCenter(HpCounter.getInstance(),
				Size.CameraWidth, Size.CameraHeight);
		// Places the HP counter just under the encounter card, 1.2 counter heights below its y, so
		// it must run after appearEventEncounter has positioned that card.
		HpCounter.getInstance().setY(
				GameActors.EncounterActor.getY() - HpCounter.getInstance().getHeight() * 1.2f);
		// Healing is applied before ActionScaleAndUpdate so the animation shows the healed HP.
		GameLogicModifyUP.HealHeroD6();
		HpCounter.getInstance().ActionScaleAndUpdate();
		btn1.addListener(ConstantListeners.GoToEndturn);
		TextButtonPanel.getInstance().AddButtons(btn1);
		TextButtonPanel.getInstance().Show();
	}

	private void LostAdventurer() {
		// Lost adventurer rewards an upgrade only if an upgradable item exists.
		if (GameLogic.HeroHaveItemToUpgrade()) {
			SetItemToUpgrade();
		} else {
			SuccedButNoOptionsToReward();
		}
	}

	/**
	 * Shared fallback for every encounter whose reward has nothing to act on. The message has
	 * three lines: the general success text, the encounter's own success text, and the no-options
	 * text.
	 */
	private void SuccedButNoOptionsToReward() {
		CommonActorWork.appearEventEncounter();

		MessageLabelSmallHeader.getInstance().Show(
				GetText.getString("checksuccess")
						+ "\n"
						+ GetText.getString("checksucceed"
						+ UserParams.getInstance().getCurrentEncounter()
						.getName()) + "\n"
						+ GetText.getString("nooptions"));

		TextButton btn1 = new TextButton(GetText.getString("explore"),
				Assets.uiButtonStyle);
		btn1.addListener(ConstantListeners.GoToEndturn);
		TextButtonPanel.getInstance().AddButtons(btn1);
		TextButtonPanel.getInstance().Show();
	}

	/**
	 * Plain success screen for encounters without a bonus. Unlike most handlers it uses
	 * MessageLabel, not the small-header label.
	 */
	private void EventSuccedWithoutBonus() {
		CommonActorWork.appearEventEncounter();

		String messageresult = GetText.getString("checksucceed"
				+ UserParams.getInstance().getCurrentEncounter().getName());
		MessageLabel.getInstance().Show(messageresult);

		TextButton btn1 = new TextButton(GetText.getString("explore"),
				Assets.uiButtonStyle);
		btn1.addListener(ConstantListeners.GoToEndturn);
		TextButtonPanel.getInstance().AddButtons(btn1);
		TextButtonPanel.getInstance().Show();
	}

	private boolean CheckWithoutBonus() {
		// Arrays.binarySearch gives a defined result only if CardNames.eventSuccedNoBonus is
		// sorted in natural String order. A name added out of order may not be found and would
		// fall through to the named branches in OnEnter.
		if (Arrays.binarySearch(CardNames.eventSuccedNoBonus, UserParams
				.getInstance().getCurrentEncounter().getName()) >= 0)
			return true;
		else
			return false;
	}

	/**
	 * Nothing is torn down here; the next state's OnEnter clears the stages itself.
	 */
	@Override
	public void OnExit() {

	}
}
