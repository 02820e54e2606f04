/*
 * Passing state between turns: on entry it resets per-turn values through GameLogicModifyUP, such
 * as the heavy steel shield use, the new item, instant effects and monster effects, and then moves
 * straight to the next-encounter state.
 */
package cyleren.and.dungeondark.gamestate.states;

import cyleren.and.dungeondark.GameLogic.GameLogicModifyUP;
import cyleren.and.dungeondark.events.DefaultGameEventHandler;
import cyleren.and.dungeondark.gamestate.IState;
import cyleren.and.dungeondark.gamestate.State;
import cyleren.and.dungeondark.gamestate.StateManager;

public class iEndTurn implements IState {
    private static final iEndTurn ourInstance = new iEndTurn();

    public static iEndTurn getInstance() {
        return ourInstance;
    }

    private iEndTurn() {
    }

    @Override
    public void Execute(double time) {
        DefaultGameEventHandler.getInstance().processEvents();
    }

    @Override
    public void OnEnter() {
        // The reset comes first, so the next-encounter state begins with these values cleared.
        ClearParameters();
        StateManager.getInstance().MoveNext(State.NextEncoutner);

    }

    private void ClearParameters()
    {
        GameLogicModifyUP.ClearUseHeavySteelShield();
        GameLogicModifyUP.SetNullNewItem();
        GameLogicModifyUP.ClearInstantEffects();
        GameLogicModifyUP.ClearMonsterEffects();
    }

    @Override
    public void OnExit() {
    }
}
