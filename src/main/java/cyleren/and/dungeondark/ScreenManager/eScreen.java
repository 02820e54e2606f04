/*
 * Maps each named screen to a factory method that builds a new libGDX Screen of the matching
 * class. Each constant overrides getScreenInstance, so every call creates a fresh object and
 * nothing is cached here. The back button in twod uses MAIN_MENU to ask ScreenManager for the main
 * menu.
 */
package cyleren.and.dungeondark.ScreenManager;

import com.badlogic.gdx.Screen;

import cyleren.and.dungeondark.Screen.CreditsScreen;
import cyleren.and.dungeondark.Screen.EncounterScreen;
import cyleren.and.dungeondark.Screen.ExtraScreen;
import cyleren.and.dungeondark.Screen.HelpScreen;
import cyleren.and.dungeondark.Screen.HeroScreen;
import cyleren.and.dungeondark.Screen.HiScoresScreen;
import cyleren.and.dungeondark.Screen.InformationScreen;
import cyleren.and.dungeondark.Screen.MainScreen;
import cyleren.and.dungeondark.Screen.TestScreen;

public enum eScreen {
    HELP {
        protected Screen getScreenInstance() {
            return new HelpScreen();
        }
    },
    MAIN_MENU {
        protected Screen getScreenInstance() {
            return new MainScreen();
        }
    }, CREDITS {
        protected Screen getScreenInstance() {
            return new CreditsScreen();
        }
    }, EXTRA {
        protected Screen getScreenInstance() {
            return new ExtraScreen();
        }
    }, ENCOUNTER {
        protected Screen getScreenInstance() {
            return new EncounterScreen();
        }
    }, INFORMATION {
        protected Screen getScreenInstance() {
            return new InformationScreen();
        }
    }, HERO {
        protected Screen getScreenInstance() {
            return new HeroScreen();
        }
    }, HISCORES {
        protected Screen getScreenInstance() {
            return new HiScoresScreen();
        }
    }, TEST {
        protected Screen getScreenInstance() {
            return new TestScreen();
        }
    };

    /**
     * Abstract, so adding a constant without its own screen factory does not compile. Protected
     * access in an enum still lets code in this package call it, such as the screen manager.
     */
    protected abstract Screen getScreenInstance();
}
