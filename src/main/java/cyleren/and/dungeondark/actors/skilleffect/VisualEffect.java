/*
 * Plays short item and skill animations on the shared scene2d stage, mostly by reusing the single
 * static icon actor GameActors.visualEffect1. Each icon method calls
 * GameActors.ResetVisualEffects, sets the icon's region, size and centre origin, adds it to
 * twod.stage, centres it and brings it to front. It then disables stage touch and queues an action
 * sequence that ends with ConstantActions.StageEnableOn and, in every icon sequence, removeActor.
 * Some methods also prepare an extra dice actor next to GameActors.DiceActorBasic, but only when
 * GameLogic.HaveInstantEffect and an encounter condition both hold. TomeOfSummoning1 instead lays
 * out card actors from the front of the current deck, turns monster cards into summoned dice,
 * flies the other cards off, and trims the deck after a stage-level delay.
 */
package cyleren.and.dungeondark.actors.skilleffect;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.after;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

import cyleren.and.dungeondark.GameLogic.GameLogic;
import cyleren.and.dungeondark.GameLogic.GameLogicDeckManagement;
import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.actors.CardActor;
import cyleren.and.dungeondark.actors.actions.ConstantActions;
import cyleren.and.dungeondark.actors.diceactor.DiceActor;
import cyleren.and.dungeondark.actors.diceactor.DiceActorD20;
import cyleren.and.dungeondark.actors.diceactor.SmallDiceActorD20;
import cyleren.and.dungeondark.actors.gameactors.GameActors;
import cyleren.and.dungeondark.actors.hero.DefenceCounter;
import cyleren.and.dungeondark.actors.item.SkillActor;
import cyleren.and.dungeondark.gamestate.State;
import cyleren.and.dungeondark.model.Attribute;
import cyleren.and.dungeondark.model.Card;
import cyleren.and.dungeondark.model.CardType;
import cyleren.and.dungeondark.model.Deck;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.model.skilltype;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.CardNames;
import cyleren.and.dungeondark.resource.Size;
import cyleren.and.dungeondark.tools.MathMyTool;

public class VisualEffect {

	
	/**
	 * Side length in world units given to visualEffect1 before its actions run; scaleTo(1.5f)
	 * makes the drawn icon 3 units wide at its peak.
	 */
	public static final float VisualEffect1Size=2f;

	private static Action ActionMonsterSummon;
	private static Action CardRemove;
	
