/*
 * Acts as a pass-through state that prepares a new game. OnEnter resets the player's parameters,
 * raises the stored count of started games by one, and moves straight to hero selection.
 */
package cyleren.and.dungeondark.gamestate.states;

import cyleren.and.dungeondark.events.DefaultGameEventHandler;
import cyleren.and.dungeondark.gamestate.IState;
import cyleren.and.dungeondark.gamestate.State;
import cyleren.and.dungeondark.gamestate.StateManager;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.tools.GamePreferences;

public class iStartGame implements IState {
    private static final iStartGame ourInstance = new iStartGame();
    private static float moveDuration=1.0f;

    public static iStartGame getInstance() {
        return ourInstance;
    }

    private iStartGame() {
    }

    @Override
    public void Execute(double time) {
        DefaultGameEventHandler.getInstance().processEvents();
    }

    @Override
    public void OnEnter() {
    	UserParams.getInstance().PrepareForNewGame();
        // Reads the stored count and writes it back plus one, so 3 stored starts become 4.
        GamePreferences.setGamesStarts(GamePreferences.getGameStarts()+1); //statistic
    	StateManager.getInstance().MoveNext(State.ChooseHero);
    }
   
    @Override
    public void OnExit() {
    }


}
