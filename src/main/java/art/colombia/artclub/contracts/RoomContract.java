/*
 * Declares presenter and model calls that fetch rooms for a given month.
 */
package art.colombia.artclub.contracts;

public interface RoomContract {
    interface Presenter {
        void getRoomsFromMonth(int month);
    }

    interface Model {
        void getRoomsFromMonth(int month);
    }
}
