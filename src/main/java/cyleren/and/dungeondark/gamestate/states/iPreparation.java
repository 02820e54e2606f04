/*
 * Builds the hero screen. On entry it shows that screen and clears the stages. It then places the
 * current hero's actor at the top left, the HP and gold counters to its right, and the three item
 * actors in a row near the bottom. Execute passes each tick to the default event handler. OnExit
 * does nothing, so these actors stay on stage until a later state clears them.
 */
package cyleren.and.dungeondark.gamestate.states;

import cyleren.and.dungeondark.ScreenManager.ScreenManager;
import cyleren.and.dungeondark.ScreenManager.eScreen;
import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.actors.gameactors.GameActors;
import cyleren.and.dungeondark.actors.hero.GoldCounter;
import cyleren.and.dungeondark.actors.hero.HpCounter;
import cyleren.and.dungeondark.events.DefaultGameEventHandler;
import cyleren.and.dungeondark.gamestate.IState;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.resource.Size;

public class iPreparation implements IState
{
    private static final iPreparation ourInstance = new iPreparation();
    private float borderX = 0.1f;
    private float borderY = 0.5f;
    /**
     * Both counter heights are fractions of the camera height, computed once when the singleton is
     * built: 92% for HP and 85% for gold.
     */
    private float HpCoutnerPositionY = Size.CameraHeight * 0.92f;
    private float GoldCounterPositionY = Size.CameraHeight * 0.85f;
    public static iPreparation getInstance() {return ourInstance;}
    private iPreparation() { }

    @Override
    public void Execute(double time) {DefaultGameEventHandler.getInstance().processEvents();}

    @Override
    public void OnEnter()
    {
        ScreenManager.getInstance().show(eScreen.HERO);
        twod.ClearStages();

        ////   3 ГЕРОЙ СОДЕРЖИТ СВЕДЕНИЯ О ГЕРОЕ HP/GOLD
        twod.stage.addActor(GameActors.heroGameActor);
        GameActors.heroGameActor.setHero(UserParams.getInstance().getHero());
        // The hero's y is the camera height minus 1.1 times the hero's own height, which leaves a
        // gap of a tenth of that height above it.
        GameActors.heroGameActor.setPosition(borderX, Size.CameraHeight-GameActors.heroGameActor.getHeight()*1.1f);

        twod.stage.addActor((HpCounter.getInstance()));
        // Both counters start at x = 0.3 plus the hero's width, so they line up in one column to
        // the right of the hero.
        HpCounter.getInstance().setPosition(borderX*3 + GameActors.heroGameActor.getWidth(), HpCoutnerPositionY);


        twod.stage.addActor((GoldCounter.getInstance()));
        GoldCounter.getInstance().setPosition(borderX*3 + GameActors.heroGameActor.getWidth(), GoldCounterPositionY);

        ////   4 А также трем предметам
        GameActors.SetItemsInItemActors();
        // The three items sit at x = 0.1, 2.1 and 4.1, spaced 2.0 apart, all on y = 0.5.
        GameActors.itemActor0.setPosition(borderX,borderY);
        twod.stage.addActor(GameActors.itemActor0);
        GameActors.itemActor1.setPosition(borderX*2+1.9f,borderY);
        twod.stage.addActor(GameActors.itemActor1);
        GameActors.itemActor2.setPosition(borderX*3+3.8f,borderY);
        twod.stage.addActor(GameActors.itemActor2);



    }

    @Override
    public void OnExit(){}
}
