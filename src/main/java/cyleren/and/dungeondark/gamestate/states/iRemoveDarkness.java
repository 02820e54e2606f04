/*
 * Lets the player remove one darkness effect from the hero. On entry it refreshes the darkness
 * effect group. Each actor whose effect is a darkness effect goes into the next computed slot,
 * scaled by two and wired only to TouchOnDarkness. Touching one removes that effect through the
 * priest rule and returns to the state that UserParams holds as the previous one.
 */
package cyleren.and.dungeondark.gamestate.states;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import java.util.ArrayList;

import cyleren.and.dungeondark.GameLogic.GameLogic;
import cyleren.and.dungeondark.GameLogic.GameLogicModifyUP;
import cyleren.and.dungeondark.ScreenManager.ScreenManager;
import cyleren.and.dungeondark.ScreenManager.eScreen;
import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.actors.EffectActor;
import cyleren.and.dungeondark.actors.Position;
import cyleren.and.dungeondark.actors.hero.DarknessEffectGroup;
import cyleren.and.dungeondark.events.DefaultGameEventHandler;
import cyleren.and.dungeondark.gamestate.IState;
import cyleren.and.dungeondark.gamestate.StateManager;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.resource.GetText;
import cyleren.and.dungeondark.ui.MessageLabel;

public class iRemoveDarkness implements IState
{
    private static final iRemoveDarkness ourInstance = new iRemoveDarkness();
    public static iRemoveDarkness getInstance() {return ourInstance;}
    private iRemoveDarkness()
        {
        }

    @Override
    public void Execute(double time){DefaultGameEventHandler.getInstance().processEvents();}

    @Override
    public void OnEnter()
    {
        ScreenManager.getInstance().show(eScreen.ENCOUNTER);
        twod.ClearStages();

        MessageLabel.getInstance().Show(GetText.getString( "removedarkness"));

        // The slot count comes from the game logic, while the loop below counts darkness actors on
        // its own. The group must not hold more darkness actors than this number, or positions.get
        // fails with an index error.
        int darknessNumber =  GameLogic.getCurrentDarknessEffectNumber();
        // Refreshed before the list is read, so the actors carry the hero's current effects.
        DarknessEffectGroup.getInstance().UpdateEffects();
        ArrayList<Vector2> positions =  Position.itemsPositions(darknessNumber);

        int index = 0;
        ArrayList<EffectActor> effectActors = DarknessEffectGroup.getInstance().getEffectActorList();
        for (EffectActor effectActor : effectActors)
        {
            // Actors with no effect or a non-darkness effect are skipped and use up no slot, so
            // the slots fill in order from index 0.
            if (effectActor.getEffect() != null && GameLogic.EffectIsDarkness(effectActor.getEffect().getType()) )
            {
                Vector2 position = positions.get(index);
                twod.stage.addActor(effectActor);
                effectActor.setPosition(position.x,position.y);
                // Clearing first leaves TouchOnDarkness as the only listener, dropping whatever
                // was attached to the actor before.
                effectActor.clearListeners();
                effectActor.addListener(TouchOnDarkness);
                effectActor.setScale(2.0f,2.0f);
                index++;
            }
        }

    }

    private  EventListener TouchOnDarkness = new InputListener()
    {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
        {
            EffectActor effectActor = (EffectActor)event.getListenerActor();
            GameLogicModifyUP.RemoveDarknessEffectByPriest(effectActor.getEffect());
            // The state change happens inside the touch handler, right after the chosen effect has
            // been removed.
            StateManager.getInstance().MoveNext(UserParams.getInstance().getPreviousEnumState());
            return super.touchDown(event, x, y, pointer, button);
        }
    };



    @Override
    public void OnExit() {}
}