	/**
	 * The icon fades in from transparent while growing to 1.5x and turning one full circle over
	 * half_duration (0.7 s). It then swaps to the "dice" region and shrinks back to 1x over
	 * another 0.7 s before touch returns and the actor is removed.
	 */
	public static void VisualEffectGlovesOfDexterity(){
		// Reset comes first because visualEffect1 is one shared actor used by every icon method in
		// this class.
		GameActors.ResetVisualEffects();
		GameActors.visualEffect1.setRegion(Assets.atItemsIcon.findRegion("glovesofdexterity")); 
		GameActors.visualEffect1.setSize(VisualEffect1Size,VisualEffect1Size);
		GameActors.visualEffect1.setOrigin(Align.center);
		// The actor is added before it is centred and raised, so toFront places it above the other
		// actors already on the stage.
		twod.stage.addActor(GameActors.visualEffect1);
		MathMyTool.SetPositionInCenter(GameActors.visualEffect1, Size.CameraWidth, Size.CameraHeight);
		GameActors.visualEffect1.toFront();
		float duration=1.4f;
		float half_duration=duration*0.5f;
		// Touch stays off until the StageEnableOn step near the end of the sequence below runs,
		// which is only after the spin-in and shrink phases have played.
		twod.SetStageEnabled(Touchable.disabled);
		// fadeOut(0) sets alpha to zero at once, so the following fadeIn starts from fully
		// transparent rather than from the leftover alpha of an earlier effect.
		GameActors.visualEffect1.addAction(
				sequence( 
						Actions.fadeOut(0),
						parallel(
								Actions.fadeIn(half_duration),
								Actions.scaleTo(1.5f, 1.5f, half_duration),
								
								Actions.rotateBy(360f, half_duration)),
								new Action() {
						@Override
						public boolean act(float delta) {
							   // Returning true ends this action in the same frame, so the region
							   // swap is an instant step between the spin-in and the shrink
							   // phases.
							   GameActors.visualEffect1.setRegion(Assets.atDices.findRegion("dice")); 
							return true;
						}
				},
				sequence(
						Actions.scaleTo(1f, 1f, half_duration),
						
						ConstantActions.StageEnableOn,
						Actions.removeActor()
						)
				));
		// addAction only queues the animation, so this dice is prepared while the icon is still
		// animating. Both conditions must hold: the gloves instant effect is active and the
		// encounter checks dex.
		if (GameLogic.HaveInstantEffect(skilltype.glovesofdexterity1)){
			if (UserParams.getInstance().getCurrentEncounter().getEventCheck()==Attribute.dex){
				GameActors.DiceActorGlovesOfDexterity.PrepareToRoll();
				GameActors.DiceActorGlovesOfDexterity.setPositionRelative(GameActors.DiceActorBasic);
			}
		}
	}

	
	/**
	 * Plays the same icon animation as the gloves effect with the chronosphere region and queues
	 * no dice.
	 */
	public static void VisualEffectChronosphere(){
		GameActors.ResetVisualEffects();
		GameActors.visualEffect1.setRegion(Assets.atItemsIcon.findRegion(CardNames.chronosphere)); 
		GameActors.visualEffect1.setSize(VisualEffect1Size,VisualEffect1Size);
		GameActors.visualEffect1.setOrigin(Align.center);
		twod.stage.addActor(GameActors.visualEffect1);
		MathMyTool.SetPositionInCenter(GameActors.visualEffect1, Size.CameraWidth, Size.CameraHeight);
		GameActors.visualEffect1.toFront();
		float duration=1.4f;
		float half_duration=duration*0.5f;
		twod.SetStageEnabled(Touchable.disabled);
		GameActors.visualEffect1.addAction(
				sequence( 
						Actions.fadeOut(0),
						parallel(
								Actions.fadeIn(half_duration),
								Actions.scaleTo(1.5f, 1.5f, half_duration),
								
								Actions.rotateBy(360f, half_duration)),
								new Action() {
						@Override
						public boolean act(float delta) {
							   GameActors.visualEffect1.setRegion(Assets.atDices.findRegion("dice")); 
							return true;
						}
				},
				sequence(
						Actions.scaleTo(1f, 1f, half_duration),
						
						ConstantActions.StageEnableOn,
						Actions.removeActor()
						)
				));

	}

	
	
	/**
	 * Plays the same icon animation with the claymore region. An extra claymore dice is prepared
	 * only when the claymore instant effect is active and the current encounter is a Monster card.
	 */
	public static void VisualEffectClaymore(){
		GameActors.ResetVisualEffects();
		GameActors.visualEffect1.setRegion(Assets.atItemsIcon.findRegion(CardNames.claymore)); 
		GameActors.visualEffect1.setSize(VisualEffect1Size,VisualEffect1Size);
		GameActors.visualEffect1.setOrigin(Align.center);
		twod.stage.addActor(GameActors.visualEffect1);
		MathMyTool.SetPositionInCenter(GameActors.visualEffect1, Size.CameraWidth, Size.CameraHeight);
		GameActors.visualEffect1.toFront();
		float duration=1.4f;
		float half_duration=duration*0.5f;
		twod.SetStageEnabled(Touchable.disabled);
		GameActors.visualEffect1.addAction(
				sequence( 
						Actions.fadeOut(0),
						parallel(
								Actions.fadeIn(half_duration),
								Actions.scaleTo(1.5f, 1.5f, half_duration),
								Actions.rotateBy(360f, half_duration)),
								new Action() {
						@Override
						public boolean act(float delta) {
							   GameActors.visualEffect1.setRegion(Assets.atDices.findRegion("dice"));
							return true;
						}
				},
				sequence(
						Actions.scaleTo(1f, 1f, half_duration),
						
						ConstantActions.StageEnableOn,
						Actions.removeActor()
						)
				));

		if (GameLogic.HaveInstantEffect(skilltype.claymore1)){
			if (UserParams.getInstance().getCurrentEncounter().getType()==CardType.Monster){
				GameActors.DiceActorClaymore.PrepareToRoll();
				GameActors.DiceActorClaymore.setPositionRelative(GameActors.DiceActorBasic);
			}
		}
	}


