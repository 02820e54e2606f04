/*
 * Runs a scripted tutorial on top of the normal game flow. The singleton loads data/tutorial.json
 * into a list that pairs tutorial counter values with method names. OnNotify re-enables both
 * stages, looks up the entry for the counter stored in UserParams, and invokes that public step
 * method by reflection. A step whose game-state check passes shows its text, highlights or locks
 * actors, may preset dice results, and sets TutorialNodeConfirmed. OnNotify reads that flag right
 * after the step and either advances the counter or falls back to a common hint. StartTutorial
 * builds the fixed deck and sets counter 1 before the first OnNotify, and SaveGame and
 * LoadTutorialSave persist progress at step 23.
 */
package cyleren.and.dungeondark.tutorial;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Json;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import cyleren.and.dungeondark.GameLogic.GameLogic;
import cyleren.and.dungeondark.ScreenManager.ScreenManager;
import cyleren.and.dungeondark.ScreenManager.eScreen;
import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.actors.CardActor;
import cyleren.and.dungeondark.actors.actions.ConstantActions;
import cyleren.and.dungeondark.actors.dungeonlevel.GameBoardGroup;
import cyleren.and.dungeondark.actors.dungeonlevel.TileActor;
import cyleren.and.dungeondark.actors.gameactors.GameActors;
import cyleren.and.dungeondark.actors.hero.DarknessEffectGroup;
import cyleren.and.dungeondark.actors.hero.DefenceCounter;
import cyleren.and.dungeondark.actors.herobattleactor.ActiveSkillGroup;
import cyleren.and.dungeondark.actors.herobattleactor.ClassSkillGroup;
import cyleren.and.dungeondark.actors.item.ItemActor;
import cyleren.and.dungeondark.actors.item.SkillActor;
import cyleren.and.dungeondark.gamestate.State;
import cyleren.and.dungeondark.gamestate.StateManager;
import cyleren.and.dungeondark.gamestate.states.iIntro;
import cyleren.and.dungeondark.gamestate.states.iRollBrightness;
import cyleren.and.dungeondark.model.Deck;
import cyleren.and.dungeondark.model.DungeonTile;
import cyleren.and.dungeondark.model.GameConstants;
import cyleren.and.dungeondark.model.Hero;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.model.skilltype;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.CardNames;
import cyleren.and.dungeondark.resource.GetText;
import cyleren.and.dungeondark.resource.Size;
import cyleren.and.dungeondark.tools.MathMyTool;
import cyleren.and.dungeondark.ui.MessageLabel;
import cyleren.and.dungeondark.ui.MessageWindow;
import cyleren.and.dungeondark.ui.TextButtonPanel;
import cyleren.and.dungeondark.ui.TooltipInformation;

/**
 * Singleton holding the tutorial's shared message widget and the counter-to-method table; the
 * progress counter itself lives in UserParams, not here.
 */
public class TutorialObserver {

	/**
	 * Created lazily by getInstance; creating it reads data/tutorial.json.
	 */
	static public TutorialObserver instance;
	
	/**
	 * Preferences key under which SaveGame stores UserParams as JSON and LoadTutorialSave reads it
	 * back.
	 */
	static public final String tutorialSave = "dungeondark_tutorial";
	
	/**
	 * Set true by a step method only when its state check matched; OnNotify clears it before the
	 * step and reads it right after, so it only reflects the step just run.
	 */
	public boolean TutorialNodeConfirmed = false;
		
	
	/**
	 * One message widget reused by the steps; each step sets its text, position, modality and
	 * listeners, so listeners added by one step stay until something clears them.
	 */
	public TutorialMessage tutorialMessage;
	
	/**
	 * Parsed from JSON; CallMethodIterationNumber scans it to map a counter value to a method
	 * name.
	 */
	public ArrayList<TutorialIteration> listTutorialIteration;
	
	public TutorialObserver(){
		// Starts with empty text; steps fill it through ShowOnTop or ShowInPosition.
		tutorialMessage = new TutorialMessage("", Assets.UIskin);
		
		FileHandle handle = Gdx.files.internal("data/tutorial.json"); // internal path
		
		// The whole file is read synchronously in the constructor, so the first getInstance call
		// fails with the libGDX read error if the internal file is missing.
		String fileContent = handle.readString();
		listTutorialIteration = Assets.json.fromJson( ArrayList.class, fileContent );
	}
	
	// tutorial steps are public methods of this class, looked up by the names listed in data/tutorial.json
	public  void CallMethodByName(String methodName){
		
		try {
		    // getMethod only finds public no-argument methods whose name matches exactly,
		    // including case; a wrong name in the JSON lands in the NoSuchMethodException branch,
		    // nothing runs, the flag stays false and OnNotify shows the common hint instead of
		    // advancing.
		    Method method = getInstance().getClass().getMethod(methodName, null);
		    try {
				// Any exception thrown inside a step arrives wrapped in InvocationTargetException
				// and is only printed, so the step may have done part of its work before stopping.
				method.invoke(TutorialObserver.this);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}

	}
	
	//event listeners
	//======================================================================
	public EventListener notifyNextNodeTutorial = new InputListener(){
		// Shared by buttons that only need to move on, such as the one built in t1HelloInTutorial:
		// a touch runs the step for the current counter.
		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			getInstance().setTutorialNodeConfirmed(false);
			getInstance().OnNotify();
			// InputListener's default touchDown returns false, so this listener does not claim the
			// touch or receive its touchUp.
			return super.touchDown(event, x, y, pointer, button);
		}
		
	};
		
