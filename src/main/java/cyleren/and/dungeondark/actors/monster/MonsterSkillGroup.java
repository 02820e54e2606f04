/*
 * Lays out the current monster's skill icons in a row under the encounter card. getInstance
 * creates the single shared group and fills it with three reusable icon actors. Update gives the
 * current monster effects to the first actors, keeps as children only the actors that have a type,
 * and spaces them across at least the card's background width. ShowOnCurrentEncounter runs Update
 * and attaches the group to the encounter actor.
 */
package cyleren.and.dungeondark.actors.monster;

import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;

import cyleren.and.dungeondark.actors.CardActor;
import cyleren.and.dungeondark.actors.actions.ConstantActions;
import cyleren.and.dungeondark.actors.gameactors.GameActors;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.model.skilltype;

public class MonsterSkillGroup extends Group {
	
	/* SINGLETON ************************************************************************************************************/
	private static MonsterSkillGroup instance;

	public static MonsterSkillGroup getInstance() {
		if(instance == null){
			instance = new MonsterSkillGroup();
			for(int i = 0; i < defaultActorNumber; i++){
				MonsterSkillActor a = new MonsterSkillActor();
				instance.skillActors.add(a);
			}
		}
		return instance;
	}
	
	/* FIELDS ***************************************************************************************************************/
	//number of actor default
	private static final int defaultActorNumber = 3;
	
	//contains 3 actors to show all type of monster skill
	public ArrayList<MonsterSkillActor> skillActors;

	public MonsterSkillGroup(){
		super();
		skillActors = new ArrayList<MonsterSkillActor>();		
	}
	
	public void Update(){
		//clear actor type
		for(MonsterSkillActor a: skillActors){
			a.setType(null);
		}		
		
		// With no encounter, the types are cleared but the children, width and height stay as they
		// were.
		if(UserParams.getInstance().getCurrentEncounter() != null){
			//set the skill to the actor
			int index = 0;
			// Types fill actors in order from index 0, and the positioning loop below relies on
			// the active actors being the first ones. More effects than actors would make get
			// throw.
			for(skilltype type: UserParams.getInstance().getCurrentMonsterEffects()){
				MonsterSkillActor a = skillActors.get(index);
				a.setType(type);
				index++;
			}
			
			//find active actor
			int activeElementsNumber = 0;
			clear();
			for(MonsterSkillActor a: skillActors){
				if(a.getType() != null){
					activeElementsNumber++;
					addActor(a);
					skillActors.indexOf(a);
				}
			}
			
			//calc
			float actorSize = MonsterSkillActor.Size;
			float groupWidth = activeElementsNumber * actorSize * 1.1f;

			//+1 is the space from the sides
			float spacesBetweenActors;
			if(groupWidth < CardActor.backgroundWidth){
				groupWidth = CardActor.backgroundWidth;
				spacesBetweenActors = (CardActor.backgroundWidth - activeElementsNumber * actorSize) / (activeElementsNumber + 1);
			}else{
				spacesBetweenActors = (groupWidth - activeElementsNumber * actorSize) / (activeElementsNumber + 1);
			}

			for(int i = 0; i < activeElementsNumber; i++) {
				MonsterSkillActor a = skillActors.get(i);
				// For example, three active icons give a width of 1.98 if that is not below the
				// card width. The gaps are then (1.98 - 1.8) / 4 = 0.045, and the x positions are
				// 0.045, 0.69 and 1.335.
				float x = ((i + 1) * spacesBetweenActors) + (i * actorSize);
				a.setPosition(x, 0);
			}

			setWidth(groupWidth);
			setHeight(actorSize);
		}		
	}
	
	public void ShowOnCurrentEncounter(){
		Update();
		// Update must run first, because it sets the height; this offset puts the row's vertical
		// centre on the encounter actor's local y = 0.
		setPosition(0, -getHeight() * 0.5f);
		GameActors.EncounterActor.addActor(this);
	}

	public void ScaleMonsterSkillActorByType(skilltype type){
		MonsterSkillActor a = null;
		for(MonsterSkillActor ma : skillActors){
			if(ma.getType() == type){
				a = ma;
				break;
			}
		}
		if(a != null)
			a.addAction(ConstantActions.Blame());
	}
}