	/**
	 * Does nothing outside State.Battle. The effect actor is added as a child of d, so its
	 * position is in the dice's local coordinates.
	 */
	public static void AddClaymoreVisualEffectToDice(final DiceActorD20 d) {
		if (UserParams.getInstance().getCurEnumState()==State.Battle
				){
			GameActors.visualDiceEffect.setRegion(Assets.ClaymoreDiceRegion);
		
			//Size of ClaymoreEffect is bigger then Dice
			float sizeMultiplier=1.8f;
			float size=d.getWidth()*sizeMultiplier;
			// Centres the larger effect on the dice. For example, a dice 1 unit wide gives size
			// 1.8 and offset (1 - 1.8) * 0.5 = -0.4, so the effect overhangs by 0.4 on every side.
			float offset=(d.getWidth()-size)*0.5f;
			GameActors.visualDiceEffect.setSize(size,size);
			GameActors.visualDiceEffect.setPosition(offset,offset);
			GameActors.visualDiceEffect.setOrigin(Align.center);
			d.addActor(GameActors.visualDiceEffect);
			
			// toBack draws the effect behind the dice's other children, so the dice face stays
			// visible over it.
			GameActors.visualDiceEffect.toBack();
			float timescale=0.8f;
			// Starting at 0.3 and scaling to 1 over 0.8 s around the centre origin makes the
			// effect grow outward from the middle of the dice.
			GameActors.visualDiceEffect.setScale(0.3f,0.3f);
			GameActors.visualDiceEffect.addAction(
												Actions.scaleTo(1f,1f,timescale)
												);
		}
			
	}

	/**
	 * After the 0.5 s spin-in, the icon slides from the centre to GameActors.SkillWound over
	 * moveduration (0.5 s) and is removed at 1.5x scale.
	 */
	public static void VisualEffectHeavySteelShield(){
		GameActors.ResetVisualEffects();
		GameActors.visualEffect1.setRegion(Assets.atItemsIcon.findRegion(CardNames.heavysteelshield)); 
		GameActors.visualEffect1.setSize(VisualEffect1Size,VisualEffect1Size);
		GameActors.visualEffect1.setOrigin(Align.center);
		twod.stage.addActor(GameActors.visualEffect1);
		MathMyTool.SetPositionInCenter(GameActors.visualEffect1, Size.CameraWidth, Size.CameraHeight);
		GameActors.visualEffect1.toFront();
		float duration=1.0f;
		float moveduration=0.5f;
		twod.SetStageEnabled(Touchable.disabled);
		float half_duration=duration*0.5f;
		GameActors.visualEffect1.addAction(
				sequence( 
						Actions.fadeOut(0),
						parallel(
								Actions.fadeIn(half_duration),
								Actions.scaleTo(1.5f, 1.5f, half_duration),
								Actions.rotateBy(360f, half_duration)),
								sequence(
										parallel(
										Actions.moveTo(GameActors.SkillWound.getX()
												, GameActors.SkillWound.getY(), moveduration)	
										),
														
										ConstantActions.StageEnableOn,
												
										Actions.removeActor())
				));
	}