	/**
	 * CorrectDungeonTileAvailability attaches this to every tile except the tutorial's current
	 * one, after clearing their other listeners, so touching a wrong tile only shows a tooltip.
	 */
	public InputListener DisabledTileEventListener = new InputListener(){

		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {

			TooltipInformation.getInstance().Show(GetText.getString("wrongtileintutorial"));
			// Cancelling marks the event handled and stops it from propagating to parent actors,
			// so nothing else reacts to the wrong-tile touch.
			event.cancel();
			
			return super.touchDown(event, x, y, pointer, button);
		}
		
	};
	
	/**
	 * The null check has no synchronization, so it assumes calls come from the render thread.
	 */
	public static TutorialObserver getInstance(){
		if(instance==null)instance = new TutorialObserver();
		return instance;
	}
	
	
	/**
	 * Example: counter 5 in state Battle runs t5RollDice, which sets the flag, and the counter
	 * becomes 6; in any other state the counter stays 5 and the same step is retried on the next
	 * notify.
	 */
	public void OnNotify() {
		if(UserParams.getInstance().isTutorial()){
			// Cleared before the step so a true left by an earlier step cannot advance the counter
			// for a step whose state check failed.
			TutorialNodeConfirmed = false;
			tutorialActionsSwitcher();
			//check if something is happened and confirmed
			if(TutorialNodeConfirmed){
				AddTutorialCounter();
			}//otherwise show the common hint for the current state
			else {
				CommonTutorialEvent();
			}
		}		
	}
	
	/**
	 * Produces output only in NextEncoutner; in any other state an unconfirmed step shows nothing
	 * new.
	 */
	public void CommonTutorialEvent(){
			if(UserParams.getInstance().getCurEnumState() == State.NextEncoutner){
					tutorialMessage.ShowOnTop(GetText.getString("tutorialchoosetile"));
					tutorialMessage.setModal(false);
					// Removes listeners left by modal steps such as t11 or t32, so tapping the
					// tile hint cannot trigger another OnNotify.
					tutorialMessage.clearListeners();
			}
	}
	
	/**
	 * The counter is stored in UserParams, so it is serialized together with the rest of the game
	 * by SaveGame.
	 */
	public void AddTutorialCounter(){
		UserParams.getInstance().setTutorialCounter(UserParams.getInstance().getTutorialCounter() + 1);
	}
	
	/**
	 * Linear scan where the first entry with a matching counter wins; if none matches, such as a
	 * counter past the last entry, nothing is invoked and OnNotify takes its unconfirmed branch.
	 */
	public void CallMethodIterationNumber(int counter){
		for(TutorialIteration iteration : listTutorialIteration){
			if(iteration.getTutorialCounter() == counter) {
				CallMethodByName(iteration.getTutorialMethod());
				// Stops after one call, so a duplicated counter in the JSON runs only its first
				// method.
				break;
			}
		}
	}	
			
	public  void tutorialActionsSwitcher(){
		
		// Re-enables both stages before every step, which undoes the full-stage disable set by t4
		// or t11; steps then switch off only the specific actors they want locked.
		twod.SetStageEnabled(Touchable.enabled);
		twod.SetHUDStageEnabled(Touchable.enabled);
		
		CallMethodIterationNumber(UserParams.getInstance().getTutorialCounter());

	}

	/**
	 * Runs only after the roll; it stops the dice highlight and shows the post-battle text, and
	 * SaveGame writes a save while the counter equals this step's value.
	 */
	public void t23WoundAfterOgreBattle() {
		if(UserParams.getInstance().getCurEnumState() == State.BattleAfterRoll) {
			GameActors.DiceActorBasic.clearActions();
			tutorialMessage.ShowOnTop(GetText.getString("tutorial23_1"));
			TutorialNodeConfirmed = true;
		}
		
	}

