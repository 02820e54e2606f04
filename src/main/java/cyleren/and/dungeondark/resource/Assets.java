/*
 * Queues every texture atlas and the swipe texture on a shared AssetManager and loads them in one
 * blocking pass, then builds regions, nine-patch panels, fonts, label and button styles and the
 * skin into static fields that the rest of the game reads. init fixes the order: language, then
 * atlases, then patches, which the styles use, then fonts, styles, skin and audio.
 * RecreateFontsAndUI later swaps only the fonts inside the same style objects. Sounds and music
 * are loaded one path at a time on request and fetched back by that path.
 */
package cyleren.and.dungeondark.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox.SelectBoxStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Json;

import java.util.Random;

import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.model.GameConstants;
import cyleren.and.dungeondark.tools.GamePreferences;
import cyleren.and.dungeondark.tools.audio.AudioManager;

/**
 * Loads and holds the game's shared resources: atlases, fonts, label and button styles, the UI
 * skin, nine-patch panels, the background sprite, sounds and music. Everything is static except
 * the two instance entry points; init must run before anything here is read.
 */
public class Assets {

    /**
     * Made with the class; the empty constructor sets nothing, so every static field below stays
     * null until init runs.
     */
    public static final Assets instance = new Assets();

    /**
     * Loaded by plain path and type rather than through AssetDescriptors, and fetched back with
     * the same path and class.
     */
    private static final String PATH_UIATLAS = "uiskin.atlas";
    private static final String PATH_SWIPE = "swipe.png";

    /**
     * Set by init; the sound and music helpers at the end use it, so calling them before init
     * throws a NullPointerException.
     */
    private static AssetManager assetManager;

    public static final Json json = new Json();
    /**
     * Callers that use this share one random sequence.
     */
    public static final Random randomGenerator = new Random();
    /**
     * The preferences file that holds the saved game and the tutorial save.
     */
    public static Preferences prefsShortName;

    /**
     * Filled in init from the loaded atlases; each stays null before then.
     */
    public static TextureAtlas atTools;
    public static TextureAtlas atDices;
    public static TextureAtlas atEffects;
    public static TextureAtlas atShield;
    public static TextureAtlas atAbilities;
    public static TextureAtlas atNewSkills;
    public static TextureAtlas atItemsIcon;
    public static TextureAtlas atItemsGlow;
    public static TextureAtlas atItem;
    public static TextureAtlas atHero;
    public static TextureAtlas atHeroBase;
    public static TextureAtlas atCardBack;
    public static TextureAtlas atNumbers;
    public static TextureAtlas atLamp;
    public static TextureAtlas atLight;
    public static TextureAtlas atTorch;
    public static TextureAtlas atDarkness;
    public static TextureAtlas atMonser;
    public static TextureAtlas atEvent1;
    public static TextureAtlas atEvent2;
    public static TextureAtlas atMonsterSkills;
    public static TextureAtlas atBackground;
    private static TextureAtlas atUI;

    /**
     * The texture SwipeTriStrip binds before drawing its strip.
     */
    public static Texture swipeTexture;
    public static TextureRegion ClaymoreDiceRegion;
    public static TextureRegion DaggerRegion;
    public static Sprite BackgroundSprite;

    public static Skin UIskin;

    public static NinePatchDrawable bigNinepath;
    public static NinePatchDrawable middleNinepath;
    public static NinePatchDrawable smallNinepath;
    public static NinePatchDrawable panel9;
    public static NinePatchDrawable battleHeaderNinepatch;
    public static NinePatchDrawable uiTableBackground;
    /**
     * Shared by uiButtonStyle and hsBtnStyle as their up and down backgrounds.
     */
    private static NinePatchDrawable buttonUp;
    private static NinePatchDrawable buttonDown;

    /**
     * Public and mutable: changing one of these colours in place changes it for every user of the
     * field.
     */
    public static Color whiteColor = new Color(Color.WHITE);
    public static Color grayColor = new Color(0.5f, 0.5f, 0.5f, 1f);
    public static Color colorLabelHeader = new Color(1f, 0.84f, 0.3f, 1f);
    public static Color colorLabelValue = new Color(Color.WHITE);
    public static Color ColorGlowSkillActor = new Color(1f, 0.9f, 0.4f, 1f);

    /**
     * Remade on a language switch; the styles below are kept and only their fonts replaced.
     */
    private static BitmapFont fontBig;
    public static BitmapFont uiMessageFontBig;
    private static BitmapFont uiMessageFont;
    private static BitmapFont uiMessageFontSmall;

