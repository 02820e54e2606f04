/*
 * Game state that does nothing on enter or exit; while active it only drains the shared game event
 * queue each frame.
 */
package cyleren.and.dungeondark.gamestate.states;

import cyleren.and.dungeondark.events.DefaultGameEventHandler;
import cyleren.and.dungeondark.gamestate.IState;

public class iNextDungeon implements IState {
    private static final iNextDungeon ourInstance = new iNextDungeon();

    public static iNextDungeon getInstance() {
        return ourInstance;
    }

    private iNextDungeon() {
    }

    @Override
    public void Execute(double time) {
        DefaultGameEventHandler.getInstance().processEvents();
    }

    /**
     * Entry sets up nothing, so the screen stays as the previous state left it.
     */
    @Override
    public void OnEnter() {

    }

    @Override
    public void OnExit() {

    }
}
