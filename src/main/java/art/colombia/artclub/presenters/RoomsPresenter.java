/*
 * Forwards a month number to a RoomsInteractor it creates itself; nothing here reads or returns
 * the rooms.
 */
package art.colombia.artclub.presenters;

import art.colombia.artclub.contracts.RoomContract;
import art.colombia.artclub.interactors.RoomsInteractor;

public class RoomsPresenter implements RoomContract.Presenter{

    RoomContract.Model interactor;
    public RoomsPresenter (){
        this.interactor = new RoomsInteractor();
    }

    @Override
    public void getRoomsFromMonth(int month) {
        interactor.getRoomsFromMonth(month);
    }
}