	/**
	 * Has only the 0.5 s spin-in phase. Touch returns and the icon is removed at once, while it is
	 * still at 1.5x.
	 */
	public static void WandOfMagicMissiles(){
		GameActors.ResetVisualEffects();
		GameActors.visualEffect1.setRegion(Assets.atItemsIcon.findRegion(CardNames.wandofmagicmissiles)); 
		GameActors.visualEffect1.setSize(VisualEffect1Size,VisualEffect1Size);
		GameActors.visualEffect1.setOrigin(Align.center);
		twod.stage.addActor(GameActors.visualEffect1);
		MathMyTool.SetPositionInCenter(GameActors.visualEffect1, Size.CameraWidth, Size.CameraHeight);
		GameActors.visualEffect1.toFront();
		float duration=1.0f;
		float half_duration=duration*0.5f;
		twod.SetStageEnabled(Touchable.disabled);
		GameActors.visualEffect1.addAction(
				sequence( 
						Actions.fadeOut(0),
						parallel(
								Actions.fadeIn(half_duration),
								Actions.scaleTo(1.5f, 1.5f, half_duration),
								Actions.rotateBy(360f, half_duration)),
														
										ConstantActions.StageEnableOn,
												
										Actions.removeActor()
				));
	}
	
	/**
	 * After the 0.6 s spin-in, the defence counter label is refreshed, and only then are touch and
	 * the icon cleared.
	 */
	public static void TomeOfSummoning2(){
		GameActors.ResetVisualEffects();
		GameActors.visualEffect1.setRegion(Assets.atItemsIcon.findRegion(CardNames.tomeofsummoning)); 
		GameActors.visualEffect1.setSize(VisualEffect1Size,VisualEffect1Size);
		GameActors.visualEffect1.setOrigin(Align.center);
		twod.stage.addActor(GameActors.visualEffect1);
		MathMyTool.SetPositionInCenter(GameActors.visualEffect1, Size.CameraWidth, Size.CameraHeight);
		GameActors.visualEffect1.toFront();
		float duration=1.2f;
		float half_duration=duration*0.5f;
		twod.SetStageEnabled(Touchable.disabled);
		GameActors.visualEffect1.addAction(
				sequence( 
						Actions.fadeOut(0),
						parallel(
								Actions.fadeIn(half_duration),
								Actions.scaleTo(1.5f, 1.5f, half_duration),
								
								Actions.rotateBy(360f, half_duration)),
								new Action() {
						@Override
						public boolean act(float delta) {
							DefenceCounter.getInstance().UpdateLabel();
							return true;
						}
					},								
						ConstantActions.StageEnableOn,
								
								Actions.removeActor()
				));
		
		// This swipe starts immediately, alongside the icon animation, because the actions above
		// are only queued.
		GameActors.WoundActor.SwipeOnActorWithoutBorder(DefenceCounter.getInstance());
	}	
	
	public static void TomeOfSummoning1(){

	// At most three cards are summoned; the next line lowers that number for small decks.
	int summoningNumber=3;
	
	// Always leaves at least one card unsummoned. A deck of 10 gives min(3, 9) = 3, and a deck of
	// 2 gives 1. A deck of 1 or 0 gives 0 or -1, so the loop below never runs.
	summoningNumber=Math.min(summoningNumber, UserParams.getInstance().getCurrentDeck().size()-1);
	
	ArrayList<CardActor> summonedCards=new ArrayList<CardActor>();
		for (int i=0;i<summoningNumber;++i){
			// Cards come from the front of the current deck, indices 0 to n-1. These are the same
			// positions the delayed action later discards through index 0.
			String cardname=UserParams.getInstance().getCurrentDeck().get(i);
			final Card card=Deck.CardDictionary.get(cardname);
			// Card actors are reused from the GameActors.tCardActors pool by index, so the pool
			// needs at least summoningNumber entries.
			final 	CardActor actor=GameActors.tCardActors.get(i);
			actor.setCard(card);
			summonedCards.add(actor);
		}
		
		float actionDuration=1.4f;
		twod.SetStageEnabled(Touchable.disabled);
		SummonChoosedCards(summonedCards,actionDuration);
		for (CardActor c:summonedCards){
			if (c.getCard().getType()==CardType.Monster){
				
			}
		}

		
		// This sequence is attached to the stage itself, not to a card actor, so its delay is
		// counted separately from the per-card animations. Its final StageEnableOn runs after the
		// discards.
		twod.stage.addAction(
				sequence(
						delay(actionDuration),
						new Action(){

							@Override
							public boolean act(float delta) {
								// Runs only after actionDuration, so the deck is trimmed once the
								// summon animation has had time to play. Index 0 is discarded once
								// for each summoned card.
								int minNumberOfCards=summonedCards.size();
								for (int i=0;i<minNumberOfCards;++i){
									GameLogicDeckManagement.DiscardCardFromDungeonDeckByIndex(0);
								}
								
								return true;
							}
						},
						
						ConstantActions.StageEnableOn
						)
						);
	}
	
