/*
 * Drives the running game from the main menu into the extras screen and picks Russian in the
 * language drop-down by sending a real tap at the computed row of its list. It then checks that
 * the stored locale, the credits button text and the font the banner label draws with have all
 * changed. bannerFont and drawnFont read the font a label actually renders with from its private
 * font cache, not from its style. The tutorial label is taken before the switch, so missingLetters
 * can show that a label built under English still has a glyph for every visible Russian character.
 */
package cyleren.and.dungeondark.Screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.List;

import org.junit.BeforeClass;
import org.junit.Test;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;

import cyleren.and.dungeondark.GameHarness;
import cyleren.and.dungeondark.dungeondark;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.GetText;
import cyleren.and.dungeondark.tools.GamePreferences;
import cyleren.and.dungeondark.tutorial.TutorialObserver;
import cyleren.and.dungeondark.ui.BigMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

/**
 * Extras: choosing Russian in the language box renames the menus, keeps the choice, and the
 * message banners made before the switch draw with the new font; a text made before it draws
 * every letter.
 */
public class ExtraScreenTest {

    /**
     * The game is started once for the class, and the test works on that one running instance and
     * its screens.
     */
    @BeforeClass
    public static void startGame() throws Exception {
        GameHarness.start();
    }

    /** The font that the banner's label draws with after the game shows it. */
    private static BitmapFont bannerFont() throws Exception {
        // Shows the banner with a translated text so its label is laid out in the current
        // language, takes the label, removes the banner so it does not cover later touches, and
        // only then reads the font.
        return GameHarness.call(new Callable<BitmapFont>() {
            public BitmapFont call() throws Exception {
                BigMessage.getInstance().Show(GetText.getString("checkencounter"));
                // The cast requires the banner's first child to be a Label; any other actor there
                // throws ClassCastException.
                Label label = (Label) BigMessage.getInstance().getChildren().first();
                BigMessage.getInstance().remove();
                return drawnFont(label);
            }
        });
    }

    /** The font that the label draws with (the one its cache was made from). */
    private static BitmapFont drawnFont(Label label) throws Exception {
        // getBitmapFontCache is not public on Label, so it is found by reflection and opened with
        // setAccessible; the font of that cache, not of the style, is the one glyphs are drawn
        // from, and that is what the assertions compare.
        Method cache = Label.class.getDeclaredMethod("getBitmapFontCache");
        cache.setAccessible(true);
        return ((BitmapFontCache) cache.invoke(label)).getFont();
    }

    /** The characters of the text that the label's font has no glyph for. */
    private static String missingLetters(final Label label, final String text) throws Exception {
        return GameHarness.call(new Callable<String>() {
            public String call() throws Exception {
                // The text is set first so the label lays it out with the font it will really use.
                label.setText(text);
                BitmapFont font = drawnFont(label);
                StringBuilder missing = new StringBuilder();
                for (char c : text.toCharArray())
                    if (c > ' ' && font.getData().getGlyph(c) == null) missing.append(c);
                return missing.toString();
            }
        });
    }

    /**
     * The language list is read as a raw List, and the annotation silences the warning that
     * raises.
     */
    @SuppressWarnings("rawtypes")
    @Test
    public void russianRenamesTheMenusAndRefontsTheBannersAlreadyMade() throws Exception {
        // Read before the switch, so it can be compared with the font after it.
        BitmapFont english = bannerFont();
        // made in English, before the switch
        Label tutorialText = GameHarness.call(new Callable<Label>() {
            public Label call() {
                // Taken now, while English is active, to prove later that a label made before the
                // switch can still draw Russian.
                return TutorialObserver.getInstance().tutorialMessage.body;
            }
        });
        // The English credits text is kept so the later assertion can show the translation
        // changed.
        String credits = GetText.getString("credits");
        GameHarness.keyDown(Input.Keys.ESCAPE);
        GameHarness.touch(GameHarness.button(GetText.getString("extra")));
        // The cast requires the extras button to have switched the screen to ExtraScreen.
        final ExtraScreen extras = (ExtraScreen) dungeondark.getInstance().getScreen();
        // Touching the select box opens its drop-down list, which must be on a stage before its
        // coordinates can be mapped.
        GameHarness.touch(extras.languageBox);
        GameHarness.run(new Runnable() {
            public void run() {
                List list = extras.languageBox.getList();
                // Position of Russian among the list items, compared by equals (the false flag)
                // rather than by identity.
                int index = list.getItems().indexOf("Russian", false);
                float top = list.getStyle().background == null ? 0 : list.getStyle().background.getTopHeight();
                Vector2 p = list.localToStageCoordinates(new Vector2(list.getWidth() / 2,
                        list.getHeight() - top - (index + 0.5f) * list.getItemHeight()));
                // Stage coordinates have y up while input events use screen coordinates with y
                // down, so the point is converted before it is sent.
                list.getStage().stageToScreenCoordinates(p);
                // The tap is sent straight to the input processor, down then up at the same point,
                // as a real finger would.
                Gdx.input.getInputProcessor().touchDown((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
                Gdx.input.getInputProcessor().touchUp((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
            }
        });

        // The choice is stored as a locale whose language code is "ru".
        assertEquals("ru", GamePreferences.getLocale().getLanguage());
        assertNotEquals(credits, GetText.getString("credits"));
        // A button carrying the new text shows the menu was rebuilt with the translated strings.
        assertNotNull(GameHarness.button(GetText.getString("credits")));
        BitmapFont russian = bannerFont();
        assertNotSame(english, russian);
        // After the switch the banner must draw with the big label style's font, not with the font
        // it had in English.
        assertSame(Assets.lStyleFontBig.font, russian);
        assertEquals("", missingLetters(tutorialText, GetText.getString("tutorial1")));
    }
}
