package cyleren.and.dungeondark.Screen;

import cyleren.and.dungeondark.gamestate.StateManager;

/**
 * Game screen shown by the game states: the information screen's drawing and input. It builds and
 * clears nothing, since the states fill the stages; every frame it runs the current state, which
 * processes the queued game events.
 */
public class EncounterScreen extends InformationScreen {

	@Override
	public void render(float delta) {
		super.render(delta);
		// After the actors have acted, so events their actions raised are handled this frame.
		StateManager.getInstance().Execute(delta);
	}

}
