/*
 * Shows an extras menu on the shared HUD stage, with buttons for credits, premium purchase,
 * sharing and rating, a language picker, and SFX and music volume sliders, with the shared back
 * button drawn on top. show clears the stages, builds the table through CreateMenu, then routes
 * input to the HUD stage. Picking another language reloads the texts, fonts, UI and actor text
 * elements, saves the locale and calls CreateMenu again, so the menu is rebuilt from scratch in
 * the new language. Each slider writes its value to GamePreferences when it is pressed and again
 * when it is released.
 */
package cyleren.and.dungeondark.Screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Slider.SliderStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import java.util.HashMap;
import java.util.Locale;

import cyleren.and.dungeondark.ScreenManager.ScreenManager;
import cyleren.and.dungeondark.ScreenManager.ScreenTool;
import cyleren.and.dungeondark.ScreenManager.eScreen;
import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.actors.gameactors.GameActors;
import cyleren.and.dungeondark.dungeondark;
import cyleren.and.dungeondark.hiscores.level;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.GetText;
import cyleren.and.dungeondark.resource.Size;
import cyleren.and.dungeondark.tools.GamePreferences;
import cyleren.and.dungeondark.tools.audio.AudioManager;
import cyleren.and.dungeondark.tools.audio.AudioObserver;

public class ExtraScreen implements Screen {
	/**
	 * Labels copy this colour when the menu is built, so changing it only shows on labels made by
	 * the next CreateMenu call.
	 */
	public static Color extraScreenLabelColor = new Color(Color.WHITE);
	SelectBox languageBox;
	Slider musicSlider;
	Slider sfxSlider;

	/**
	 * Static map from each level's toString() key to its text in the current language; it is
	 * filled by CreateLevelList.
	 */
	private static HashMap<String, String> levelList = new HashMap<String, String>();

	private static void CreateLevelList() {

		// The map is cleared before it is refilled, so after a language change no entry keeps the
		// old translation; if two levels share a toString() value, the later one overwrites the
		// earlier.
		levelList.clear();

		for (level l : level.values()) {
			levelList.put(l.toString(), GetText.getString(l.toString()));

		}


	}

	Table mMenu;

	/**
	 * Computed once, when the screen object is created; for example, Size.Width 1080 gives 378 for
	 * every button and label column.
	 */
	private float buttonwidth = Size.Width * 0.35f;

	@Override
	public void show() {

		// Actors left on the stages by the previous screen are removed before the menu is built,
		// and input is pointed at the HUD stage only after the menu exists.
		twod.ClearStages();
		CreateMenu();
		ScreenTool.CorrectInputProcessor(twod.HUDstage);

	}

	private void CreateMenu() {

		// ChangeLanguage also calls this, so the HUD stage is cleared and a new table is made
		// rather than adding rows to the old one.
		CreateLevelList();

		twod.HUDstage.clear();
		mMenu = new Table();
		mMenu.setFillParent(true);
		mMenu.setTransform(true);

		// Cell defaults, for example Size.Width 1080 and Size.Height 1920, give a spacing of 43.2
		// and a bottom pad of 57.6.
		mMenu.defaults().space(Size.Width / 25).padBottom(Size.Height * 0.03f);

		TextButton credits = new TextButton(GetText.getString("credits"), Assets.uiButtonStyle);
		credits.addListener(new ClickListener() {
			public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
				ScreenManager.getInstance().show(eScreen.CREDITS);
			}
		});
		mMenu.add(credits).minWidth(buttonwidth);

