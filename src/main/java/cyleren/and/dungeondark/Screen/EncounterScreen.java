package cyleren.and.dungeondark.Screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;

import cyleren.and.dungeondark.ScreenManager.ScreenTool;
import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.gamestate.StateManager;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.Size;

/**
 * Game screen shown by the game states. It builds and clears nothing: the states fill the stages.
 * Every frame it runs the current state, which processes the queued game events.
 */
public class EncounterScreen implements Screen {

	@Override
	public void render(float delta) {

		// Draw background
		Gdx.gl.glViewport(0, 0, Size.Width, Size.Height);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		twod.SBatch.setProjectionMatrix(twod.HUDCamera.combined);
		twod.SBatch.begin();

		Assets.DrawSprites();
		twod.SBatch.end();

		twod.HUDstage.act(Gdx.graphics.getDeltaTime());
		twod.stage.act(Gdx.graphics.getDeltaTime());

		// Runs after the actors have acted, so events their actions raised are handled this frame.
		StateManager.getInstance().Execute(delta);

		twod.stage.draw();
		// Drawn last so HUD elements overlap the game stage.
		twod.HUDstage.draw();

	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {

		// HUD first, then the game stage.
		ScreenTool.CorrectInputProcessor(twod.HUDstage, twod.stage);

	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {

	}

}
