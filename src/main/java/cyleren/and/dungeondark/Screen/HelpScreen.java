package cyleren.and.dungeondark.Screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.Size;

/**
 * Help screen that only clears the stages and draws the background sprite behind an empty HUD
 * stage. The pad, indent, image size and scroll table fields are not read anywhere in the shown
 * code.
 */
public class HelpScreen implements Screen {

	float pad = Size.Width * 0.005f;
	float padTop = Size.Width * 0.03f;

	String indent = "       ";

	private float imgPadSize = Size.Width * 0.1f;
	private float imageSize = Size.Width * 0.25f;

	Table scrollTable = new Table();

	@Override
	public void render(float delta) {

		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// The clear color is set after glClear, so white takes effect from the next frame's clear
		// onward. The first frame is cleared with whatever color was set before.
		Gdx.gl.glClearColor(1, 1, 1, 1);

		twod.SBatch.setProjectionMatrix(twod.HUDCamera.combined);
		twod.SBatch.begin();

		Assets.BackgroundSprite.draw(twod.SBatch);

		twod.SBatch.end();

		twod.SBatch.setProjectionMatrix(twod.mCamera.combined);
		twod.HUDstage.act(Gdx.graphics.getDeltaTime());

		twod.HUDstage.draw();

	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {
		// Input processors are left as they were. Only the stage contents are cleared.
		twod.ClearStages();
		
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