	/**
	 * Fans the given card actors out on the stage. Monster cards shrink into a summoned dice that
	 * rolls and rises, and every other card flies off screen.
	 */
	private static void SummonChoosedCards(
			ArrayList<CardActor> c,
			float actionDuration) {
		// Drops any touch or drag already in progress, so it cannot carry on into the summon
		// animation.
		twod.stage.cancelTouchFocus();
		
		int angle=30;
		float borderx=0.6f;
		// The fan starts at 30% of camera width and 40% of camera height. Each later card sits
		// borderx (0.6 units) further right.
		final Vector2 position=new Vector2(Size.CameraWidth*0.3f,Size.CameraHeight*0.4f);
		int monsterNumber=0;
		
		twod.SetStageEnabled(Touchable.disabled);
		for (int i=0;i<c.size();++i){
			final CardActor ca=c.get(i);
			twod.stage.addActor(ca);
			ca.setScale(1f, 1f);
			// The origin is at the bottom centre, so the rotations fan the cards out from their
			// bases.
			ca.setOrigin(ca.getWidth()*0.5f, 0);
			ca.setPosition(position.x+i*borderx,
					position.y);

			// With three cards the rotations are 30, 10 and -10 degrees.
			ca.setRotation(angle-i*20);
			// Cards appear one after another. With actionDuration 1.4 the fade-ins start at 0,
			// 0.42 and 0.84 s, and each takes 0.2 s.
			ca.addAction(sequence(
					Actions.fadeOut(0),
				   Actions.delay(0.3f*actionDuration*i),
				   Actions.fadeIn(0.2f))
					);
			

			// monsterNumber counts only monster cards, while the dice actor is picked by card
			// index i. For cards [item, monster], the dice is SummonedDiceActors[1] with
			// monsterNumber 1.
			if (ca.getCard().getType()==CardType.Monster){	
				++monsterNumber;
				final SmallDiceActorD20 summonedDice=GameActors.SummonedDiceActors.get(i);
				
					Vector2 dicePosition=new Vector2(
							DiceActorD20.positionX0,
							DiceActorD20.positionY0+0.8f);
					
					// Each summoned monster dice ends up a bit higher than the previous one
					final Vector2 finalDicePosition=new Vector2(
							dicePosition.x,
							dicePosition.y+5+0.7f*monsterNumber);
					
					// after waits until the fade-in sequence already queued on this card has
					// finished, so the card is visible before it shrinks into the dice.
					ca.addAction(after(
							sequence(
									Actions.delay(0.3f),
									parallel(
									scaleTo(0.1f, 0.1f, 0.2f*actionDuration),
									moveTo(
											dicePosition.x,
											dicePosition.y,
											0.2f*actionDuration)
											
									),
									new Action(){

										@Override
										public boolean act(float delta) {
											// The dice is registered in DiceActorToCalculate and
											// given a virtual roll. It is then placed exactly
											// where the card shrank to, so it seems to come out of
											// the card.
											GameActors.DiceActorToCalculate.add(summonedDice);
											summonedDice.VirtualRoll();
											summonedDice.setUserObject(true);
											summonedDice.PrepareToRoll();
											summonedDice.setPosition(dicePosition.x,dicePosition.y);
											summonedDice.StartRoll();
											// The 0.7 s spin-and-rise is queued on the dice, not
											// on the card, so the card's own sequence moves
											// straight on to the next step.
											summonedDice.addAction(
													sequence(
													parallel(
															rotateBy(360f, actionDuration*0.5f),
															moveTo(finalDicePosition.x,finalDicePosition.y,
																actionDuration*0.5f)
														
														)
												)
												);
											
											return true;
										}						
									},
									new Action(){

										@Override
										public boolean act(float delta) {
											// Runs on the card's sequence right after the previous
											// step, so FinishRoll is called at the start of the
											// dice's rise rather than after its 0.7 s movement.
											summonedDice.FinishRoll();
											return true;
										}						
									},
										
									ConstantActions.StageEnableOn
									)
							)
							);
			}
			else{

				// A non-monster card waits for its fade-in, then takes 0.5 s to fly off screen.
				ca.addAction(
						Actions.after(sequence(
							ConstantActions.FlyCardFromScreen(0.5f)))
							
					);
			}
		}
		
	}

