/*
 * Base group for dice views. It pairs a Dice model with a dieState that subclasses read each frame
 * to choose between the idle face, the rolling faces and the final result.
 */
package cyleren.and.dungeondark.actors.diceactor;

import com.badlogic.gdx.scenes.scene2d.Group;

import cyleren.and.dungeondark.model.Dice;

public class DiceActor extends Group {


    private Dice dice;
    private dieState state;

    public Dice getDice() {
        return dice;
    }

    public void setDice(Dice dice) {
        this.dice = dice;
    }

    public dieState getState() {
        return state;
    }

    public void setState(dieState state) {
        this.state = state;
    }

    public enum dieState {
        ready, rolling, stopped
    }


}
