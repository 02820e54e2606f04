/*
 * Makes the player pick one item to drop from the three held items and the new one. OnEnter shows
 * all four in a two-by-two grid, gives each the same ChooseItemListener and adds a remove button.
 * The static removedActor is shared by both listeners and holds the single chosen actor. The
 * choose listener toggles it and unchecks the others. The remove listener drops that item from
 * UserParams and moves to EndTurn, or shows a tooltip when nothing is chosen. OnExit clears the
 * choice.
 */
package cyleren.and.dungeondark.gamestate.states;

import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.util.ArrayList;

import cyleren.and.dungeondark.ScreenManager.ScreenManager;
import cyleren.and.dungeondark.ScreenManager.eScreen;
import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.actors.gameactors.GameActors;
import cyleren.and.dungeondark.actors.item.ItemActor;
import cyleren.and.dungeondark.events.DefaultGameEventHandler;
import cyleren.and.dungeondark.gamestate.IState;
import cyleren.and.dungeondark.gamestate.State;
import cyleren.and.dungeondark.gamestate.StateManager;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.GetText;
import cyleren.and.dungeondark.resource.Size;
import cyleren.and.dungeondark.ui.MessageLabel;
import cyleren.and.dungeondark.ui.TextButtonPanel;
import cyleren.and.dungeondark.ui.TooltipInformation;

public class iRemoveExtraItem implements IState
{
    private static final iRemoveExtraItem ourInstance = new iRemoveExtraItem();

    private  static  ItemActor  removedActor;  // EVENT очищаю при выходе.
    /**
     * A single actor, built once and reused on every entry; OnEnter fills it with the item from
     * UserParams.getNewItem.
     */
    private  static  ItemActor newItemActor = new ItemActor();


    public static iRemoveExtraItem getInstance() {return ourInstance;}
    private iRemoveExtraItem()
    {
    }

    @Override
    public void Execute(double time){DefaultGameEventHandler.getInstance().processEvents();}

    @Override
    public void OnEnter()
    {
        ScreenManager.getInstance().show(eScreen.ENCOUNTER);
        twod.ClearStages();


        //////////////////////////////////////////////
        ///////      3.1 ПРЕДМЕТЫ
        newItemActor.setItem(UserParams.getInstance().getNewItem());
        // Loads the held items into the three shared item actors before they are shown and placed.
        GameActors.SetItemsInItemActors();

        GameActors.itemActor0.Show();
        GameActors.itemActor1.Show();
        GameActors.itemActor2.Show();
        newItemActor.Show();

        // ! Работаю с группами + вычисление значений.
        float line1 = 1.2f;
        // Rows sit at y = 1.2 and 1.2 * 2 + 2.4 = 4.8. Columns sit at borderX and at camera width
        // minus borderX minus 1.9. For a camera width of 10, borderX is 2.046 and the right column
        // starts at 6.054.
        float line2 = line1*2 + 2.4f;
        float borderX = (Size.CameraWidth - 3.8f)*0.33f;

        GameActors.itemActor0.setPosition(borderX,line1);
        GameActors.itemActor1.setPosition(Size.CameraWidth-borderX-1.9f,line1);
        GameActors.itemActor2.setPosition(borderX,line2);
        newItemActor.setPosition(Size.CameraWidth-borderX-1.9f,line2);

        // сообщение

        MessageLabel.getInstance().Show(GetText.getString( "removeextraitem"));

        ///3.3. Листенеры  - одинаковые листенеры на все 4 actors
        GameActors.ClearPreviousAddListener(GameActors.itemActor0, ChooseItemListener);
        GameActors.ClearPreviousAddListener(GameActors.itemActor1, ChooseItemListener);
        GameActors.ClearPreviousAddListener(GameActors.itemActor2, ChooseItemListener);
        GameActors.ClearPreviousAddListener(newItemActor, ChooseItemListener);


        //////// ДОБАВЛЯЮ ОДНУ КНОПКУ
        TextButton btn1 = new TextButton(GetText.getString("remove"), Assets.uiButtonStyle);
        // The button does nothing but show a tooltip until one of the four actors has been chosen.
        btn1.addListener(removeItemListener);
        TextButtonPanel.getInstance().AddButtons(btn1);
        TextButtonPanel.getInstance().Show();


    }

    @Override
    public void OnExit()
    {
        ///1. Очищаем
        GameActors.UncheckItemActors();
        // The new item actor is unchecked here as well as the shared item actors, and the static
        // choice is cleared so the next entry starts with nothing chosen.
        newItemActor.setChosed(false);
        removedActor = null;
    }

    private  EventListener removeItemListener = new InputListener()
    {

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
        {
            // Null means nothing is chosen: either no item was tapped or the last tap unchecked
            // it.
            if(removedActor == null)
            {
                TooltipInformation.getInstance().Show(GetText.getString("errormustchooseitemtoremove"));
            }
            else
            {
                ////  ДЕЙСТВИЕ: УБИРАЮ ВЫБРАННЫЙ ПРЕДМЕТ И ЗАВЕРШАЮ ХОД
                UserParams.getInstance().RemoveExtraItem(removedActor.getItem());
                // Cancelling the event stops it from reaching further listeners before the state
                // switches.
                event.cancel();
                StateManager.getInstance().MoveNext(State.EndTurn);
            }
            // Returns true on both branches, so the touch always counts as handled.
            return true;
        }

    };

    //////////////////  ФУНКЦИИ

    public static EventListener ChooseItemListener = new InputListener()
        {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                final ItemActor itemActor = (ItemActor) event.getListenerActor();
                // A tap toggles the actor, so tapping the chosen item again unchecks it and clears
                // the choice.
                itemActor.setChosed(!itemActor.isChosed());

                if (itemActor.isChosed())
                {
                    // The newest pick replaces the stored one, and the helper below unchecks the
                    // rest, so at most one actor stays chosen.
                    removedActor = itemActor;
                    RemoveChosedFromAnotherActors(itemActor);  //1. Убираю состояние "выбрано" для  остальных actors
                }
                else
                {
                    removedActor = null;
                }

                event.cancel();
                // The base InputListener returns false, so the touch is reported as unhandled even
                // though the event was cancelled.
                return super.touchDown(event, x, y, pointer, button);
            }
        };

        /**
         * Unchecks every shared item actor and the new item actor, except the one passed in.
         */
        private static void RemoveChosedFromAnotherActors(ItemActor chosedActor)
        {
            //  убираю со всех actor, кроме текущего.
            ArrayList<ItemActor> list  = GameActors.getItemActorList();
            for (ItemActor itemActor : list )
            {
                if (itemActor != chosedActor)
                {
                    itemActor.setChosed(false);
                }
            }

            // The new item actor is checked on its own, apart from the shared list above.
            if (newItemActor != chosedActor)
            {
                newItemActor.setChosed(false);
            }
        }

}
