/*
 * Plays a short falling-coin effect. One shared group, made through getInstance, holds three coin
 * sprites that CoinAnimation places above the group's origin and drops. Each coin gets a random
 * factor r in [1, 2) that sets its height, fall time and spin. Each coin removes itself from the
 * group when it lands, so the animation can be started again.
 */
package cyleren.and.dungeondark.actors.animations;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.actors.SimpleActor;
import cyleren.and.dungeondark.resource.Assets;

public class GoldCoins extends Group {
    private static GoldCoins instance;
    public static final float coinSize = 0.5f;
    private final String goldcoinPath = "coin";
    private SimpleActor coin1, coin2, coin3;

    public GoldCoins() {
        coin1 = new SimpleActor(Assets.atTools.findRegion(goldcoinPath));
        coin2 = new SimpleActor(Assets.atTools.findRegion(goldcoinPath));
        coin3 = new SimpleActor(Assets.atTools.findRegion(goldcoinPath));
    }

    public static GoldCoins getInstance() {
        // The coins are sized and centred only here, so a GoldCoins built with new directly keeps
        // unsized coins.
        if (instance == null){
            instance = new GoldCoins();
            instance.setGoldCoins();
        }
        return instance;
    }

    private void setGoldCoins() {
        coin1.setSize(coinSize, coinSize);
        coin1.setOrigin(Align.center);
        coin2.setSize(coinSize,coinSize);
        coin2.setOrigin(Align.center);
        coin3.setSize(coinSize, coinSize);
        coin3.setOrigin(Align.center);
    }

    public void CoinAnimation(){
        // If an earlier call already added the group and coins, adding them again just moves them
        // back in, so repeat calls work.
        twod.stage.addActor(this);
        addActor(coin1);
        addActor(coin2);
        addActor(coin3);
        float r1,r2,r3;
        r1 = 1+Assets.randomGenerator.nextFloat();
        r2 = 1+Assets.randomGenerator.nextFloat();
        r3 = 1+Assets.randomGenerator.nextFloat();
        float x1,x2,x3,y1,y2,y3;
        x1 = 0;
        x2 = 0.1f*r2;
        x3 = 0.3f*r3;
        y1 = 1.5f*r1;
        y2 = 1.65f*r2;
        y3 = 1.4f*r3;
        coin1.setPosition(x1,y1);
        coin2.setPosition(x2, y2);
        coin3.setPosition(x3, y3);
        AddFallActions(coin1,r1);
        AddFallActions(coin2, r2);
        AddFallActions(coin3, r3);
    }

    private void AddFallActions(SimpleActor actor, float r) {
        // Example: r = 1.5 gives a 0.75 s fall to y = 0 in group coordinates and a 240 degree
        // spin. A larger r falls longer but spins less.
        float duration = r*0.5f;
        actor.addAction(Actions.parallel(
        Actions.sequence(Actions.moveBy(0,-actor.getY(),duration), Actions.removeActor()),
        Actions.rotateBy(360f / r, duration)));
    }



}
