/*
 * Draws a number as up to two digit images from a numbers atlas, placed side by side in a group.
 * The two digit actors are created once and reused. setCounter stores the value and rebuilds the
 * children, picking each image by its digit character, and the group is then resized to fit. The
 * digit height is always 1.5 times the width set through setNumberSizeWidth.
 */
package cyleren.and.dungeondark.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;

import cyleren.and.dungeondark.actors.SimpleActor;
import cyleren.and.dungeondark.resource.Assets;

//класс для отображения двузначного числа
public class NumberCounter extends Group {
    //текущее состояние отображаемого числа
    private int counter;
    //размер изображений с ноль до 9
    private float numberSizeHeight;
    private float numberSizeWidth;
    /**
     * A fixed pool of two actors, the most digits ever shown.
     */
    private SimpleActor[] numbers=new SimpleActor[2];

    public NumberCounter(){
        setNumberSizeWidth(0.3f);
        for(int i=0;i<2;i++){
            SimpleActor number=new SimpleActor();
            number.setColor(Color.SALMON);
            number.setSize(getNumberSizeWidth(),getNumberSizeHeight());
            number.setOrigin(Align.center);

            numbers[i]=number;
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

    public int getCounter() {
        return counter;
    }

    public void setCounter(int counter) {
        this.counter = counter;
        Update();
    }

    private void Update() {
        // All children are removed first, so a one-digit value does not keep the second digit from
        // the previous number.
        clear();
        String counterstring=""+counter;
        // Only the first two characters of the decimal text are used, so 123 shows as 12.
        int length=Math.min(counterstring.length(), 2);
        for(int i=0;i<length;i++){
            String ch=""+counterstring.charAt(i);
            SimpleActor curnumber=numbers[i];
            // The size is set again on each update, so a new setNumberSizeWidth takes effect on
            // the next setCounter.
            curnumber.setSize(getNumberSizeWidth(),getNumberSizeHeight());
            curnumber.setRegion(Assets.atNumbers.findRegion(ch));
            addActor(curnumber);
            // Digits overlap by 10%: at width 0.3 the second digit starts at x 0.27.
            curnumber.setPosition(getNumberSizeWidth()*0.9f*i,0);
        }

        // The group width uses the same 0.9 step, so two digits at width 0.3 give a width of 0.54.
        setSize(getNumberSizeWidth()*length*0.9f, getNumberSizeHeight());
    }

    public float getNumberSizeWidth() {
        return numberSizeWidth;
    }

    public void setNumberSizeWidth(float numberSizeWidth) {
        this.numberSizeWidth = numberSizeWidth;
        // Height is tied to width here, so a separate setNumberSizeHeight call has to come after
        // this one to change the ratio.
        setNumberSizeHeight(numberSizeWidth*1.5f);
    }

    public float getNumberSizeHeight() {
        return numberSizeHeight;
    }

    public void setNumberSizeHeight(float numberSizeHeight) {
        this.numberSizeHeight = numberSizeHeight;
    }
}