	/**
	 * Touch is disabled before setup here. After the spin-in, the icon moves to DiceActorBasic's
	 * position, read at call time, while shrinking to 0.2 over 0.7 s.
	 */
	public static void BeltOfGiantStrength() {
		GameActors.ResetVisualEffects();
		twod.SetStageEnabled(Touchable.disabled);
		GameActors.visualEffect1.setRegion(Assets.atItemsIcon.findRegion("beltofthegiantstrength")); 
		GameActors.visualEffect1.setSize(VisualEffect1Size,VisualEffect1Size);
		GameActors.visualEffect1.setOrigin(Align.center);
		twod.stage.addActor(GameActors.visualEffect1);
		MathMyTool.SetPositionInCenter(GameActors.visualEffect1, Size.CameraWidth, Size.CameraHeight);
		GameActors.visualEffect1.toFront();
		float duration=1.4f;
		float half_duration=duration*0.5f;
		GameActors.visualEffect1.addAction(
				sequence( 
						Actions.fadeOut(0),
						parallel(
								Actions.fadeIn(half_duration),
								Actions.scaleTo(1.5f, 1.5f, half_duration),
								
								Actions.rotateBy(360f, half_duration)),
								parallel(
										
										Actions.moveTo(GameActors.DiceActorBasic.getX()
												, GameActors.DiceActorBasic.getY(), half_duration),
										Actions.scaleTo(0.2f, 0.2f, half_duration)
								),
								
								ConstantActions.StageEnableOn,
										
										Actions.removeActor()
				));

		// Unlike the gloves and book effects, this checks no encounter attribute; the active
		// instant effect alone prepares the belt dice.
		if (GameLogic.HaveInstantEffect(skilltype.beltofthegiantstrength1)){
				GameActors.DiceActorBeltOfTheGiantStrength.PrepareToRoll();
				GameActors.DiceActorBeltOfTheGiantStrength.setPositionRelative(GameActors.DiceActorBasic);
		}
	}


	/**
	 * Plays the same animation as the belt effect, with the icon shrinking into DiceActorBasic.
	 */
	public static void BookOfIntellect() {
		GameActors.ResetVisualEffects();
		twod.SetStageEnabled(Touchable.disabled);
		GameActors.visualEffect1.setRegion(Assets.atItemsIcon.findRegion(CardNames.bookofintellect)); 
		GameActors.visualEffect1.setSize(VisualEffect1Size,VisualEffect1Size);
		GameActors.visualEffect1.setOrigin(Align.center);
		twod.stage.addActor(GameActors.visualEffect1);
		MathMyTool.SetPositionInCenter(GameActors.visualEffect1, Size.CameraWidth, Size.CameraHeight);
		GameActors.visualEffect1.toFront();
		float duration=1.4f;
		float half_duration=duration*0.5f;
		GameActors.visualEffect1.addAction(
				sequence( 
						Actions.fadeOut(0),
						parallel(
						Actions.fadeIn(half_duration),
						Actions.scaleTo(1.5f, 1.5f, half_duration),
						
						Actions.rotateBy(360f, half_duration)),
						parallel(
								
								Actions.moveTo(GameActors.DiceActorBasic.getX()
										, GameActors.DiceActorBasic.getY(), half_duration),
								Actions.scaleTo(0.2f, 0.2f, half_duration)
						),
						
						ConstantActions.StageEnableOn,
								
								Actions.removeActor()
				));
		
		// The && short-circuits, so the encounter's check is read only when the book instant
		// effect is active. The dice is prepared only for an inta check.
		if (
				GameLogic.HaveInstantEffect(skilltype.bookofintellect1)
				&& UserParams.getInstance().getCurrentEncounter().getEventCheck()==Attribute.inta
				){
		
			GameActors.DiceActorBookOfIntellect.PrepareToRoll();
			GameActors.DiceActorBookOfIntellect.setPositionRelative(GameActors.DiceActorBasic);

		}
	}
	