		TextButton buy = new TextButton(GetText.getString("buypremium"), Assets.uiButtonStyle);
		buy.addListener(new ClickListener() {
			public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
				dungeondark.getInstance().eResolver.BuyPremium1();
			}
		});
		mMenu.add(buy).minWidth(buttonwidth);

		// Each row holds two buttons: credits and buy, then share and rate.
		mMenu.row();

		TextButton share = new TextButton(GetText.getString("share"), Assets.uiButtonStyle);
		share.addListener(new ClickListener() {
			public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
				dungeondark.getInstance().eResolver.Share("House Arrest, Deductive board Game on Google Play");
			}
		});
		mMenu.add(share).minWidth(buttonwidth);

		TextButton rate = new TextButton(GetText.getString("rate"), Assets.uiButtonStyle);
		rate.addListener(new ClickListener() {
			public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
				dungeondark.getInstance().eResolver.Rate();
			}
		});
		mMenu.add(rate).minWidth(buttonwidth);

		mMenu.row();

		AddLanguageRowToMenu();

		Label lsfx = new Label("SFX", Assets.lStyleFontBigBackground);
		lsfx.setColor(ExtraScreen.extraScreenLabelColor);
		lsfx.setAlignment(Align.center);

		SliderStyle ss = new SliderStyle();
		ss.background = new TextureRegionDrawable(Assets.atTools.findRegion("slider_background"));
		ss.knob = new TextureRegionDrawable(Assets.atTools.findRegion("slider_knob"));

		// The range 0 to 1 with a step of 0.2 gives six volume positions: 0, 0.2, 0.4, 0.6, 0.8
		// and 1.
		sfxSlider = new Slider(0f, 1f, 0.2f, false, ss);
		sfxSlider.setValue(GamePreferences.sfxVolume);
		sfxSlider.addListener(new InputListener() {
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				GamePreferences.setSfxVolume(sfxSlider.getValue());
			}

			// Returning true claims the touch so that touchUp is delivered as well; the sample
			// sound lets the player hear the chosen level.
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

				GamePreferences.setSfxVolume(sfxSlider.getValue());
				AudioManager.getInstance().onNotify(AudioObserver.AudioCommand.sound_play, AudioObserver.AudioTypeEvent.SFX_GETHEALTH);

				return true;
			};

		});

		mMenu.add(lsfx).width(buttonwidth).center();
		mMenu.add(sfxSlider).width(Size.Width * 0.5f).height(Size.Width / 18);
		mMenu.row();

		Label lmusic = new Label("Music", Assets.lStyleFontBigBackground);
		lmusic.setColor(ExtraScreen.extraScreenLabelColor);
		lmusic.setAlignment(Align.center);

		musicSlider = new Slider(0f, 1f, 0.2f, false, ss);
		musicSlider.setValue(GamePreferences.musicVolume);
		musicSlider.addListener(new InputListener() {
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				GamePreferences.setMusicVolume(musicSlider.getValue());

			}

			// Returns true so that touchUp, which stores the released value, also reaches this
			// listener.
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GamePreferences.setMusicVolume(musicSlider.getValue());

				return true;
			};

		});

		mMenu.add(lmusic).width(buttonwidth).center();
		mMenu.add(musicSlider).width(Size.Width * 0.5f).height(Size.Width / 20);
		// Packing sizes the table's cells before it is put on the stage.
		mMenu.pack();

		twod.GetBackButton().setPosition(Size.Width * 0.6f, Size.Height * 0.02f);
		// The back button is added before the menu table, so the toFront call below is needed to
		// draw it above the full-screen table.
		twod.HUDstage.addActor(twod.GetBackButton());
		twod.HUDstage.addActor(mMenu);

		twod.GetBackButton().toFront();
		// This moves the select box to the end of its table's children, so it is drawn after the
		// rows that follow it.
		languageBox.toFront();
	}

	/**
	 * Adds a row with the locale label and a select box whose items are the available locale
	 * values, preselected with the current locale.
	 */
	private void AddLanguageRowToMenu() {

		Label locale = new Label(GetText.getString("locale"), Assets.lStyleFontBigBackground);
		locale.setAlignment(Align.center);
		locale.setColor(ExtraScreen.extraScreenLabelColor);

		mMenu.add(locale).width(buttonwidth);

		languageBox = new SelectBox(Assets.UIskin);

		languageBox.getStyle().font = Assets.uiMessageFontBig;
		languageBox.setItems(GetText.GetAvalableLocaleValues());
		languageBox.getStyle().listStyle.font = Assets.uiMessageFontBig;
		languageBox.setSelected(GetText.GetCurrentLocaleKey());

		languageBox.getList().setWidth(buttonwidth);
		languageBox.getList().pack();
		languageBox.pack();
		// touchDown returns true so that touchUp reaches this listener. ChangeLanguage reads
		// languageBox.getSelected(), so it relies on the selection having been updated by the time
		// touchUp runs.
		languageBox.getList().addListener(new ClickListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				event.getListenerActor().toFront();

				return true;

			}

			public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {

				ExtraScreen.this.languageBox.getScrollPane().toFront();
				super.clicked(event, x, y);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				ChangeLanguage();
				super.touchUp(event, x, y, pointer, button);
			}

		});

		mMenu.add(languageBox).width(buttonwidth).height(0.3f * buttonwidth);
		mMenu.row();

	}

	/**
	 * Maps the chosen display string back to a Locale and reloads only when it differs from the
	 * stored one. The menu is rebuilt last so that its labels use the newly loaded strings and
	 * recreated styles.
	 */
	private void ChangeLanguage() {

		String localeString = (String) languageBox.getSelected();

		Locale l = GetText.GetAvailableLocaleOnValue(localeString);

		if (l != GamePreferences.getLocale()) {

			GetText.load(l);
			Assets.instance.RecreateFontsAndUI();
			GameActors.InitializeTextElements();
			GamePreferences.setLocale(l);
			GamePreferences.savePreferences();
			CreateMenu();

		}

	}

	@Override
	public void render(float delta) {

		// Draw background
		Gdx.gl.glViewport(0, 0, Size.Width, Size.Height);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		twod.SBatch.setProjectionMatrix(twod.HUDCamera.combined);
		twod.SBatch.begin();
		Assets.DrawSprites();
		twod.SBatch.end();

		twod.SBatch.setProjectionMatrix(twod.mCamera.combined);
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

	@Override
	public void dispose() {

	}

}