    public static LabelStyle lStyleFontBig;
    public static LabelStyle lStyleFontBigBackground;
    public static LabelStyle lStyleBigLabel;
    public static LabelStyle lStyleDefenceCounter;
    public static LabelStyle lStyleUImessage;
    public static LabelStyle lStyleCreditsLabel;
    public static LabelStyle lStyleSkillsLabel;
    public static LabelStyle lStyleUImessageSmall;
    public static LabelStyle lStyleSmallUIstyle;
    public static TextButtonStyle uiButtonStyle;
    public static TextButtonStyle hsBtnStyle;

    private Assets() {
    }

    /**
     * Loads the saved language first (the device language when none is saved), so that every text
     * and font made afterwards is in that language, then loads all atlases and builds fonts,
     * styles and the skin.
     */
    public void init(AssetManager manager) {
        // Stored before anything else, as every load and get below goes through this manager.
        assetManager = manager;

        // The language must be set before CreateFonts, which picks the Russian or Latin font files
        // from GetText.getLocale().
        java.util.Locale savedLocale = GamePreferences.getLocale();
        GetText.load(savedLocale != null ? savedLocale : GetText.getLocale());

        // Named after the app package.
        prefsShortName = Gdx.app.getPreferences(GameConstants.appPackage);

        AssetDescriptor<?>[] atlases = {AssetDescriptors.tools, AssetDescriptors.dices, AssetDescriptors.effects,
                AssetDescriptors.shield, AssetDescriptors.abilities, AssetDescriptors.newskills,
                AssetDescriptors.itemsicon, AssetDescriptors.itemsglow, AssetDescriptors.item,
                AssetDescriptors.hero, AssetDescriptors.herobase, AssetDescriptors.cardback,
                AssetDescriptors.numbers, AssetDescriptors.lamp, AssetDescriptors.light,
                AssetDescriptors.torch, AssetDescriptors.darkness, AssetDescriptors.monster,
                AssetDescriptors.event1, AssetDescriptors.event2, AssetDescriptors.monsterskills,
                AssetDescriptors.bg};
        // Only queues the loads; nothing can be fetched until finishLoading below.
        for (AssetDescriptor<?> d : atlases) {
            assetManager.load(d);
        }
        assetManager.load(PATH_UIATLAS, TextureAtlas.class);
        assetManager.load(PATH_SWIPE, Texture.class);
        // Blocks until every queued asset is loaded, so the get calls below find them.
        assetManager.finishLoading();

        atTools = assetManager.get(AssetDescriptors.tools);
        atDices = assetManager.get(AssetDescriptors.dices);
        atEffects = assetManager.get(AssetDescriptors.effects);
        atShield = assetManager.get(AssetDescriptors.shield);
        atAbilities = assetManager.get(AssetDescriptors.abilities);
        atNewSkills = assetManager.get(AssetDescriptors.newskills);
        atItemsIcon = assetManager.get(AssetDescriptors.itemsicon);
        atItemsGlow = assetManager.get(AssetDescriptors.itemsglow);
        atItem = assetManager.get(AssetDescriptors.item);
        atHero = assetManager.get(AssetDescriptors.hero);
        atHeroBase = assetManager.get(AssetDescriptors.herobase);
        atCardBack = assetManager.get(AssetDescriptors.cardback);
        atNumbers = assetManager.get(AssetDescriptors.numbers);
        atLamp = assetManager.get(AssetDescriptors.lamp);
        atLight = assetManager.get(AssetDescriptors.light);
        atTorch = assetManager.get(AssetDescriptors.torch);
        atDarkness = assetManager.get(AssetDescriptors.darkness);
        atMonser = assetManager.get(AssetDescriptors.monster);
        atEvent1 = assetManager.get(AssetDescriptors.event1);
        atEvent2 = assetManager.get(AssetDescriptors.event2);
        atMonsterSkills = assetManager.get(AssetDescriptors.monsterskills);
        atBackground = assetManager.get(AssetDescriptors.bg);
        atUI = assetManager.get(PATH_UIATLAS, TextureAtlas.class);
        swipeTexture = assetManager.get(PATH_SWIPE, Texture.class);

        // findRegion returns null when the atlas has no region of that name, so these two can be
        // null.
        ClaymoreDiceRegion = atItemsIcon.findRegion(CardNames.claymore);
        DaggerRegion = atItemsIcon.findRegion(CardNames.daggeroftheblackcloak);

        // createPatch needs each name to be a region in the UI atlas and throws
        // IllegalArgumentException otherwise; the patches must exist before CreateStyles, which
        // puts middleNinepath, buttonUp and buttonDown into the styles.
        bigNinepath = new NinePatchDrawable(atUI.createPatch("bigpanel"));
        middleNinepath = new NinePatchDrawable(atUI.createPatch("middlepanel"));
        smallNinepath = new NinePatchDrawable(atUI.createPatch("smallpanel"));
        panel9 = new NinePatchDrawable(atUI.createPatch("panel9"));
        battleHeaderNinepatch = new NinePatchDrawable(atUI.createPatch("battleheader"));
        uiTableBackground = new NinePatchDrawable(atUI.createPatch("tablebackground"));
        buttonUp = new NinePatchDrawable(atUI.createPatch("button_up"));
        buttonDown = new NinePatchDrawable(atUI.createPatch("button_down"));

        // Fonts come before styles because CreateStyles ends with SetStyleFonts, which copies the
        // font fields into the styles.
        CreateFonts();
        CreateStyles();

        UIskin = new Skin(atUI);
        // Registered as default-font before load, so the skin file can refer to this font by that
        // name.
        UIskin.add("default-font", uiMessageFont, BitmapFont.class);
        UIskin.load(Gdx.files.internal(GameConstants.PATH_UISKIN));

        // The dungeon music that AudioManager plays from the first level on, and the effects.
        AudioManager.getInstance().LoadMusic();
        AudioManager.getInstance().LoadGameSounds();
    }

