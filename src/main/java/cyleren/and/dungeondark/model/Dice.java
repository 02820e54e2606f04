/*
 * Models a die whose results are rolled ahead into a queue: setGeneratedResults fills
 * generatedResults, VirtualRoll moves the front value into result, and setCurrentResult reads that
 * value without consuming it. Because the queue is written with the other fields, a saved game
 * resumes with the same upcoming rolls.
 */
package cyleren.and.dungeondark.model;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import java.util.ArrayList;
import java.util.Collections;

import cyleren.and.dungeondark.resource.Assets;

public class Dice implements Json.Serializable{

    private int result;

    private boolean rolled;

    private int maxnumber;

    private ArrayList<Integer> generatedResults = new ArrayList<Integer>();

    private int finalresult;

    /**
     * Fills 20 values in 1..maxnumber; with maxnumber 6, nextInt(6) gives 0..5 and the +1 gives
     * 1..6. maxnumber must be positive, or nextInt throws.
     */
    public void setGeneratedResults() {
        generatedResults.clear();
        for (int i = 0; i < 20; i++) {
            int res = Assets.randomGenerator.nextInt(maxnumber) + 1;
            generatedResults.add(res);
        }
    }

    public void setGeneratedResults(int numberOfResults) {
        generatedResults.clear();
        for (int i = 0; i < numberOfResults; i++) {
            int res = Assets.randomGenerator.nextInt(maxnumber) + 1;
            generatedResults.add(res);
        }
    }

    /**
     * Throws IndexOutOfBoundsException once the queue is empty, so the queue has to be refilled
     * first.
     */
    public void VirtualRoll() {
        setResult(generatedResults.get(0));
        RemoveFirstGeneratedResult();
    }

    /**
     * Leaves the queued results untouched.
     */
    public void Reset() {
        result = 0;
        rolled = false;
    }

    public void write (Json json) {
        json.writeFields(this);
    }
    @Override
    public void read (Json json, JsonValue jsonData) {
        json.readFields(this,jsonData);
    }

    public void setResult(int result) {
        this.result = result;
    }

    public boolean isRolled() {
        return rolled;
    }

    public void setRolled(boolean rolled) {
        this.rolled = rolled;
    }

    public int getMaxnumber() {
        return maxnumber;
    }

    public void setMaxnumber(int maxnumber) {
        this.maxnumber = maxnumber;
    }

    private void RemoveFirstGeneratedResult() {
        generatedResults.remove(0);
    }

    public void setCurrentResult() {
        setResult(generatedResults.get(0));
    }

    public int getResult() {
        return this.result;
    }

    public void setFinalresult(int finalresult) {
        this.finalresult = finalresult;
    }

    /**
     * Replaces the queue with fixed values, which need not lie within maxnumber.
     */
    public void setGeneratedResults( Integer[] arr) {
        generatedResults.clear();
        Collections.addAll(generatedResults, arr);
    }
}
