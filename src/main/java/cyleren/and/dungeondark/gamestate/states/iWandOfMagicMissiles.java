/*
 * Plays the wand of magic missiles as up to three d20 rolls against a shield counter. OnEnter sets
 * the missile count and the shield value, which is 5 for an upgraded wand and 6 otherwise, builds
 * the scene through ShowActors and registers two game-event listeners. Tapping the bonus die spins
 * it toward its roll position and then posts RollDiceCollision. When the die overlaps the shield
 * counter, a roll at or above the shield breaks it and moves to WinBattle, while a lower roll
 * posts EndBattleStateListener. That listener either rebuilds the scene for the next missile after
 * a one-second delay or, after the last missile, clears the enemy flag and returns to the previous
 * state.
 */
package cyleren.and.dungeondark.gamestate.states;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import cyleren.and.dungeondark.GameLogic.GameLogic;
import cyleren.and.dungeondark.ScreenManager.ScreenManager;
import cyleren.and.dungeondark.ScreenManager.eScreen;
import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.actors.diceactor.DiceActorD20;
import cyleren.and.dungeondark.actors.gameactors.GameActors;
import cyleren.and.dungeondark.actors.hero.CustomCounter;
import cyleren.and.dungeondark.actors.hero.HpCounterVertical;
import cyleren.and.dungeondark.events.DefaultGameEventHandler;
import cyleren.and.dungeondark.events.EventType;
import cyleren.and.dungeondark.events.GameEvent;
import cyleren.and.dungeondark.events.GameEventListener;
import cyleren.and.dungeondark.gamestate.IState;
import cyleren.and.dungeondark.gamestate.State;
import cyleren.and.dungeondark.model.Item;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.model.skilltype;
import cyleren.and.dungeondark.resource.GetText;
import cyleren.and.dungeondark.resource.Size;
import cyleren.and.dungeondark.tools.MathMyTool;
import cyleren.and.dungeondark.ui.BigMessage;
import cyleren.and.dungeondark.ui.DiceResultMessage;

public class iWandOfMagicMissiles implements IState {
	
	/**
	 * Missiles left, counting the one being rolled; reset to 3 on each entry.
	 */
	private int missileCount;
	
	/**
	 * Lowest roll that breaks the shield; also the number shown on the shield counter.
	 */
	private int defenceCounter;
	
	private static final iWandOfMagicMissiles ourInstance = new iWandOfMagicMissiles();
	
	public static iWandOfMagicMissiles getInstance() {
		return ourInstance;
	}
	
	private iWandOfMagicMissiles() {
		
	}

	/**
	 * Taps on the bonus die; when the die is not ready, the tap is consumed without a roll, so
	 * repeated taps during a roll do nothing.
	 */
	public EventListener RollDiceListener=new InputListener() {
		@Override
		public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {

			float DiceAnimationTime=0.4f;
			
			DiceActorD20 diceActorD20=(DiceActorD20)event.getListenerActor();

			if (!diceActorD20.ReadyToRoll()) {
				return true;
			}
			
			
			// The event is built now but handled only when the animation ends; it is final so the
			// inner Action can reach it.
			final GameEvent ev=new GameEvent<>(EventType.RollDiceCollision);
			ev.setGameObject(diceActorD20);
			// Touch is switched off and old actions are cleared so a second tap cannot start
			// another roll on top of this one.
			diceActorD20.setTouchable(Touchable.disabled);
			diceActorD20.clearActions();
			
			Vector2 rollPosition=new Vector2(DiceActorD20.positionX0, DiceActorD20.positionY1);
			
			
			diceActorD20.VirtualRoll();
			diceActorD20.StartRoll();
			
			diceActorD20.toFront();
			
			
			
			
			// The die spins 360 degrees and moves to the roll position together over 0.4 seconds.
			// A one-shot action then handles the event directly and finishes the roll; it returns
			// true, so it runs once.
			diceActorD20.addAction(
					Actions.sequence(
							Actions.parallel(
									Actions.rotateBy(360f, DiceAnimationTime),
									Actions.moveTo(rollPosition.x,rollPosition.y,DiceAnimationTime)
							)
							,new Action() {
								@Override
								public boolean act(float delta) {
									DefaultGameEventHandler.getInstance().handleEvent(ev);
									diceActorD20.FinishRoll();
									return true;
								}
							}
					)
			);
			return super.touchDown(event, x, y, pointer, button);
		}

		
	};
	