    /**
     * Makes the fonts anew for the current language and puts them into the existing styles, so
     * widgets built after the call (and the skin's window and select box) use them. The old fonts
     * are not disposed: labels made earlier still draw with them.
     */
    public void RecreateFontsAndUI() {
        // Reads GetText.getLocale() again, so the new language must already be loaded when this is
        // called.
        CreateFonts();
        SetStyleFonts();
        // Skin.get(Class) returns the style named default; only these two default styles get the
        // new font, and other named styles in the skin keep the old one.
        UIskin.get(WindowStyle.class).titleFont = uiMessageFont;
        SelectBoxStyle selectBoxStyle = UIskin.get(SelectBoxStyle.class);
        selectBoxStyle.font = uiMessageFont;
        selectBoxStyle.listStyle.font = uiMessageFont;
    }

    /**
     * Russian uses the Russian font for every size; other languages use the two Latin fonts. Every
     * font holds both alphabets, so labels made before a language switch still draw all letters.
     */
    private static void CreateFonts() {
        // Starts from FreeType's default characters and adds the basic Cyrillic capitals and small
        // letters, Ё and ё, guillemets, en and em dashes, the ellipsis and the numero sign.
        StringBuilder sb = new StringBuilder(FreeTypeFontGenerator.DEFAULT_CHARS);
        for (char c = '\u0410'; c <= '\u044F'; c++) sb.append(c);
        sb.append("\u0401\u0451\u00AB\u00BB\u2013\u2014\u2026\u2116");
        String characters = sb.toString();
        String pathBig = GameConstants.PATH_ENGFONT;
        String pathSmall = GameConstants.PATH_ENGFONT2;
        // Only the language code is compared, so any Russian locale, whatever its country, selects
        // the Russian font.
        if (GetText.getLocale().getLanguage().equals("ru")) {
            pathBig = GameConstants.PATH_RUFONT;
            pathSmall = GameConstants.PATH_RUFONT;
        }

        // One generator per font file; both sizes are made from it before it is disposed, and the
        // generated fonts stay usable after. Sizes use integer division: with Size.Width 720 the
        // big file gives 60 and 36, the small file 36 and 27 (720 / 26 = 27.7, cut to 27).
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal(pathBig));
        fontBig = GenerateFont(generator, characters, Size.Width / 12);
        uiMessageFontBig = GenerateFont(generator, characters, Size.Width / 20);
        generator.dispose();