	/**
	 * The spin-in uses the full 1.2 s instead of half. Meanwhile the encounter cover and encounter
	 * card fly off screen, and the game moves to EndTurn.
	 */
	public static void BookOfIntellect2() {
		GameActors.ResetVisualEffects();
		twod.SetStageEnabled(Touchable.disabled);
		GameActors.visualEffect1.setRegion(Assets.atItemsIcon.findRegion(CardNames.bookofintellect)); 
		GameActors.visualEffect1.setSize(VisualEffect1Size,VisualEffect1Size);
		GameActors.visualEffect1.setOrigin(Align.center);
		twod.stage.addActor(GameActors.visualEffect1);
		MathMyTool.SetPositionInCenter(GameActors.visualEffect1, Size.CameraWidth, Size.CameraHeight);
		GameActors.visualEffect1.toFront();
		float duration=1.2f;
		float half_duration=duration*0.5f;
		GameActors.visualEffect1.addAction(
				sequence( 
						Actions.fadeOut(0),
						parallel(
						Actions.fadeIn(duration),
						Actions.scaleTo(1.5f, 1.5f, duration),
						
						Actions.rotateBy(360f, duration)),
						
						ConstantActions.StageEnableOn,
								
								Actions.removeActor()
				));
		// The card starts flying at 0.3 * 1.2 = 0.36 s and takes 0.6 s, so it leaves by 0.96 s,
		// before the icon's 1.2 s spin-in ends.
		Action actionFlyfromScreen=sequence(
				Actions.delay(0.3f*duration),
				ConstantActions.FlyCardFromScreen(0.5f*duration));
		
		GameActors.EncounterCover.addAction(actionFlyfromScreen);
		// An action can run on one actor only, so the encounter card gets its own copy
		GameActors.EncounterActor.addAction(sequence(
				Actions.delay(0.3f*duration),
				ConstantActions.FlyCardFromScreen(0.5f*duration)));
		
		// Moves on to EndTurn once the icon animation has ended and touch is back on.
		twod.AddActionMoveToNext(State.EndTurn,1.5f);
	}	

	/**
	 * Mirrors BookOfIntellect2 with the dagger icon: a 1.2 s spin-in, the encounter cover and card
	 * flying off, and a move to EndTurn.
	 */
	public static void DaggerOfBlackCloack(){
		GameActors.ResetVisualEffects();
		twod.SetStageEnabled(Touchable.disabled);
		GameActors.visualEffect1.setRegion(Assets.atItemsIcon.findRegion(CardNames.daggeroftheblackcloak)); 
		GameActors.visualEffect1.setSize(VisualEffect1Size,VisualEffect1Size);
		GameActors.visualEffect1.setOrigin(Align.center);
		twod.stage.addActor(GameActors.visualEffect1);
		MathMyTool.SetPositionInCenter(GameActors.visualEffect1, Size.CameraWidth, Size.CameraHeight);
		GameActors.visualEffect1.toFront();
		float duration=1.2f;
		float half_duration=duration*0.5f;
		GameActors.visualEffect1.addAction(
				sequence( 
						Actions.fadeOut(0),
						parallel(
						Actions.fadeIn(duration),
						Actions.scaleTo(1.5f, 1.5f, duration),
						Actions.rotateBy(360f, duration)),
						
						ConstantActions.StageEnableOn,
								
								Actions.removeActor()
				));
		
		// Gives the same timing as in BookOfIntellect2: a 0.36 s delay, then a 0.6 s flight.
		Action actionFlyfromScreen=sequence(
				Actions.delay(0.3f*duration),
				ConstantActions.FlyCardFromScreen(0.5f*duration));
		
		GameActors.EncounterCover.addAction(actionFlyfromScreen);
		// An action can run on one actor only, so the encounter card gets its own copy
		GameActors.EncounterActor.addAction(sequence(
				Actions.delay(0.3f*duration),
				ConstantActions.FlyCardFromScreen(0.5f*duration)));
		
		// Moves on to EndTurn once the icon animation has ended and touch is back on.
		twod.AddActionMoveToNext(State.EndTurn,1.5f);
	}	