	/**
	 * Final step: the modal message replaces all listeners with one that opens the main menu
	 * instead of notifying again.
	 */
	public void t33EndTutorial() {
		if(UserParams.getInstance().getCurEnumState() == State.NextEncoutner) {
			tutorialMessage.ShowInPosition(GetText.getString("tutorial32"), Size.Height * 0.4f);
			tutorialMessage.setModal(true);
			tutorialMessage.clearListeners();
			
			// Stops the endless scale on the darkness group that t32DarknessDescription started.
			DarknessEffectGroup.getInstance().clearActions();
			InputListener nextTutorialNode = new InputListener(){

				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					ScreenManager.getInstance().show(eScreen.MAIN_MENU);
					return true;
				}
				
			};
			
			tutorialMessage.addListener(nextTutorialNode);
			
			TutorialNodeConfirmed = true;
		}
	}

	/**
	 * Starts pulsing the darkness effect and waits for a tap on the modal message before running
	 * the next step.
	 */
	public void t32DarknessDescription() {
		if(UserParams.getInstance().getCurEnumState() == State.NextEncoutner) {
			tutorialMessage.ShowInPosition(GetText.getString("tutorial31"), Size.Height * 0.4f);
			tutorialMessage.setModal(true);
			tutorialMessage.clearListeners();
			
			ConstantActions.ActorForeverScale(DarknessEffectGroup.getInstance());
			InputListener nextTutorialNode = new InputListener(){

				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					
					// moveTo with no duration relocates the message immediately; the custom action
					// then calls OnNotify from the actor's action loop rather than from inside the
					// touch handler, and returns true so the sequence finishes.
					tutorialMessage.addAction(Actions.sequence(Actions.moveTo(1, -15), new Action() {														
						@Override
						public boolean act(float delta) {
							getInstance().OnNotify();
							return true;
						}
					}));
					// Returning true claims the touch, so later touchUp and drag events go to this
					// listener.
					return true;
				}
				
			};
			
			tutorialMessage.addListener(nextTutorialNode);
			TutorialNodeConfirmed = true;
		}
	}

	/**
	 * Same body as t30DarknessRoll apart from the text key; both need state RollBrightness and
	 * highlight the first panel button.
	 */
	public void t31DarknessRollResult() {
		if(UserParams.getInstance().getCurEnumState() == State.RollBrightness) {
			tutorialMessage.ShowOnTop(GetText.getString("tutorial30"));
			tutorialMessage.setModal(false);
			TextButton btn = (TextButton)TextButtonPanel.getInstance().getCells().get(0).getActor();
			// A Group draws scale only when transform is on, so this is needed for the
			// forever-scale pulse to show.
			btn.setTransform(true);
			ConstantActions.ActorForeverScale(btn);
			TutorialNodeConfirmed = true;
		}
	}

	public void t30DarknessRoll() {
		if(UserParams.getInstance().getCurEnumState() == State.RollBrightness) {
			tutorialMessage.ShowOnTop(GetText.getString("tutorial29"));
			tutorialMessage.setModal(false);
			// The cast assumes the first panel cell holds a TextButton; another actor type would
			// throw a ClassCastException.
			TextButton btn = (TextButton)TextButtonPanel.getInstance().getCells().get(0).getActor();
			btn.setTransform(true);
			ConstantActions.ActorForeverScale(btn);
			TutorialNodeConfirmed = true;
		}
	}

	public void t29nextDungeonLevel() {
		// Shares its state check with t27UpgradeEncounter; which of the two runs depends only on
		// the counter value.
		if(UserParams.getInstance().getCurEnumState() == State.NextDungeonLevel) {
			tutorialMessage.ShowOnTop(GetText.getString("tutorial28"));
			tutorialMessage.setModal(false);
			TextButton btn = (TextButton)TextButtonPanel.getInstance().getCells().get(0).getActor();
			btn.setTransform(true);
			ConstantActions.ActorForeverScale(btn);
			TutorialNodeConfirmed = true;
		}
	}

	/**
	 * Outside the tutorial it does nothing; inside, the bonus dice are given fixed results so the
	 * brightness roll plays out the same way every time.
	 */
	public void SetBonusDiceResultInRollBrightness(){
		if(UserParams.getInstance().isTutorial()){
			UserParams.getInstance().getDiceBonus().setGeneratedResults(new Integer[]{5,5,3,3,7});
		}
	}

	/**
	 * Enables the stage and the first panel button, then makes that button pulse, while in the
	 * item-upgrade state.
	 */
	public void t28UpgradeClaymore() {
		if(UserParams.getInstance().getCurEnumState() == State.UpgradeItemNextDungeonLevel) {
			tutorialMessage.ShowOnTop(GetText.getString("tutorial27"));
			tutorialMessage.setModal(false);			
			twod.SetStageEnabled(Touchable.enabled);
			TextButton btn = (TextButton)TextButtonPanel.getInstance().getCells().get(0).getActor();
			btn.setTransform(true);
			btn.setTouchable(Touchable.enabled);
			ConstantActions.ActorForeverScale(btn);
			TutorialNodeConfirmed = true;
		}
	}

	public void t27UpgradeEncounter() {
		if(UserParams.getInstance().getCurEnumState() == State.NextDungeonLevel) {
			tutorialMessage.ShowOnTop(GetText.getString("tutorial26"));
			tutorialMessage.setModal(false);
			twod.SetStageEnabled(Touchable.enabled);
			// Only the second option is highlighted and touchable, and the first is disabled,
			// which limits the player to one choice here.
			TextButton btn = (TextButton)TextButtonPanel.getInstance().getCells().get(1).getActor();
			btn.setTransform(true);
			ConstantActions.ActorForeverScale(btn);
			btn.setTouchable(Touchable.enabled);
			
			TextButton btn1 = (TextButton)TextButtonPanel.getInstance().getCells().get(0).getActor();
			btn1.setTouchable(Touchable.disabled);
			TutorialNodeConfirmed = true;
		}
	}

	/**
	 * Needs at least three panel cells: the first two are disabled and only the third pulses,
	 * which keeps the touchable setting it already had.
	 */
	public void t26LadderEncounter() {
		if(UserParams.getInstance().getCurEnumState() == State.LadderEncounter) {
			twod.SetStageEnabled(Touchable.enabled);
			tutorialMessage.ShowOnTop(GetText.getString("tutorial25"));
			TextButton btn = (TextButton)TextButtonPanel.getInstance().getCells().get(0).getActor();
			btn.setTouchable(Touchable.disabled);
			TextButton btn1 = (TextButton)TextButtonPanel.getInstance().getCells().get(1).getActor();
			btn1.setTouchable(Touchable.disabled);
			TextButton btn2 = (TextButton)TextButtonPanel.getInstance().getCells().get(2).getActor();
			btn2.setTransform(true);
			ConstantActions.ActorForeverScale(btn2);
			TutorialNodeConfirmed = true;
		}
	}

	public void t25RemoveGlowesOfDexterity() {
		if(UserParams.getInstance().getCurEnumState() == State.RunAway){
			tutorialMessage.ShowOnTop(GetText.getString("tutorial24"));
			twod.SetStageEnabled(Touchable.enabled);
			// Only the item named "glovesofdexterity" stays touchable and pulses; other equipped
			// items are locked, and slots with a null item are skipped unchanged.
			for(ItemActor actor : GameActors.getItemActorList()){
				if(actor.getItem() != null){
					if(actor.getItem().getName().equals("glovesofdexterity"))
						{
							actor.setTouchable(Touchable.enabled);
							ConstantActions.ActorForeverScale(actor);
						}
					else {
						actor.setTouchable(Touchable.disabled);
					}
				}
			}
			tutorialMessage.setModal(false);
			// The first panel button also pulses and is made touchable alongside the gloves.
			ConstantActions.ActorForeverScale(TextButtonPanel.getInstance().getCells().get(0).getActor());
			TextButtonPanel.getInstance().getCells().get(0).getActor()
				.setTouchable(Touchable.enabled);
			TutorialNodeConfirmed = true;
		}
	}

	/**
	 * Locks the dice, class skills and wound skill so the only highlighted choice is the RunAway
	 * active skill.
	 */
	public void t24OgreRetreatAbility(){
		if(UserParams.getInstance().getCurEnumState() == State.Battle){			
			tutorialMessage.ShowOnTop(GetText.getString("tutorial23"));			
			twod.SetStageEnabled(Touchable.enabled);
			tutorialMessage.setModal(false);
			GameActors.DiceActorBasic.setTouchable(Touchable.disabled);
			ClassSkillGroup.getInstance().setTouchable(Touchable.disabled);

			GameActors.SkillWound.setTouchable(Touchable.disabled);

			SkillActor skillActor = ActiveSkillGroup.getInstance().getSkillActor(skilltype.RunAway);
			ConstantActions.ActorForeverScale(skillActor);
			TutorialNodeConfirmed = true;

		}
	}

	/**
	 * Presets the basic dice so the ogre fight rolls the scripted values, then highlights the dice
	 * and locks both skill groups.
	 */
	public void t22OgreRollDice(){
		if(UserParams.getInstance().getCurEnumState() == State.Battle){			
			tutorialMessage.ShowOnTop(GetText.getString("tutorial22"));
			DefenceCounter.getInstance().clearActions();
			ConstantActions.ActorForeverScale(GameActors.DiceActorBasic);
			
			ActiveSkillGroup.getInstance().setTouchable(Touchable.disabled);
			ClassSkillGroup.getInstance().setTouchable(Touchable.disabled);
			
			twod.SetStageEnabled(Touchable.enabled);
			UserParams.getInstance().getDiceBasic().setGeneratedResults(new Integer[]{2, 2, 2, 3, 7});
			tutorialMessage.setModal(false);			
			TutorialNodeConfirmed = true;
		}
	}

	/**
	 * Uses the shared MessageLabel instead of tutorialMessage and pulses the first panel button.
	 */
	public void t21Ogre(){
		if(UserParams.getInstance().getCurEnumState() == State.MonsterEncounter){
			MessageLabel.getInstance().Show(GetText.getString("tutorial21"));
			
			ConstantActions.ActorForeverScale(TextButtonPanel.getInstance().getCells().get(0).getActor());
			
			TutorialNodeConfirmed = true;
		}
	}

	/**
	 * After a won battle, highlights the first panel button that collects the reward.
	 */
	public void t20OrcFighterReward(){
		if(UserParams.getInstance().getCurEnumState() == State.WinBattle){
			tutorialMessage.ShowOnTop(GetText.getString("tutorial20"));
			twod.SetStageEnabled(Touchable.enabled);
			tutorialMessage.setModal(false);
			ConstantActions.ActorForeverScale(TextButtonPanel.getInstance().getCells().get(0).getActor());
			TutorialNodeConfirmed = true;
		}
	}

	/**
	 * Stops the claymore skill pulse started by t18 and returns the highlight to the dice; the
	 * active skills stay touchable here, unlike in t17.
	 */
	public void t19OrcFighterBattle2(){
		if(UserParams.getInstance().getCurEnumState() == State.Battle){			
			tutorialMessage.ShowOnTop(GetText.getString("tutorial19"));
			DefenceCounter.getInstance().clearActions();
			ConstantActions.ActorForeverScale(GameActors.DiceActorBasic);
			ClassSkillGroup.getInstance().setTouchable(Touchable.disabled);
			SkillActor skillActor = ActiveSkillGroup.getInstance().getSkillActor(skilltype.claymore1);
			skillActor.clearActions();
			twod.SetStageEnabled(Touchable.enabled);
			tutorialMessage.setModal(false);
			TutorialNodeConfirmed = true;
		}
	}

	/**
	 * Disables and stops the dice so the claymore skill is the highlighted action in this battle
	 * step.
	 */
	public void t18OrcFighterClaymoreAbility(){
		if(UserParams.getInstance().getCurEnumState() == State.Battle){			
			tutorialMessage.ShowOnTop(GetText.getString("tutorial18"));
			twod.SetStageEnabled(Touchable.enabled);
			tutorialMessage.setModal(false);
			GameActors.DiceActorBasic.setTouchable(Touchable.disabled);
			GameActors.DiceActorBasic.clearActions();
			ClassSkillGroup.getInstance().setTouchable(Touchable.disabled);
			SkillActor skillActor = ActiveSkillGroup.getInstance().getSkillActor(skilltype.claymore1);
			ConstantActions.ActorForeverScale(skillActor);
			TutorialNodeConfirmed = true;
		}
	}
	
	/**
	 * Presets the dice for the orc fight and locks both skill groups, so only the roll is offered.
	 */
	public void t17OrcFighterBattle(){
		if(UserParams.getInstance().getCurEnumState() == State.Battle){			
			tutorialMessage.ShowOnTop(GetText.getString("tutorial17"));
			DefenceCounter.getInstance().clearActions();
			ConstantActions.ActorForeverScale(GameActors.DiceActorBasic);
			twod.SetStageEnabled(Touchable.enabled);
			tutorialMessage.setModal(false);
			ClassSkillGroup.getInstance().setTouchable(Touchable.disabled);
			ActiveSkillGroup.getInstance().setTouchable(Touchable.disabled);
			UserParams.getInstance().getDiceBasic().setGeneratedResults(new Integer[]{13, 11, 4, 3, 7});
			TutorialNodeConfirmed = true;
		}
	}
	
	/**
	 * Uses MessageLabel and turns on transform so the first button's pulse is drawn.
	 */
	public void t16OrcFighter(){
		if(UserParams.getInstance().getCurEnumState() == State.MonsterEncounter){
			MessageLabel.getInstance().Show(GetText.getString("tutorial16"));
			TextButton btn = (TextButton)TextButtonPanel.getInstance().getCells().get(0).getActor();
			btn.setTransform(true);
			ConstantActions.ActorForeverScale(btn);
			TutorialNodeConfirmed = true;
		}
	}
	
	/**
	 * Same body as t9ItemEncounter under a different text key: the second option is enabled and
	 * pulsing, the first is disabled.
	 */
	public void t15ItemEncounter(){
		if(UserParams.getInstance().getCurEnumState() == State.ItemEncounter){
			tutorialMessage.ShowOnTop(GetText.getString("tutorial15"));
			twod.SetStageEnabled(Touchable.enabled);
			tutorialMessage.setModal(false);
			ConstantActions.ActorForeverScale(TextButtonPanel.getInstance().getCells().get(1).getActor());
			TextButtonPanel.getInstance().getCells().get(1).getActor().setTouchable(Touchable.enabled);
			TextButtonPanel.getInstance().getCells().get(0).getActor().setTouchable(Touchable.disabled);
			TextButtonPanel.getInstance().setTransform(true);
			TutorialNodeConfirmed = true;
		}
	}
	
	/**
	 * Highlights the first panel button after a passed check.
	 */
	public void t14CheckSucceed(){
		if(UserParams.getInstance().getCurEnumState() == State.CheckSucceed){
			tutorialMessage.ShowOnTop(GetText.getString("tutorial14"));
			twod.SetStageEnabled(Touchable.enabled);
			tutorialMessage.setModal(false);
			ConstantActions.ActorForeverScale(TextButtonPanel.getInstance().getCells().get(0).getActor());
			TutorialNodeConfirmed = true;
		}
	}
	
	/**
	 * Besides the state, it requires the gloves skill's instant effect to be active; until then
	 * the flag stays false, the counter stays 13, and the step is retried on later notifies.
	 */
	public void t13EventSkillActivated(){
		if(UserParams.getInstance().getCurEnumState() == State.CheckEvent){
			if(GameLogic.HaveInstantEffect(skilltype.glovesofdexterity1)){
				tutorialMessage.ShowOnTop(GetText.getString("tutorial13"));
				twod.SetStageEnabled(Touchable.enabled);
				tutorialMessage.setModal(false);
				SkillActor skillActor = ActiveSkillGroup.getInstance().getSkillActor(skilltype.glovesofdexterity1);
				skillActor.clearActions();
				GameActors.DiceActorBasic.setTouchable(Touchable.enabled);
				ConstantActions.ActorForeverScale(GameActors.DiceActorBasic);
				TutorialNodeConfirmed = true;
			}
		}
	}
	
	/**
	 * Locks the dice and pulses the gloves skill so it is used before rolling; the preset dice
	 * results apply to that roll.
	 */
	public void t12EventPrepareSkillActivated(){
		if(UserParams.getInstance().getCurEnumState() == State.CheckEvent){
			tutorialMessage.ShowOnTop(GetText.getString("tutorial12"));			
			twod.SetStageEnabled(Touchable.enabled);
			// The message is made non-touchable so it does not catch taps meant for the skill
			// beneath it.
			tutorialMessage.setTouchable(Touchable.disabled);			
			tutorialMessage.setModal(false);		
			GameActors.DiceActorBasic.setTouchable(Touchable.disabled);
			SkillActor skillActor = ActiveSkillGroup.getInstance().getSkillActor(skilltype.glovesofdexterity1);
			GameActors.DiceActorBasic.clearActions();
			ConstantActions.ActorForeverScale(skillActor);
			UserParams.getInstance().getDiceBasic().setGeneratedResults(new Integer[]{12,12,4,3,7});
			TutorialNodeConfirmed = true;
		}
	}
	
	/**
	 * Disables the whole stage and shows a modal message; a tap on the message moves it away and
	 * triggers the next step, whose OnNotify re-enables the stage.
	 */
	public void t11EventIronGate(){
		if(UserParams.getInstance().getCurEnumState() == State.CheckEvent){
			tutorialMessage.ShowInPosition(GetText.getString("tutorial11"), Size.Height * 0.5f);
			twod.SetStageEnabled(Touchable.disabled);
			tutorialMessage.setModal(true);			
			InputListener nextTutorialNode = new InputListener(){

				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					
					tutorialMessage.addAction(Actions.sequence(Actions.moveTo(1, -15), new Action() {														
						@Override
						public boolean act(float delta) {
							getInstance().OnNotify();
							return true;
						}
					}));
					return true;
				}
				
			};
			
			// Added without clearing, so any listeners already on the message stay attached as
			// well.
			tutorialMessage.addListener(nextTutorialNode);
			TutorialNodeConfirmed = true;
		}		
	}
	
	/**
	 * On an event encounter, highlights the first panel button so the check can start.
	 */
	public void t10EventIronGate(){
		if(UserParams.getInstance().getCurEnumState() == State.EventEncoutner){
			tutorialMessage.ShowOnTop(GetText.getString("tutorial10"));			
			twod.SetStageEnabled(Touchable.enabled);
			tutorialMessage.setModal(false);
			ConstantActions.ActorForeverScale(TextButtonPanel.getInstance().getCells().get(0).getActor());
			TutorialNodeConfirmed = true;
		}
	}
	
	/**
	 * Enables and pulses the second option and disables the first; turning on transform for the
	 * panel lets the scale render.
	 */
	public void t9ItemEncounter(){
		if(UserParams.getInstance().getCurEnumState() == State.ItemEncounter){
			tutorialMessage.ShowOnTop(GetText.getString("tutorial9"));
			twod.SetStageEnabled(Touchable.enabled);
			tutorialMessage.setModal(false);
			ConstantActions.ActorForeverScale(TextButtonPanel.getInstance().getCells().get(1).getActor());
			TextButtonPanel.getInstance().getCells().get(1).getActor().setTouchable(Touchable.enabled);
			TextButtonPanel.getInstance().getCells().get(0).getActor().setTouchable(Touchable.disabled);
			TextButtonPanel.getInstance().setTransform(true);
			TutorialNodeConfirmed = true;
		}
	}

	/**
	 * After the first won battle, highlights the first panel button to take the reward.
	 */
	public void t8ObtainReward(){
		if(UserParams.getInstance().getCurEnumState() == State.WinBattle){
			tutorialMessage.ShowOnTop(GetText.getString("tutorial8"));
			twod.SetStageEnabled(Touchable.enabled);
			tutorialMessage.setModal(false);
			ConstantActions.ActorForeverScale(TextButtonPanel.getInstance().getCells().get(0).getActor());
			TutorialNodeConfirmed = true;
		}
	}
	
	/**
	 * Like t5RollDice but with no preset dice results, so this roll uses the normal generator.
	 */
	public void t7RollDice(){
		if(UserParams.getInstance().getCurEnumState() == State.Battle){
			tutorialMessage.ShowOnTop(GetText.getString("tutorial7"));
			DefenceCounter.getInstance().clearActions();
			ConstantActions.ActorForeverScale(GameActors.DiceActorBasic);
			twod.SetStageEnabled(Touchable.enabled);
			ClassSkillGroup.getInstance().setTouchable(Touchable.disabled);
			tutorialMessage.setModal(false);
			TutorialNodeConfirmed = true;
		}
	}
	
	/**
	 * After the roll, pulses the wound skill actor so the player applies the wound.
	 */
	public void t6WoundPlayer(){
		if(UserParams.getInstance().getCurEnumState() == State.BattleAfterRoll){
			tutorialMessage.ShowOnTop(GetText.getString("tutorial6"));
			ConstantActions.ActorForeverScale(GameActors.SkillWound);
			twod.SetStageEnabled(Touchable.enabled);			
			tutorialMessage.setModal(false);
			TutorialNodeConfirmed = true;
		}
	}
	
	/**
	 * Stops the defence-counter pulse that t4 started and moves the highlight to the dice; the
	 * presets make this first roll come out the same every time.
	 */
	public void t5RollDice(){
		if(UserParams.getInstance().getCurEnumState() == State.Battle){
			tutorialMessage.ShowOnTop(GetText.getString("tutorial5"));
			DefenceCounter.getInstance().clearActions();	
			ConstantActions.ActorForeverScale(GameActors.DiceActorBasic);
			twod.SetStageEnabled(Touchable.enabled);
			ClassSkillGroup.getInstance().setTouchable(Touchable.disabled);
			tutorialMessage.setModal(false);
			UserParams.getInstance().getDiceBasic().setGeneratedResults(new Integer[]{5, 14, 12, 19, 18});
			TutorialNodeConfirmed = true;
		}
	}
	
	/**
	 * Stops the dice pulse, disables the stage, and waits on a tap on the message body, while the
	 * defence counter pulses.
	 */
	public void t4MonsterDefenceCounter(){		
		if(UserParams.getInstance().getCurEnumState() == State.Battle){
			GameActors.DiceActorBasic.clearActions();
			twod.SetStageEnabled(Touchable.disabled);		
			InputListener nextTutorialNode = new InputListener(){

				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {					
					
					tutorialMessage.addAction(Actions.sequence(Actions.moveTo(1, -15), new Action() {														
						@Override
						public boolean act(float delta) {
							getInstance().OnNotify();
							return true;
						}
					}));
					return true;
				}
				
			};
			tutorialMessage.ShowInPosition(GetText.getString("tutorial4"), Size.Height * 0.2f);
			// The listener goes on the message body, not on the message itself, so the tap must
			// land on the body.
			tutorialMessage.body.addListener(nextTutorialNode);
			tutorialMessage.setModal(true);
			ConstantActions.ActorForeverScale(DefenceCounter.getInstance());
			TutorialNodeConfirmed = true;
		}
	}
	
	/**
	 * Shows only the encounter text; it highlights nothing and leaves the encounter's own buttons
	 * as they are.
	 */
	public void t3MonsterGoblinThiefEncounter(){
		if(UserParams.getInstance().getCurEnumState() == State.MonsterEncounter){
			MessageLabel.getInstance().Show(GetText.getString("tutorial3"));
			TutorialNodeConfirmed = true;
		}
	}

	/**
	 * Has no state check, so it always confirms; it switches to the encounter screen and adds a
	 * button that moves the state machine to NextEncoutner rather than calling OnNotify directly.
	 */
	public void t2TutorialDescription2(){
		
		twod.ClearStages();
		
		ScreenManager.getInstance().show(eScreen.ENCOUNTER);
		
		MessageLabel.getInstance().Show(GetText.getString("tutorial2"));
		TextButton btn = new TextButton(GetText.getString("next"), Assets.uiButtonStyle);
		EventListener moveToNextStage = new InputListener(){

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				StateManager.getInstance().MoveNext(State.NextEncoutner);
				return super.touchDown(event, x, y, pointer, button);	
			}		
		};
		
		btn.addListener(moveToNextStage);
		
		// The hero actor is added to the main stage first, then centred using the camera size.
		twod.stage.addActor(GameActors.heroGameActor);
		MathMyTool.SetPositionInCenter(GameActors.heroGameActor, Size.CameraWidth, Size.CameraHeight);
		TextButtonPanel.getInstance().AddButtons(btn);
		TextButtonPanel.getInstance().Show();
		TutorialNodeConfirmed = true;
	}
	
	
	/**
	 * Unconditional first step: its Next button uses notifyNextNodeTutorial, so a tap runs with
	 * counter 2 and reaches t2TutorialDescription2.
	 */
	public void t1HelloInTutorial(){

		
		twod.ClearStages();
		MessageWindow.getInstance().ShowOnTop(GetText.getString("tutorial1"));
		
		TextButton btn = new TextButton(GetText.getString("next"), Assets.uiButtonStyle);
		btn.addListener(notifyNextNodeTutorial);
		
		TextButtonPanel.getInstance().AddButtons(btn);
		TextButtonPanel.getInstance().Show();
		TutorialNodeConfirmed = true;
	}

	/**
	 * Resets UserParams for a new game before setting the tutorial fields, then runs the first
	 * step.
	 */
	public void StartTutorial(){
		
		UserParams.getInstance().PrepareForNewGame();
		
		UserParams.getInstance().setTutorialDungeonTileIndex(0);
		
		CreateTutorialDeck();
		
		UserParams.getInstance().setTutorial(true);
		// With the counter at 1, the OnNotify below runs t1HelloInTutorial, which confirms
		// unconditionally and raises the counter to 2.
		UserParams.getInstance().setTutorialCounter(1);
				
		getInstance().setTutorialNodeConfirmed(false);			
		UserParams.getInstance().setHero(Hero.CreateNewHero(Deck.HeroDictionary.get("knight")));		
		// Called after the hero is set, so the actors are linked to the new tutorial hero.
		GameActors.ConnectGameActors();
		
		// The intro state is set before OnNotify so the first step runs with a defined current
		// state.
		StateManager.getInstance().SetState(iIntro.getInstance());
		
		OnNotify();
	}
	
	/**
	 * Builds a fixed dungeon level: the lists are cleared, a fresh game deck is installed, and
	 * twelve named cards are placed at indices 0 to 11, each pulled out of the deck first.
	 */
	public void CreateTutorialDeck(){
		
			UserParams.getInstance().getDiscardPile().clear();
			// Clearing the level first makes each add(index, …) below land exactly at its index;
			// on a non-empty level the inserts would shift existing tiles.
			UserParams.getInstance().getCurrentDungeonLevel().clear();
			UserParams.getInstance().getCurrentDeck().clear();
			
			UserParams.getInstance().setCurrentDeck(Deck.GetNewGameDeck());
			
			//first line
			InsertCardInCurrentDungeonLevel(CardNames.goblinthief,0);
			InsertCardInCurrentDungeonLevel("glovesofdexterity",1);
			InsertCardInCurrentDungeonLevel("spiketrap",2);
			InsertCardInCurrentDungeonLevel(CardNames.claymore,3);
			InsertCardInCurrentDungeonLevel(CardNames.orcfighter,4);
			InsertCardInCurrentDungeonLevel(CardNames.ogre,5);
			InsertCardInCurrentDungeonLevel(GameConstants.LadderString,6);
			InsertCardInCurrentDungeonLevel("irongate",7);
			//second line
			InsertCardInCurrentDungeonLevel(CardNames.goblinarcher,8);
			InsertCardInCurrentDungeonLevel("glovesofdexterity",9);
			InsertCardInCurrentDungeonLevel("darttrap",10);
			InsertCardInCurrentDungeonLevel(CardNames.mimic,11);
		
	}
	
	public void InsertCardInCurrentDungeonLevel(String name, int index){
		UserParams.getInstance().getCurrentDeck().remove(name);
		// List.add(index, …) throws if index exceeds the current size, so insertions must go in
		// ascending order; remove(name) takes out one matching deck entry, and the tile is still
		// placed if the deck had none.
		UserParams.getInstance().getCurrentDungeonLevel().add(index, new DungeonTile(name, false));
	}

	public void setTutorialNodeConfirmed(boolean n){
		TutorialNodeConfirmed = n;
	}
	
	/**
	 * Resumes a tutorial by running the step for the saved counter; outside the tutorial it does
	 * nothing.
	 */
	public void LoadTutorial(){
		if(UserParams.getInstance().isTutorial()){
			OnNotify();
		}
	}
	
	public void CorrectDungeonTileAvailability(){
		if(UserParams.getInstance().isTutorial()){
			// The index comes from UserParams and is set to 0 in StartTutorial; it must lie inside
			// tileActorArray.
			TileActor currentTileActor = GameBoardGroup.getInstance().tileActorArray[UserParams.getInstance().getTutorialDungeonTileIndex()];
			currentTileActor.clearActions();
			// The allowed tile pulses slightly larger than normal, at a scale of 1.05, and keeps
			// its own listeners.
			currentTileActor.addAction(ConstantActions.ForeverScale(1.05f));
			
			for(TileActor t : GameBoardGroup.getInstance().tileActorArray){
				if(t!=currentTileActor){
					t.clearActions();
					// All original listeners on the other tiles are removed, so they stay
					// unresponsive until their listeners are rebuilt elsewhere.
					t.clearListeners();
					t.getListeners().insert(0, DisabledTileEventListener);
				}
			}
		}
	}
	
	public void SaveGame(){
		
			// Writes only while the counter equals t23, so a call at any other step saves nothing.
			if(UserParams.getInstance().getTutorialCounter() == t23){
				Assets.prefsShortName.putString(tutorialSave, Assets.json.toJson(UserParams.getInstance()));
				// libGDX Preferences keep changes in memory until flush, so without this the save
				// would not reach storage.
				Assets.prefsShortName.flush();
			}
	}
		
	public void LoadTutorialSave(){
		String savedParams = Gdx.app.getPreferences(GameConstants.appPackage).getString(tutorialSave);
		Json json = new Json();
		// Replaces the whole UserParams singleton; everything after reads from the restored
		// instance, so this must come first.
		UserParams.SetInstance(json.fromJson(UserParams.class, savedParams));
		
		// An encounter card is restored only when the save had one.
		if(UserParams.getInstance().getCurrentEncounter()!=null)GameActors.EncounterActor.setCard(UserParams.getInstance().getCurrentEncounter());
		
		GameActors.ConnectGameActors();
		
		twod.SetStageEnabled(Touchable.enabled);
		twod.SetHUDStageEnabled(Touchable.enabled);
		
		// Restores the state object that matches the saved enum state, then resumes the step for
		// the saved counter.
		StateManager.getInstance().SetState(StateManager.getInstance().getIState(UserParams.getInstance().getCurEnumState()));
		getInstance().LoadTutorial();
	}

	//sets the darkness cards used in the tutorial
	public void  SetChosenDarkness(){
		if(UserParams.getInstance().isTutorial()){
			// Cleared first so the chosen list holds exactly these two cards, in the order
			// goldthief then hardenedsenses.
			iRollBrightness.chosenDarkness.clear();
			CardActor goldthief = GameActors.GetDarknessCardActorByName(CardNames.goldthief);
			iRollBrightness.chosenDarkness.add(goldthief);
			CardActor hardenedsenses = GameActors.GetDarknessCardActorByName(CardNames.hardenedsenses);
			iRollBrightness.chosenDarkness.add(hardenedsenses);
		}
	}
	
	/**
	 * Counter values of the tutorial steps; tutorial.json maps each to its method.
	 */
	static public final int t1 = 1;
	static public final int t2 = 2;
	static public final int t3 = 3;
	static public final int t4 = 4;
	static public final int t5 = 5;
	static public final int t6 = 6;
	
	static public final int t7 = 7;
	static public final int t8 = 8;
	static public final int t9 = 9;
	
	static public final int t10 = 10;
	static public final int t11 = 11;
	static public final int t12 = 12;
	static public final int t13 = 13;
	static public final int t14 = 14;
	static public final int t15 = 15;
	static public final int t16 = 16;
	static public final int t17 = 17;
	static public final int t18 = 18;
	static public final int t19 = 19;
	
	static public final int t20 = 20;
	static public final int t21 = 21;
	static public final int t22 = 22;
	/**
	 * SaveGame writes a save only while the counter equals this value.
	 */
	static public final int t23 = 23;
	static public final int t24 = 24;
	static public final int t25 = 25;
	static public final int t26 = 26;
	static public final int t27 = 27;
	static public final int t28 = 28;
	static public final int t29 = 29;
	public static final int t30 = 30;
	public static final int t31 = 31;
	public static final int t32 = 32;
	/**
	 * The step with this counter, t33EndTutorial, returns to the main menu.
	 */
	public static final int t33 = 33;	
}