        generator = new FreeTypeFontGenerator(Gdx.files.internal(pathSmall));
        uiMessageFont = GenerateFont(generator, characters, Size.Width / 20);
        uiMessageFontSmall = GenerateFont(generator, characters, Size.Width / 26);
        generator.dispose();
    }

    private static BitmapFont GenerateFont(FreeTypeFontGenerator generator, String characters, int size) {
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        // Floor of 8 pixels: a Size.Width of 180 gives 180 / 26 = 6, raised to 8.
        parameter.size = Math.max(size, 8);
        parameter.characters = characters;
        // Linear filtering on both, so glyphs stay smooth when the fonts are scaled.
        parameter.minFilter = Texture.TextureFilter.Linear;
        parameter.magFilter = Texture.TextureFilter.Linear;
        return generator.generateFont(parameter);
    }

    private static void CreateStyles() {
        lStyleFontBig = new LabelStyle();
        lStyleFontBigBackground = new LabelStyle();
        lStyleFontBigBackground.background = middleNinepath;
        lStyleBigLabel = new LabelStyle();
        lStyleDefenceCounter = new LabelStyle();
        lStyleUImessage = new LabelStyle();
        lStyleCreditsLabel = new LabelStyle();
        lStyleSkillsLabel = new LabelStyle();
        lStyleUImessageSmall = new LabelStyle();
        lStyleSmallUIstyle = new LabelStyle();

        // Arguments are up, down, checked and font: no checked look, and the font is filled in
        // later by SetStyleFonts.
        uiButtonStyle = new TextButtonStyle(buttonUp, buttonDown, null, null);
        uiButtonStyle.fontColor = new Color(Color.WHITE);
        uiButtonStyle.downFontColor = new Color(Color.YELLOW);
        hsBtnStyle = new TextButtonStyle(buttonUp, buttonDown, null, null);
        hsBtnStyle.fontColor = new Color(Color.WHITE);
        hsBtnStyle.downFontColor = new Color(Color.YELLOW);

        LabelStyle[] labelStyles = {lStyleFontBig, lStyleFontBigBackground, lStyleBigLabel, lStyleDefenceCounter,
                lStyleUImessage, lStyleCreditsLabel, lStyleSkillsLabel, lStyleUImessageSmall, lStyleSmallUIstyle};
        // Each style gets its own Color object, so changing one style's colour in place leaves the
        // others white.
        for (LabelStyle style : labelStyles) {
            style.fontColor = new Color(Color.WHITE);
        }
        // dark text on the light middle panel (behind these labels and the skill window)
        lStyleFontBigBackground.fontColor = new Color(0.17f, 0.15f, 0.12f, 1f);
        // A copy, so the two styles' colours can be changed independently.
        lStyleSmallUIstyle.fontColor = new Color(lStyleFontBigBackground.fontColor);
        SetStyleFonts();
    }

    /**
     * The only place fonts go into the styles, used both at creation and by RecreateFontsAndUI; a
     * new style must be added here to follow a language switch.
     */
    private static void SetStyleFonts() {
        lStyleFontBig.font = fontBig;
        lStyleFontBigBackground.font = uiMessageFontBig;
        lStyleBigLabel.font = uiMessageFontBig;
        lStyleDefenceCounter.font = uiMessageFontBig;
        lStyleUImessage.font = uiMessageFont;
        lStyleCreditsLabel.font = uiMessageFont;
        lStyleSkillsLabel.font = uiMessageFont;
        lStyleUImessageSmall.font = uiMessageFontSmall;
        lStyleSmallUIstyle.font = uiMessageFontSmall;
        uiButtonStyle.font = uiMessageFontBig;
        hsBtnStyle.font = uiMessageFontSmall;
    }

    /**
     * The background darkens by a fifth for each darkness card in play.
     */
    public void createBackgroudnSprite(int darkness) {
        // A new Sprite on every call, stretched over the whole screen.
        BackgroundSprite = new Sprite(atBackground.findRegion(GameConstants.PATH_BACKGROUNDTEXTURE));
        BackgroundSprite.setBounds(0, 0, Size.Width, Size.Height);
        // For example darkness 2 gives 1 - 0.4 = 0.6 on each colour channel; 5 or more is clamped
        // to 0, a black tint; alpha stays 1.
        float light = Math.max(1f - 0.2f * darkness, 0f);
        BackgroundSprite.setColor(light, light, light, 1f);
    }

    /**
     * Draws the background with the shared batch; the caller has begun it.
     */
    public static void DrawSprites() {
        // BackgroundSprite is null until createBackgroudnSprite has run.
        BackgroundSprite.draw(twod.SBatch);
    }

    /**
     * Loads at once, so getSoundAsset can be called right after.
     */
    public static void loadSoundAsset(String path) {
        // AssetManager.load on a path that is already loaded only raises its reference count, so
        // repeated calls load nothing new.
        assetManager.load(path, Sound.class);
        // Waits for this asset only, leaving other queued loads pending.
        assetManager.finishLoadingAsset(path);
    }

    public static Sound getSoundAsset(String path) {
        // AssetManager.get throws if the path is not loaded; check with isAssetLoaded or load it
        // first.
        return assetManager.get(path, Sound.class);
    }

    public static void loadMusicAsset(String path) {
        // Same blocking pattern as loadSoundAsset, for Music, which is streamed.
        assetManager.load(path, Music.class);
        assetManager.finishLoadingAsset(path);
    }

    public static Music getMusicAsset(String path) {
        return assetManager.get(path, Music.class);
    }

    public static boolean isAssetLoaded(String path) {
        // True only after the asset has finished loading, not while it is still queued.
        return assetManager.isLoaded(path);
    }
}
