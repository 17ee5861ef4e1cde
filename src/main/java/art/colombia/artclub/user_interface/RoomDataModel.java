/*
 * Keeps one shared list of rooms and answers which rooms' usable wall area can hold an artwork of
 * a given size in cm. It also gives the artwork's pixel size and its top-left position when
 * centred in that area. Every calculation turns cm into pixels with the same scale: the wall's
 * height in pixels divided by the room's wall height in cm. The static indexMoveable moves the
 * start of each room search forward one step per call, so successive calls offer different rooms.
 */
package art.colombia.artclub.user_interface;

import android.graphics.Point;
import android.util.Size;

import art.colombia.artclub.models.RoomData;

import java.util.ArrayList;
import java.util.List;

public class RoomDataModel {


    public static RoomDataModel instance = null;
    List<RoomData> allRooms = null;
    public static int indexMoveable = 0;

    public static RoomDataModel getInstance(){
        if(instance == null){
            instance = new RoomDataModel();
        }
        return instance;
    }

    public void setAllRooms(List<RoomData> allRooms){
        this.allRooms = allRooms;
    }

    /**
     * setAllRooms must have been called with a non-empty list. Starting at indexMoveable and
     * wrapping to 0, rooms are tested until 3 fit or every room was visited once; with 5 rooms and
     * indexMoveable 3 the order is 3, 4, 0, 1, 2.
     */
    public List<RoomData> getEnableRooms(int widthArtwork, int heightArtwork){
        List<RoomData> listEnableRooms = new ArrayList<>();
        int totalRecorridos = 0;
        for(int i = indexMoveable; ; i ++){
            // Wrap around to the first room
            if(i >= allRooms.size()){
                i = 0;
            }
            boolean fits = fitsInsideWall(widthArtwork, heightArtwork, allRooms.get(i) );
            if(fits){
                listEnableRooms.add(allRooms.get(i));
            }
            if(listEnableRooms.size() == 3){
                break;
            }
            totalRecorridos++;
            //Si recorri todos los cuartos disponibles salgo del ciclo
            if(totalRecorridos >= allRooms.size()){
                break;
            }

        }
        indexMoveable++;
        if(indexMoveable > allRooms.size()){
            indexMoveable = 0;
        }
        return listEnableRooms;
    }

    private boolean fitsInsideWall(int widthArtwork, int heightArtwork, RoomData room){
        boolean fits = false;
        int wallHeightPixels = room.getEnd_wall_y_pixels() - room.getInit_wall_y_pixels();
        int enableWallHeightPixels = room.getEnd_enable_wall_y_pixels() - room.getInit_enable_wall_y_pixels();
        int enableWallWidthPixels = room.getEnd_enable_wall_x_pixels() - room.getInit_enable_wall_x_pixels();
        // Both sides use the wall's vertical pixels-per-cm with integer division. For example, a
        // 600 px wall drawn for 300 cm gives 2 px/cm, so an 80 cm tall, 100 cm wide work becomes
        // 160 by 200 px. getHeight_wall_cm must not be 0.
        int artWorkHeightCanvas = (heightArtwork * wallHeightPixels) / (room.getHeight_wall_cm());
        int artWorkWidthCanvas = (widthArtwork * wallHeightPixels) / (room.getHeight_wall_cm());
        if(artWorkHeightCanvas <= enableWallHeightPixels && artWorkWidthCanvas <= enableWallWidthPixels){
            fits = true;
        }
        return fits;
    }

    public Point getMarginArtworkInWall(int widthArtwork, int heightArtwork, RoomData room){
        int wallHeightPixels = room.getEnd_wall_y_pixels() - room.getInit_wall_y_pixels();
        int enableWallHeightPixels = room.getEnd_enable_wall_y_pixels() - room.getInit_enable_wall_y_pixels();
        int enableWallWidthPixels = room.getEnd_enable_wall_x_pixels() - room.getInit_enable_wall_x_pixels();
        int artWorkHeightCanvas = (heightArtwork * wallHeightPixels) / (room.getHeight_wall_cm());
        int artWorkWidthCanvas = (widthArtwork * wallHeightPixels) / (room.getHeight_wall_cm());
        // Position is the centre of the usable area minus half the scaled artwork. For example, a
        // usable x range of 100 to 700 gives a centre of 400, so a 200 px wide artwork starts at x
        // 300.
        int centerXSpace = (enableWallWidthPixels / 2) +  room.getInit_enable_wall_x_pixels();
        int centerYSpace = (enableWallHeightPixels / 2) +  room.getInit_enable_wall_y_pixels();
        return new Point(centerXSpace - (artWorkWidthCanvas/2), centerYSpace - (artWorkHeightCanvas/2));
    }

    public Size getSizeArtworkInWall(int widthArtwork, int heightArtwork, RoomData room){
        int wallHeightPixels = room.getEnd_wall_y_pixels() - room.getInit_wall_y_pixels();
        int artWorkHeightCanvas = (heightArtwork * wallHeightPixels) / (room.getHeight_wall_cm());
        int artWorkWidthCanvas = (widthArtwork * wallHeightPixels) / (room.getHeight_wall_cm());
        return new Size(artWorkWidthCanvas, artWorkHeightCanvas);
    }
}
