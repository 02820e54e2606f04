/*
 * Shared on-screen slider that trades one resource counter for another at fixed ratios.
 * SetParameters must run before Show or any drag: it records both counters, their ratios and their
 * starting values, and it limits the slider range. Each touch or drag recomputes both counters
 * from the recorded start values, not from their current values, so moving back undoes the trade.
 * Show adds the slider to the stage and places it relative to the first counter.
 */
package cyleren.and.dungeondark.actors;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.actors.hero.iResourceCounter;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.Size;

public class ExchangeSlider extends Table
{

    private static ExchangeSlider ourInstance;
    public static ExchangeSlider getInstance()
    {
        if(ourInstance==null)
        {
            ourInstance=new ExchangeSlider();
        }
        return ourInstance;
    }

    /**
     * Largest slider step allowed for the current trade.
     */
    private int sladerValue;

    private  Slider slider;
    private iResourceCounter counter1;
    private iResourceCounter counter2;
    private int ratio1;
    private int ratio2;
    private int startValueCounter1;
    private int startValueCounter2;

    private ExchangeSlider()
    {
        Slider.SliderStyle ss = new Slider.SliderStyle();
        ss.background= new TextureRegionDrawable(Assets.atTools.findRegion("slider_background"));
        ss.knob = new TextureRegionDrawable(Assets.atTools.findRegion("slider_knob"));
        // The range 0 to 6 is only a placeholder; SetCurrentValues replaces it.
        slider = new Slider(0, 6, 1, false, ss);
        setScale(Size.uiScaleX, Size.uiScaleY);
        add(slider).width(Size.Width*0.8f);
        setTransform(true);
        pack();
        slider.addListener(new InputListener()
        {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                 ChangeValues();


                // Returning true claims the touch, so touchDragged events follow.
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer)
            {
                ChangeValues();
            }


        });
    }

    private void ChangeValues()
    {
        // Example: start1 = 10, ratio1 = 2, start2 = 3, ratio2 = 1 and value 3 give 4 and 6; a
        // result above counter2's maximum leaves both counters as they were.
        int valuecounter1 = startValueCounter1 - (int) (slider.getValue()*ratio1);
        int valuecounter2 = startValueCounter2 + (int) (slider.getValue()*ratio2);
        if(valuecounter2<=counter2.GetMaxValue())
        {
            counter1.UpdateResource(valuecounter1);
            counter2.UpdateResource(valuecounter2);
        }
    }

    private void SetCurrentValues()
    {
        // max2 rounds the free room up: max 10, current 3, ratio2 3 gives 7/3 = 2, then 2·3+3 = 9
        // < 10, so 3; max1 rounds down, and both ratios must be nonzero.
        int max2 = (counter2.GetMaxValue()-counter2.GetCurrentResourceValue())/ratio2;
        if((ratio2*max2)+ counter2.GetCurrentResourceValue() <counter2.GetMaxValue())
        {
            max2++;
        }
        int max1 = counter1.GetCurrentResourceValue() /ratio1;

        sladerValue=Math.min(max1, max2);
        slider.setRange(0, sladerValue);
        // Starting at 0 means no resource moves until the user drags.
        slider.setValue(0);
        pack();
    }

    public void SetParameters(iResourceCounter c1, iResourceCounter c2, int r1, int r2)
    {
        counter1 = c1;
        counter2 = c2;
        ratio1 = r1;
        ratio2 = r2;

        startValueCounter1 = counter1.GetCurrentResourceValue();
        startValueCounter2 = counter2.GetCurrentResourceValue();

        SetCurrentValues();
    }



    public void Show()
    {
        twod.stage.addActor(this);
        // counter1 must also be an Actor for this cast to succeed.
        Actor groupCounter1 = (Actor)counter1;
        setY(groupCounter1.getY()*0.55f);
        // Centres the scaled width horizontally within the camera width.
        setX((Size.CameraWidth-(getWidth()*getScaleX()))*0.5f);
    }


}
