/*
 * Each time the screen is shown, it builds a centred column of menu buttons on the static HUD
 * stage and then points input at that stage. Every frame it draws the background sprites, then the
 * stage over them. Each button's listener only hands off to the game singleton, the tutorial
 * observer or ScreenManager. ScreenManager.show disposes this screen once the new one is set.
 */
package cyleren.and.dungeondark.Screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import cyleren.and.dungeondark.ScreenManager.ScreenManager;
import cyleren.and.dungeondark.ScreenManager.ScreenTool;
import cyleren.and.dungeondark.ScreenManager.eScreen;
import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.dungeondark;
import cyleren.and.dungeondark.model.GameConstants;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.GetText;
import cyleren.and.dungeondark.resource.Size;
import cyleren.and.dungeondark.tutorial.TutorialObserver;

/**
 * Main menu: continue (only when a game is saved), new game, tutorial, hi-scores, help and extras.
 * The game states fill the stages themselves, so the menu only starts them.
 */
public class MainScreen implements Screen {

	Table mMenu;

	/**
	 * Half the screen width, read once when the screen is constructed; for example a Size.Width of
	 * 480 gives buttons 240 units wide.
	 */
	private float buttonwidth = Size.Width * 0.5f;

	/**
	 * A save is the UserParams json that GameStateLoader.SaveGame writes under "userparams".
	 */
	private boolean SaveExists() {
		// A missing key reads as the default empty string, so this stays false until a game has
		// been saved.
		return !Assets.prefsShortName.getString(GameConstants.PreferenceUP).equals("");
	}

	@Override
	public void show() {

		twod.ClearStages();
		CreateMenu();
		// The multiplexer asks HUDstage first and the back key handler last, so Back or Escape
		// still works here; on this screen it shows a fresh main menu and disposes this one.
		ScreenTool.CorrectInputProcessor(twod.HUDstage);

	}

	private void CreateMenu() {

		mMenu = new Table();
		mMenu.setFillParent(true);
		mMenu.setTransform(true);
		// These defaults apply to every cell added after this line, so every button gets the same
		// width and a gap of 2% of the screen height.
		mMenu.defaults().space(Size.Height * 0.02f).width(buttonwidth);

		// Checked only while the menu is being built, so a save written later shows its button the
		// next time this screen is shown.
		if (SaveExists()) {
			TextButton continueGame = new TextButton(GetText.getString("continue"), Assets.uiButtonStyle);
			continueGame.addListener(new ClickListener() {
				public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
					dungeondark.getInstance().LoadGame();
				}
			});
			mMenu.add(continueGame);
			mMenu.row();
		}

		TextButton newGame = new TextButton(GetText.getString("newgame"), Assets.uiButtonStyle);
		newGame.addListener(new ClickListener() {
			public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
				dungeondark.getInstance().CreateNewGame();
			}
		});
		mMenu.add(newGame);
		mMenu.row();

		TextButton tutorial = new TextButton(GetText.getString("tutorial"), Assets.uiButtonStyle);
		tutorial.addListener(new ClickListener() {
			public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
				TutorialObserver.getInstance().StartTutorial();
			}
		});
		mMenu.add(tutorial);
		mMenu.row();

		TextButton hiscores = new TextButton(GetText.getString("highscores"), Assets.uiButtonStyle);
		hiscores.addListener(new ClickListener() {
			public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
				ScreenManager.getInstance().show(eScreen.HISCORES);
			}
		});
		mMenu.add(hiscores);
		mMenu.row();

		TextButton help = new TextButton(GetText.getString("help"), Assets.uiButtonStyle);
		help.addListener(new ClickListener() {
			public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
				ScreenManager.getInstance().show(eScreen.HELP);
			}
		});
		mMenu.add(help);
		mMenu.row();

		TextButton extra = new TextButton(GetText.getString("extra"), Assets.uiButtonStyle);
		extra.addListener(new ClickListener() {
			public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
				ScreenManager.getInstance().show(eScreen.EXTRA);
			}
		});
		// No row() after the last button, since nothing follows it.
		mMenu.add(extra);

		// The table fills its parent, so the column of buttons sits centred on the stage.
		twod.HUDstage.addActor(mMenu);

	}

	@Override
	public void render(float delta) {

		// Draw background
		Gdx.gl.glViewport(0, 0, Size.Width, Size.Height);
		// Clear first, then the background sprites through the HUD camera, then the stage, so the
		// buttons are drawn on top.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		twod.SBatch.setProjectionMatrix(twod.HUDCamera.combined);
		twod.SBatch.begin();
		Assets.DrawSprites();
		twod.SBatch.end();

		twod.HUDstage.act(Gdx.graphics.getDeltaTime());
		twod.HUDstage.draw();

	}

	@Override
	public void resize(int width, int height) {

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

	/**
	 * ScreenManager.show calls this when another screen replaces this one; the stage this screen
	 * filled is static and is not released here.
	 */
	@Override
	public void dispose() {

	}

}