	/**
	 * Plays only the icon, with a 1.2 s fade, grow and spin, then restores touch and removes it;
	 * no dice or card follow-up.
	 */
	public static void WandOfFortune(){
		GameActors.ResetVisualEffects();
		twod.SetStageEnabled(Touchable.disabled);
		GameActors.visualEffect1.setRegion(Assets.atItemsIcon.findRegion(CardNames.wandoffortune)); 
		GameActors.visualEffect1.setSize(VisualEffect1Size,VisualEffect1Size);
		GameActors.visualEffect1.setOrigin(Align.center);
		twod.stage.addActor(GameActors.visualEffect1);
		MathMyTool.SetPositionInCenter(GameActors.visualEffect1, Size.CameraWidth, Size.CameraHeight);
		GameActors.visualEffect1.toFront();
		float duration=1.2f;
		float half_duration=duration*0.5f;
		GameActors.visualEffect1.addAction(
				sequence( 
						Actions.fadeOut(0),
						parallel(
						Actions.fadeIn(duration),
						Actions.scaleTo(1.5f, 1.5f, duration),
						Actions.rotateBy(360f, duration)),
						
						ConstantActions.StageEnableOn,
								
						Actions.removeActor()
				));
	}	

	
	/**
	 * Informs GameLogic first, then tints the dice black and adds a white glow using the
	 * "skillglow1" region.
	 */
	public static void AddNegativeVisualEffectToBasicDice(DiceActor d){
		GameLogic.DiceHaveNegativeEffect();
		d.setColor(Color.BLACK);
		GlowEffectActor.AddGlowEffect(d,Color.WHITE, Assets.atAbilities.findRegion("skillglow1"));
		
		// The lookup comes after AddGlowEffect, so it fetches the glow just attached to d before
		// its two limits are set.
		GlowEffectActor ga=GlowEffectActor.getGlowEffectActorByParent(d);
		ga.setLimit2(1.14f);
		ga.setLimit1(0.99f);
	}




	/**
	 * Plays the same animation as the gloves effect, but the icon is the knightNobleBlood skill
	 * region from SkillActor and no dice is prepared.
	 */
	public static void VisualEffectNobleBlood() {
		GameActors.ResetVisualEffects();
		TextureRegion r=SkillActor.getSkillRegion(skilltype.knightNobleBlood);
		GameActors.visualEffect1.setRegion(r); 
		GameActors.visualEffect1.setSize(VisualEffect1Size,VisualEffect1Size);
		GameActors.visualEffect1.setOrigin(Align.center);
		twod.stage.addActor(GameActors.visualEffect1);
		MathMyTool.SetPositionInCenter(GameActors.visualEffect1, Size.CameraWidth, Size.CameraHeight);
		GameActors.visualEffect1.toFront();
		float duration=1.4f;
		float half_duration=duration*0.5f;
		twod.SetStageEnabled(Touchable.disabled);
		GameActors.visualEffect1.addAction(
				sequence( 
						Actions.fadeOut(0),
						parallel(
								Actions.fadeIn(half_duration),
								Actions.scaleTo(1.5f, 1.5f, half_duration),
								
								Actions.rotateBy(360f, half_duration)),
								new Action() {
						@Override
						public boolean act(float delta) {
							   GameActors.visualEffect1.setRegion(Assets.atDices.findRegion("dice")); 
							return true;
						}
				},
				sequence(
						Actions.scaleTo(1f, 1f, half_duration),
						
						ConstantActions.StageEnableOn,
						Actions.removeActor()
						)
				));
	}
}