	private GameEventListener EndBattleStateListener=new GameEventListener() {
		@Override
		public void  handleEvent(GameEvent e) {
			
			// Trace: the first miss takes 3 to 2 and the second takes 2 to 1, each rebuilding the
			// scene after one second; the third miss finds 1 and leaves, so a wand gives three
			// rolls.
			if (missileCount>1) {
				missileCount--;
				// The rebuild runs as a stage action so the deflection and the result message stay
				// visible for the one-second delay.
				twod.stage.addAction(
						Actions.sequence(
							Actions.delay(1f),
							new Action() {
								@Override
								public boolean act(float delta) {
									ShowActors();
									return true;
								}
							}
							)
						);
			
			} else {
				// The enemy flag is cleared before the move, which is itself delayed by 0.5
				// seconds.
				GameActors.setEnemyAppeared(false);
				twod.AddActionMoveToNext(UserParams.getInstance().getPreviousEnumState(), 0.5f);
			}
			
		}
	};
	
	
	private GameEventListener RollDiceCollisionListener=new GameEventListener() {
		@Override
		public  void handleEvent(GameEvent e) {
			
			// Both rectangles are taken from the groups' current bounds, so the result depends on
			// where the die stopped after its move.
			DiceActorD20 diceActorD20=(DiceActorD20)e.getGameObject();
			Rectangle shieldRect=MathMyTool.GetRectangleForGroup(CustomCounter.getInstance());
			Rectangle diceRect=MathMyTool.GetRectangleForGroup(diceActorD20);
			int finalResult=diceActorD20.GetCurrentResult();
			
			boolean collided = Intersector.intersectRectangles(shieldRect, diceRect, new Rectangle());
			
			// Without an overlap neither branch runs and no further event is posted for this roll.
			if (collided) {
				
				// For example, against a shield of 6 a roll of 6 breaks it and a roll of 5 is
				// deflected; against an upgraded wand's 5, that same roll of 5 breaks it.
				if (finalResult>= defenceCounter) {
					CustomCounter.getInstance().BrockShield();
					DiceResultMessage.getInstance().Show(finalResult);
					twod.AddActionMoveToNext(State.WinBattle);
					
				} else {
					diceActorD20.DeflectFromShield();
					DiceResultMessage.getInstance().Show(finalResult);
					
					// Handled at once rather than left to the queue, so the missile count moves
					// before anything else happens.
					DefaultGameEventHandler.getInstance().handleEvent(new GameEvent<>(EventType.EndBattleStateListener));
				}
			}
			
		}
	};
	
	
	
	@Override
	public void Execute(double time) {
		DefaultGameEventHandler.getInstance().processEvents();
	}

	@Override
	public void OnEnter() {
		// The count is reset here, so each use of the wand starts with three missiles.
		missileCount=3;

		Item item=GameLogic.GetItemBySkilltype(skilltype.wandofmagicmissiles1);
		
		// an upgraded wand lowers the roll needed to break the shield
		if (item.isUpgrade()) {
			defenceCounter=5;
		} else {
			defenceCounter=6;
		}
		
		GameActors.setEnemyAppeared(false);
		
		// The shield value must be set before ShowActors, because ShowActors copies it into the
		// counter.
		ShowActors();
		
		// Both listeners are registered on each entry.
		DefaultGameEventHandler.getInstance().registerListener(RollDiceCollisionListener,EventType.RollDiceCollision);
		DefaultGameEventHandler.getInstance().registerListener(EndBattleStateListener,EventType.EndBattleStateListener);

	}

	private void ShowActors()
	{
		ScreenManager.getInstance().show(eScreen.ENCOUNTER);
		
		// Stages are cleared, so every missile rebuilds the whole scene, including the die's touch
		// listener.
		twod.ClearStages();
		
		GameActors.EncounterActor.Show();
		MathMyTool.SetPositionInCenter(GameActors.EncounterActor, Size.CameraWidth, Size.CameraHeight);
		// The encounter card is centred and then lifted so its top sits 0.2 of its height below
		// the top of the camera view.
		GameActors.EncounterActor.setY(Size.CameraHeight-1.2f*GameActors.EncounterActor.getHeight());
		
			
		GameActors.heroBattleActor.Show();
		MathMyTool.SetPositionInCenter(GameActors.heroBattleActor, Size.CameraWidth, Size.CameraHeight);
		GameActors.heroBattleActor.setY(1f);
		
			
			
			
		twod.stage.addActor(GameActors.DiceActorBonus);
		GameActors.DiceActorBonus.PrepareToRoll();
		
		// The roll listener has to be attached again after each clear.
		GameActors.AddTouchListener(GameActors.DiceActorBonus,RollDiceListener);

		Vector2 defenceCounterPosition= GetDefenceCounterPosition();
		CustomCounter.getInstance().setCounterNumber(defenceCounter);
		CustomCounter.getInstance().setPosition(defenceCounterPosition.x, defenceCounterPosition.y);
		CustomCounter.getInstance().ShowDefenceCounter();
		twod.stage.addActor(CustomCounter.getInstance());
			
		BigMessage.getInstance().Show(GetText.getString("firearrow"));
			
		HpCounterVertical.ShowWithHeroBattleActor();
			
		GameActors.CardsGoOutFromScreenAndReturn();
		
		
		// the fireball flies up, resets its effect and returns, endlessly
		GameActors.littleFireballActor.setPosition(0.7f, 4.5f);
		final float duration=1;
		twod.stage.addActor(GameActors.littleFireballActor);
		GameActors.littleFireballActor.clearActions();
		GameActors.littleFireballActor.addAction(
				Actions.forever(
				Actions.sequence(
				Actions.moveBy(0f, 8f, duration),
				
				Actions.fadeOut(0f),
				new Action() {
					@Override
					public boolean act(float delta) {
						GameActors.littleFireballActor.LoadParticleEffect();
						return true;
					}
				},
				Actions.moveBy(0f, -8f),
				Actions.fadeIn(0.5f)
						)
				)
				);
		
	}

	/**
	 * Places the shield counter 1.08 units in from the right edge and 0.4 units above the die's
	 * final roll position.
	 */
	public Vector2 GetDefenceCounterPosition() {
		Vector2 res=new Vector2();
		res.x=Size.CameraWidth-1.08f;
		res.y=GameActors.DiceActorBonus.getFinRollPosition().y+0.4f;
		return res;
	}

	@Override
	public void OnExit() {

	}
}
